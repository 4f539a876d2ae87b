/*
 * Copies four views from an inflated layout into the package-private fields of a LanguageFragment
 * (or subclass) and clears them again. bind looks up each id through the finder's required lookup,
 * then casts it to the field's type. unbind nulls the same four fields, so the fragment keeps no
 * view references once its view is gone.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class LanguageFragment$$ViewBinder<T extends LanguageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.chinese_layout, "field 'chineseLayout'");
    target.chineseLayout = (RelativeLayout) finder.castView(view, R.id.chinese_layout, "field 'chineseLayout'");
    view = (View) finder.findRequiredView(source, R.id.english_layout, "field 'englishLayout'");
    target.englishLayout = (RelativeLayout) finder.castView(view, R.id.english_layout, "field 'englishLayout'");
    view = (View) finder.findRequiredView(source, R.id.chinese_iv, "field 'chineseIv'");
    target.chineseIv = (ImageView) finder.castView(view, R.id.chinese_iv, "field 'chineseIv'");
    view = (View) finder.findRequiredView(source, R.id.english_iv, "field 'englishIv'");
    target.englishIv = (ImageView) finder.castView(view, R.id.english_iv, "field 'englishIv'");
  }

  /**
   * Nulls exactly the fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.chineseLayout = null;
    target.englishLayout = null;
    target.chineseIv = null;
    target.englishIv = null;
  }
}
