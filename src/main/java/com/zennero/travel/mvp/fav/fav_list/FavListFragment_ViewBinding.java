/*
 * Connects FavListFragment to its layout. The constructor looks up the title bar, pager and
 * options-panel views by id, stores them in the fragment's fields, and routes clicks on the panel
 * background, search-again and cancel views to the fragment's onClick. The three clickable views
 * are kept in their own fields so that unbind can detach their listeners after clearing every
 * bound field. The binding can be cleared once.
 */
package com.zennero.travel.mvp.fav.fav_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FavListFragment_ViewBinding implements Unbinder {
  private FavListFragment target;

  private View viewFavOptionRl;

  private View viewSearchAgainTv;

  private View viewCancelFavTv;

  @UiThread
  public FavListFragment_ViewBinding(final FavListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field's description if the id is absent or the view has
    // the wrong type, so layout mismatches surface at bind time.
    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The panel background is both a field and a click target: touching outside the panel's
    // content closes it in onClick.
    view = Utils.findRequiredView(source, R.id.fav_option_rl, "field 'mFavOptionRl' and method 'onClick'");
    // castView checks the already-found view against RelativeLayout, because the lookup was done
    // untyped so it could also be used as a click target.
    target.mFavOptionRl = Utils.castView(view, R.id.fav_option_rl, "field 'mFavOptionRl'", RelativeLayout.class);
    viewFavOptionRl = view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops clicks that come in
    // quick succession before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFavOptionFl = Utils.findRequiredViewAsType(source, R.id.fav_option_fl, "field 'mFavOptionFl'", FrameLayout.class);
    // mSearchAgainTv is typed as View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.search_again_tv, "field 'mSearchAgainTv' and method 'onClick'");
    target.mSearchAgainTv = view;
    viewSearchAgainTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_fav_tv, "field 'mCancelFavTv' and method 'onClick'");
    target.mCancelFavTv = Utils.castView(view, R.id.cancel_fav_tv, "field 'mCancelFavTv'", TextView.class);
    viewCancelFavTv = view;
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
    FavListFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftArrowIv = null;
    target.mTitleTv = null;
    target.mBottomLine = null;
    target.mViewPager = null;
    target.mFavOptionRl = null;
    target.mFavOptionFl = null;
    target.mSearchAgainTv = null;
    target.mCancelFavTv = null;

    // Listeners are removed as well as fields, because each anonymous listener keeps a reference
    // to the fragment.
    viewFavOptionRl.setOnClickListener(null);
    viewFavOptionRl = null;
    viewSearchAgainTv.setOnClickListener(null);
    viewSearchAgainTv = null;
    viewCancelFavTv.setOnClickListener(null);
    viewCancelFavTv = null;
  }
}
