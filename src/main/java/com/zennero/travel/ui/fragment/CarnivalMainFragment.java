/*
 * Shows an account screen with a balance, an account name, an optional invite banner, activities
 * and a list of exchange items. onCreateView binds the views, shows a loading indicator and calls
 * restoreState, which requests the main data through ApiHelper and CarnivalApi. A usable response
 * is cached in mainResponse and rendered by bindMainData. Failure, a non-200 code or an unbound
 * view tree routes to showExchangeList(false), which shows the empty panel. A scroll listener
 * fades the title bar from transparent to opaque white and darkens its icons and text as the
 * content scrolls towards the invite layout. onClick opens H5 pages, Weex scripts or another
 * fragment, and some of those branches read URLs from the cached response.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CarnivalApi;
import com.zennero.travel.model.ricecarnival.ExchangeItemEntity;
import com.zennero.travel.model.ricecarnival.MainResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.util.ThemeUtils;
import com.zennero.travel.view.zennero.CarnivalActivitiesView;
import com.fenvotor.view.sharpview.SharpLinearLayout;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

public class CarnivalMainFragment extends BaseFragment {

    @BindView(R.id.invite_layout)
    View mInviteLayout;
    @BindView(R.id.invite_tv)
    TextView mInviteTv;
    @BindView(R.id.invite_divider)
    View mInviteDivider;
    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.option_tv)
    TextView mOptionTv;
    @BindView(R.id.carnival_icon_iv)
    ImageView mCarnivalIconIv;
    @BindView(R.id.carnival_icon_tv)
    TextView mCarnivalIconTv;
    @BindView(R.id.carnival_balance_tv)
    TextView mCarnivalBalanceTv;
    @BindView(R.id.carnival_account_tv)
    TextView mCarnivalAccountTv;
    @BindView(R.id.carnival_record_tv)
    TextView mCarnivalRecordTv;
    @BindView(R.id.carnival_activities_view)
    CarnivalActivitiesView mCarnivalActivitiesView;
    @BindView(R.id.exchange_item_ll)
    LinearLayout mExchangeItemLl;
    @BindView(R.id.fm_no_exchange_sll)
    SharpLinearLayout mFmNoExchangeSll;
    @BindView(R.id.more_exchange_stv)
    SharpTextView mMoreExchangeStv;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.fragment_carnival_main_root_sv)
    ScrollView mRootScrollViewSv;
    @BindView(R.id.fragment_carnival_main_title_bar_rl)
    RelativeLayout mTitleBarRl;

    /**
     * Stays null until a response with data and result code 200 arrives while views are bound.
     * onClick checks it before reading URLs, while bindMainData assumes it is set.
     */
    private MainResponse mainResponse;

    /**
     * Holds the exact listener instance so onDestroyView can remove it from the scroll view's tree
     * observer.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carnival_main, container, false);
        // Keeps the Unbinder in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);
        ViewUtils.startLoading(mLoadingView);
        // Starts the first request. The loading view stays visible until showExchangeList or
        // bindMainData hides it.
        restoreState(null);
        mRootScrollViewSv.getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener =
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Scroll callbacks can still run after the views are unbound, when these
                        // fields are null.
                        if (mInviteLayout == null) {
                            return;
                        }
                        if (mTitleBarRl == null) {
                            return;
                        }
                        // In night mode the title bar keeps whatever colors it already has.
                        if (ThemeUtils.isNightMode()) {
                            return;
                        }
                        // This is the scroll offset at which the invite layout's top reaches the
                        // bottom of the title bar, and it is where the fade completes.
                        int criticalPoint = mInviteLayout.getTop() - mTitleBarRl.getHeight();
                        float scrollY = mRootScrollViewSv.getScrollY();
                        // Clamps scrollY into the range 0 to criticalPoint, so the ratio below
                        // stays between 0 and 1 when criticalPoint is positive.
                        if (scrollY < 0) {
                            scrollY = 0;
                        } else if (scrollY > criticalPoint) {
                            scrollY = criticalPoint;
                        }
                        // The ratio reduces to scrollY / criticalPoint. For example, criticalPoint
                        // 400 and scrollY 100 give 1 - 300/400 = 0.25, so the background alpha is
                        // (int) 63.75 = 63.
                        float colorRatio = 1 - ((float) criticalPoint - scrollY) / (float) criticalPoint;
                        mTitleBarRl.setBackgroundColor(Color.argb((int) (255 * colorRatio), 255, 255, 255));
                        // Runs from 255 (white) with no scroll to 50 (dark gray) at criticalPoint.
                        // With the ratio 0.25 above, this gives 255 - 205 * 0.25 = 203.75, which
                        // truncates to 203.
                        int colorValue = (int) (255 - (255 - 50) * colorRatio);
                        for (int i = 0; i < mTitleBarRl.getChildCount(); i++) {
                            View view = mTitleBarRl.getChildAt(i);
                            // Text children get the gray as their text color, and image children
                            // get it as an SRC_ATOP tint over their drawable. Any other child type
                            // is left alone.
                            if (view instanceof TextView) {
                                ((TextView) view).setTextColor(Color.argb(255, colorValue, colorValue, colorValue));
                            } else if (view instanceof ImageView) {
                                Drawable drawable = ((ImageView) view).getDrawable();
                                drawable.setColorFilter(Color.argb(255, colorValue, colorValue, colorValue), PorterDuff.Mode.SRC_ATOP);
                                ((ImageView) view).setImageDrawable(drawable);
                            }
                        }
                    }
                }
        );
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Both can be null if the view was never created or the binding has already been cleared.
        if (mRootScrollViewSv != null && mScrollChangedListener != null) {
            mRootScrollViewSv.getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        }
        super.onDestroyView();
    }

    @Override
    protected void adjustPadding() {
        super.adjustPadding();
        // Paints the root view with the bg_color_FFFFFF resource after the base class has adjusted
        // the padding.
        getView().setBackgroundColor(getContext().getResources().getColor(R.color.bg_color_FFFFFF));
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragment, Bundle bundle) {
        super.showFragment(fragment, bundle);
        // Every call to showFragment also re-requests the main data, so the balance and items are
        // reloaded afterwards.
        restoreState(null);
    }

    @Override
    public void restoreState(Bundle resultBundle) {
        // Each call issues a fresh request, and the response overwrites mainResponse and
        // re-renders the views.
        ApiHelper.sendRequest(CarnivalApi.carnivalMain(
                new Response.Listener<MainResponse>() {
                    @Override
                    public void onResponse(MainResponse response) {
                        handleMainResponse(response);
                    }

                    public void handleMainResponse(MainResponse response) {
                        // When the body is missing or the result code is not 200, loading is
                        // hidden and only the no-exchange panel is shown. When the views are
                        // unbound, nothing changes.
                        if (response == null ||
                                response.getData() == null ||
                                response.getResultCode() != 200 ||
                                mExchangeItemLl == null) {
                            showExchangeList(false);
                            return;
                        }
                        // Kept because bindMainData and onClick read balance, config and URLs from
                        // it.
                        mainResponse = response;
                        bindMainData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or parsing failures show the empty panel and leave any
                        // previously cached mainResponse in place.
                        showExchangeList(false);
                    }
                }), CarnivalMainFragment.this);
    }

    /**
     * Always hides the loading view. true shows the item list and the more button and hides the
     * empty panel, while false does the reverse. Does nothing once the views are unbound.
     */
    private void showExchangeList(boolean isHasData) {
        if (mExchangeItemLl == null) return;
        mLoadingView.setVisibility(View.GONE);
        mExchangeItemLl.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        mMoreExchangeStv.setVisibility(isHasData ? View.VISIBLE : View.GONE);
        mFmNoExchangeSll.setVisibility(isHasData ? View.GONE : View.VISIBLE);
    }

    private void bindMainData() {
        // Called only from handleMainResponse after it has checked the response, its data, the 200
        // code and that the views are bound.
        mLoadingView.setVisibility(View.GONE);
        setBackButton(mLeftArrowIv);

        String cash = NumberFormatUtil.trimTrailingZeros(mainResponse.getData().getRiceAccount().getBalanceText());
        mCarnivalBalanceTv.setText(cash);
        // The account name falls back from nickname to phone number to email. The email is used
        // even when it is empty too.
        String nickname = MemberAccount.getNickName();
        if (TextUtils.isEmpty(nickname)) nickname = MemberAccount.getPhoneNumber();
        if (TextUtils.isEmpty(nickname)) nickname = MemberAccount.getEmail();
        // The invite banner and its divider are shown only when the show config exists and its
        // invitation entry is flagged to show. The description replaces the layout's text only
        // when it is non-empty.
        if (mainResponse.getData().getItemShowConfig() != null && mainResponse.getData().getItemShowConfig().getInvitationRegister().isShow()) {
            mInviteLayout.setVisibility(View.VISIBLE);
            mInviteDivider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mainResponse.getData().getItemShowConfig().getInvitationRegister().getActivityDes())) {
                mInviteTv.setText(mainResponse.getData().getItemShowConfig().getInvitationRegister().getActivityDes());
            }
        } else {
            mInviteLayout.setVisibility(View.GONE);
            mInviteDivider.setVisibility(View.GONE);
        }
        mCarnivalAccountTv.setText(nickname);
        // When the show config is missing, the activities view keeps whatever it showed before.
        if (mainResponse.getData().getItemShowConfig() != null) {
            mCarnivalActivitiesView.setActivities(mainResponse.getData().getItemShowConfig().getActivities());
        }
        List<ExchangeItemEntity> exchangeItems = mainResponse.getData().getExchangeItems();
        // Every exchange item receives the account's member level before fillRows reads
        // them.
        for (ExchangeItemEntity item : exchangeItems) {
            item.setMemberLevel(mainResponse.getData().getRiceAccount().getMemberLevel());
        }
        // The balance is multiplied by 0.00000001 and truncated to a long. For example, 250000000
        // becomes 2.5 and then 2. fillRows' boolean result decides whether the list or the empty
        // panel is shown.
        boolean isHasItems = FMExchangeFragment.fillRows(exchangeItems, mExchangeItemLl, (long) (mainResponse.getData().getRiceAccount().getBalance() * 0.00000001));
        showExchangeList(isHasItems);
    }

    @OnClick({R.id.carnival_record_cv, R.id.option_tv, R.id.carnival_go_share_tv, R.id.more_exchange_stv, R.id.prize_tv})
    @Instrumented
    public void onClick(View view) {
        // Passes every click to VdsAgent before the repeat-click check, so a click that is dropped
        // below is still passed on.
        VdsAgent.onClick(this, view);
        // Clicks that App.isDoubleRequest rejects for this view are ignored.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.carnival_go_share_tv:
                // The event is tracked even when no response has been cached and nothing opens.
                Analytics.trackEvent("Flyme_Share_Click");
                if (mainResponse == null) break;
                activity.addFragmentView(H5Fragment.newInstance(
                        mainResponse.getData().getItemShowConfig().getInvitationRegister().getActivityUrl(),
                        true, false, ""
                ));
                break;
            case R.id.carnival_record_cv:
                // The record list and the prize list open Weex scripts under the patch path, and
                // neither needs mainResponse.
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath()
                        + "/weex/dist-flya/weex/views/member/riceCarnival/recordList.js", false);
                break;
            case R.id.more_exchange_stv:
                // Opens a new FMExchangeFragment on every click.
                activity.addFragmentView(new FMExchangeFragment());
                break;
            case R.id.option_tv:
                // Needs both a cached response and its show config, and the page opens titled with
                // the known_issue string.
                if (mainResponse == null || mainResponse.getData().getItemShowConfig() == null) break;
                activity.addFragmentView(H5Fragment.newInstance(
                        mainResponse.getData().getItemShowConfig().getCommonProblemUrl(),
                        true,
                        false,
                        ResourceUtil.getString(R.string.known_issue)
                ));
                break;
            case R.id.prize_tv:
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath()
                        + "/weex/dist-flya/weex/views/member/riceCarnival/awardList.js", false);
                break;
            default:
                break;
        }
    }
}
