/*
 * Connects a SettingFragment to its layout. The constructor finds each view by id in source,
 * stores it in the fragment's field, and gives six of them a debounced click listener that calls
 * the fragment's onClick. Those six views are also kept here so that unbind can remove the
 * listeners. unbind clears the fragment fields and the listeners, and may be called only once.
 */
package com.zennero.travel.mvp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.RelativeLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SettingFragment target;

  /**
   * Kept, like the five view fields below, only so that unbind can detach this view's click
   * listener.
   */
  private View customFunctionLayoutView;

  private View commonCityView;

  private View commonCabinView;

  private View cleanCacheView;

  private View languageView;

  private View currencyView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.mCleanCacheSizeTv = Utils.findRequiredViewAsType(source, R.id.clean_cache_size_tv, "field 'mCleanCacheSizeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // This row is bound as a plain View and is both a field and a click target; the local view is
    // reused for each listener view below.
    view = Utils.findRequiredView(source, R.id.custom_function_layout, "field 'mCustomFunctionLayout' and method 'onClick'");
    target.mCustomFunctionLayout = view;
    customFunctionLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mCurrencyValueTv = Utils.findRequiredViewAsType(source, R.id.currency_value_tv, "field 'mCurrencyValueTv'", TextView.class);
    target.mCommonCityTv = Utils.findRequiredViewAsType(source, R.id.common_city_tv, "field 'mCommonCityTv'", TextView.class);
    target.mCommonCabinTv = Utils.findRequiredViewAsType(source, R.id.common_cabin_tv, "field 'mCommonCabinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_city_rl, "field 'mCommonCityRl' and method 'onClick'");
    // castView checks that the found view is the rey RelativeLayout type declared on the field.
    target.mCommonCityRl = Utils.castView(view, R.id.common_city_rl, "field 'mCommonCityRl'", RelativeLayout.class);
    commonCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_cabin_rl, "field 'mCommonCabinRl' and method 'onClick'");
    target.mCommonCabinRl = Utils.castView(view, R.id.common_cabin_rl, "field 'mCommonCabinRl'", RelativeLayout.class);
    commonCabinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLanguageValueTv = Utils.findRequiredViewAsType(source, R.id.language_value_tv, "field 'mLanguageValueTv'", TextView.class);
    // The clean-cache, language and currency rows only get listeners; the fragment has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.clean_cache_layout, "method 'onClick'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_layout, "method 'onClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_layout, "method 'onClick'");
    currencyView = view;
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
    SettingFragment target = this.target;
    // A second unbind throws here instead of failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanCacheSizeTv = null;
    target.mTitleTv = null;
    target.mBackIv = null;
    target.mCustomFunctionLayout = null;
    target.mBottomLine = null;
    target.mCurrencyValueTv = null;
    target.mCommonCityTv = null;
    target.mCommonCabinTv = null;
    target.mCommonCityRl = null;
    target.mCommonCabinRl = null;
    target.mLanguageValueTv = null;

    // Each listener captures the fragment, so detaching it stops the view from holding on to the
    // fragment.
    customFunctionLayoutView.setOnClickListener(null);
    customFunctionLayoutView = null;
    commonCityView.setOnClickListener(null);
    commonCityView = null;
    commonCabinView.setOnClickListener(null);
    commonCabinView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    currencyView.setOnClickListener(null);
    currencyView = null;
  }
}
