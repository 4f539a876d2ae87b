/*
 * Connects DstRecommendFragment's view fields to the views inside a root view, looking each one up
 * by resource id and checking its type. Three of those views also get click listeners that send
 * every tap to the fragment's onBtnClick. The constructor does all the binding and sending up of
 * listeners in one pass. unbind undoes it once: it clears the fields, detaches the listeners and
 * leaves the object unusable.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.mvp.explore.DstWhen2GoView;
import com.zennero.travel.view.ViewPagerSlide;

public class DstRecommendFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private DstRecommendFragment target;

    /**
     * The three clickable views are kept here only so unbind can detach their listeners after the
     * fragment's own fields are cleared.
     */
    private View leftArrowIvView;
    private View nextBtnView;
    private View imageViewView;

    /**
     * Each lookup fails with an exception if the id is missing from source or the view has another
     * type. The quoted description ends up in that exception's message, so a wrong layout fails at
     * bind time rather than later on a null field.
     */
    @UiThread
    public DstRecommendFragment_ViewBinding(final DstRecommendFragment target, View source) {
        this.target = target;

        View view;
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.dst_back_iv, "field 'mBackIv'", ImageView.class);
        // Looked up as a plain View first because the same reference is needed both for the typed
        // field and for attaching the listener; the description names both uses.
        view = Utils.findRequiredView(source, R.id.dst_left_arrow_iv, "field 'mLeftArrowIv' and method 'onBtnClick'");
        target.mLeftArrowIv = Utils.castView(view, R.id.dst_left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        leftArrowIvView = view;
        // The debouncing listener drops rapid repeat taps; the anonymous class captures target, so
        // the view holds a reference to the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.dst_city_tv, "field 'mCityTv'", TextView.class);
        // The declared type passed here decides the cast, so mDescTv must be declared as a type
        // that a CardView can be assigned to.
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", CardView.class);
        target.mAbsMapView = Utils.findRequiredViewAsType(source, R.id.abs_map_view, "field 'mAbsMapView'", TextureMapView.class);
        target.mHotelRecommendTv = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_tv, "field 'mHotelRecommendTv'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'mViewPager'", ViewPagerSlide.class);
        target.mHotelRecommendRl = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_rl, "field 'mHotelRecommendRl'", RelativeLayout.class);
        target.mExploreWhen2GoView = Utils.findRequiredViewAsType(source, R.id.dst_when2go, "field 'mExploreWhen2GoView'", DstWhen2GoView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.dst_webView, "field 'mWebView'", TextView.class);
        target.mHotelMapRl = Utils.findRequiredViewAsType(source, R.id.hotel_map_rl, "field 'mHotelMapRl'", RelativeLayout.class);
        target.mParentSc = Utils.findRequiredViewAsType(source, R.id.parent_sc, "field 'mParentSc'", NestedScrollView.class);
        // next_btn and left_arrow_iv are wired exactly like dst_left_arrow_iv, so onBtnClick must
        // tell the three apart by v.getId().
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'mCornerButton' and method 'onBtnClick'");
        target.mCornerButton = Utils.castView(view, R.id.next_btn, "field 'mCornerButton'", CornerButton.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'mImageView' and method 'onBtnClick'");
        target.mImageView = Utils.castView(view, R.id.left_arrow_iv, "field 'mImageView'", ImageView.class);
        imageViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.mDstHeader = Utils.findRequiredViewAsType(source, R.id.dst_header, "field 'mDstHeader'", RelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // No type is given here, so mLine accepts whatever view bottom_line is.
        target.mLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DstRecommendFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding object stops referencing the fragment even
        // though the fields below are still being nulled through the local copy.
        this.target = null;


        target.mBackIv = null;
        target.mLeftArrowIv = null;
        target.mCityTv = null;
        target.mDescTv = null;
        target.mAbsMapView = null;
        target.mHotelRecommendTv = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mHotelRecommendRl = null;
        target.mExploreWhen2GoView = null;
        target.mWebView = null;
        target.mHotelMapRl = null;
        target.mParentSc = null;
        target.mCornerButton = null;
        target.mImageView = null;
        target.mDstHeader = null;
        target.mTitleTv = null;
        target.mLine = null;

        // Removing the listeners breaks the view-to-fragment reference held by the anonymous
        // listeners; the stored views are then dropped as well.
        leftArrowIvView.setOnClickListener(null);
        leftArrowIvView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        imageViewView.setOnClickListener(null);
        imageViewView = null;
    }
}
