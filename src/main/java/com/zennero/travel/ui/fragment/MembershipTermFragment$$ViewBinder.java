/*
 * Binds the two language containers of MembershipTermFragment by view ID into its fields and
 * clears them on unbind. findRequiredView fails when either ID is absent from the source view, so
 * the layout must contain both zh_ll and en_ll.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class MembershipTermFragment$$ViewBinder<T extends MembershipTermFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zh_ll, "field 'mZhLl'");
    target.mZhLl = finder.castView(view, R.id.zh_ll, "field 'mZhLl'");
    view = finder.findRequiredView(source, R.id.en_ll, "field 'mEnLl'");
    target.mEnLl = finder.castView(view, R.id.en_ll, "field 'mEnLl'");
  }

  @Override public void unbind(T target) {
    target.mZhLl = null;
    target.mEnLl = null;
  }
}
