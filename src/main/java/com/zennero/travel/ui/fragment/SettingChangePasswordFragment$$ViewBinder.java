/*
 * Wires the password screen's layout views into the fragment's fields and sends taps on the submit
 * text to its btnClick method. bind must run on an inflated view before the fragment touches those
 * fields. unbind nulls the five view fields again, so the fragment keeps no views once its view is
 * torn down.
 */
package com.zennero.travel.ui.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class SettingChangePasswordFragment$$ViewBinder<T extends SettingChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with a message naming the field when the id is absent. A layout
    // missing any of these views therefore breaks binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.current_password_et, "field 'currentPasswordEt'");
    target.currentPasswordEt = finder.castView(view, R.id.current_password_et, "field 'currentPasswordEt'");
    view = finder.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt'");
    target.newPasswordEt = finder.castView(view, R.id.new_password_et, "field 'newPasswordEt'");
    view = finder.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    target.confirmPasswordEt = finder.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    view = finder.findRequiredView(source, R.id.confirm_password_check_iv, "field 'confirmPasswordCheckIv'");
    target.confirmPasswordCheckIv = finder.castView(view, R.id.confirm_password_check_iv, "field 'confirmPasswordCheckIv'");
    view = finder.findRequiredView(source, R.id.submit_cv, "field 'submitCardView'");
    target.submitCardView = finder.castView(view, R.id.submit_cv, "field 'submitCardView'");
    // The submit text view has no field and is looked up only to attach the click handler. The
    // listener passes the clicked view, so btnClick can switch on its id.
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.currentPasswordEt = null;
    target.newPasswordEt = null;
    target.confirmPasswordEt = null;
    target.confirmPasswordCheckIv = null;
    target.submitCardView = null;
  }
}
