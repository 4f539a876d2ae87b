/*
 * Wires ChangePasswordFragment to its layout for ButterKnife. bind stores six views in the
 * fragment's fields and routes clicks on the submit text view to btnClick; unbind sets those
 * fields back to null.
 */
package com.zennero.travel.ui.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_password_layout, "field 'changePasswordLayout'");
    target.changePasswordLayout = finder.castView(view, R.id.change_password_layout, "field 'changePasswordLayout'");
    view = finder.findRequiredView(source, R.id.current_password_et, "field 'currentPasswordEt'");
    target.currentPasswordEt = finder.castView(view, R.id.current_password_et, "field 'currentPasswordEt'");
    view = finder.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt'");
    target.newPasswordEt = finder.castView(view, R.id.new_password_et, "field 'newPasswordEt'");
    view = finder.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    target.confirmPasswordEt = finder.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    view = finder.findRequiredView(source, R.id.confirm_password_check_iv, "field 'confirmPasswordCheckIv'");
    target.confirmPasswordCheckIv = finder.castView(view, R.id.confirm_password_check_iv, "field 'confirmPasswordCheckIv'");
    // The stored card and the clickable view have different ids: clicks are taken from submit_tv,
    // not from submit_cv.
    view = finder.findRequiredView(source, R.id.submit_cv, "field 'submitCardView'");
    target.submitCardView = finder.castView(view, R.id.submit_cv, "field 'submitCardView'");
    // The submit view is not stored in a field; it is fetched only to attach the listener. Because
    // of that, unbind has nothing to clear for it and leaves the listener in place.
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'btnClick'");
    // DebouncingOnClickListener is ButterKnife's listener that ignores further clicks until the
    // previous one has been handled, so rapid repeated taps do not all reach btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.changePasswordLayout = null;
    target.currentPasswordEt = null;
    target.newPasswordEt = null;
    target.confirmPasswordEt = null;
    target.confirmPasswordCheckIv = null;
    target.submitCardView = null;
  }
}
