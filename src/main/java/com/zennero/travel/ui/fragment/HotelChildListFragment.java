/*
 * Shows a list of children, one row per age string passed in the fragment arguments, on top of a
 * blurred layer that closes the fragment when tapped. The content view is inflated and bound
 * first. A list adapter then builds each row in code from the shared childAges array. The binding
 * is released in onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

@Deprecated
public class HotelChildListFragment extends BlurFragment {

    @BindView(R.id.child_lv)
    ListView mChildLv;
    /**
     * Holds the binding made in createContentView, which onDestroyView releases.
     */
    Unbinder unbinder10;

    /**
     * Ages as strings, taken from the "list" argument; this is null when that key is absent.
     */
    private String[] childAges;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_child_list, container, false);
        unbinder10 = ButterKnife.bind(this, view);

        // Requires arguments to be set before the content view is created.
        childAges = getArguments().getStringArray("list");

        mChildLv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                // A null array gives an empty list instead of a crash.
                return childAges != null ? childAges.length : 0;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself, not the age string at that position.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // convertView is not reused, so each call builds a fresh row holding two text
                // views.
                RelativeLayout view = new RelativeLayout(activity);

                // Each row is 50 dp high, converted to pixels by ScreenUtil.
                AbsListView.LayoutParams rlParams = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(50.0F));

                view.setLayoutParams(rlParams);

                TextView mChildTv = new TextView(parent.getContext());

                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                mChildTv.setLayoutParams(lp2);
                mChildTv.setGravity(Gravity.CENTER);
                mChildTv.setTextSize(14);
                mChildTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                // Labels are 1-based: position 0 shows the children string followed by 1.
                mChildTv.setText(ResourceUtil.getString(R.string.children) + (position + 1));

                TextView mChildAgeTv = new TextView(parent.getContext());

                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // Aligns the age text to the row's right edge, opposite the label on the left.
                lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                mChildAgeTv.setLayoutParams(lp3);
                mChildAgeTv.setTextSize(14);
                mChildAgeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                mChildAgeTv.setGravity(Gravity.CENTER);

                String AgeStr = childAges[position];

                // Age "0" reads as under one year and "1" uses the singular unit. Any other value,
                // such as "5", uses the plural unit.
                if ("0".equals(AgeStr)) {
                    mChildAgeTv.setText("<1" + ResourceUtil.getString(R.string.year_old));
                } else if ("1".equals(AgeStr)) {
                    mChildAgeTv.setText(AgeStr + ResourceUtil.getString(R.string.year_old));
                } else {
                    mChildAgeTv.setText(AgeStr + ResourceUtil.getString(R.string.years_old));
                }

                view.addView(mChildTv);
                view.addView(mChildAgeTv);

                return view;
            }
        });

        return view;
    }

    @Override
    public void applyTransitions() {
        // Fade transitions exist only from API 21, so older devices get no transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitTransition(new Fade());
            setEnterTransition(new Fade());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view reference once the view hierarchy is gone.
        unbinder10.unbind();
    }

    @OnClick(R.id.blur_root_v)
    public void onClick() {
        // Tapping the blurred background closes the fragment.
        tryClose();
    }
}
