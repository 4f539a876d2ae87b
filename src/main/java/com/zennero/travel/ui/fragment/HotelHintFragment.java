/*
 * Shows check-in instructions and special instructions, passed as arguments, on a page with a back
 * arrow. show builds the fragment with both strings and adds it to the current activity.
 * onCreateView binds the views, then fills them and hides any section whose text is empty.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.Html;
import android.text.TextUtils;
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
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class HotelHintFragment extends BaseFragment {
    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.ins_hint_tv)
    TextView mInsHintTv;
    @BindView(R.id.ins_tv)
    TextView mInsTv;
    @BindView(R.id.ins_hint_tv2)
    TextView mInsHintTv2;
    @BindView(R.id.ins_tv2)
    TextView mInsTv2;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.dialog)
    RelativeLayout mDialog;

    /**
     * Returns false for the base class's displayable check.
     */
    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_hint, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow the bind, because it writes to the bound views.
        showNoResult();
        return view;
    }

    /**
     * Either string may be null or empty; that section is then hidden.
     */
    public static void show(String ins, String spe_ins) {
        HotelHintFragment fragment = new HotelHintFragment();

        Bundle bundle = new Bundle();
        bundle.putString("ins", ins);
        bundle.putString("spe_ins", spe_ins);

        fragment.setArguments(bundle);
        // Relies on App.mCurrentActivity pointing at a live activity at call time.
        App.mCurrentActivity.addFragmentView(fragment);
    }

    private void showNoResult() {
        // Draws the title in synthetic bold through the paint rather than a bold typeface.
        mTitleTv.getPaint().setFakeBoldText(true);

        mLeftArrowIv.setVisibility(View.VISIBLE);
        mLeftArrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Passes the click to the VdsAgent hook before navigating back.
                VdsAgent.onClick(this, v);
                goBack();
            }
        });

        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(ResourceUtil.getString(R.string.checkin_nstructions));

        mBottomLine.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        String ins = bundle.getString("ins");
        String spe_ins = bundle.getString("spe_ins");
        // An empty ins hides its label, its text and the shared spacer. The spacer therefore shows
        // only when both texts are present.
        if (TextUtils.isEmpty(ins)) {
            mSpace.setVisibility(View.GONE);
            mInsHintTv.setVisibility(View.GONE);
            mInsTv.setVisibility(View.GONE);
        } else {
            // ins is parsed as HTML, while spe_ins below is shown as plain text.
            mInsTv.setText(Html.fromHtml(ins));
        }
        if (TextUtils.isEmpty(spe_ins)) {
            mSpace.setVisibility(View.GONE);
            mInsHintTv2.setVisibility(View.GONE);
            mInsTv2.setVisibility(View.GONE);
        } else {
            mInsTv2.setText(spe_ins);
        }
    }
}
