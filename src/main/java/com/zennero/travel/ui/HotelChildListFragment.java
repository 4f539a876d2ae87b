/*
 * Overlay fragment that lists the ages of the children in a hotel search, one row for each entry
 * of the string array given to show. show puts the fragment over its parent, which becomes its
 * blurred background, and stores the array under the "list" argument key. onCreateView reads the
 * array back and builds each row in code, with a numbered label on the left and the age on the
 * right. The close icon calls close, and onDestroyView releases the view bindings.
 */
package com.zennero.travel.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.transition.Fade;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennero.base.BaseApp;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.ui.fragment.BlurFragment;

public class HotelChildListFragment extends BlurFragment {

    /**
     * Set in onCreateView and released in onDestroyView; unbinding a second time throws.
     */
    Unbinder unbinder;
    @BindView(R.id.child_lv)
    ListView mChildLv;
    /**
     * Ages as strings, with "0" shown as under one year; null when the argument is missing, which
     * gives an empty list.
     */
    private String[] childAges;

    /**
     * The parent must be attached to an activity, because the new fragment is added through the
     * parent's activity.
     */
    public static void show(BaseFragment parent, String[] list) {
        HotelChildListFragment fragment = new HotelChildListFragment();
        fragment.setBackgroundFragment(parent);
        Bundle bundle = new Bundle();
        bundle.putStringArray("list", list);
        fragment.setArguments(bundle);
        parent.activity.addFragment(fragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hotel_child_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read before the adapter is set, so getCount sees the array on the first layout pass.
        childAges = getArguments().getStringArray("list");
        mChildLv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return childAges != null ? childAges.length : 0;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself, not the age; nothing in this class reads items
                // back.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A new row is built on each call; convertView is not reused.
                RelativeLayout linearLayout = new RelativeLayout(activity);
                // Each row fills the width and is 50dp tall.
                linearLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(50.0F)));

                TextView textView = new TextView(parent.getContext());
                // A height of MATCH_PARENT fills the row, so the gravity can centre the text
                // vertically.
                textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));

                // Labels count from 1: position 0 shows the children string followed by 1.
                textView.setText(BaseApp.getContext().getString(R.string.children) + (position + 1));


                TextView ageTextView = new TextView(parent.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // RelativeLayout.TRUE pins the age to the right edge of the row.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                ageTextView.setLayoutParams(params);
                ageTextView.setTextSize(14);
                ageTextView.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
                ageTextView.setGravity(Gravity.CENTER);
                String age = childAges[position];
                // Picks the unit text: "0" becomes "<1" with the singular unit, "1" keeps the
                // singular unit, and any other value such as "7" is shown as "7" followed by the
                // plural unit.
                if ("0".equals(age)) {
                    ageTextView.setText("<1" + BaseApp.getContext().getString(R.string.year_old));
                } else if ("1".equals(age)) {
                    ageTextView.setText(age + BaseApp.getContext().getString(R.string.year_old));
                } else {
                    ageTextView.setText(age + BaseApp.getContext().getString(R.string.years_old));
                }
                // The label has no position rule and stays at the left, while the age carries
                // ALIGN_PARENT_RIGHT and sits at the right edge.
                linearLayout.addView(textView);
                linearLayout.addView(ageTextView);
                return linearLayout;
            }
        });
        return view;
    }

    @Override
    public final void setupTransitions() {
        // Fade transitions exist only from API 21, so older devices get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitTransition(new Fade());
            setEnterTransition(new Fade());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the list view field and the close-icon click listener that were bound in
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.close_iv)
    public void onClick() {
        close();
    }
}
