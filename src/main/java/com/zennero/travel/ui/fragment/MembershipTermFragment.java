/*
 * Shows the membership terms of service, inflating a layout that holds Chinese and English
 * versions and making exactly one of them visible according to LanguageUtils.isChinese.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.util.LanguageUtils;

public class MembershipTermFragment extends BaseFragment {

    @Bind(R.id.zh_ll)
    LinearLayout mZhLl;
    @Bind(R.id.en_ll)
    LinearLayout mEnLl;

    @Override
    public final boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears auto tracking; this screen never calls setPageName.
        autoTrackPage = false;
        final View rootView = inflater.inflate(R.layout.fragment_membership_term, container, false);
        ButterKnife.bind(this, rootView);
        setTitle(rootView, getString(R.string.term_of_service));
        // Checked each time the view is created, rather than read from the cached isChineseLocale.
        if (LanguageUtils.isChinese()) {
            mZhLl.setVisibility(View.VISIBLE);
            mEnLl.setVisibility(View.GONE);
        } else {
            mEnLl.setVisibility(View.VISIBLE);
            mZhLl.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment holds no references to them after its view is
        // gone.
        ButterKnife.unbind(this);
    }
}
