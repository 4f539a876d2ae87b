/*
 * Shows a selectable list of currencies and saves the user's pick. onCreateView loads the list as
 * JSON from the "share_config" preference key "CURRENCY_TYPE", seeding that key with a built-in
 * JSON list on first use. setupCurrencyList then attaches CurrencyAdapter and the click handling
 * and scrolls to the currency whose code equals AppSettings.getCurrencyCode(). The adapter and
 * both click paths read the shared currencies field by position, so the list and the adapter must
 * stay in step. A pick, from a row click or the row's button, goes to the optional listener, is
 * stored under "CURRENCY" as the currency code, and then goBack() is called. If getErrorListener's
 * callback fires, the built-in list is loaded again without being saved.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.AppSettings;
import com.zennero.travel.R;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.model.Currency;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class SettingCurrencyFragment extends BaseFragment {

    /**
     * Filled by the generated ViewBinder in ButterKnife.bind and set to null in onDestroyView;
     * package-private so the binder can assign it.
     */
    @Bind(R.id.currency_lv)
    ListView currencyLv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;


    /**
     * Backing data for CurrencyAdapter and both click handlers, indexed by list position; it is
     * replaced wholesale, never edited in place, in onCreateView and on request failure. Starts
     * empty so the adapter counts zero rows before a list is loaded.
     */
    private List<Currency> currencies = new ArrayList<>();
    /**
     * Wires adapter and click handling to the current currencies list and scrolls to the saved
     * currency; both onCreateView and the error path call it, each time installing a fresh adapter
     * and listener, and it needs currencyLv to be bound first.
     */
    private void setupCurrencyList() {
        currencyLv.setAdapter(new CurrencyAdapter());
        currencyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reports the click to the VdsAgent instrumentation hook before the app's own
                // handling.
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // The listener is optional; with none set the choice is still saved and goBack
                // still runs.
                if (listener != null) {
                    listener.onCurrencySelected(currencies.get(i));
                }
                //设置选中的币种
                PreferenceUtils.put("share_config", getActivity(), "CURRENCY", currencies.get(i).getCode());
                // goBack runs last so the listener and the stored code are updated before the page
                // closes.
                goBack();
            }
        });
        // Finds the first entry whose code equals AppSettings.getCurrencyCode(); with duplicates
        // the first wins and with no match no scroll happens. Example: with the built-in list and
        // a saved code of USD, the match is at index 1, after CNY at index 0.
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).getCode().equals(AppSettings.getCurrencyCode())) {
                final int position = i;
                // Posted to the view's queue so the scroll runs after the new adapter's rows are
                // laid out; position is copied into a final local because the anonymous Runnable
                // can only capture effectively final values.
                currencyLv.post(new Runnable() {
                    @Override
                    public void run() {
                        currencyLv.smoothScrollToPosition(position);
                    }
                });

                // Stops at the first match so only one scroll is queued.
                break;
            }
        }
    }

    /**
     * Answers false to BaseFragment's isBackEnabled query for this page.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Returns a Volley ErrorListener that, on a failed request, hides loadingView, replaces
     * currencies with the built-in JSON list and rebuilds the list view. Unlike the first-run path
     * in onCreateView, this fallback is not written to the "CURRENCY_TYPE" preference, so it lasts
     * only for the current view.
     */
    @Override
    protected Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Dismisses the loading indicator first so it does not stay up over the fallback
                // list.
                loadingView.dismiss();
                // On a failed request fall back to the built-in currency list
                currencies = new Gson().fromJson("[{\"desc\":\"CNY - \u00a5\",\"code\":\"CNY\",\"symbol\":\"\u00a5\"},{\"desc\":\"USD - $\",\"code\":\"USD\",\"symbol\":\"$\"},{\"desc\":\"GBP - \u00a3\",\"code\":\"GBP\",\"symbol\":\"\u00a3\"},{\"desc\":\"BGN - \u043b\u0432.\",\"code\":\"BGN\",\"symbol\":\"\u043b\u0432.\"},{\"desc\":\"CAD - $\",\"code\":\"CAD\",\"symbol\":\"$\"},{\"desc\":\"CHF - Fr.\",\"code\":\"CHF\",\"symbol\":\"Fr.\"},{\"desc\":\"CLP - $\",\"code\":\"CLP\",\"symbol\":\"$\"},{\"desc\":\"COP - $\",\"code\":\"COP\",\"symbol\":\"$\"},{\"desc\":\"CZK - K\u010d\",\"code\":\"CZK\",\"symbol\":\"K\u010d\"},{\"desc\":\"DKK - kr.\",\"code\":\"DKK\",\"symbol\":\"kr.\"},{\"desc\":\"EUR - \u20ac\",\"code\":\"EUR\",\"symbol\":\"\u20ac\"},{\"desc\":\"FJD - $\",\"code\":\"FJD\",\"symbol\":\"$\"},{\"desc\":\"HKD - HK$\",\"code\":\"HKD\",\"symbol\":\"HK$\"},{\"desc\":\"HRK - kn\",\"code\":\"HRK\",\"symbol\":\"kn\"},{\"desc\":\"HUF - Ft\",\"code\":\"HUF\",\"symbol\":\"Ft\"},{\"desc\":\"IDR - Rp\",\"code\":\"IDR\",\"symbol\":\"Rp\"},{\"desc\":\"INR - Rs\",\"code\":\"INR\",\"symbol\":\"Rs\"},{\"desc\":\"ISK - kr.\",\"code\":\"ISK\",\"symbol\":\"kr.\"},{\"desc\":\"PLN - z\u0142\",\"code\":\"PLN\",\"symbol\":\"z\u0142\"},{\"desc\":\"JOD - \u062f.\u0627.\u200f\",\"code\":\"JOD\",\"symbol\":\"\u062f.\u0627.\u200f\"},{\"desc\":\"JPY - \u00a5\",\"code\":\"JPY\",\"symbol\":\"\u00a5\"},{\"desc\":\"KGS - \u0441\u043e\u043c\",\"code\":\"KGS\",\"symbol\":\"\u0441\u043e\u043c\"},{\"desc\":\"KHR - KHR\",\"code\":\"KHR\",\"symbol\":\"KHR\"},{\"desc\":\"KPW - \u20a9\",\"code\":\"KPW\",\"symbol\":\"\u20a9\"},{\"desc\":\"KRW - \u20a9\",\"code\":\"KRW\",\"symbol\":\"\u20a9\"},{\"desc\":\"KWD - \u062f.\u0643.\u200f\",\"code\":\"KWD\",\"symbol\":\"\u062f.\u0643.\u200f\"},{\"desc\":\"KZT - \u0422\",\"code\":\"KZT\",\"symbol\":\"\u0422\"},{\"desc\":\"LAK - \u20ad\",\"code\":\"LAK\",\"symbol\":\"\u20ad\"},{\"desc\":\"LKR - Rp\",\"code\":\"LKR\",\"symbol\":\"Rp\"},{\"desc\":\"LTL - Lt\",\"code\":\"LTL\",\"symbol\":\"Lt\"},{\"desc\":\"LVL - Ls\",\"code\":\"LVL\",\"symbol\":\"Ls\"},{\"desc\":\"MOP - MOP$\",\"code\":\"MOP\",\"symbol\":\"MOP$\"},{\"desc\":\"MNT - \u20ae\",\"code\":\"MNT\",\"symbol\":\"\u20ae\"},{\"desc\":\"MVR - MVR\",\"code\":\"MVR\",\"symbol\":\"MVR\"},{\"desc\":\"MXN - $\",\"code\":\"MXN\",\"symbol\":\"$\"},{\"desc\":\"MYR - RM\",\"code\":\"MYR\",\"symbol\":\"RM\"},{\"desc\":\"NOK - kr\",\"code\":\"NOK\",\"symbol\":\"kr\"},{\"desc\":\"NZD - $\",\"code\":\"NZD\",\"symbol\":\"$\"},{\"desc\":\"OMR - \u0631.\u0639.\",\"code\":\"OMR\",\"symbol\":\"\u0631.\u0639.\"},{\"desc\":\"AED - \u062f.\u0625.\",\"code\":\"AED\",\"symbol\":\"\u062f.\u0625.\"},{\"desc\":\"PHP - PhP\",\"code\":\"PHP\",\"symbol\":\"PhP\"},{\"desc\":\"PKR - Rs\",\"code\":\"PKR\",\"symbol\":\"Rs\"},{\"desc\":\"QAR - \u0631.\u0642.\u200f\",\"code\":\"QAR\",\"symbol\":\"\u0631.\u0642.\u200f\"},{\"desc\":\"RON - lei\",\"code\":\"RON\",\"symbol\":\"lei\"},{\"desc\":\"RUB - \u0440.\",\"code\":\"RUB\",\"symbol\":\"\u0440.\"},{\"desc\":\"SAR - \u0631.\u0633.\",\"code\":\"SAR\",\"symbol\":\"\u0631.\u0633.\"},{\"desc\":\"SEK - kr\",\"code\":\"SEK\",\"symbol\":\"kr\"},{\"desc\":\"SGD - $\",\"code\":\"SGD\",\"symbol\":\"$\"},{\"desc\":\"THB - \u0e3f\",\"code\":\"THB\",\"symbol\":\"\u0e3f\"},{\"desc\":\"AFN - AFN\",\"code\":\"AFN\",\"symbol\":\"AFN\"},{\"desc\":\"TJS - TJS\",\"code\":\"TJS\",\"symbol\":\"TJS\"},{\"desc\":\"TMT - m\",\"code\":\"TMT\",\"symbol\":\"m\"},{\"desc\":\"TRY - TL\",\"code\":\"TRY\",\"symbol\":\"TL\"},{\"desc\":\"TWD - NT$\",\"code\":\"TWD\",\"symbol\":\"NT$\"},{\"desc\":\"UAH - \u0433\u0440\u043d.\",\"code\":\"UAH\",\"symbol\":\"\u0433\u0440\u043d.\"},{\"desc\":\"VEF - Bs. F.\",\"code\":\"VEF\",\"symbol\":\"Bs. F\"},{\"desc\":\"VND - \u20ab\",\"code\":\"VND\",\"symbol\":\"\u20ab\"},{\"desc\":\"XPF - F\",\"code\":\"XPF\",\"symbol\":\"F\"},{\"desc\":\"ZAR - R\",\"code\":\"ZAR\",\"symbol\":\"R\"},{\"desc\":\"ARS - $\",\"code\":\"ARS\",\"symbol\":\"$\"},{\"desc\":\"BOB - Bs.\",\"code\":\"BOB\",\"symbol\":\"Bs.\"},{\"desc\":\"AUD - $\",\"code\":\"AUD\",\"symbol\":\"$\"},{\"desc\":\"BDT - BDT\",\"code\":\"BDT\",\"symbol\":\"BDT\"}]", new TypeToken<List<Currency>>(
                ) {
                }.getType());
                // Rebuilds adapter and click handling because currencies now points to a new list.
                setupCurrencyList();
            }
        };
    }

    /**
     * Optional receiver of the chosen Currency, called before the preference write; null means
     * nobody is notified.
     */
    OnCurrencySelectedListener listener;

    /**
     * Inflates the layout, binds views, loads the currency list and sets it up; the order matters
     * because setTitle and setupCurrencyList use the views that ButterKnife.bind assigns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("SettingCurrencyFragment");
        View view = inflater.inflate(R.layout.fragment_currency, container, false);
        // Must come before any use of mTitleTv or currencyLv; those fields are null until bound.
        ButterKnife.bind(this, view);
        setTitle(mTitleTv, getString(R.string.currency));
        // Reads the cached currency list JSON; the empty-string default marks that nothing is
        // saved yet.
        String s = (String) PreferenceUtils.get("share_config", getActivity(), "CURRENCY_TYPE", "");
        // Non-empty means a list was saved earlier; Gson parses it into Currency objects and would
        // throw a JsonSyntaxException if the stored text were not valid JSON.
        if (!s.equals("")) {
            currencies = new Gson().fromJson(s, new TypeToken<List<Currency>>(
            ) {
            }.getType());
        } else {
            // First run: the built-in JSON list is stored under "CURRENCY_TYPE" so later openings
            // take the branch above, then the same text is parsed for this view.
            PreferenceUtils.put("share_config", getActivity(), "CURRENCY_TYPE", "[{\"desc\":\"CNY - \u00a5\",\"code\":\"CNY\",\"symbol\":\"\u00a5\"},{\"desc\":\"USD - $\",\"code\":\"USD\",\"symbol\":\"$\"},{\"desc\":\"GBP - \u00a3\",\"code\":\"GBP\",\"symbol\":\"\u00a3\"},{\"desc\":\"BGN - \u043b\u0432.\",\"code\":\"BGN\",\"symbol\":\"\u043b\u0432.\"},{\"desc\":\"CAD - $\",\"code\":\"CAD\",\"symbol\":\"$\"},{\"desc\":\"CHF - Fr.\",\"code\":\"CHF\",\"symbol\":\"Fr.\"},{\"desc\":\"CLP - $\",\"code\":\"CLP\",\"symbol\":\"$\"},{\"desc\":\"COP - $\",\"code\":\"COP\",\"symbol\":\"$\"},{\"desc\":\"CZK - K\u010d\",\"code\":\"CZK\",\"symbol\":\"K\u010d\"},{\"desc\":\"DKK - kr.\",\"code\":\"DKK\",\"symbol\":\"kr.\"},{\"desc\":\"EUR - \u20ac\",\"code\":\"EUR\",\"symbol\":\"\u20ac\"},{\"desc\":\"FJD - $\",\"code\":\"FJD\",\"symbol\":\"$\"},{\"desc\":\"HKD - HK$\",\"code\":\"HKD\",\"symbol\":\"HK$\"},{\"desc\":\"HRK - kn\",\"code\":\"HRK\",\"symbol\":\"kn\"},{\"desc\":\"HUF - Ft\",\"code\":\"HUF\",\"symbol\":\"Ft\"},{\"desc\":\"IDR - Rp\",\"code\":\"IDR\",\"symbol\":\"Rp\"},{\"desc\":\"INR - Rs\",\"code\":\"INR\",\"symbol\":\"Rs\"},{\"desc\":\"ISK - kr.\",\"code\":\"ISK\",\"symbol\":\"kr.\"},{\"desc\":\"PLN - z\u0142\",\"code\":\"PLN\",\"symbol\":\"z\u0142\"},{\"desc\":\"JOD - \u062f.\u0627.\u200f\",\"code\":\"JOD\",\"symbol\":\"\u062f.\u0627.\u200f\"},{\"desc\":\"JPY - \u00a5\",\"code\":\"JPY\",\"symbol\":\"\u00a5\"},{\"desc\":\"KGS - \u0441\u043e\u043c\",\"code\":\"KGS\",\"symbol\":\"\u0441\u043e\u043c\"},{\"desc\":\"KHR - KHR\",\"code\":\"KHR\",\"symbol\":\"KHR\"},{\"desc\":\"KPW - \u20a9\",\"code\":\"KPW\",\"symbol\":\"\u20a9\"},{\"desc\":\"KRW - \u20a9\",\"code\":\"KRW\",\"symbol\":\"\u20a9\"},{\"desc\":\"KWD - \u062f.\u0643.\u200f\",\"code\":\"KWD\",\"symbol\":\"\u062f.\u0643.\u200f\"},{\"desc\":\"KZT - \u0422\",\"code\":\"KZT\",\"symbol\":\"\u0422\"},{\"desc\":\"LAK - \u20ad\",\"code\":\"LAK\",\"symbol\":\"\u20ad\"},{\"desc\":\"LKR - Rp\",\"code\":\"LKR\",\"symbol\":\"Rp\"},{\"desc\":\"LTL - Lt\",\"code\":\"LTL\",\"symbol\":\"Lt\"},{\"desc\":\"LVL - Ls\",\"code\":\"LVL\",\"symbol\":\"Ls\"},{\"desc\":\"MOP - MOP$\",\"code\":\"MOP\",\"symbol\":\"MOP$\"},{\"desc\":\"MNT - \u20ae\",\"code\":\"MNT\",\"symbol\":\"\u20ae\"},{\"desc\":\"MVR - MVR\",\"code\":\"MVR\",\"symbol\":\"MVR\"},{\"desc\":\"MXN - $\",\"code\":\"MXN\",\"symbol\":\"$\"},{\"desc\":\"MYR - RM\",\"code\":\"MYR\",\"symbol\":\"RM\"},{\"desc\":\"NOK - kr\",\"code\":\"NOK\",\"symbol\":\"kr\"},{\"desc\":\"NZD - $\",\"code\":\"NZD\",\"symbol\":\"$\"},{\"desc\":\"OMR - \u0631.\u0639.\",\"code\":\"OMR\",\"symbol\":\"\u0631.\u0639.\"},{\"desc\":\"AED - \u062f.\u0625.\",\"code\":\"AED\",\"symbol\":\"\u062f.\u0625.\"},{\"desc\":\"PHP - PhP\",\"code\":\"PHP\",\"symbol\":\"PhP\"},{\"desc\":\"PKR - Rs\",\"code\":\"PKR\",\"symbol\":\"Rs\"},{\"desc\":\"QAR - \u0631.\u0642.\u200f\",\"code\":\"QAR\",\"symbol\":\"\u0631.\u0642.\u200f\"},{\"desc\":\"RON - lei\",\"code\":\"RON\",\"symbol\":\"lei\"},{\"desc\":\"RUB - \u0440.\",\"code\":\"RUB\",\"symbol\":\"\u0440.\"},{\"desc\":\"SAR - \u0631.\u0633.\",\"code\":\"SAR\",\"symbol\":\"\u0631.\u0633.\"},{\"desc\":\"SEK - kr\",\"code\":\"SEK\",\"symbol\":\"kr\"},{\"desc\":\"SGD - $\",\"code\":\"SGD\",\"symbol\":\"$\"},{\"desc\":\"THB - \u0e3f\",\"code\":\"THB\",\"symbol\":\"\u0e3f\"},{\"desc\":\"AFN - AFN\",\"code\":\"AFN\",\"symbol\":\"AFN\"},{\"desc\":\"TJS - TJS\",\"code\":\"TJS\",\"symbol\":\"TJS\"},{\"desc\":\"TMT - m\",\"code\":\"TMT\",\"symbol\":\"m\"},{\"desc\":\"TRY - TL\",\"code\":\"TRY\",\"symbol\":\"TL\"},{\"desc\":\"TWD - NT$\",\"code\":\"TWD\",\"symbol\":\"NT$\"},{\"desc\":\"UAH - \u0433\u0440\u043d.\",\"code\":\"UAH\",\"symbol\":\"\u0433\u0440\u043d.\"},{\"desc\":\"VEF - Bs. F.\",\"code\":\"VEF\",\"symbol\":\"Bs. F\"},{\"desc\":\"VND - \u20ab\",\"code\":\"VND\",\"symbol\":\"\u20ab\"},{\"desc\":\"XPF - F\",\"code\":\"XPF\",\"symbol\":\"F\"},{\"desc\":\"ZAR - R\",\"code\":\"ZAR\",\"symbol\":\"R\"},{\"desc\":\"ARS - $\",\"code\":\"ARS\",\"symbol\":\"$\"},{\"desc\":\"BOB - Bs.\",\"code\":\"BOB\",\"symbol\":\"Bs.\"},{\"desc\":\"AUD - $\",\"code\":\"AUD\",\"symbol\":\"$\"},{\"desc\":\"BDT - BDT\",\"code\":\"BDT\",\"symbol\":\"BDT\"}]");
            // Parses the same literal that was just stored, so this view and later openings see
            // the same list.
            currencies = new Gson().fromJson("[{\"desc\":\"CNY - \u00a5\",\"code\":\"CNY\",\"symbol\":\"\u00a5\"},{\"desc\":\"USD - $\",\"code\":\"USD\",\"symbol\":\"$\"},{\"desc\":\"GBP - \u00a3\",\"code\":\"GBP\",\"symbol\":\"\u00a3\"},{\"desc\":\"BGN - \u043b\u0432.\",\"code\":\"BGN\",\"symbol\":\"\u043b\u0432.\"},{\"desc\":\"CAD - $\",\"code\":\"CAD\",\"symbol\":\"$\"},{\"desc\":\"CHF - Fr.\",\"code\":\"CHF\",\"symbol\":\"Fr.\"},{\"desc\":\"CLP - $\",\"code\":\"CLP\",\"symbol\":\"$\"},{\"desc\":\"COP - $\",\"code\":\"COP\",\"symbol\":\"$\"},{\"desc\":\"CZK - K\u010d\",\"code\":\"CZK\",\"symbol\":\"K\u010d\"},{\"desc\":\"DKK - kr.\",\"code\":\"DKK\",\"symbol\":\"kr.\"},{\"desc\":\"EUR - \u20ac\",\"code\":\"EUR\",\"symbol\":\"\u20ac\"},{\"desc\":\"FJD - $\",\"code\":\"FJD\",\"symbol\":\"$\"},{\"desc\":\"HKD - HK$\",\"code\":\"HKD\",\"symbol\":\"HK$\"},{\"desc\":\"HRK - kn\",\"code\":\"HRK\",\"symbol\":\"kn\"},{\"desc\":\"HUF - Ft\",\"code\":\"HUF\",\"symbol\":\"Ft\"},{\"desc\":\"IDR - Rp\",\"code\":\"IDR\",\"symbol\":\"Rp\"},{\"desc\":\"INR - Rs\",\"code\":\"INR\",\"symbol\":\"Rs\"},{\"desc\":\"ISK - kr.\",\"code\":\"ISK\",\"symbol\":\"kr.\"},{\"desc\":\"PLN - z\u0142\",\"code\":\"PLN\",\"symbol\":\"z\u0142\"},{\"desc\":\"JOD - \u062f.\u0627.\u200f\",\"code\":\"JOD\",\"symbol\":\"\u062f.\u0627.\u200f\"},{\"desc\":\"JPY - \u00a5\",\"code\":\"JPY\",\"symbol\":\"\u00a5\"},{\"desc\":\"KGS - \u0441\u043e\u043c\",\"code\":\"KGS\",\"symbol\":\"\u0441\u043e\u043c\"},{\"desc\":\"KHR - KHR\",\"code\":\"KHR\",\"symbol\":\"KHR\"},{\"desc\":\"KPW - \u20a9\",\"code\":\"KPW\",\"symbol\":\"\u20a9\"},{\"desc\":\"KRW - \u20a9\",\"code\":\"KRW\",\"symbol\":\"\u20a9\"},{\"desc\":\"KWD - \u062f.\u0643.\u200f\",\"code\":\"KWD\",\"symbol\":\"\u062f.\u0643.\u200f\"},{\"desc\":\"KZT - \u0422\",\"code\":\"KZT\",\"symbol\":\"\u0422\"},{\"desc\":\"LAK - \u20ad\",\"code\":\"LAK\",\"symbol\":\"\u20ad\"},{\"desc\":\"LKR - Rp\",\"code\":\"LKR\",\"symbol\":\"Rp\"},{\"desc\":\"LTL - Lt\",\"code\":\"LTL\",\"symbol\":\"Lt\"},{\"desc\":\"LVL - Ls\",\"code\":\"LVL\",\"symbol\":\"Ls\"},{\"desc\":\"MOP - MOP$\",\"code\":\"MOP\",\"symbol\":\"MOP$\"},{\"desc\":\"MNT - \u20ae\",\"code\":\"MNT\",\"symbol\":\"\u20ae\"},{\"desc\":\"MVR - MVR\",\"code\":\"MVR\",\"symbol\":\"MVR\"},{\"desc\":\"MXN - $\",\"code\":\"MXN\",\"symbol\":\"$\"},{\"desc\":\"MYR - RM\",\"code\":\"MYR\",\"symbol\":\"RM\"},{\"desc\":\"NOK - kr\",\"code\":\"NOK\",\"symbol\":\"kr\"},{\"desc\":\"NZD - $\",\"code\":\"NZD\",\"symbol\":\"$\"},{\"desc\":\"OMR - \u0631.\u0639.\",\"code\":\"OMR\",\"symbol\":\"\u0631.\u0639.\"},{\"desc\":\"AED - \u062f.\u0625.\",\"code\":\"AED\",\"symbol\":\"\u062f.\u0625.\"},{\"desc\":\"PHP - PhP\",\"code\":\"PHP\",\"symbol\":\"PhP\"},{\"desc\":\"PKR - Rs\",\"code\":\"PKR\",\"symbol\":\"Rs\"},{\"desc\":\"QAR - \u0631.\u0642.\u200f\",\"code\":\"QAR\",\"symbol\":\"\u0631.\u0642.\u200f\"},{\"desc\":\"RON - lei\",\"code\":\"RON\",\"symbol\":\"lei\"},{\"desc\":\"RUB - \u0440.\",\"code\":\"RUB\",\"symbol\":\"\u0440.\"},{\"desc\":\"SAR - \u0631.\u0633.\",\"code\":\"SAR\",\"symbol\":\"\u0631.\u0633.\"},{\"desc\":\"SEK - kr\",\"code\":\"SEK\",\"symbol\":\"kr\"},{\"desc\":\"SGD - $\",\"code\":\"SGD\",\"symbol\":\"$\"},{\"desc\":\"THB - \u0e3f\",\"code\":\"THB\",\"symbol\":\"\u0e3f\"},{\"desc\":\"AFN - AFN\",\"code\":\"AFN\",\"symbol\":\"AFN\"},{\"desc\":\"TJS - TJS\",\"code\":\"TJS\",\"symbol\":\"TJS\"},{\"desc\":\"TMT - m\",\"code\":\"TMT\",\"symbol\":\"m\"},{\"desc\":\"TRY - TL\",\"code\":\"TRY\",\"symbol\":\"TL\"},{\"desc\":\"TWD - NT$\",\"code\":\"TWD\",\"symbol\":\"NT$\"},{\"desc\":\"UAH - \u0433\u0440\u043d.\",\"code\":\"UAH\",\"symbol\":\"\u0433\u0440\u043d.\"},{\"desc\":\"VEF - Bs. F.\",\"code\":\"VEF\",\"symbol\":\"Bs. F\"},{\"desc\":\"VND - \u20ab\",\"code\":\"VND\",\"symbol\":\"\u20ab\"},{\"desc\":\"XPF - F\",\"code\":\"XPF\",\"symbol\":\"F\"},{\"desc\":\"ZAR - R\",\"code\":\"ZAR\",\"symbol\":\"R\"},{\"desc\":\"ARS - $\",\"code\":\"ARS\",\"symbol\":\"$\"},{\"desc\":\"BOB - Bs.\",\"code\":\"BOB\",\"symbol\":\"Bs.\"},{\"desc\":\"AUD - $\",\"code\":\"AUD\",\"symbol\":\"$\"},{\"desc\":\"BDT - BDT\",\"code\":\"BDT\",\"symbol\":\"BDT\"}]", new TypeToken<List<Currency>>(
            ) {
            }.getType());
        }
        // Runs only after currencies holds the loaded list, so the adapter and the scroll search
        // see real data.
        setupCurrencyList();
        return view;
    }

    /**
     * Unbinds after the superclass tears down, leaving currencyLv and mTitleTv null until the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Callback for whoever assigns the listener field; it gets the Currency object the user picked
     * from the current list.
     */
    public interface OnCurrencySelectedListener {
        void onCurrencySelected(Currency currency);
    }

    /**
     * Adapts the outer currencies field to rows, reading it on every call rather than keeping a
     * copy, so positions always index the fragment's current list.
     */
    public final class CurrencyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows the current list; zero rows while it is empty.
            return currencies.size();
        }

        @Override
        public Object getItem(int i) {
            return currencies.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are unique only within the current list.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the ListView supplies one and inflates row_currency
            // otherwise; the parent is passed for layout params without attaching.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.row_currency, viewGroup, false);
            }
            // Looks the child views up on each call, for new and recycled rows alike.
            TextView currencyCodeTv = (TextView) view.findViewById(R.id.left_code_tv);
            TextView desTv = (TextView) view.findViewById(R.id.right_code_tv);
            TextView symbolTv = (TextView) view.findViewById(R.id.symbol_tv);
            RadioButton selectRb = (RadioButton) view.findViewById(R.id.select_rb);
            Button currencyBtn = (Button) view.findViewById(R.id.currency_btn);
            currencyCodeTv.setText(currencies.get(position).getCode());
            desTv.setText(currencies.get(position).getCode());
            // Wraps the symbol in parentheses, e.g. "$" is shown as "($)".
            symbolTv.setText("(" + currencies.get(position).getSymbol() + ")");
            // Sets the radio state in both branches because a recycled row may carry a check from
            // the currency it showed before; only the row whose code equals the saved code is
            // checked.
            if (currencies.get(position).getCode().equals(AppSettings.getCurrencyCode())) {
                selectRb.setChecked(true);
            } else {
                selectRb.setChecked(false);
            }

            // A new click listener replaces any left on a recycled row, so the button acts on this
            // row's final position rather than the one it was inflated for.
            currencyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Same instrumentation hook as the row click, then the same steps: notify,
                    // save the code, go back.
                    VdsAgent.onClick(this, view);
                    if (listener != null)
                        listener.onCurrencySelected(currencies.get(position));
                    //设置选中的币种
                    PreferenceUtils.put("share_config", getActivity(), "CURRENCY", currencies.get(position).getCode());
                    // Called after the choice is saved, matching the row-click path.
                    goBack();
                }
            });

            return view;
        }
    }
}
