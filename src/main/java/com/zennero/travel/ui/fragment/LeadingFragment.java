/*
 * Shows a swipeable gallery of four guide images, with a button that appears only on the last
 * page. onCreateView adds the images, refreshes the gallery, then sets a selection listener that
 * shows or hides the button. Tapping the button calls tryClose.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;

@Deprecated
public class LeadingFragment extends BaseFragment {

    @BindView(R.id.go_2_main_btn)
    View go2MainBtn;

    @BindView(R.id.viewpager_default)
    GalleryView viewPager;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leading, container, false);
        unbinder = ButterKnife.bind(this, view);

        viewPager.addImage(null, R.drawable.img_guide_page_out1);
        viewPager.addImage(null, R.drawable.img_guide_page_out2);
        viewPager.addImage(null, R.drawable.img_guide_page_out3);
        viewPager.addImage(null, R.drawable.img_guide_page_out4);
        // The gallery is refreshed after all images are added so it builds its pages from the full
        // list.
        viewPager.refreshViews();
        viewPager.setOnItemSelectListener(new GalleryView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i, View view) {
                // The last index is one less than the page count; with a count of 4, only index 3
                // shows the button and every other page hides it.
                if (i == viewPager.getPageCount() -1) {
                    go2MainBtn.setVisibility(View.VISIBLE);
                } else {
                    go2MainBtn.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @OnClick(R.id.go_2_main_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_2_main_btn:
                // The only id bound to this handler, so the default branch is never taken from the
                // binding.
                tryClose();
                break;
            default:
                break;
        }
    }
}
