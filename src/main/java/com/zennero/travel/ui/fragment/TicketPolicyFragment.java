/*
 * Shows up to four ticket policy texts passed in the fragment's arguments. onCreateView inflates
 * the layout, binds the views, reads the "RULES" string list from the arguments and then fills the
 * text views in order. onDestroyView releases the bindings. The fragment must carry an arguments
 * Bundle before its view is created, since setData reads it directly.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;

import java.util.List;

public class TicketPolicyFragment extends BaseFragment{
    private static final String TAG = "TicketPolicyFragment";

    @Bind(R.id.change_conditions_content_tv)
    TextView changeConditionsContentTv;

    @Bind(R.id.refund_conditions_content_tv)
    TextView refundConditionsContentTv;

    @Bind(R.id.baggage_restrictions_content_tv)
    TextView baggageRestrictionsContentTv;

    @Bind(R.id.other_content_tv)
    TextView otherContentTv;

    private List<String> mRules;

    public void setTitle() {
        getActivity().setTitle(getResources().getString(R.string.ticket_policy));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);
        View view = inflater.inflate(R.layout.fragment_ticket_policy, container, false);

        //prevent click on parent views behind this fragment
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
        // Binding must come before renderView, which writes into the bound fields.
        ButterKnife.bind(this, view);
        setFragmentTitle(view, getString(R.string.ticket_policy));
        setData();
        renderView();
        return view;
    }

    private void renderView() {
        // Rules map by position: index 0 is change conditions, 1 refund, 2 baggage and 3 other.
        // With two rules only the first two views get text and the rest keep their layout text,
        // and any rules past the fourth are ignored. An absent or empty list leaves every view
        // unchanged.
        if (mRules != null && !mRules.isEmpty()) {
            int rulesCount = mRules.size();
            changeConditionsContentTv.setText(mRules.get(0));
            if (rulesCount > 1) {
                refundConditionsContentTv.setText(mRules.get(1));
            }
            if (rulesCount > 2) {
                baggageRestrictionsContentTv.setText(mRules.get(2));
            }
            if (rulesCount > 3) {
                otherContentTv.setText(mRules.get(3));
            }
        }
    }

    private void setData() {
        Bundle bundle = getArguments();
        mRules = bundle.getStringArrayList("RULES");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
