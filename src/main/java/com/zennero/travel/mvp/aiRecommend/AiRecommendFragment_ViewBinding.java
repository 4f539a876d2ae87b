/*
 * Connects an AiRecommendFragment to its inflated layout: the constructor finds each required view
 * in source by resource id, stores it in a field of the fragment, and gives four clickable views a
 * listener that forwards to the fragment's single onClick. unbind reverses this by nulling every
 * field on the fragment and detaching those listeners. A binding is made once per inflated view
 * and unbound at most once, because a second unbind throws.
 */
package com.zennero.travel.mvp.aiRecommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AiViewPager;

public class AiRecommendFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value is what marks the bindings as
     * cleared.
     */
    private AiRecommendFragment target;

    /**
     * These four views are kept here only so that unbind can detach their click listeners, since
     * the back button has no field on the fragment.
     */
    private View backView;
    private View modeSwitcherView;
    private View cardBlockView;
    private View loadingStubView;

    @UiThread
    public AiRecommendFragment_ViewBinding(final AiRecommendFragment target, View source) {
        this.target = target;

        View view;
        target.mCardPager = Utils.findRequiredViewAsType(source, R.id.ai_recommend_card_pager_vp, "field 'mCardPager'", AiViewPager.class);
        // The description names both the field and the method, so a lookup failure reports that
        // this view serves as both.
        view = Utils.findRequiredView(source, R.id.ai_recommend_loading_stub_vs, "field 'mLoadingStubVs' and method 'onClick'");
        target.mLoadingStubVs = Utils.castView(view, R.id.ai_recommend_loading_stub_vs, "field 'mLoadingStubVs'", ViewStub.class);
        loadingStubView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.ai_recommend_title_ll, "field 'mTitleLl'", LinearLayout.class);
        target.mIndexContainer = Utils.findRequiredViewAsType(source, R.id.ai_recommend_index_container_ll, "field 'mIndexContainer'", LinearLayout.class);
        target.mTripDateTv = Utils.findRequiredViewAsType(source, R.id.ai_recommend_title_date_tv, "field 'mTripDateTv'", TextView.class);
        // Same pattern as the loading stub: the container is stored on the fragment, kept here for
        // unbinding and forwards clicks.
        view = Utils.findRequiredView(source, R.id.ai_recommend_mode_switch_container_ll, "field 'mModeSwitcherBtnLl' and method 'onClick'");
        target.mModeSwitcherBtnLl = Utils.castView(view, R.id.ai_recommend_mode_switch_container_ll, "field 'mModeSwitcherBtnLl'", LinearLayout.class);
        modeSwitcherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mModeIconIv = Utils.findRequiredViewAsType(source, R.id.ai_recommend_mode_switch_iv, "field 'mModeIconIv'", ImageView.class);
        target.mModeTextTv = Utils.findRequiredViewAsType(source, R.id.ai_recommend_mode_switch_tv, "field 'mModeTextTv'", TextView.class);
        // The card block is clickable, while the list block below is only stored as a field.
        view = Utils.findRequiredView(source, R.id.ai_recommend_mode_card_ll, "field 'mCardBlockLl' and method 'onClick'");
        target.mCardBlockLl = Utils.castView(view, R.id.ai_recommend_mode_card_ll, "field 'mCardBlockLl'", LinearLayout.class);
        cardBlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mListBlockLl = Utils.findRequiredViewAsType(source, R.id.ai_recommend_mode_list_ll, "field 'mListBlockLl'", LinearLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.ai_recommend_card_list_rv, "field 'mListRv'", RecyclerView.class);
        target.mContaineBlock = Utils.findRequiredViewAsType(source, R.id.ai_recommend_contain_block_fl, "field 'mContaineBlock'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ai_recommend_toolbar, "field 'mToolbar'", RelativeLayout.class);
        // The back button is bound only for its click and never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ai_recommend_back_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AiRecommendFragment target = this.target;
        // A second call arrives with target already null and fails rather than silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call sees the bindings as gone.
        this.target = null;

        target.mCardPager = null;
        target.mLoadingStubVs = null;
        target.mTitleLl = null;
        target.mIndexContainer = null;
        target.mTripDateTv = null;
        target.mModeSwitcherBtnLl = null;
        target.mModeIconIv = null;
        target.mModeTextTv = null;
        target.mCardBlockLl = null;
        target.mListBlockLl = null;
        target.mListRv = null;
        target.mContaineBlock = null;
        target.mToolbar = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable after unbind.
        loadingStubView.setOnClickListener(null);
        loadingStubView = null;
        modeSwitcherView.setOnClickListener(null);
        modeSwitcherView = null;
        cardBlockView.setOnClickListener(null);
        cardBlockView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
