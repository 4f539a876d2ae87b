/*
 * Shows a per-passenger and total price breakdown read from the fragment arguments, with a back
 * button that leaves the screen through goBack. onCreateView binds the views, reads four argument
 * values and fills the texts straight away, so the arguments must be set before the fragment
 * creates its view.
 */
package com.zennero.travel.mvp.order.order_price_details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class BrbOrderPriceDetailFragment extends BaseFragment {
    @BindView(R.id.brb_price_list_ll)
    View brbPriceDetailLl;

    @BindView(R.id.luggage_price_tv)
    TextView luggagePriceTv;
    @BindView(R.id.brb_total_price_tv)
    TextView totalPriceTv;

    private String brbPriceCurrency, totalPrice, currencySymbol;
    private int passengerNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_brb_price_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments must not be null here; each key falls back to an empty string or zero when
        // absent.
        Bundle bundle = getArguments();
        brbPriceCurrency = bundle.getString("BRB_CURRENCY_BRB_PRICE", "");
        passengerNum = bundle.getInt("BRB_PASSENGER_NUM", 0);
        currencySymbol = bundle.getString("BRB_CREATE_ORDER_CURRENCY_SYMBOL", "");
        totalPrice = bundle.getString("BRR_CURRENCY_TOTAL_PRICE", "");
        showNoResult();
        return view;
    }

    private void showNoResult() {
        brbPriceDetailLl.setVisibility(View.VISIBLE);
        // totalPrice must parse as a double, so the empty default makes this throw
        // NumberFormatException. Example: a total of 90 for 3 passengers gives 30.0 each, which is
        // formatted and shown as the symbol, the amount, then " x 3". The total line instead shows
        // the separate BRB_CURRENCY_BRB_PRICE string.
        double totalPriceDouble = Double.parseDouble(totalPrice);
        luggagePriceTv.setText(currencySymbol +
                NumberFormatUtil.formatAmountUp(String.valueOf(totalPriceDouble / (double)passengerNum)) + " x " + passengerNum);
        totalPriceTv.setText(currencySymbol + brbPriceCurrency);
    }

    @OnClick(R.id.brb_price_detail_back_iv)
    public void onClick(View view) {
        // Ignores the click when App.isDoubleRequest reports true for this view.
        if (App.isDoubleRequest(view)) return;
        switch (view.getId()) {
            case R.id.brb_price_detail_back_iv: {
                goBack();
            }
            break;
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
