/*
 * Fills ErrorFragment's fields from the inflated layout and resources. bind looks up the contact
 * button and the detail text view as required views, then reads the default contact email and the
 * default error text from the source's context. unbind clears only the two view fields, so both
 * strings stay set after the view is gone.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class ErrorFragment$$ViewBinder<T extends ErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_us_btn, "field 'contactUsBtn'");
    target.contactUsBtn = finder.castView(view, R.id.contact_us_btn, "field 'contactUsBtn'");
    view = finder.findRequiredView(source, R.id.error_info_detail_tv, "field 'errorInfoDetailTv'");
    target.errorInfoDetailTv = finder.castView(view, R.id.error_info_detail_tv, "field 'errorInfoDetailTv'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.defaultContactEmail = res.getString(R.string.default_contact_email);
    target.defaultErrorInfo = res.getString(R.string.error_info_detail);
  }

  @Override
  public void unbind(T target) {
    target.contactUsBtn = null;
    target.errorInfoDetailTv = null;
  }
}
