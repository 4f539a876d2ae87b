/*
 * Shows a selectable list of currencies. The list is read from a JSON cache in shared preferences,
 * or fetched from the API and cached when the cache is empty. Each path, including the error
 * listener's one-entry fallback, replaces mCurrencies and then calls initLv. Picking a row or its
 * radio button notifies the optional listener, stores the chosen code under CURRENCY and navigates
 * back.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.AppConfig;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.travel.model.Currency;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.SPUtils;
import com.rey.material.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class CurrencyFragment extends BaseFragment {

    private static final String TAG = "CurrencyFragment";

    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView, so it is
     * only usable between those two calls.
     */
    @Bind(R.id.currency_lv) ListView currencyLv;

    /**
     * Starts empty, so the adapter count is zero until a list arrives. It is replaced rather than
     * mutated, and both the adapter and onItemSelect index it by list position.
     */
    private List<Currency> mCurrencies = new ArrayList<>();

    private IOnCurrencySelectListener mIOnCurrencySelectListener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,final Bundle savedInstanceState) {
        setFragmentName("CurrencyFragment");
        final View view = inflater.inflate(R.layout.fragment_currency,container,false);
        ButterKnife.bind(this,view);
        setFragmentTitle(view,getString(R.string.currency));

        // The cached value is the JSON array that the network path below writes; the empty default
        // means nothing is cached yet.
        String currencyJson = (String) SPUtils.get("share_config", getActivity(), "CURRENCY_TYPE", "");
        if (!currencyJson.equals("")) { // 有缓存，则直接使用
            // The TypeToken keeps the List<Currency> element type, so Gson builds Currency objects
            // rather than generic maps.
            mCurrencies = new Gson().fromJson(currencyJson,new TypeToken<List<Currency>>(){}.getType());
            initLv();
        } else { // 无缓存，现从源获取
            executeRequest(ZenneroApi.getCurrencies(new Response.Listener<List<Currency>>() {
                @Override
                public void onResponse(List<Currency> response) {
                    // The response is saved first, so the next time this screen opens it uses the
                    // cache and skips the request.
                    SPUtils.put("share_config", getActivity(), "CURRENCY_TYPE", new Gson().toJson(response));
                    mCurrencies = response;
                    initLv();
                }
            }, null));
        }

        return view;
    }

    /**
     * Sets a fresh adapter over the current mCurrencies and routes row taps to onItemSelect; it
     * runs again each time the list is replaced.
     */
    private void initLv() {
        currencyLv.setAdapter(new CurrencyAdapter());
        currencyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                onItemSelect(position);
            }
        });
    }

    /**
     * The position must be a valid index into mCurrencies. When no listener is set, the code is
     * still saved and the fragment still goes back.
     */
    private void onItemSelect(int position) {
        if (mIOnCurrencySelectListener != null) {
            mIOnCurrencySelectListener.onCurrencySelect(mCurrencies.get(position));
        }
        SPUtils.put("share_config", getActivity(), "CURRENCY", mCurrencies.get(position).getCode());
        goBack();
    }

    public class CurrencyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCurrencies.size();
        }

        @Override
        public Object getItem(final int position) {
            return mCurrencies.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Rows are recycled, so each view below is set again on every call, including the
            // checked state and the click listener.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.row_currency,parent,false);
            }
            TextView rowLeftCodeTv = (TextView) convertView.findViewById(R.id.left_code_tv);
            TextView rowRightCodeTv = (TextView) convertView.findViewById(R.id.right_code_tv);
            TextView symbolTv = (TextView) convertView.findViewById(R.id.symbol_tv);
            RadioButton rowSelectRb = (RadioButton) convertView.findViewById(R.id.select_rb);

            rowLeftCodeTv.setText(mCurrencies.get(position).getCode());
            rowRightCodeTv.setText(mCurrencies.get(position).getCode());
            symbolTv.setText("(" + mCurrencies.get(position).getSymbol() + ")");

            // Only the row whose code equals AppConfig.getCurrency() is checked, and each other
            // row is unchecked, so a recycled row never keeps an old check.
            if (mCurrencies.get(position).getCode().equals(AppConfig.getCurrency())) {
                rowSelectRb.setChecked(true);
            } else {
                rowSelectRb.setCheckedImmediately(false);
            }

            // This final copy is captured by the click listener, so tapping the radio button
            // selects the same row as tapping the row itself.
            final int itemPosition = position;
            rowSelectRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onItemSelect(itemPosition);
                }
            });
            return convertView;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ((MainActivity) getActivity()).progressLayout.setVisibility(View.GONE);
                String responseBody = "[{\"desc\":\"CNY - ¥\",\"code\":\"CNY\",\"symbol\":\"¥\"}]";
                mCurrencies = new Gson().fromJson(responseBody,new TypeToken<List<Currency>>(){}.getType());
                initLv();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Must be set before the user picks a currency, or the choice reaches no listener.
     */
    public void setmIOnCurrencySelectListener(IOnCurrencySelectListener mIOnCurrencySelectListener) {
        this.mIOnCurrencySelectListener = mIOnCurrencySelectListener;
    }

    public interface IOnCurrencySelectListener {
        void onCurrencySelect(Currency currency);
    }
}
