/*
 * Connects ImageFragment to its layout. The constructor looks up viewPager and bottomLayout by ID
 * and sends clicks on bottom_layout, save_tv and cancel_tv to onBtnClick, and unbind undoes all of
 * it. The view2131... fields keep the three clicked views only so that unbind can remove their
 * listeners.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View view2131296618;

  private View view2131298730;

  private View view2131296686;

  @UiThread
  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the ID is absent from the inflated
    // layout, so a layout without these views fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_default, "field 'viewPager'", GalleryView.class);
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onBtnClick'");
    target.bottomLayout = view;
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onBtnClick'");
    view2131298730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onBtnClick'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomLayout = null;

    // Removing the listeners stops the kept views from calling onBtnClick on the fragment after
    // unbind.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131298730.setOnClickListener(null);
    view2131298730 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
  }
}
