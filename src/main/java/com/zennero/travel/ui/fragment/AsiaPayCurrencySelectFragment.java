/*
 * Lists the currencies available for an order and lets the user switch the one used to pay.
 * Tapping a row highlights it at once, shows the activity's progress layout and requests a new
 * payment quote in that currency. If a quote comes back, about a second later the quote and the
 * chosen currency are posted on EventBus as a PayAppEvent, and the screen closes with a back
 * press. If the request fails, the previous selection is restored and an error toast is shown. The
 * fragment and its inner adapter share the selected currency field, and both read and write it
 * directly.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.AsiaPayApi;
import com.zennero.travel.event.PayAppEvent;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.PayParams;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AsiaPayCurrencySelectFragment extends BaseFragment {

    /**
     * The order data and the current currency travel in the arguments Bundle under fixed keys that
     * onCreateView reads back, so the keys in both places must stay identical.
     */
    public static void launch(MainActivity activity, String orderId, String orderPrice, Currency selectedCurrency) {
        AsiaPayCurrencySelectFragment fragment = new AsiaPayCurrencySelectFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("ASIA_PAY_CURRENCY", selectedCurrency);
        arguments.putString("ORDER_ID", orderId);
        arguments.putString("ORDER_PRICE", orderPrice);
        fragment.setArguments(arguments);
        activity.addFragmentView(fragment);
    }

    @BindView(R.id.currency_rl)
    RecyclerView currencyRv;

    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    /**
     * The currency highlighted in the list; it starts as the one passed to launch, changes on each
     * row tap and reverts when the quote request fails.
     */
    private Currency selectedCurrency;

    private String orderPrice, orderId;

    private MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asia_pay_currency, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        selectedCurrency = arguments.getParcelable("ASIA_PAY_CURRENCY");
        orderId = arguments.getString("ORDER_ID");
        orderPrice = arguments.getString("ORDER_PRICE");
        setTitle(mTitleTv, ResourceUtil.getString(R.string.select_currency));
        mainActivity = (MainActivity) activity;
        initViews();
        return view;
    }

    private void initViews() {
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        headerLayout.setBackgroundResource(R.color.bg_color_0096FF);
        currencyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        currencyRv.setHasFixedSize(true);
        currencyRv.setAdapter(new CurrencyAdapter());
    }

    /**
     * Besides answering false, this hides the activity's progress layout, which a row tap may have
     * left visible.
     */
    @Override
    public boolean isDisplayable(){
        mainActivity.hideProgressLayout();
        return false;
    }

    /**
     * Rows come from CurrencyManager once, when the adapter is built, and the list is not reloaded
     * afterwards.
     */
    public class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Currency> currencies;

        public CurrencyAdapter() {
            currencies = CurrencyManager.loadCurrencies();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_asiapay_currency, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Currency currency = currencies.get(position);
            // The label is code, name and symbol, with the Chinese or English name chosen by the
            // current language; for example "USD", "US Dollar" and "$" give "USD - US Dollar ($)".
            String currencyName = currency.getCurrCode() + " - "
                    + (LanguageUtils.isChinese() ? currency.getCurrNameZh() : currency.getCurrNameEn()) + " (" + currency.getCurrSymbol() + ")";
            final ViewHolder selectedHolder = (ViewHolder) holder;
            selectedHolder.mCurrencyNameTv.setText(currencyName);
            // The selection is matched by currency code rather than by object identity, so the
            // currency passed in from the launching screen is highlighted even though it is not an
            // element of this list.
            if (selectedCurrency.getCurrCode().equals(currency.getCurrCode())) {
                selectedHolder.mCurrencyNameTv.setTextColor(getContext().getResources().getColor(R.color.text_color_1E32AA));
            } else {
                selectedHolder.mCurrencyNameTv.setTextColor(getContext().getResources().getColor(R.color.text_color_464646));
            }
            selectedHolder.sessionRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // previousCurrency is captured before the switch so the error handler can undo
                    // it; notifyDataSetChanged repaints every row immediately, before any reply
                    // arrives.
                    final Currency previousCurrency = selectedCurrency;
                    selectedCurrency = currency;
                    notifyDataSetChanged();
                    mainActivity.showProgressLayout();
                    ApiHelper.sendRequest(AsiaPayApi.asiaPayToPay(orderId, orderPrice, selectedCurrency.getCurrCode(),
                            new Response.Listener<PayParams.AsiaPayAppEntity>() {
                                @Override
                                public void onResponse(PayParams.AsiaPayAppEntity asiaPayAppEntity) {
                                    handleEntity(asiaPayAppEntity);
                                }


                                public void handleEntity(final PayParams.AsiaPayAppEntity entity) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The task runs about one second after the reply, by
                                            // which time the fragment's view may have been
                                            // destroyed; a null quote also stops here without
                                            // posting anything.
                                            if (getView() == null || entity == null) {
                                                return;
                                            }
                                            mainActivity.hideProgressLayout();
                                            // selectedCurrency is read when this task runs, so it
                                            // holds the selection at that moment, not necessarily
                                            // the currency the request was sent for.
                                            EventBus.getDefault().post(new PayAppEvent(entity, selectedCurrency));
                                            mainActivity.onBackPressed();
                                        }
                                    }, 1000);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    mainActivity.hideProgressLayout();
                                    // Restoring the earlier currency and repainting undoes the
                                    // highlight made on tap.
                                    selectedCurrency = previousCurrency;
                                    notifyDataSetChanged();
                                    ToastUtils.showMessage(R.string.error);
                                }
                            }), this);
                }
            });
        }

        @Override
        public int getItemCount() {
            return currencies.size();
        }

        /**
         * The row container sessionRl is the click target; rowView only keeps a reference to the
         * inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.currency_name_tv)
            TextView mCurrencyNameTv;

            @BindView(R.id.session_rl)
            RelativeLayout sessionRl;

            View rowView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rowView = itemView;
            }
        }
    }

}
