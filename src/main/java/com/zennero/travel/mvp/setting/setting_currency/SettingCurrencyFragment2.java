/*
 * Lists the available currencies and lets the user pick one. onCreateView binds views and asks
 * CurrencyManager for the list. When the list arrives, the callback stores it with the current
 * currency code, and showNoResult sets up the RecyclerView and scrolls to the current currency.
 * The adapter shows each row as code, localized name and symbol, and highlights the current code.
 * Tapping a row stores that currency through CurrencyManager and closes the screen. The fragment
 * and the adapter share currencies and currentCode, which are set before the adapter is attached.
 */
package com.zennero.travel.mvp.setting.setting_currency;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Currency;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.List;

public class SettingCurrencyFragment2 extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.header_layout)
    View headerLayout;
    @BindView(R.id.currency_rl)
    RecyclerView currencyRv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Null until the fetch callback runs. The adapter reads it for both the item count and each
     * row.
     */
    private List<Currency> currencies;
    /**
     * Code of the currency that was selected when the list loaded. A tap does not update it,
     * because the screen closes instead.
     */
    private String currentCode;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("SettingCurrencyFragment2");
        View view = inflater.inflate(R.layout.fragment_asia_pay_currency, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.currency));
        setBackButton(mBackIv);

        // Whether onLoaded runs right away or later depends on CurrencyManager. Either way, the
        // list only appears once it fires.
        CurrencyManager.fetchCurrencies(new CurrencyManager.OnCurrenciesLoadedListener() {
            @Override
            public void onLoaded(ArrayList<Currency> currencies) {
                // The qualified this is needed because the callback parameter shadows the field.
                SettingCurrencyFragment2.this.currencies = currencies;
                SettingCurrencyFragment2.this.currentCode = CurrencyManager.getCurrencyCode();

                // Called only after both fields are set, so the adapter attached inside sees a
                // loaded list.
                showNoResult();
            }
        });

        return view;
    }

    private void showNoResult() {
        // getContext() is null once the fragment is detached, for example when the fetch finishes
        // after the user has left. In that case list setup is skipped.
        if (getContext() == null) {
            return;
        }
        currencyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Declares that adapter changes will not change the RecyclerView's own size, which lets it
        // skip some layout work.
        currencyRv.setHasFixedSize(true);
        currencyRv.setAdapter(new CurrencyAdapter());
        // Scroll to the currently selected currency
        for (final Currency currency : currencies) {
            // Linear search for the first currency whose code matches; if none matches, no scroll
            // happens.
            if (currentCode.equals(currency.getCurrCode())) {
                // Posted so that the scroll runs after the current UI pass, once the new adapter
                // is attached.
                currencyRv.post(new Runnable() {
                    @Override
                    public void run() {
                        // indexOf finds the position again through Currency.equals. For example, a
                        // match at index 12 smoothly scrolls to row 12.
                        currencyRv.smoothScrollToPosition(currencies.indexOf(currency));
                    }
                });
                break;
            }
        }
    }

    /**
     * Non-static, so it can read the fragment's currencies and currentCode and call getContext and
     * selectCurrency directly.
     */
    class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.session_rl)
            RelativeLayout sessionRl;
            @BindView(R.id.currency_name_tv)
            TextView mCurrencyNameTv;

            View rootView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills sessionRl and mCurrencyNameTv through the ViewHolder binding class; the
                // returned Unbinder is not kept.
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_asiapay_currency, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Currency currency = currencies.get(position);
            // Example: code USD, English name US Dollar and symbol $ give "USD - US Dollar ($)".
            StringBuilder currencyName = new StringBuilder().append(currency.getCurrCode()).append(" - ");
            // Uses the Chinese name when LanguageUtils reports Chinese, and the English name
            // otherwise.
            currencyName.append(LanguageUtils.isChinese() ? currency.getCurrNameZh() : currency.getCurrNameEn());
            currencyName.append(" (").append(currency.getCurrSymbol()).append(")");
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.mCurrencyNameTv.setText(currencyName.toString());
            // Both branches set a color because recycled holders otherwise keep the previous row's
            // color.
            if (currentCode.equals(currency.getCurrCode())) {
                viewHolder.mCurrencyNameTv.setTextColor(getContext().getResources().getColor(R.color.text_color_1E32AA));
            } else {
                viewHolder.mCurrencyNameTv.setTextColor(getContext().getResources().getColor(R.color.text_color_464646));
            }
            // Each bind sets a new listener that replaces the one from the holder's previous row,
            // so the click always uses this row's currency.
            viewHolder.sessionRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Drops a tap that App.isDoubleRequest flags as repeated, so the currency is
                    // not set twice.
                    if (App.isDoubleRequest(view)) return;

                    selectCurrency(currency);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Safe to dereference because the adapter is attached only after currencies has been
            // assigned.
            return currencies.size();
        }
    }

    /**
     * Stores the choice through CurrencyManager first, then closes the screen through the base
     * class's tryClose.
     */
    private void selectCurrency(Currency currency) {
        CurrencyManager.setCurrency(currency);
        tryClose();
    }
}
