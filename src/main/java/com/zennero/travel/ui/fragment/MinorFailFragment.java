/*
 * Shows a screen that lists the given entries as orange bulleted lines, one TextView per entry
 * added to container_ll. When a fail price is given and the app language is Chinese, a fixed
 * Chinese notice line follows them. newInstance copies the list and price into the argument
 * bundle, and onCreateView reads them back. Tapping the background layout or the OK button goes
 * back.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class MinorFailFragment extends BlurFragment {

    @BindView(R.id.container_ll)
    LinearLayout mContainer;

    private ArrayList<String> minors;
    private String failPrice;

    /**
     * minors must be non-null, since it is copied into a new ArrayList. price may be null or
     * empty, which only suppresses the notice.
     */
    public static MinorFailFragment newInstance(List<String> minors, String price) {
        MinorFailFragment f = new MinorFailFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("MINORS", new ArrayList<>(minors));
        bundle.putString("FAIL_PRICE", price);
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minor_fail, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            minors = getArguments().getStringArrayList("MINORS");
            failPrice = getArguments().getString("FAIL_PRICE");
            // An empty or missing list adds no lines. Entries appear in list order, each prefixed
            // with a middle dot, so "A" becomes "· A".
            if (minors != null && minors.size() > 0) {
                for (String minor : minors) {
                    TextView tv = new TextView(activity);
                    tv.setText("· " + minor);
                    tv.setTextSize(15);
                    tv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7846));
                    mContainer.addView(tv);
                }
            }

            // failPrice is only tested for emptiness; its value is never displayed.
            if (!TextUtils.isEmpty(failPrice) && LanguageUtils.isChinese()) {
                TextView tv = new TextView(activity);
                tv.setText("相应金额已扣减，请继续支付");
                tv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                tv.setTextSize(15);
                mContainer.addView(tv);
            }
        }

        return view;
    }

    @OnClick({R.id.dialog_layout, R.id.ok_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            // Both ids fall through to goBack, so tapping outside the content also closes the
            // screen.
            case R.id.dialog_layout:
            case R.id.ok_btn:
                goBack();
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
