/*
 * Shows a contact form in one of four modes picked by the FORM_TYPE argument: 1 adds a contact, 2
 * edits one, 3 is a bare read-only view, and 4 is a read-only view with a delete button and a
 * header button that switches to editing. onCreateView first loads the arguments into the mode and
 * contact state, then configureForm sets the title, the editability, the visible rows and the
 * field values, and finally a few values are recorded in originalValues for the leave check.
 * Submitting validates the input and copies the fields into the contact. A logged-in user's
 * contact goes to ContactFormPresenter, whose showSuccess callback passes it on to
 * ContactCRUDAgent.saveContact; a guest's contact is handed straight to onContactSaved. The save
 * and delete callbacks report to the previous fragment when it is a UserCallback and then go back,
 * while isDisplayable hides a running request or asks before discarding edits.
 */
package com.zennero.travel.mvp.contact.contact_form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputFilterUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.DictionaryUtils;
import com.zennero.travel.R;
import com.zennero.travel.agent.ContactCRUDAgent;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.OrderModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.ListDialogFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.zennero.travel.ui.fragment.UserCallback;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.FieldValidator;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TextFormatUtils;
import com.rey.material.widget.ImageButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for two collaborators. ContactFormPresenter handles the first submit step and
 * calls back through showSuccess and showError(VolleyError). ContactCRUDAgent saves and deletes
 * contacts and calls back through the ContactListener methods.
 */
@Deprecated
public class ContactFormFragment extends BaseFragment implements ContactCRUDAgent.ContactListener,
        ContactFormContract.ContactFormView {

    /**
     * Each error icon is shown by validateInput or showError(VolleyError) for the field that
     * failed. clearErrorIcons hides all of them together when the message dialog is dismissed.
     */
    @BindView(R.id.first_name_error_iv)
    ImageView mFirstNameErrorIv;
    @BindView(R.id.last_name_error_iv)
    ImageView mLastNameErrorIv;
    @BindView(R.id.gender_error_iv)
    ImageView mGenderErrorIv;
    @BindView(R.id.birthday_error_iv)
    ImageView mBirthdayErrorIv;
    @BindView(R.id.city_error_iv)
    ImageView mCityErrorIv;
    @BindView(R.id.country_error_iv)
    ImageView mCountryErrorIv;
    @BindView(R.id.address1_error_iv)
    ImageView mAddress1ErrorIv;
    @BindView(R.id.address2_error_iv)
    ImageView mAddress2ErrorIv;
    @BindView(R.id.zip_code_error_iv)
    ImageView mZipCodeErrorIv;
    @BindView(R.id.province_error_iv)
    ImageView mProvinceErrorIv;
    @BindView(R.id.house_number_error_iv)
    ImageView mHouseNumberErrorIv;
    @BindView(R.id.mobile_phone_error_iv)
    ImageView mMobilePhoneErrorIv;
    @BindView(R.id.email_error_iv)
    ImageView mEmailErrorIv;
    @BindView(R.id.country_code_error_iv)
    ImageView mCountryCodeErrorIv;
    /**
     * In read-only modes defaultTv shows Yes or No. In editable modes defaultIv shows a toggle
     * icon instead, and setClickInterceptor swaps which of the two is visible.
     */
    @BindView(R.id.default_tv)
    TextView defaultTv;
    @BindView(R.id.default_iv)
    ImageView defaultIv;
    @BindView(R.id.default_layout)
    RelativeLayout defaultLayout;
    /**
     * Set from the HAS_DEFAULT argument. In add mode a false value turns the default toggle on for
     * the new contact.
     */
    boolean hasDefault;
    /**
     * Current state of the default toggle, starting from contact.isDefault(). isDisplayable
     * compares it with contact.isDefault() to detect an unsaved change, and showSuccess does the
     * same to decide whether the default changed.
     */
    boolean defaultChecked;
    @BindView(R.id.last_name_layout)
    RelativeLayout mLastNameLayout;
    @BindView(R.id.first_name_layout)
    RelativeLayout mFirstNameLayout;
    @BindView(R.id.first_name_et)
    EditText mFirstNameEt;
    @BindView(R.id.first_name_tv)
    TextView mFirstNameTv;
    @BindView(R.id.email_tv)
    TextView mEmailTv;
    @BindView(R.id.email_et)
    EditText mEmailEt;
    @BindView(R.id.email_layout)
    RelativeLayout mEmailLayout;
    @BindView(R.id.mobile_phone_et)
    EditText mMobilePhoneEt;
    @BindView(R.id.mobile_phone_layout)
    RelativeLayout mMobilePhoneLayout;
    @BindView(R.id.birthday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.birthday_text)
    TextView mBirthdayText;
    @BindView(R.id.birthday_layout)
    RelativeLayout mBirthdayLayout;
    @BindView(R.id.gender_tv)
    TextView mGenderTv;
    @BindView(R.id.gender_text)
    TextView mGenderText;
    @BindView(R.id.gender_layout)
    RelativeLayout mGenderLayout;
    @BindView(R.id.mobile_phone_tv)
    TextView mMobilePhoneTv;
    @BindView(R.id.country_code_text)
    TextView mCountryCodeText;
    /**
     * Holds the label of the selected mobile country code. Its text after configureForm is
     * recorded in originalValues, so picking another code counts as a change in isDisplayable.
     */
    @BindView(R.id.country_code_tv)
    TextView mCountryCodeTv;

    @BindView(R.id.country_code_arrow_iv)
    ImageView mCountryCodeArrowIv;
    @BindView(R.id.country_code_layout)
    RelativeLayout mCountryCodeLayout;
    @BindView(R.id.last_name_et)
    EditText mLastNameEt;
    @BindView(R.id.zip_code_et)
    EditText mZipCodeEt;
    @BindView(R.id.last_name_tv)
    TextView mLastNameTv;
    @BindView(R.id.zip_code_tv)
    TextView mZipCodeTv;
    @BindView(R.id.zip_code_layout)
    RelativeLayout mZipCodeLayout;
    @BindView(R.id.city_et)
    EditText mCityEt;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.city_layout)
    RelativeLayout mCityLayout;
    @BindView(R.id.country_tv)
    TextView mCountryTv;
    @BindView(R.id.country_text)
    TextView mCountryText;
    @BindView(R.id.country_arrow_iv)
    ImageView mCountryArrowIv;
    @BindView(R.id.country_layout)
    RelativeLayout mCountryLayout;
    @BindView(R.id.province_et)
    EditText mProvinceEt;
    @BindView(R.id.province_layout)
    RelativeLayout mProvinceLayout;
    @BindView(R.id.province_tv)
    TextView mProvinceTv;
    @BindView(R.id.house_number_et)
    EditText mHouseNumberEt;
    @BindView(R.id.house_number_layout)
    RelativeLayout mHouseNumberLayout;
    @BindView(R.id.address2_et)
    EditText mAddress2Et;
    @BindView(R.id.address2_tv)
    TextView mAddress2Tv;
    @BindView(R.id.address2_layout)
    RelativeLayout mAddress2Layout;
    @BindView(R.id.contact_detail_layout)
    ScrollView mContactDetailLayout;
    @BindView(R.id.contact_info_layout)
    LinearLayout mContactInfoLayout;
    @BindView(R.id.gender_arrow_iv)
    ImageView mGenderArrowIv;
    @BindView(R.id.birthday_arrow_iv)
    ImageView mBirthdayArrowIv;
    @BindView(R.id.address1_tv)
    TextView mAddress1Tv;
    @BindView(R.id.house_number_tv)
    TextView mHouseNumberTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.delete_btn)
    CornerButton mDeleteBtn;
    @BindView(R.id.default_text)
    TextView mDefaultText;
    @BindView(R.id.address1_layout)
    RelativeLayout mAddress1Layout;
    @BindView(R.id.address1_et)
    EditText mAddress1Et;
    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mToolbarTitle;
    /**
     * Header submit button. It is only visible in modes 1 and 2, or after the header options
     * button turns mode 4 into editing.
     */
    @BindView(R.id.right_options_btn)
    CornerButton mSubmitTv;
    /**
     * Visible only in mode 4, where a tap switches the form to editing without changing formType.
     */
    @BindView(R.id.header_options_ib)
    ImageButton mHeaderOptionsIb;

    /**
     * Mode from the FORM_TYPE argument. A missing key gives 0, which matches no case in
     * configureForm, so the mode-specific title and button setup is skipped.
     */
    private int formType;
    /**
     * Inverse of the value last passed to setClickInterceptor. isDisplayable only shows the
     * discard prompt while this is false, so it is set to true right before each goBack() call.
     */
    private boolean readOnly = true;
    /**
     * From NEED_SHOW_DETAIL. Outside add mode it switches the two name labels to the last_name and
     * first_name strings.
     */
    private boolean showDetail;
    /**
     * Drives row visibility in configureForm and the required checks in validateInput through
     * FieldValidator.
     */
    private ArrayList<Field> contactFields;
    /**
     * The contact being shown or edited. Submit copies the text fields into it, and the picker
     * dialogs write their selections straight into it.
     */
    private Contact contact;
    /**
     * genderModels and genderLabels are read as parallel lists: the position chosen in the label
     * dialog indexes genderModels.
     */
    private List<OrderModel> genderModels;
    private ArrayList<String> genderLabels;
    /**
     * One position indexes countries, Country.countryCodeLabels(countries) and
     * Country.countryLabels(countries), so the picker dialogs rely on these lists lining up.
     */
    private List<Country> countries;
    /**
     * Saves and deletes contacts and reports back through the ContactListener methods. It is
     * unregistered in isDisplayable and released in onDestroyView.
     */
    private ContactCRUDAgent presenter;
    /**
     * Snapshot of field texts keyed by view id, taken once the form is filled, for the
     * unsaved-change check in isDisplayable.
     */
    private Map<Integer, String> originalValues = new HashMap<>();
    /**
     * Sends the submitted contact first; its reply arrives in showSuccess or
     * showError(VolleyError).
     */
    private ContactFormPresenter contactPresenter = new ContactFormPresenter(this);

    /**
     * The order matters. showNoResult must run before configureForm, because configureForm reads
     * formType, contact, countries and contactFields. The snapshot comes after configureForm so
     * that the prefilled values count as unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("ContactFormFragment");
        View view = inflater.inflate(R.layout.fragment_contacts_form, container, false);
        // Binding must happen before any view field is touched. The unbinder is kept in the base
        // class field.
        unbinder = ButterKnife.bind(this, view);
        showNoResult();
        configureForm(view);
        // Only these five fields and the default toggle are compared in isDisplayable. An edit
        // limited to the address, birthday or gender does not trigger the discard prompt.
        originalValues.put(mFirstNameEt.getId(), mFirstNameEt.getText().toString());
        originalValues.put(mLastNameEt.getId(), mLastNameEt.getText().toString());
        originalValues.put(mMobilePhoneEt.getId(), mMobilePhoneEt.getText().toString());
        originalValues.put(mEmailEt.getId(), mEmailEt.getText().toString());
        originalValues.put(mCountryCodeTv.getId(), mCountryCodeTv.getText().toString());

        TextFormatUtils.stripSpaces(mLastNameEt);
        TextFormatUtils.stripSpaces(mFirstNameEt);
        TextFormatUtils.stripSpaces(mMobilePhoneEt);
        TextFormatUtils.stripSpaces(mEmailEt);
        return view;
    }

    // note !!!
    // this model is no longer in use

    private void showNoResult() {
        // Loads the mode and contact from the arguments, then builds the field list, the gender
        // and country lists and the CRUD agent. Without arguments formType stays 0 and the contact
        // is created at the null check below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showDetail = getArguments().getBoolean("NEED_SHOW_DETAIL", false);
            contactFields = getArguments().getParcelableArrayList("CONTACT_FIELDS");
            Contact tempContact = getArguments().getParcelable("SELECTED_CONTACT");

            // A logged-in user edits tempContact.clone(). A guest edits the very object passed in
            // the arguments, which onContactSaved later hands to the previous fragment.
            if (tempContact != null) {
                if (MemberAccount.isLogin()) {
                    contact = tempContact.clone();
                } else {
                    contact = tempContact;
                }
            } else {
                contact = new Contact();
            }
            formType = getArguments().getInt("FORM_TYPE");

            // When the key is absent hasDefault stays false, so add mode starts with the default
            // toggle on.
            if (bundle.containsKey("HAS_DEFAULT")) {
                hasDefault = bundle.getBoolean("HAS_DEFAULT");
            }
        }

        // the form always uses this fixed set of fields
        contactFields = new ArrayList<>();
        contactFields.add(new Field("countryCode", true));
        contactFields.add(new Field("mobile", true));
        contactFields.add(new Field("email", true));
        contactFields.add(new Field("name", true));
        // Add mode always starts from an empty Contact, even when SELECTED_CONTACT was supplied.
        if (contact == null || formType == 1) {
            contact = new Contact();
        }

        genderModels = DictionaryUtils.getGenders();
        genderLabels = DictionaryUtils.getGenderNames();
        countries = Country.getCountries();
        presenter = new ContactCRUDAgent(this);

        // Seeds the toggle from the contact. In add mode setDefaultOn may later turn it on.
        defaultChecked = contact.isDefault();
    }

    /**
     * Sets only the flag and the icon. configureForm then sets both default widgets again from
     * defaultChecked.
     */
    private void setDefaultOn() {
        defaultChecked = true;
        defaultIv.setImageResource(R.drawable.img_default_on);
    }

    /**
     * Applies the mode, decides which rows are visible, fills the fields from the contact, and
     * sets up the default row and the name input filters.
     */
    private void configureForm(View view) {
        // In add mode the name labels keep their layout text.
        if (showDetail && formType != 1) {
            mLastNameTv.setText(R.string.last_name);
            mFirstNameTv.setText(R.string.first_name);
        }

        // Mode 1 adds and preselects the first country. Mode 2 edits with the button labelled
        // save. Mode 3 is read-only with an empty header style. Mode 4 is read-only with delete
        // and header options.
        switch (formType) {
            // setClickInterceptor(true) runs before setDefaultCountry, so the country arrow it
            // shows ends up hidden again.
            case 1:
                setTitle(mToolbarTitle, getString(R.string.add_new_contacts));
                mSubmitTv.setVisibility(View.VISIBLE);
                setClickInterceptor(true);
                setDefaultCountry();
                if (!hasDefault) {
                    setDefaultOn();
                }
                break;
            case 2:
                mSubmitTv.setText(R.string.save);
                setTitle(mToolbarTitle, getString(R.string.edit_contact));
                mSubmitTv.setVisibility(View.VISIBLE);
                setClickInterceptor(true);
                break;
            case 3:
                setTitle(mToolbarTitle, getString(R.string.contact));
                setClickInterceptor(false);
                HeaderStyleUtil.applyEmptyStyle(view);
                break;
            case 4:
                setTitle(mToolbarTitle, getString(R.string.contact));
                mDeleteBtn.setVisibility(View.VISIBLE);
                mHeaderOptionsIb.setVisibility(View.VISIBLE);
                setClickInterceptor(false);
                break;
        }

        // Outside mode 3 each row shows only if its key is in contactFields. With the fixed list
        // (countryCode, mobile, email, name) that leaves the country code, mobile and email rows.
        // The mobile check on the country-code row runs after the countryCode check and overrides
        // it. The name rows are not toggled here.
        if (formType != 3) {
            mCountryCodeLayout.setVisibility(FieldValidator.hasField(contactFields, "countryCode") ? View.VISIBLE : View.GONE);
            mGenderLayout.setVisibility(FieldValidator.hasField(contactFields, "gender") ? View.VISIBLE : View.GONE);
            mBirthdayLayout.setVisibility(FieldValidator.hasField(contactFields, "birthday") ? View.VISIBLE : View.GONE);
            mAddress1Layout.setVisibility(FieldValidator.hasField(contactFields, "street1") ? View.VISIBLE : View.GONE);
            mAddress2Layout.setVisibility(FieldValidator.hasField(contactFields, "street2") ? View.VISIBLE : View.GONE);
            mHouseNumberLayout.setVisibility(FieldValidator.hasField(contactFields, "houseNumber") ? View.VISIBLE : View.GONE);
            mCityLayout.setVisibility(FieldValidator.hasField(contactFields, "city") ? View.VISIBLE : View.GONE);
            mProvinceLayout.setVisibility(FieldValidator.hasField(contactFields, "province") ? View.VISIBLE : View.GONE);
            mCountryLayout.setVisibility(FieldValidator.hasField(contactFields, "country") ? View.VISIBLE : View.GONE);
            mZipCodeLayout.setVisibility(FieldValidator.hasField(contactFields, "zipCode") ? View.VISIBLE : View.GONE);
            mMobilePhoneLayout.setVisibility(FieldValidator.hasField(contactFields, "mobile") ? View.VISIBLE : View.GONE);
            mCountryCodeLayout.setVisibility(FieldValidator.hasField(contactFields, "mobile") ? View.VISIBLE : View.GONE);
            mEmailLayout.setVisibility(FieldValidator.hasField(contactFields, "email") ? View.VISIBLE : View.GONE);
        } else {
            mGenderLayout.setVisibility(View.GONE);
            mBirthdayLayout.setVisibility(View.GONE);
            mAddress1Layout.setVisibility(View.GONE);
            mAddress2Layout.setVisibility(View.GONE);
            mHouseNumberLayout.setVisibility(View.GONE);
            mCityLayout.setVisibility(View.GONE);
            mProvinceLayout.setVisibility(View.GONE);
            mCountryLayout.setVisibility(View.GONE);
            mZipCodeLayout.setVisibility(View.GONE);
            mLastNameLayout.setVisibility(View.VISIBLE);
            mFirstNameLayout.setVisibility(View.VISIBLE);
            mCountryCodeLayout.setVisibility(View.VISIBLE);
            mMobilePhoneLayout.setVisibility(View.VISIBLE);
            mEmailLayout.setVisibility(View.VISIBLE);
        }
        // Add mode skips this, so its fields stay empty apart from the defaults set earlier.
        if (contact != null && formType != 1) {
            // In Chinese the middle name joins the first name field, separated by a space only
            // when non-blank. For example, "Wei" and "Ming" become "Wei Ming". A blank middle name
            // adds nothing.
            if (LanguageUtils.isChinese()) {
                String middleName;
                if (StringUtils.isBlank(contact.getMiddleName())) {
                    middleName = "";
                } else {
                    middleName = " " + contact.getMiddleName();
                }
                String name = contact.getFirstName() + middleName;
                mFirstNameEt.setText(name);
            } else {
                mFirstNameEt.setText(contact.getFirstName());
            }

            mLastNameEt.setText(contact.getLastName());
            mMobilePhoneEt.setText(contact.getMobile());
            mEmailEt.setText(contact.getEmail());
            mAddress1Et.setText(contact.getStreet1());
            mAddress2Et.setText(contact.getStreet2());
            mHouseNumberEt.setText(contact.getHouseNumber());
            mCityEt.setText(contact.getCity());
            mProvinceEt.setText(contact.getProvince());
            mZipCodeEt.setText(contact.getZipCode());
            mGenderTv.setText(contact.getGenderName());
            mBirthdayTv.setText(contact.getBirthdayText());
            mCountryTv.setText(contact.getCountryName());
        }
        if (contact != null) {
            // Runs in every mode. In add mode it replaces the label set by setDefaultCountry with
            // the label at the position of the new contact's mobile country.
            int index = Country.getCountryPosition(countries, contact.getMobileCountry());
            mCountryCodeTv.setText(Country.countryCodeLabels(countries).get(index));
        }
        // The row is hidden in mode 3 or when the contact reports it cannot be made default.
        defaultLayout.setVisibility(contact == null || !contact.canBeSetDefault()
                || formType == 3 ? View.GONE : View.VISIBLE);
        // Both widgets get the state, so whichever one setClickInterceptor left visible shows it
        // correctly.
        defaultTv.setText(defaultChecked ? R.string.Yes : R.string.No);
        defaultIv.setImageResource(defaultChecked ? R.drawable.img_default_on : R.drawable.img_default_off);
        InputFilterUtil.applyFilterMode(mFirstNameEt, 2);
        InputFilterUtil.applyFilterMode(mLastNameEt, 2);

    }

    /**
     * Used only in add mode. Position 0 of countries supplies both the dialing-code label and the
     * contact's country, so countries must not be empty or get(0) throws.
     */
    private void setDefaultCountry() {
        mCountryArrowIv.setVisibility(View.GONE);
        mCountryCodeTv.setText(Country.countryCodeLabels(countries).get(0));

        // the first country in the list is the default
        mCountryTv.setText(countries.get(0).getName());
        contact.setCountry(countries.get(0));
    }

    /**
     * True makes the form editable: text fields enabled with a hint, picker rows clickable, arrows
     * shown, dark text and the toggle icon. False reverses all of this and shows the Yes/No text
     * instead.
     */
    private void setClickInterceptor(boolean value) {
        readOnly = !value;
        mFirstNameEt.setEnabled(value);
        mLastNameEt.setEnabled(value);
        mMobilePhoneEt.setEnabled(value);
        mEmailEt.setEnabled(value);
        mProvinceEt.setEnabled(value);
        mCityEt.setEnabled(value);
        mAddress1Et.setEnabled(value);
        mAddress2Et.setEnabled(value);
        mHouseNumberEt.setEnabled(value);
        mZipCodeEt.setEnabled(value);
        mFirstNameEt.setHint(value ? getString(R.string.please_enter) : "");
        mLastNameEt.setHint(value ? getString(R.string.please_enter) : "");
        mMobilePhoneEt.setHint(value ? getString(R.string.please_enter) : "");
        mEmailEt.setHint(value ? getString(R.string.please_enter) : "");
        mProvinceEt.setHint(value ? getString(R.string.please_enter) : "");
        mCityEt.setHint(value ? getString(R.string.please_enter) : "");
        mAddress1Et.setHint(value ? getString(R.string.please_enter) : "");
        mAddress2Et.setHint(value ? getString(R.string.please_enter) : "");
        mHouseNumberEt.setHint(value ? getString(R.string.please_enter) : "");
        mZipCodeEt.setHint(value ? getString(R.string.please_enter) : "");
        mGenderLayout.setClickable(value);
        mBirthdayLayout.setClickable(value);
        mCountryCodeLayout.setClickable(value);
        mCountryLayout.setClickable(value);
        if (value) {
            defaultIv.setVisibility(View.VISIBLE);
            defaultTv.setVisibility(View.GONE);
            mCountryArrowIv.setVisibility(View.VISIBLE);
            mBirthdayArrowIv.setVisibility(View.VISIBLE);
            mGenderArrowIv.setVisibility(View.VISIBLE);
            mFirstNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mLastNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mMobilePhoneEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mEmailEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mProvinceEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mCityEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mAddress1Et.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mAddress2Et.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mHouseNumberEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            mZipCodeEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        } else {
            defaultTv.setVisibility(View.VISIBLE);
            defaultIv.setVisibility(View.GONE);
            mCountryArrowIv.setVisibility(View.GONE);
            mBirthdayArrowIv.setVisibility(View.GONE);
            mGenderArrowIv.setVisibility(View.GONE);
            mFirstNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mLastNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mMobilePhoneEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mEmailEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mProvinceEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mCityEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mAddress1Et.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mAddress2Et.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mHouseNumberEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            mZipCodeEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        }
    }

    /**
     * One handler for eight views. It returns early when App.isDoubleRequest flags the tap as a
     * repeat. Most branches hide the soft keyboard before opening a dialog.
     */
    @OnClick({R.id.default_iv, R.id.birthday_layout, R.id.country_code_layout, R.id.country_layout, R.id.delete_btn, R.id.right_options_btn,
            R.id.gender_layout, R.id.header_options_ib})
    public void buttonClick(final View view) {

        // Needs an attached activity; getActivity() is dereferenced before any branch runs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (App.isDoubleRequest(view)) return;

        switch (view.getId()) {
            // Only flips the local flag and icon. The change is sent with the save through
            // isChangeDefault in showSuccess.
            case R.id.default_iv:
                defaultChecked = !defaultChecked;
                defaultIv.setImageResource(defaultChecked ? R.drawable.img_default_on : R.drawable.img_default_off);
                break;
            // Stops without a network or on the first failed check. Otherwise it copies every
            // field into the contact and submits. A logged-in user goes through contactPresenter,
            // then showSuccess, then presenter.saveContact, then onContactSaved. A guest goes
            // straight to onContactSaved with nothing sent.
            case R.id.right_options_btn:
                if (!activity.checkNetworkIsEnable()) return;
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                if (validateInput()) {
                    activity.showProgressLayout();
                    contact.setFirstName(mFirstNameEt.getText().toString());
                    contact.setLastName(mLastNameEt.getText().toString());
                    contact.setMobile(mMobilePhoneEt.getText().toString());
                    contact.setEmail(mEmailEt.getText().toString());

                    contact.setStreet1(mAddress1Et.getText().toString());
                    contact.setStreet2(mAddress2Et.getText().toString());
                    contact.setHouseNumber(mHouseNumberEt.getText().toString());
                    contact.setCity(mCityEt.getText().toString());
                    contact.setProvince(mProvinceEt.getText().toString());
                    contact.setZipCode(mZipCodeEt.getText().toString());

                    String birthdayText = mBirthdayTv.getText().toString();

                    // Outside Chinese the displayed date is turned into ISO form, for example "05
                    // Mar, 1990" becomes "1990-03-05". In Chinese the displayed text is stored
                    // unchanged.
                    String birthdayResult = !LanguageUtils.isChinese() ? DateUtils.convertDateFormat(birthdayText, "dd MMM, yyyy", "yyyy-MM-dd") : birthdayText;

                    contact.setBirthday(birthdayResult);
                    // A new contact is submitted without a guid, even if the Contact object
                    // carried one.
                    if (formType == 1) {
                        contact.setGuid(null);
                    }
                    if (MemberAccount.isLogin()) {
                        contactPresenter.submitContact(contact, MemberAccount.getGuid());
                    } else {
                        activity.hideProgressLayout();
                        onContactSaved(contact);
                    }
                }
                break;
            // The chosen position indexes both the label list and countries. The dialog opens at
            // the position of the current mobile country, and an empty label at the chosen
            // position leaves everything unchanged.
            case R.id.country_code_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                DialogUtils.showListDialog(Country.countryCodeLabels(countries),
                        getFragmentManager(), new ListDialogFragment.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int position) {
                                if (countries != null && Country.countryCodeLabels(countries) != null &&
                                        !TextUtils.isEmpty(Country.countryCodeLabels(countries).get(position)) && mCountryCodeTv != null) {
                                    mCountryCodeTv.setText(Country.countryCodeLabels(countries).get(position));
                                    contact.setMobileCountry(countries.get(position));
                                }
                            }
                        }, Country.getCountryPosition(countries, contact.getMobileCountry()));
                break;
            // The chosen position indexes countries directly. A country with an empty name is
            // ignored, and the dialog opens at the contact's current country.
            case R.id.country_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                DialogUtils.showListDialog(Country.countryLabels(countries),
                        getFragmentManager(), new ListDialogFragment.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int position) {
                                if (countries != null && countries.get(position) != null &&
                                        !TextUtils.isEmpty(countries.get(position).getName())) {
                                    mCountryTv.setText(countries.get(position).getName());
                                    contact.setCountry(countries.get(position));
                                }
                            }
                        }, Country.getCountryPosition(countries, contact.getCountry()));
                break;
            // The picker runs from the same day and month in 1900 up to now. It opens at the
            // stored birthday in yyyy-MM-dd form, for example "1990-03-05" gives year 1990, month
            // index 2 (Calendar months count from 0) and day 5. The birthday must be non-null and
            // have three numeric parts, or split and parseInt throw.
            case R.id.birthday_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                Calendar maxCalendar = Calendar.getInstance();
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.set(Calendar.YEAR, 1900);
                Long minDate = minCalendar.getTimeInMillis();
                Long maxDate = maxCalendar.getTimeInMillis();
                Calendar calendar = Calendar.getInstance();
                String[] birthday = contact.getBirthday().split("-");
                calendar.set(Integer.parseInt(birthday[0]), Integer.parseInt(birthday[1])-1, Integer.parseInt(birthday[2]));
                showDatePicker(minDate, maxDate, calendar, mBirthdayTv);
                break;
            // Opens at getGenderIndex(), and the chosen position indexes genderModels.
            case R.id.gender_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                DialogUtils.showListDialog(genderLabels,
                        getFragmentManager(), new ListDialogFragment.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int position) {
                                if (contact != null && !TextUtils.isEmpty(contact.getGenderName())) {
                                    contact.setGender(genderModels.get(position));
                                    mGenderTv.setText(contact.getGenderName());
                                }
                            }
                        }, getGenderIndex());
                break;
            // On OK a progress overlay is shown and the agent deletes the contact. The result
            // arrives in onContactDeleted or onContactError.
            case R.id.delete_btn:
                DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.delete_contact,
                        R.string.Yes, R.string.No, ContactFormFragment.this, new NoticeDialogFragment.NoticeListener() {
                            @Override
                            public void onOkClick() {
                                ((MainActivity) getActivity()).showProgressLayout();
                                presenter.deleteContact(contact);
                            }

                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onDialogDismissed() {

                            }
                        });
                break;
            // Turns mode 4 into editing in place. formType stays 4, so a later save reports 4 to
            // onUserSelected.
            case R.id.header_options_ib:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                setTitle(mToolbarTitle, getString(R.string.edit_contact));
                mHeaderOptionsIb.setVisibility(View.GONE);
                mSubmitTv.setVisibility(View.VISIBLE);
                mSubmitTv.setText(R.string.save);
                setClickInterceptor(true);
                mDeleteBtn.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * On a pick the date is written to textView through DateUtils.formatLongDate, then read back
     * and stored in the contact. Outside Chinese the stored value is that text converted from "dd
     * MMM, yyyy" to yyyy-MM-dd, so formatLongDate must produce that pattern.
     */
    protected void showDatePicker(long minDate, long maxDate, Calendar calendar, final TextView textView) {
        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), R.style.AppTheme_Dialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day, which is dropped when only the
                // date is formatted.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                textView.setText(DateUtils.formatLongDate(calendar.getTime()));
                String birthdayResult = LanguageUtils.isChinese() ? textView.getText().toString() : DateUtils.convertDateFormat(textView.getText().toString(), "dd MMM, yyyy", "yyyy-MM-dd");
                contact.setBirthday(birthdayResult);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = pickerDialog.getDatePicker();
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        if (pickerDialog instanceof DatePickerDialog) {
            VdsAgent.showDialog(pickerDialog);
        } else {
            pickerDialog.show();
        }
    }

    /**
     * Returns the position of the contact's gender in genderModels, or 0 when it has none. indexOf
     * matches by equals and gives -1 for a gender not in the list.
     */
    private int getGenderIndex() {
        OrderModel gender = contact.getGender();
        if (gender != null)
            return genderModels.indexOf(gender);
        return 0;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows that field's icon and
     * a message. The result is true only when every check passes. The name checks always apply;
     * most others apply only when FieldValidator marks the field as required.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(mLastNameEt.getText().toString())) {
            mLastNameErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.last_name_text)));
            return false;
        }
        if (!StringUtils.isBlankOrLetters(mLastNameEt.getText().toString(), false)) {
            mLastNameErrorIv.setVisibility(View.VISIBLE);
            showError(getString(R.string.please_fill_in_correct_name));
            return false;
        }
        if (StringUtils.isBlank(mFirstNameEt.getText().toString())) {
            mFirstNameErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.first_name_text)));
            return false;
        }
        if (!StringUtils.isBlankOrLetters(mFirstNameEt.getText().toString(), false)) {
            mFirstNameErrorIv.setVisibility(View.VISIBLE);
            showError(getString(R.string.please_fill_in_correct_name));
            return false;
        }
        if (StringUtils.isBlank(mGenderTv.getText().toString()) && FieldValidator.isRequired(contactFields, "province")) {
            mGenderErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.gender)));
            return false;
        }
        if (StringUtils.isBlank(mBirthdayTv.getText().toString()) && FieldValidator.isRequired(contactFields, "birthday")) {
            mBirthdayErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.birthday)));
            return false;
        }
        if (StringUtils.isBlank(mCountryCodeTv.getText().toString()) && FieldValidator.isRequired(contactFields, "countryCode")) {
            mCountryCodeErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.mobile_country_code)));
            return false;
        }
        if (StringUtils.isBlank(mMobilePhoneEt.getText().toString()) && FieldValidator.isRequired(contactFields, "mobile")) {
            mMobilePhoneErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.mobile_phone)));
            return false;
        }
        // Any mobile number shorter than 7 characters fails, for example "123456". A longer number
        // also fails when the contact has the Chinese mobile code and StringUtils.isPhoneNumber
        // rejects it.
        if (!StringUtils.isPhoneNumber(mMobilePhoneEt.getText().toString()) && contact.isChineseMobileCode() || mMobilePhoneEt.getText().toString().length() < 7) {
            mMobilePhoneErrorIv.setVisibility(View.VISIBLE);
            showError(getString(R.string.please_fill_in_correct_phone));
            return false;
        }
        if (StringUtils.isBlank(mEmailEt.getText().toString()) && FieldValidator.isRequired(contactFields, "email")) {
            mEmailErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.email)));
            return false;
        }
        if (!StringUtils.isEmail(mEmailEt.getText().toString()) && FieldValidator.isRequired(contactFields, "email")) {
            mEmailErrorIv.setVisibility(View.VISIBLE);
            showError(getString(R.string.please_fill_in_correct_email));
            return false;
        }
        if (StringUtils.isBlank(mCountryTv.getText().toString()) && FieldValidator.isRequired(contactFields, "country")) {
            mCountryErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.country)));
            return false;
        }
        if (StringUtils.isBlank(mProvinceEt.getText().toString()) && FieldValidator.isRequired(contactFields, "province")) {
            mProvinceErrorIv.setVisibility(View.VISIBLE);
            showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.province_text)));
            return false;
        }
        // The city and address checks run only when the province is between 2 and 50 characters or
        // not required. For example, a required province "A" has length 1 and goes to the province
        // error in the else branch.
        if (!(mProvinceEt.getText().toString().length() < 2 || mProvinceEt.getText().toString().length() > 50) || !FieldValidator.isRequired(contactFields, "province")) {
            if (StringUtils.isBlank(mCityEt.getText().toString()) && FieldValidator.isRequired(contactFields, "city")) {
                mCityErrorIv.setVisibility(View.VISIBLE);
                showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.city_text)));
                return false;
            }
            // The same 2 to 50 length gate, applied to the city; a failure goes to the city error
            // in the else branch below.
            if (!(mCityEt.getText().toString().length() < 2 || mCityEt.getText().toString().length() > 50) || !FieldValidator.isRequired(contactFields, "city")) {
                if (StringUtils.isBlank(mAddress1Et.getText().toString()) && FieldValidator.isRequired(contactFields, "street1")) {
                    mAddress1ErrorIv.setVisibility(View.VISIBLE);
                    showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.address1)));
                    return false;
                }
                if ((mAddress1Et.getText().toString().length() < 2 || mAddress1Et.getText().toString().length() > 50) && FieldValidator.isRequired(contactFields, "street1")) {
                    mAddress1ErrorIv.setVisibility(View.VISIBLE);
                    showError(getString(R.string.please_fill_in_corrent_address));
                    return false;
                }
                if ((mAddress2Et.getText().toString().length() < 2 || mAddress2Et.getText().toString().length() > 50) && !StringUtils.isBlank(mAddress2Et.getText().toString())
                        && FieldValidator.isRequired(contactFields, "street2")) {
                    mAddress1ErrorIv.setVisibility(View.VISIBLE);
                    showError(getString(R.string.please_fill_in_corrent_address));
                    return false;
                }
                if (StringUtils.isBlank(mHouseNumberEt.getText().toString()) && FieldValidator.isRequired(contactFields, "houseNumber")) {
                    mHouseNumberErrorIv.setVisibility(View.VISIBLE);
                    showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.house_number_text)));
                    return false;
                }
                // A required house number may have at most 10 characters, so "12345678901" fails.
                if (mHouseNumberEt.getText().toString().length() > 10 && FieldValidator.isRequired(contactFields, "houseNumber")) {
                    mHouseNumberErrorIv.setVisibility(View.VISIBLE);
                    showError(getString(R.string.please_fill_in_corrent_house_number));
                    return false;
                }
                if (StringUtils.isBlank(mZipCodeEt.getText().toString()) && FieldValidator.isRequired(contactFields, "zipCode")) {
                    mZipCodeErrorIv.setVisibility(View.VISIBLE);
                    showError(String.format(getString(R.string.please_enter) + " " + getString(R.string.zip_code)));
                    return false;
                }

                if (mZipCodeEt.getText().length() > 10 && FieldValidator.isRequired(contactFields, "zipCode")) {
                    mZipCodeErrorIv.setVisibility(View.VISIBLE);
                    showError(getString(R.string.please_fill_in_corrent_zip_code));
                    return false;
                }
            } else {
                mCityErrorIv.setVisibility(View.VISIBLE);
                showError(getString(R.string.please_fill_in_corrent_city));
                return false;
            }
        } else {
            mProvinceErrorIv.setVisibility(View.VISIBLE);
            showError(getString(R.string.please_fill_in_corrent_province));
            return false;
        }
        return true;
    }

    /**
     * Shows the message in a dialog. Dismissing the dialog clears every error icon, and
     * DialogUtils.dismissNotice is called after 5000 ms. new Handler() binds to the calling
     * thread's Looper, so this must run on a Looper thread such as the UI thread.
     */
    private void showError(String message) {
        DialogUtils.showMessageWithListener(message, getFragmentManager(), new NoticeDialogFragment.NoticeListener() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onDialogDismissed() {
                clearErrorIcons();
            }
        });
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissNotice();
            }
        }, 5000);
    }

    /**
     * Hides every field error icon at once; it is called when the error dialog is dismissed.
     */
    private void clearErrorIcons() {
        mFirstNameErrorIv.setVisibility(View.GONE);
        mLastNameErrorIv.setVisibility(View.GONE);
        mGenderErrorIv.setVisibility(View.GONE);
        mBirthdayErrorIv.setVisibility(View.GONE);
        mCityErrorIv.setVisibility(View.GONE);
        mCountryErrorIv.setVisibility(View.GONE);
        mAddress1ErrorIv.setVisibility(View.GONE);
        mAddress2ErrorIv.setVisibility(View.GONE);
        mHouseNumberErrorIv.setVisibility(View.GONE);
        mZipCodeErrorIv.setVisibility(View.GONE);
        mMobilePhoneErrorIv.setVisibility(View.GONE);
        mEmailErrorIv.setVisibility(View.GONE);
        mCountryCodeErrorIv.setVisibility(View.GONE);
    }

    /**
     * Returns true in two cases: a progress overlay is showing, which is hidden while the agent is
     * unregistered, or the editable form has changes, which opens the discard prompt. It returns
     * false when nothing changed or the form is read-only.
     */
    @Override
    public boolean isDisplayable() {
        if (activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            presenter.unregister();
            return true;
        }
        // Compares the five snapshotted texts and the default toggle with their starting values.
        if (StringUtils.isEqualNullSafe(mFirstNameEt.getText().toString(), originalValues.get(mFirstNameEt.getId()))
                && StringUtils.isEqualNullSafe(mLastNameEt.getText().toString(), originalValues.get(mLastNameEt.getId()))
                && StringUtils.isEqualNullSafe(mMobilePhoneEt.getText().toString(), originalValues.get(mMobilePhoneEt.getId()))
                && StringUtils.isEqualNullSafe(mEmailEt.getText().toString(), originalValues.get(mEmailEt.getId()))
                && StringUtils.isEqualNullSafe(mCountryCodeTv.getText().toString(), originalValues.get(mCountryCodeTv.getId()))
                && defaultChecked == contact.isDefault()) {
            return false;
        } else if (!readOnly) {
            DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.without_saving, R.string.ok, R.string.cancel,
                    ContactFormFragment.this, new NoticeDialogFragment.NoticeListener() {
                        @Override
                        public void onOkClick() {
                            // Setting readOnly first means a later isDisplayable check cannot
                            // reopen the prompt.
                            readOnly = true;
                            goBack();
                        }

                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onDialogDismissed() {
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The agent is released before the base class tears down the view.
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onContactSaved(Contact contact) {
        activity.hideProgressLayout();
        if (getPreviousFragment() instanceof UserCallback) {
            UserCallback callback = (UserCallback) getPreviousFragment();
            callback.onUserSelected(formType, contact);
        }
        readOnly = true;
        goBack();
    }

    @Override
    public void onContactsRetrieved(List<Contact> contacts) {
        // Only clears the overlay; the retrieved list is not used here.
        activity.hideProgressLayout();
    }

    @Override
    public void onContactDeleted(Contact contact) {
        activity.hideProgressLayout();
        if (getPreviousFragment() instanceof UserCallback) {
            UserCallback callback = (UserCallback) getPreviousFragment();
            callback.onUserUpdated(contact);
        }
        readOnly = true;
        goBack();
    }

    @Override
    public void onContactError(String message, ContactCRUDAgent.ErrorType type) {
        activity.hideProgressLayout();
        showError(getString(R.string.number_error));
    }

    @Override
    public void showSuccess(String key) {
        if (key == null || (key != null && !key.equals("200"))) {
            activity.hideProgressLayout();
            return;
        }
        boolean isChangeDefault = defaultChecked != contact.isDefault() && defaultLayout.getVisibility() == View.VISIBLE;
        presenter.saveContact(contact, isChangeDefault);
    }

    @Override
    public void showError(VolleyError error) {
        // HTTP 400 is reported as a duplicate contact, flagged on the last-name icon. Any other
        // failure shows the general number_error message.
        if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
            mLastNameErrorIv.setVisibility(View.VISIBLE);
            showError(getString(R.string.same_contact));
        } else {
            showError(getString(R.string.number_error));
        }
        // The progress overlay is hidden in both branches, after the message is shown.
        activity.hideProgressLayout();
    }
}
