/*
 * Looks up the mobile and email text views and the change-password row by ID in the source view
 * and stores them in the matching PersonalDetailFragment fields. findRequiredView fails if any ID
 * is missing. unbind sets all three fields back to null so the fragment drops its view references.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class PersonalDetailFragment$$ViewBinder<T extends PersonalDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.email_tv, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.change_password_layout, "field 'changePasswordLayout'");
    target.changePasswordLayout = finder.castView(view, R.id.change_password_layout, "field 'changePasswordLayout'");
  }

  @Override public void unbind(T target) {
    target.mobileTv = null;
    target.emailTv = null;
    target.changePasswordLayout = null;
  }
}
