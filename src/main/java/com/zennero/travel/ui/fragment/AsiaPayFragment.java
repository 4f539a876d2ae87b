/*
 * Shows the payment summary for an AsiaPay order: the order price, commission and total, plus the
 * currency with its exchange rate. refreshViews rebuilds the screen from the quote entity. It runs
 * once from the launch arguments and again whenever a PayAppEvent from the currency screen brings
 * a new quote and currency. The currency row opens the currency selection screen. The confirm
 * button requests a payment in the current currency; about a second after a non-null reply, it
 * opens the web payment screen with the returned page, the failure url, the order id and the
 * callback.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.AsiaPayApi;
import com.zennero.travel.event.PayAppEvent;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AsiaPayFragment extends BaseFragment {

    /**
     * The callback is stored directly in a field, not in the Bundle; it is later handed to the web
     * payment screen and called from isDisplayable.
     */
    public static void launch(MainActivity activity, String orderId, String orderPrice, PayParams.AsiaPayAppEntity payEntity, ActionCallback listener) {
        AsiaPayFragment fragment = new AsiaPayFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ORDER_PRICE", orderPrice);
        arguments.putString("ORDER_ID", orderId);
        arguments.putParcelable("ASIA_PAY", payEntity);
        fragment.listener = listener;
        fragment.setArguments(arguments);
        activity.addFragmentView(fragment);
    }

    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.left_arrow_iv)
    ImageView leftIv;

    private PayParams.AsiaPayAppEntity payEntity;

    @BindView(R.id.order_price_tv)
    TextView mOrderPriceTv;

    @BindView(R.id.commission_tv)
    TextView mCommissionTv;

    @BindView(R.id.commision_rate_tv)
    TextView mCommisionRateTv;

    @BindView(R.id.commision_tv)
    TextView mCommisionTv;

    @BindView(R.id.total_tv)
    TextView mTotalTv;

    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;

    @BindView(R.id.currency_code)
    TextView mCurrencyCodeTv;

    @BindView(R.id.currency_name)
    TextView mCurrencyNameTv;

    @BindView(R.id.currency_rl)
    RelativeLayout mCurrencyRl;

    @BindView(R.id.exchange_tv)
    TextView mExchangeTv;

    @BindView(R.id.exchange_tv2)
    TextView mExchangeTv2;

    @BindView(R.id.confirm_btn)
    CornerButton mConfirmBtn;

    private String orderPrice, orderId;

    /**
     * The currency shown and used for the next payment request; refreshViews derives it from the
     * quote, and a PayAppEvent can replace it.
     */
    private Currency currency;

    private ActionCallback listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asia_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        payEntity = arguments.getParcelable("ASIA_PAY");
        orderPrice = arguments.getString("ORDER_PRICE");
        orderId = arguments.getString("ORDER_ID");
        setTitle(mTitleTv, ResourceUtil.getString(R.string.asia_pay2));
        refreshViews();
        return view;
    }

    private void refreshViews() {
        leftIv.setImageDrawable(ResourceUtil.getDrawable(R.drawable.img_white_arrow_left));
        setBackButton(leftIv);
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        headerLayout.setBackgroundResource(R.color.bg_color_0096FF);
        // The price, commission and total are the raw strings prefixed with a yuan sign, and the
        // commission rate text is always 1.9%.
        mOrderPriceTv.setText("¥" + orderPrice);
        mCommisionRateTv.setText(String.format(ResourceUtil.getString(R.string.order_commision1), "1.9%"));
        mCommisionTv.setText("¥" + payEntity.getCommission());
        mTotalTv.setText("¥" + payEntity.getAmount());
        // In MCP mode the quote names its foreign currency by a numeric code, which findByNumber
        // resolves; any other mode shows CNY. getMpsMode must be non-null for this check.
        if (payEntity.getMpsMode().equals("MCP")) {
            currency = CurrencyManager.findByNumber(payEntity.getForeignCurrCode());
        } else {
            currency = CurrencyManager.findByCode("CNY");
        }
        // With no match the currency views keep their earlier text, and neither click listener is
        // set.
        if (currency == null) {
            mCurrencyRl.setOnClickListener(null);
            mConfirmBtn.setOnClickListener(null);
            return;
        }
        String currencyName = LanguageUtils.isChinese() ? currency.getCurrNameZh() : currency.getCurrNameEn();
        mCurrencyNameTv.setText(currencyName);
        mCurrencyCodeTv.setText(currency.getCurrCode());
        // The exchange text uses the Chinese name in Chinese and otherwise the currency code,
        // unlike the name label above, which falls back to the English name.
        String name = LanguageUtils.isChinese() ? currency.getCurrNameZh() : currency.getCurrCode();
        // It stays empty outside MCP mode, so mExchangeTv is cleared when pricing returns to CNY.
        String exchangeRate = "";
        if (payEntity.getMpsMode().equals("MCP")) {
            // The rate is scaled by 100 and rounded to two decimals. "0.1523" gives 15.23, and
            // "0.15234" gives 15.23 as well.
            BigDecimal mpsExRate = new BigDecimal(payEntity.getMpsExRate())
                    .multiply(new BigDecimal("100"))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            exchangeRate = String.format(ResourceUtil.getString(R.string.exchange_rate_str), mpsExRate.toPlainString(), name);
            // In MCP mode the second line shows the foreign amount; otherwise it shows the CNY
            // amount with the CNY symbol.
            mExchangeTv2.setText(currency.getCurrSymbol() + payEntity.getForeignAmount());
        } else {
            mExchangeTv2.setText(currency.getCurrSymbol() + payEntity.getAmount());
        }
        mExchangeTv.setText(exchangeRate);
        // Both listeners are set again on each refresh and read the currency field only when
        // clicked. A tap is ignored whenever App.isDoubleRequest returns true for the view.
        mCurrencyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isDoubleRequest(v)) {
                    return;
                }
                AsiaPayCurrencySelectFragment.launch((MainActivity) activity, orderId, orderPrice, currency);
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isDoubleRequest(v)) {
                    return;
                }
                // The request uses the currency current at tap time together with the order's
                // original price string.
                activity.showProgressLayout();
                ApiHelper.sendRequest(AsiaPayApi.asiaPayToPay(orderId, orderPrice, currency.getCurrCode(),
                        new Response.Listener<PayParams.AsiaPayAppEntity>() {
                            @Override
                            public void onResponse(PayParams.AsiaPayAppEntity asiaPayAppEntity) {
                                handleEntity(asiaPayAppEntity);
                            }

                            public void handleEntity(final PayParams.AsiaPayAppEntity entity) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This runs about one second after the reply and stops if
                                        // the view was destroyed meanwhile or the reply carried no
                                        // entity.
                                        if (getView() == null || entity == null) {
                                            return;
                                        }
                                        AsiaPayWebViewFragment.show((MainActivity) activity,
                                                entity.getPayHtml(), entity.getFailUrl(), orderId, listener);
                                    }
                                }, 1000);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getView() == null) {
                            return;
                        }
                        // On failure only the progress layout is hidden; no message is shown and
                        // the screen stays as it was.
                        activity.hideProgressLayout();
                    }
                }), this);
            }
        });
    }

    /**
     * The fragment is subscribed only between onStart and onStop, so a PayAppEvent posted while it
     * is stopped is not delivered to it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Posted by the currency selection screen with the quote for the newly chosen currency
    @Subscribe
    public void onCurrencyEvent(PayAppEvent event) {
        // Both the quote and the currency are replaced before refreshViews, which rebuilds every
        // text and both listeners from them; EventBus's default mode runs this on the thread that
        // posted the event.
        payEntity = event.payApp;
        currency = event.currency;
        refreshViews();
    }

    @Override
    public boolean isDisplayable(){
        // Calls the launch callback's onFinish2 and answers false; listener is set only by launch,
        // so the fragment must have been opened through it.
        listener.onFinish2();
        return false;
    }

}
