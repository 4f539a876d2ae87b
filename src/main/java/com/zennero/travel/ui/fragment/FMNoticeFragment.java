/*
 * Shows a bottom-sliding notice for one exchange item. show puts the item into the arguments as
 * JSON, and createContentView parses it back. It then fills in the cost, the struck-through
 * original worth, the remaining count and an HTML notice, and sets the exchange button's label
 * from the item's run state, remaining stock, member level and member cost. The button starts grey
 * and unclickable. Only a RUNNING item with stock left, a high enough level and enough cost makes
 * it amber and clickable. onClick closes the sheet, and for the exchange button it opens a script
 * page with the item id, adding the cost for non-lounge items.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ricecarnival.ExchangeItemEntity;
import com.zennero.travel.presenter.PatchPresenter;
import com.fenvotor.view.sharpview.SharpTextView;

public class FMNoticeFragment extends BottomSlideFragment {
    Unbinder unbinder9;
    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    @BindView(R.id.coin_no_tv)
    TextView mCoinNoTv;
    @BindView(R.id.org_coin_no_tv)
    TextView mOrgCoinNoTv;
    @BindView(R.id.remain_coin_tv)
    TextView mRemainCoinTv;
    @BindView(R.id.exchange_tv)
    SharpTextView mExchangeTv;
    @BindView(R.id.web_view)
    WebView mWebView;

    ExchangeItemEntity exchangeItem;

    /**
     * The item travels as a JSON string under the key ExchangeItemEntity, and createContentView
     * reads that same key back with Gson, so the two keys must stay identical.
     */
    public static void show(ExchangeItemEntity exchangeItemEntity, FragmentManager manager) {
        FMNoticeFragment fmNoticeFragment = new FMNoticeFragment();
        Bundle args = new Bundle();

        args.putString("ExchangeItemEntity", exchangeItemEntity.toJson());

        fmNoticeFragment.setArguments(args);

        fmNoticeFragment.show(manager);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_fm_notice, container, false);
        // The unbinder stored here is released in onDestroyView, so each created view is unbound
        // once.
        unbinder9 = ButterKnife.bind(this, view);

        Gson gson = new Gson();
        // exchangeItem is rebuilt from the arguments each time the view is created, so onClick
        // always works on the item that is on screen.
        exchangeItem = gson.fromJson(getArguments().getString("ExchangeItemEntity"), ExchangeItemEntity.class);

        mCoinNoTv.setText(exchangeItem.getCostText() + "");
        mOrgCoinNoTv.setText(("¥" + NumberFormatUtil.formatThousands(exchangeItem.getWorth())));
        // The strike-through flag is OR-ed into the existing paint flags, so other flags already
        // set on the text are kept.
        mOrgCoinNoTv.getPaint().setFlags(mOrgCoinNoTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mRemainCoinTv.setText(exchangeItem.getRemain() + "");

        // The disabled look is the default, and only the fully eligible RUNNING case below
        // switches it back to clickable and amber.
        mExchangeTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
        mExchangeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
        mExchangeTv.setClickable(false);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is turned on only when the WebView is hardware accelerated; otherwise the
        // notice loads with it off.
        if (mWebView.isHardwareAccelerated()) {
            webSettings.setJavaScriptEnabled(true);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);

        // The attention text is loaded as inline HTML with a UTF-8 charset, not fetched from a
        // URL.
        mWebView.loadData(exchangeItem.getAttention(), "text/html;charset=utf-8", "utf-8");

        // Checks run in a fixed order: stock first, then level, then cost. For example, remain 3,
        // threshold 2 and member level 1 shows the low-level text even when the cost would be
        // affordable.
        switch (exchangeItem.getRunStat()) {
            case "RUNNING":
                if (exchangeItem.getRemain() == 0) {
                    mExchangeTv.setText(R.string.fm_finished1);
                } else if (exchangeItem.getLevelThreshold() > exchangeItem.getMemberLevel()) {
                    // Newlines in the resource string are removed before it is put on the button.
                    String lowerLevel = getContext().getString(R.string.fm_level_low).replaceAll("\n", "");
                    mExchangeTv.setText(lowerLevel);
                } else if (exchangeItem.getCost() > exchangeItem.getMemberCost()) {
                    mExchangeTv.setText(R.string.fm_credit_low1);
                } else {
                    mExchangeTv.setText(R.string.fm_running1);

                    mExchangeTv.setClickable(true);
                    mExchangeTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_DCA064));
                    mExchangeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_DCA064));
                }
                break;
            case "NOT_START":
                mExchangeTv.setText(R.string.fm_not_start1);
                break;
        }

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder9.unbind();
    }

    @OnClick({R.id.exchange_tv, R.id.close_iv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Repeated taps that App.isDoubleRequest flags are dropped before any action is taken.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.exchange_tv:
                // The sheet is dismissed before the next page opens, on both the lounge path and
                // the regular path.
                dismiss();
                if (exchangeItem.isLounge()) {
                    String params =
                            "aliasId=" + exchangeItem.getId();
                    WeexFragment.open(PatchPresenter
                            .getInstance()
                            .getFlyaPath() + "/weex/dist-flya/weex/views/member/riceCarnival/flyExchangeLounge.js", null, params, false);
                } else {
                    // Non-lounge items also pass their cost, so id 12 with cost 300 gives
                    // aliasId=12&cost=300.
                    String params =
                            "aliasId=" + exchangeItem.getId() + "&cost=" + exchangeItem.getCost();
                    WeexFragment.open(PatchPresenter
                            .getInstance()
                            .getFlyaPath() + "/weex/dist-flya/weex/views/member/riceCarnival/exchange.js", null, params, false);
                }
                break;
        }
    }
}
