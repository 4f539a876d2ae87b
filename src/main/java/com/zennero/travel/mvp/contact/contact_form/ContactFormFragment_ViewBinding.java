/*
 * Connects ContactFormFragment's fields to the views of its inflated layout and wires eight of
 * them to the fragment's buttonClick handler. The constructor looks up every view by id, casts it
 * to the field's declared type and assigns it. For clickable views it also keeps the raw View in a
 * private field and installs a debouncing listener. unbind reverses this: it refuses a second
 * call, nulls every fragment field, then detaches the eight listeners through the kept references.
 * The fragment's fields are set only between construction and unbind.
 */
package com.zennero.travel.mvp.contact.contact_form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.rey.material.widget.ImageButton;

/**
 * Holds the fragment only until unbind; a non-null target marks the bindings as still live.
 */
public class ContactFormFragment_ViewBinding implements Unbinder {
  private ContactFormFragment target;

  /**
   * These eight references exist because unbind nulls the fragment's fields before detaching
   * listeners, so it can no longer reach the clickable views through the fragment. Each refers to
   * the same object as its typed fragment field.
   */
  private View headerOptionsView;
  private View submitView;
  private View genderLayoutView;
  private View birthdayLayoutView;
  private View countryCodeLayoutView;
  private View countryLayoutView;
  private View defaultIvView;
  private View deleteView;

  /**
   * Must run on the UI thread, as the annotation marks. Any missing id or wrong view type throws
   * IllegalStateException from ButterKnife's Utils, and the fragment is then left partly bound.
   */
  @UiThread
  public ContactFormFragment_ViewBinding(final ContactFormFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the untyped lookup result, which
    // is then cast, stored in a private field and given a listener.
    View view;
    // Toolbar row: the back arrow and the title are only assigned, with no listener attached.
    target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mToolbarTitle'", TextView.class);
    // The description string names both the field and the method, so the exception message from a
    // failed lookup also points at the click binding.
    view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'mHeaderOptionsIb' and method 'buttonClick'");
    // castView checks that the view is a com.rey.material ImageButton before assignment and throws
    // IllegalStateException otherwise.
    target.mHeaderOptionsIb = Utils.castView(view, R.id.header_options_ib, "field 'mHeaderOptionsIb'", ImageButton.class);
    headerOptionsView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending.
    // It uses ButterKnife's shared enabled flag, which a post to the main thread re-enables. As a
    // result, a fast double tap across any of these eight views reaches buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, which is why unbind clears it. Every listener forwards the
        // clicked view p0, the only thing that tells the eight sources apart.
        target.buttonClick(p0);
      }
    });
    // mSubmitTv holds a CornerButton bound from right_options_btn.
    view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'mSubmitTv' and method 'buttonClick'");
    target.mSubmitTv = Utils.castView(view, R.id.right_options_btn, "field 'mSubmitTv'", CornerButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // A plain View, so no cast is needed; findRequiredView alone still enforces presence.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // The text-entry rows from here to zip code each use four lookups: error icon, label, EditText
    // and RelativeLayout container. This binding installs no listener on any of them.
    target.mLastNameErrorIv = Utils.findRequiredViewAsType(source, R.id.last_name_error_iv, "field 'mLastNameErrorIv'", ImageView.class);
    target.mLastNameTv = Utils.findRequiredViewAsType(source, R.id.last_name_tv, "field 'mLastNameTv'", TextView.class);
    target.mLastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'mLastNameEt'", EditText.class);
    // The containers are typed as RelativeLayout, so changing the layout element's type breaks
    // binding at runtime with IllegalStateException.
    target.mLastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'mLastNameLayout'", RelativeLayout.class);
    target.mFirstNameErrorIv = Utils.findRequiredViewAsType(source, R.id.first_name_error_iv, "field 'mFirstNameErrorIv'", ImageView.class);
    target.mFirstNameTv = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'mFirstNameTv'", TextView.class);
    target.mFirstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'mFirstNameEt'", EditText.class);
    target.mFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'mFirstNameLayout'", RelativeLayout.class);
    // Picker rows (gender, birthday, country code, country) add an arrow icon and use two
    // TextViews instead of an EditText. Their RelativeLayout is the part that is made clickable.
    target.mGenderErrorIv = Utils.findRequiredViewAsType(source, R.id.gender_error_iv, "field 'mGenderErrorIv'", ImageView.class);
    target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'mGenderText'", TextView.class);
    target.mGenderArrowIv = Utils.findRequiredViewAsType(source, R.id.gender_arrow_iv, "field 'mGenderArrowIv'", ImageView.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'mGenderTv'", TextView.class);
    // The listener goes on the container itself, not on the arrow or the text.
    view = Utils.findRequiredView(source, R.id.gender_layout, "field 'mGenderLayout' and method 'buttonClick'");
    target.mGenderLayout = Utils.castView(view, R.id.gender_layout, "field 'mGenderLayout'", RelativeLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // The birthday row follows the same picker layout as gender.
    target.mBirthdayErrorIv = Utils.findRequiredViewAsType(source, R.id.birthday_error_iv, "field 'mBirthdayErrorIv'", ImageView.class);
    target.mBirthdayText = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'mBirthdayText'", TextView.class);
    target.mBirthdayArrowIv = Utils.findRequiredViewAsType(source, R.id.birthday_arrow_iv, "field 'mBirthdayArrowIv'", ImageView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'mBirthdayTv'", TextView.class);
    // Same four steps: required lookup, cast to RelativeLayout, keep the reference, attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "field 'mBirthdayLayout' and method 'buttonClick'");
    target.mBirthdayLayout = Utils.castView(view, R.id.birthday_layout, "field 'mBirthdayLayout'", RelativeLayout.class);
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // The country code row also uses the picker pattern; the mobile phone entry below it is a
    // separate text row.
    target.mCountryCodeErrorIv = Utils.findRequiredViewAsType(source, R.id.country_code_error_iv, "field 'mCountryCodeErrorIv'", ImageView.class);
    target.mCountryCodeText = Utils.findRequiredViewAsType(source, R.id.country_code_text, "field 'mCountryCodeText'", TextView.class);
    target.mCountryCodeArrowIv = Utils.findRequiredViewAsType(source, R.id.country_code_arrow_iv, "field 'mCountryCodeArrowIv'", ImageView.class);
    target.mCountryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code_tv, "field 'mCountryCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country_code_layout, "field 'mCountryCodeLayout' and method 'buttonClick'");
    target.mCountryCodeLayout = Utils.castView(view, R.id.country_code_layout, "field 'mCountryCodeLayout'", RelativeLayout.class);
    countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.mMobilePhoneErrorIv = Utils.findRequiredViewAsType(source, R.id.mobile_phone_error_iv, "field 'mMobilePhoneErrorIv'", ImageView.class);
    target.mMobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.mobile_phone_tv, "field 'mMobilePhoneTv'", TextView.class);
    target.mMobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.mobile_phone_et, "field 'mMobilePhoneEt'", EditText.class);
    target.mMobilePhoneLayout = Utils.findRequiredViewAsType(source, R.id.mobile_phone_layout, "field 'mMobilePhoneLayout'", RelativeLayout.class);
    target.mEmailErrorIv = Utils.findRequiredViewAsType(source, R.id.email_error_iv, "field 'mEmailErrorIv'", ImageView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTv'", TextView.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailEt'", EditText.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", RelativeLayout.class);
    // Country is a picker row, while province and city after it are free-text rows with EditTexts.
    target.mCountryErrorIv = Utils.findRequiredViewAsType(source, R.id.country_error_iv, "field 'mCountryErrorIv'", ImageView.class);
    target.mCountryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'mCountryText'", TextView.class);
    target.mCountryArrowIv = Utils.findRequiredViewAsType(source, R.id.country_arrow_iv, "field 'mCountryArrowIv'", ImageView.class);
    target.mCountryTv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'mCountryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'mCountryLayout' and method 'buttonClick'");
    target.mCountryLayout = Utils.castView(view, R.id.country_layout, "field 'mCountryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.mProvinceErrorIv = Utils.findRequiredViewAsType(source, R.id.province_error_iv, "field 'mProvinceErrorIv'", ImageView.class);
    target.mProvinceTv = Utils.findRequiredViewAsType(source, R.id.province_tv, "field 'mProvinceTv'", TextView.class);
    target.mProvinceEt = Utils.findRequiredViewAsType(source, R.id.province_et, "field 'mProvinceEt'", EditText.class);
    target.mProvinceLayout = Utils.findRequiredViewAsType(source, R.id.province_layout, "field 'mProvinceLayout'", RelativeLayout.class);
    target.mCityErrorIv = Utils.findRequiredViewAsType(source, R.id.city_error_iv, "field 'mCityErrorIv'", ImageView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    target.mCityEt = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'mCityEt'", EditText.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mCityLayout'", RelativeLayout.class);
    // Two address lines, house number and zip code complete the text-entry rows, each with the
    // same four views.
    target.mAddress1ErrorIv = Utils.findRequiredViewAsType(source, R.id.address1_error_iv, "field 'mAddress1ErrorIv'", ImageView.class);
    target.mAddress1Tv = Utils.findRequiredViewAsType(source, R.id.address1_tv, "field 'mAddress1Tv'", TextView.class);
    target.mAddress1Et = Utils.findRequiredViewAsType(source, R.id.address1_et, "field 'mAddress1Et'", EditText.class);
    target.mAddress1Layout = Utils.findRequiredViewAsType(source, R.id.address1_layout, "field 'mAddress1Layout'", RelativeLayout.class);
    target.mAddress2ErrorIv = Utils.findRequiredViewAsType(source, R.id.address2_error_iv, "field 'mAddress2ErrorIv'", ImageView.class);
    target.mAddress2Tv = Utils.findRequiredViewAsType(source, R.id.address2_tv, "field 'mAddress2Tv'", TextView.class);
    target.mAddress2Et = Utils.findRequiredViewAsType(source, R.id.address2_et, "field 'mAddress2Et'", EditText.class);
    target.mAddress2Layout = Utils.findRequiredViewAsType(source, R.id.address2_layout, "field 'mAddress2Layout'", RelativeLayout.class);
    target.mHouseNumberErrorIv = Utils.findRequiredViewAsType(source, R.id.house_number_error_iv, "field 'mHouseNumberErrorIv'", ImageView.class);
    target.mHouseNumberTv = Utils.findRequiredViewAsType(source, R.id.house_number_tv, "field 'mHouseNumberTv'", TextView.class);
    target.mHouseNumberEt = Utils.findRequiredViewAsType(source, R.id.house_number_et, "field 'mHouseNumberEt'", EditText.class);
    target.mHouseNumberLayout = Utils.findRequiredViewAsType(source, R.id.house_number_layout, "field 'mHouseNumberLayout'", RelativeLayout.class);
    target.mZipCodeErrorIv = Utils.findRequiredViewAsType(source, R.id.zip_code_error_iv, "field 'mZipCodeErrorIv'", ImageView.class);
    target.mZipCodeTv = Utils.findRequiredViewAsType(source, R.id.zip_code_tv, "field 'mZipCodeTv'", TextView.class);
    target.mZipCodeEt = Utils.findRequiredViewAsType(source, R.id.zip_code_et, "field 'mZipCodeEt'", EditText.class);
    target.mZipCodeLayout = Utils.findRequiredViewAsType(source, R.id.zip_code_layout, "field 'mZipCodeLayout'", RelativeLayout.class);
    // In the default row only the defaultIv icon is clickable; mDefaultText, defaultTv and
    // defaultLayout are plain bindings.
    target.mDefaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'mDefaultText'", TextView.class);
    // Unlike the picker rows, this listener goes on the ImageView and not on defaultLayout.
    view = Utils.findRequiredView(source, R.id.default_iv, "field 'defaultIv' and method 'buttonClick'");
    target.defaultIv = Utils.castView(view, R.id.default_iv, "field 'defaultIv'", ImageView.class);
    defaultIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.defaultTv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'defaultTv'", TextView.class);
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.default_layout, "field 'defaultLayout'", RelativeLayout.class);
    // mDeleteBtn is the last of the eight clickable views and, like submit, is a CornerButton.
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'buttonClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.delete_btn, "field 'mDeleteBtn'", CornerButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // The two outer containers are bound last: mContactInfoLayout is a LinearLayout and
    // mContactDetailLayout a ScrollView.
    target.mContactInfoLayout = Utils.findRequiredViewAsType(source, R.id.contact_info_layout, "field 'mContactInfoLayout'", LinearLayout.class);
    target.mContactDetailLayout = Utils.findRequiredViewAsType(source, R.id.contact_detail_layout, "field 'mContactDetailLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the work that follows.
    ContactFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated or re-entrant call hits the check above rather than
    // nulling the fields twice.
    this.target = null;

    // Each of the 72 fragment fields assigned in the constructor is nulled, so the fragment stops
    // holding views from a destroyed layout.
    target.mLeftArrowIv = null;
    target.mToolbarTitle = null;
    target.mHeaderOptionsIb = null;
    target.mSubmitTv = null;
    target.mBottomLine = null;
    target.mLastNameErrorIv = null;
    target.mLastNameTv = null;
    target.mLastNameEt = null;
    target.mLastNameLayout = null;
    target.mFirstNameErrorIv = null;
    target.mFirstNameTv = null;
    target.mFirstNameEt = null;
    target.mFirstNameLayout = null;
    target.mGenderErrorIv = null;
    target.mGenderText = null;
    target.mGenderArrowIv = null;
    target.mGenderTv = null;
    target.mGenderLayout = null;
    target.mBirthdayErrorIv = null;
    target.mBirthdayText = null;
    target.mBirthdayArrowIv = null;
    target.mBirthdayTv = null;
    target.mBirthdayLayout = null;
    target.mCountryCodeErrorIv = null;
    target.mCountryCodeText = null;
    target.mCountryCodeArrowIv = null;
    target.mCountryCodeTv = null;
    target.mCountryCodeLayout = null;
    target.mMobilePhoneErrorIv = null;
    target.mMobilePhoneTv = null;
    target.mMobilePhoneEt = null;
    target.mMobilePhoneLayout = null;
    target.mEmailErrorIv = null;
    target.mEmailTv = null;
    target.mEmailEt = null;
    target.mEmailLayout = null;
    target.mCountryErrorIv = null;
    target.mCountryText = null;
    target.mCountryArrowIv = null;
    target.mCountryTv = null;
    target.mCountryLayout = null;
    target.mProvinceErrorIv = null;
    target.mProvinceTv = null;
    target.mProvinceEt = null;
    target.mProvinceLayout = null;
    target.mCityErrorIv = null;
    target.mCityTv = null;
    target.mCityEt = null;
    target.mCityLayout = null;
    target.mAddress1ErrorIv = null;
    target.mAddress1Tv = null;
    target.mAddress1Et = null;
    target.mAddress1Layout = null;
    target.mAddress2ErrorIv = null;
    target.mAddress2Tv = null;
    target.mAddress2Et = null;
    target.mAddress2Layout = null;
    target.mHouseNumberErrorIv = null;
    target.mHouseNumberTv = null;
    target.mHouseNumberEt = null;
    target.mHouseNumberLayout = null;
    target.mZipCodeErrorIv = null;
    target.mZipCodeTv = null;
    target.mZipCodeEt = null;
    target.mZipCodeLayout = null;
    target.mDefaultText = null;
    target.defaultIv = null;
    target.defaultTv = null;
    target.defaultLayout = null;
    target.mDeleteBtn = null;
    target.mContactInfoLayout = null;
    target.mContactDetailLayout = null;

    // Listeners are removed only after the fields are cleared, through the private references.
    // This drops each listener's captured target, so the views no longer keep the fragment
    // reachable.
    headerOptionsView.setOnClickListener(null);
    // Nulling each kept reference after detaching it releases the binding's own hold on the views.
    headerOptionsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    countryCodeLayoutView.setOnClickListener(null);
    countryCodeLayoutView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    defaultIvView.setOnClickListener(null);
    defaultIvView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
