/*
 * Fragment that reads two optional string arguments and shows a RecyclerView with a vertical
 * linear layout. onCreate copies the arguments into fields. onCreateView then inflates the layout,
 * lets Butter Knife fill mResultsRecyclerView and configures it. No adapter is attached in this
 * class.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;

public class FlightsResultDataFragment extends Fragment {

    @Bind(R.id.rrv_search_results)
    RecyclerView mResultsRecyclerView;

    private LinearLayoutManager mLayoutManager;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;



    public FlightsResultDataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_flights_result_data, container, false);
        // Binding must come before the RecyclerView setup below, since mResultsRecyclerView is
        // null until then.
        ButterKnife.bind(this, rootView);

        // Tells the RecyclerView that its size does not change with its adapter's contents.
        mResultsRecyclerView.setHasFixedSize(true);

        Context context = getContext();

        mLayoutManager = new LinearLayoutManager(context);
        mResultsRecyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

}
