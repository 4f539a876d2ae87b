/*
 * Looks up the thirteen text views of ContactDetailFragment in its root view and stores them on
 * the fragment, and unbind() nulls the same fields. Each lookup is required and checked as a
 * TextView, so a layout missing any id fails at bind time with a message naming the field.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which relies on it to detect a repeated call.
   */
  private ContactDetailFragment target;

  @UiThread
  public ContactDetailFragment_ViewBinding(ContactDetailFragment target, View source) {
    this.target = target;

    // The quoted field text is used only in the error message for a missing or mistyped view.
    target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'firstNameTv'", TextView.class);
    target.middleNameTv = Utils.findRequiredViewAsType(source, R.id.middle_name_et, "field 'middleNameTv'", TextView.class);
    target.lastNameTv = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'lastNameTv'", TextView.class);
    target.mobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.mobile_phone_tv, "field 'mobilePhoneTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    target.streetAddress1Tv = Utils.findRequiredViewAsType(source, R.id.street_address1_tv, "field 'streetAddress1Tv'", TextView.class);
    target.streetAddress2Tv = Utils.findRequiredViewAsType(source, R.id.street_address2_tv, "field 'streetAddress2Tv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.house_number_tv, "field 'houseNumberTv'", TextView.class);
    target.countryTv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'countryTv'", TextView.class);
    target.zipCodeTv = Utils.findRequiredViewAsType(source, R.id.zip_code_tv, "field 'zipCodeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailFragment target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of clearing the
    // fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the views of its destroyed hierarchy.
    target.firstNameTv = null;
    target.middleNameTv = null;
    target.lastNameTv = null;
    target.mobilePhoneTv = null;
    target.emailTv = null;
    target.genderTv = null;
    target.birthdayTv = null;
    target.streetAddress1Tv = null;
    target.streetAddress2Tv = null;
    target.houseNumberTv = null;
    target.countryTv = null;
    target.zipCodeTv = null;
    target.mTitleTv = null;
  }
}
