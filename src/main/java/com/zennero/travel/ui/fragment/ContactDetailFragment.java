/*
 * Displays one contact, passed in the arguments under "SELECTED_CONTACT", as read-only text in
 * twelve bound text views plus a title. onCreateView reads the contact, binds the views, sets the
 * title and fills the views once through showContact; nothing here updates them afterwards.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.OrderModel;
import com.zennero.travel.util.StringUtils;

/**
 * Shows the details of one contact
 */
@Deprecated
public class ContactDetailFragment extends BaseFragment {

    @BindView(R.id.first_name_et)
    TextView firstNameTv;
    @BindView(R.id.middle_name_et)
    TextView middleNameTv;
    @BindView(R.id.last_name_et)
    TextView lastNameTv;
    @BindView(R.id.mobile_phone_tv)
    TextView mobilePhoneTv;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.street_address1_tv)
    TextView streetAddress1Tv;
    @BindView(R.id.street_address2_tv)
    TextView streetAddress2Tv;
    @BindView(R.id.house_number_tv)
    TextView houseNumberTv;
    @BindView(R.id.country_tv)
    TextView countryTv;
    @BindView(R.id.zip_code_tv)
    TextView zipCodeTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    /**
     * Set from the arguments in onCreateView; showContact dereferences it without a null check.
     */
    private Contact contact;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("ContactDetailFragment");
        View rootView = inflater.inflate(R.layout.fragment_contact_detail, container, false);
        // The fragment must be created with arguments holding a Contact under "SELECTED_CONTACT",
        // or showContact fails on a null contact.
        Bundle bundle = getArguments();
        contact = bundle.getParcelable("SELECTED_CONTACT");
        // Views are bound after the contact is read and before showContact, which needs both.
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getString(R.string.contacts));
        showContact();
        return rootView;
    }

    private void showContact() {
        // Name, phone and email are set unconditionally; a null value gives the TextView empty
        // text.
        firstNameTv.setText(contact.getFirstName());
        middleNameTv.setText(contact.getMiddleName());
        lastNameTv.setText(contact.getLastName());
        mobilePhoneTv.setText(contact.getMobileText());
        emailTv.setText(contact.getEmail());
        // Gender and country are objects and show their name only when present.
        OrderModel gender = contact.getGender();
        if(gender != null) {
            genderTv.setText(gender.getName());
        }
        // Optional strings are checked with StringUtils.isEmpty, so an empty value keeps the
        // view's layout text; the birthday test uses getBirthday while the shown text comes from
        // getBirthdayText.
        if(!StringUtils.isEmpty((CharSequence) contact.getBirthday())) {
            birthdayTv.setText(contact.getBirthdayText());
        }
        if(!StringUtils.isEmpty((CharSequence) contact.getStreet1())) {
            streetAddress1Tv.setText(contact.getStreet1());
        }
        if(!StringUtils.isEmpty((CharSequence) contact.getStreet2())) {
            streetAddress2Tv.setText(contact.getStreet2());
        }
        if(!StringUtils.isEmpty((CharSequence) contact.getHouseNumber())) {
            houseNumberTv.setText(contact.getHouseNumber());
        }
        if(!StringUtils.isEmpty((CharSequence) contact.getZipCode())) {
            zipCodeTv.setText(contact.getZipCode());
        }
        Country country = contact.getCountry();
        if(country != null) {
            countryTv.setText(country.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
