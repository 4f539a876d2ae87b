/*
 * Shows one passenger's travel document form in one of the modes chosen by formType (1 add, 2
 * edit, 3 read-only, 4 view with edit and delete), and saves or deletes the passenger through
 * PassengerCRUDAgent. onCreateView reads the arguments and picks a field set, passport or Chinese
 * ID, into passengerFields. It then binds the views, loads the option lists with loadOptions,
 * fills the screen through setupViewForMode and snapshots the shown values for the unsaved-changes
 * check in onBackPressed. Pickers write straight into the shared passenger object, while the name
 * and ID text is copied into it only on submit, after validateInput passes. Logged-in saves are
 * first checked by MemberApi.verifyPassenger, and results come back through the PassengerListener
 * callbacks, which hide the progress layout, notify the previous fragment's UserCallback and go
 * back.
 */
package com.zennero.travel.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ChineseIdValidator;
import com.zennero.base.util.InputFilterUtil;
import com.zennero.base.util.InputLimiter;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.DictionaryUtils;
import com.zennero.travel.R;
import com.zennero.travel.agent.PassengerCRUDAgent;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.OrderModel;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.adapter.BaggageDetailAdapter;
import com.zennero.travel.ui.decoration.DividerDecoration;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.FieldValidator;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.IdCardUtil;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TextFormatUtils;
import com.rey.material.widget.ImageButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class PassengerFormFragment extends BaseFragment implements PassengerCRUDAgent.PassengerListener {
    /**
     * Each row below has a container layout, a label, an input or value view, an error marker and
     * sometimes a picker arrow, all bound by ButterKnife in onCreateView; refreshFieldVisibility
     * decides which containers are shown.
     */
    @BindView(R.id.first_name_layout)
    RelativeLayout firstNameLayout;

    @BindView(R.id.middle_name_layout)
    RelativeLayout middleNameLayout;

    @BindView(R.id.last_name_layout)
    RelativeLayout lastNameLayout;

    @BindView(R.id.gender_layout)
    RelativeLayout genderLayout;

    @BindView(R.id.id_no_layout)
    RelativeLayout idNoLayout;

    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;

    @BindView(R.id.nationality_layout)
    RelativeLayout nationalityLayout;

    @BindView(R.id.id_type_layout)
    RelativeLayout idTypeLayout;

    @BindView(R.id.issued_by_layout)
    RelativeLayout issuedByLayout;

    @BindView(R.id.expiration_layout)
    RelativeLayout expirationLayout;

    @BindView(R.id.first_name_tv)
    TextView firstNameTv;

    @BindView(R.id.middle_name_tv)
    TextView middleNameTv;

    @BindView(R.id.last_name_tv)
    TextView lastNameTv;

    @BindView(R.id.gender_tv)
    TextView genderTv;

    @BindView(R.id.birthday_tv)
    TextView birthdayTv;

    @BindView(R.id.nationality_tv)
    TextView nationalityTv;

    @BindView(R.id.id_type_tv)
    TextView idTypeTv;

    @BindView(R.id.issued_by_tv)
    TextView issuedByTv;

    @BindView(R.id.expiration_tv)
    TextView expirationTv;

    /**
     * Make-default row: defaultIv is the tappable on/off switch shown while editing, and defaultTv
     * is the Yes/No text shown while locked; setClickInterceptor swaps between the two.
     */
    @BindView(R.id.default_layout)
    RelativeLayout defaultLayout;

    @BindView(R.id.default_tv)
    TextView defaultTv;

    @BindView(R.id.default_text)
    TextView defaultTV2;

    @BindView(R.id.default_iv)
    ImageView defaultIv;

    /**
     * Insurance lists, filled only in read-only mode (3) from accidentInsurances and
     * delayInsurances.
     */
    @BindView(R.id.accident_ll)
    LinearLayout accidentLl;

    @BindView(R.id.accident_rv)
    RecyclerView accidentRv;

    @BindView(R.id.delay_ll)
    LinearLayout delayLl;

    @BindView(R.id.delay_rv)
    RecyclerView delayRv;

    @BindView(R.id.passenger_detail_layout)
    ScrollView passengerDetailLayout;

    @BindView(R.id.insurance_rl)
    RelativeLayout insuranceRl;

    @BindView(R.id.passenger_info_layout)
    LinearLayout passengerInfoLayout;

    @BindView(R.id.baggage_recycler_view)
    RecyclerView baggageRv;

    @BindView(R.id.baggage_option_layout)
    RelativeLayout baggageOptionLayout;

    /**
     * Shown in mode 4; tapping it turns the open form into an editable one in btnClick.
     */
    @BindView(R.id.header_options_ib)
    ImageButton headerEditIb;

    /**
     * Submit/save button; tapping it runs validateInput and the save flow in btnClick.
     */
    @BindView(R.id.right_options_btn)
    Button submitTv;

    @BindView(R.id.delete_btn)
    CornerButton deleteBtn;

    @BindView(R.id.first_name_et)
    EditText firstNameEt;

    @BindView(R.id.middle_name_et)
    EditText middleNameEt;

    @BindView(R.id.last_name_et)
    EditText lastNameEt;

    @BindView(R.id.id_no_et)
    EditText idNoEt;

    @BindView(R.id.first_name_error_iv)
    ImageView firstNameErrorIv;

    @BindView(R.id.middle_name_error_iv)
    ImageView middleNameErrorIv;

    @BindView(R.id.last_name_error_iv)
    ImageView lastNameErrorIv;

    @BindView(R.id.gender_error_iv)
    ImageView genderErrorIv;

    @BindView(R.id.birthday_error_iv)
    ImageView birthdayErrorIv;

    @BindView(R.id.nationality_error_iv)
    ImageView nationalityErrorIv;

    @BindView(R.id.id_type_error_iv)
    ImageView idTypeErrorIv;

    @BindView(R.id.issued_by_error_iv)
    ImageView issuedByErrorIv;

    @BindView(R.id.expiration_error_iv)
    ImageView expirationErrorIv;

    @BindView(R.id.id_no_error_iv)
    ImageView idNoErrorIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.gender_arrow_iv)
    ImageView genderArrowIv;

    @BindView(R.id.birthday_arrow_iv)
    ImageView birthdayArrowIv;

    @BindView(R.id.nationality_arrow_iv)
    ImageView nationalityArrowIv;

    @BindView(R.id.id_type_arrow_iv)
    ImageView idTypeArrowIv;

    @BindView(R.id.issued_by_arrow_iv)
    ImageView issuedByArrowIv;

    @BindView(R.id.expiration_arrow_iv)
    ImageView expirationArrowIv;

    /**
     * Limits the three name inputs to 30 characters; updateNameLimit enables it for every card
     * type except code "ID".
     */
    InputLimiter nameLimiter;
    /**
     * From the HAS_DEFAULT argument; when false, picking a birthday that makes the passenger
     * eligible ticks the default toggle automatically.
     */
    boolean hasDefault;

    private PassengerCRUDAgent presenter;
    private Passenger passenger;

    private List<OrderModel> genders;
    private List<Country> countries;
    private List<OrderModel> cardTypes;

    private ArrayList<String> genderNames;
    private ArrayList<String> cardTypeNames;
    private ArrayList<String> supportedCards;

    private int formType;
    private boolean isCommon = false;

    /**
     * True while the inputs are disabled; onBackPressed then lets back proceed without asking.
     * setClickInterceptor(true) clears it, and it is set again before every goBack after a save, a
     * delete or a confirmed discard.
     */
    private boolean fieldsLocked = true;
    private FlightDetailMajorProduct majorProduct;
    private SurpriseData surpriseData;

    /**
     * View id to the text shown right after the form was filled; onBackPressed compares the
     * current text against it to detect changes.
     */
    private Map<Integer, String> fieldSnapshot = new HashMap<>();
    /**
     * Current state of the default toggle, seeded from passenger.isDefault() in loadOptions and
     * compared with that stored flag on save and on back.
     */
    boolean defaultChecked;

    /**
     * Field keys that decide which rows are shown and required; setPassportFields and
     * setChineseIdFields clear and refill this same list in place.
     */
    private List<Field> passengerFields;
    private OrderDetailResponse orderDetail;
    private FlightDetailMinorProduct minorProduct;
    /**
     * Policy numbers insured under this passenger's ID number; loadOptions adds at most one to
     * each list, and InsuranceAdapter reads them.
     */
    private List<String> accidentInsurances = new ArrayList<>();
    private List<String> delayInsurances = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("PassengerFormFragment");
        View view = inflater.inflate(R.layout.fragment_passenger_form, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When logged in, the form works on a clone() of the passed passenger; when logged
            // out, it keeps and edits the very instance taken from the arguments.
            Passenger selectedPassenger = bundle.getParcelable("SELECTED_PASSENGER");
            if (selectedPassenger != null) {
                if (!MemberAccount.isLogin()) {
                    this.passenger = selectedPassenger;
                } else {
                    this.passenger = selectedPassenger.clone();
                }
            }
            if (bundle.containsKey("HAS_DEFAULT")) {
                hasDefault = bundle.getBoolean("HAS_DEFAULT");
            }
            // getBoolean and getInt return false and 0 for missing keys; formType 0 falls to the
            // default branch of setupViewForMode, so no title or submit button is set.
            isCommon = bundle.getBoolean("IS_COMMON");
            formType = bundle.getInt("FORM_TYPE");
            if (bundle.containsKey("SUPPORT_CARD")) {
                supportedCards = bundle.getStringArrayList("SUPPORT_CARD");
            }
            surpriseData = bundle.getParcelable("SURPRISE_DATA");

            // The major product is later handed to BaggageDetailAdapter, and the minor product
            // supplies the insurance orders read in loadOptions.
            orderDetail = bundle.getParcelable("ORDER_DETAIL");
            if (orderDetail != null) {
                majorProduct = (FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct();
                minorProduct = (FlightDetailMinorProduct) orderDetail.getResult().getMinorProducts();
            }
            passengerFields = bundle.getParcelableArrayList("PASSENGER_FIELDS");
        }

        // Without PASSENGER_FIELDS the passport set is used. A passed passenger then replaces the
        // set by its card code, which also clears and refills a list that came from the arguments.
        if (passengerFields == null) {
            passengerFields = new ArrayList<>();
            setPassportFields();
        }
        if (passenger != null) {
            if (passenger.getCardIssueType().getCode().equals("ID")) {
                setChineseIdFields();
            } else {
                setPassportFields();
            }
        }
        // Add mode always starts from a new Passenger, even when one was passed; prefillDefaults
        // later gives it a card type, gender and countries.
        if (passenger == null || formType == 1) {
            passenger = new Passenger();
        }

        // Binding happens only after passenger and passengerFields exist, because loadOptions and
        // setupViewForMode read both. loadOptions must run before setupViewForMode, since
        // prefillDefaults reads cardTypes, genders and countries.
        unbinder = ButterKnife.bind(this, view);
        loadOptions();
        setupViewForMode(view);

        // Taken after setupViewForMode has written the passenger's values into the views, so later
        // edits show up as differences in onBackPressed.
        fieldSnapshot.put(idTypeTv.getId(), idTypeTv.getText().toString());
        fieldSnapshot.put(idNoEt.getId(), idNoEt.getText().toString());
        fieldSnapshot.put(firstNameEt.getId(), firstNameEt.getText().toString());
        fieldSnapshot.put(lastNameEt.getId(), lastNameEt.getText().toString());
        fieldSnapshot.put(genderTv.getId(), genderTv.getText().toString());
        fieldSnapshot.put(birthdayTv.getId(), birthdayTv.getText().toString());
        fieldSnapshot.put(nationalityTv.getId(), nationalityTv.getText().toString());
        fieldSnapshot.put(issuedByTv.getId(), issuedByTv.getText().toString());
        fieldSnapshot.put(expirationTv.getId(), expirationTv.getText().toString());

        // Attached after the first fill, so only later edits (or refreshKeepingInput) reach it.
        // For card code "ID", the number goes into passenger only once IdCardUtil accepts it, and
        // the default row is shown while the number is valid and canBeSetDefault() holds; for
        // other card types the watcher does nothing.
        idNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (passenger.getCardIssueType().getCode().equals("ID")) {
                    if (IdCardUtil.isValidIdCard(idNoEt.getText().toString())) {
                        passenger.setIdNo(idNoEt.getText().toString());
                    }
                    if (IdCardUtil.isValidIdCard(idNoEt.getText().toString()) && passenger.canBeSetDefault()) {
                        defaultLayout.setVisibility(View.VISIBLE);
                    } else {
                        defaultLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The default row's first state comes from updateDefaultState's rule (eligibility,
        // birthday text, mode), not from the ID watcher.
        updateDefaultState();

        // A text longer than 30 characters, for example a 35-character paste, is cut to its first
        // 30 and the cursor moved to the end. The setText call fires this watcher again with
        // length 30, which ends the recursion.
        firstNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                if (text.length() > 30) {
                    String truncated = text.toString().substring(0, 30);
                    firstNameEt.setText(truncated);
                    firstNameEt.setSelection(truncated.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same 30-character cut for the middle name.
        middleNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                if (text.length() > 30) {
                    String truncated = text.toString().substring(0, 30);
                    middleNameEt.setText(truncated);
                    middleNameEt.setSelection(truncated.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same 30-character cut for the last name.
        lastNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                if (text.length() > 30) {
                    String truncated = text.toString().substring(0, 30);
                    lastNameEt.setText(truncated);
                    lastNameEt.setSelection(truncated.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Created after the watchers; whether it is active is decided by updateNameLimit just
        // below, which must run after this assignment.
        nameLimiter=new InputLimiter(firstNameEt,middleNameEt,lastNameEt).setMaxLength(30);

        TextFormatUtils.stripSpaces(lastNameEt);
        TextFormatUtils.stripSpaces(firstNameEt);
        TextFormatUtils.stripSpaces(middleNameEt);
        TextFormatUtils.stripSpaces(idNoEt);

        updateNameLimit();

        return view;
    }

    private void updateNameLimit() {
        // Card types other than "ID" get the limiter; for "ID" it is switched off, and only the
        // watchers' 30-character cut stays.
        if (!passenger.getCardIssueType().getCode().equals("ID")) {
            nameLimiter.enable();
        } else {
            nameLimiter.disable();
        }
    }

    private void updateDefaultState() {

        // The row is shown only if the passenger canBeSetDefault(), a birthday is shown and the
        // form is not read-only (3). The label and icon mirror defaultChecked even while the row
        // is hidden.
        if (passenger.canBeSetDefault() && !StringUtils.isBlank(birthdayTv.getText().toString()) && formType != 3) {
            defaultLayout.setVisibility(View.VISIBLE);
        } else {
            defaultLayout.setVisibility(View.GONE);
        }
        defaultTv.setText(defaultChecked ? R.string.Yes : R.string.No);
        defaultIv.setImageResource(defaultChecked ? R.drawable.img_default_on : R.drawable.img_default_off);
    }

    /**
     * Sets the title, buttons and editability for formType, then refreshFieldVisibility lays out
     * and fills the rows. In mode 1 it also prefills the first options first, so the refresh sees
     * a card type.
     */
    public void setupViewForMode(View view) {
        if (isCommon) {
            defaultTV2.setText(ResourceUtil.getString(R.string.default_traveller));
        }
        // form types: 1 add, 2 edit, 3 read only, 4 view with edit and delete
        switch (formType) {
            case 1:
                String title = isCommon ? ResourceUtil.getString(R.string.add_new_traveller)
                        : ResourceUtil.getString(R.string.add_new_passenger);
                setTitle(mTitleTv, title);
                submitTv.setVisibility(View.VISIBLE);
                // Modes 1 and 2 unlock the inputs; modes 3 and 4 lock them, and mode 4 can unlock
                // later through the header edit button.
                setClickInterceptor(true);
                prefillDefaults();
                break;
            case 2:
                submitTv.setText(R.string.save);
                String title2 = isCommon ? ResourceUtil.getString(R.string.edit_traveller)
                        : ResourceUtil.getString(R.string.edit_passenger);
                setTitle(mTitleTv, title2);
                submitTv.setVisibility(View.VISIBLE);
                setClickInterceptor(true);
                break;
            case 3:
                String title3 = isCommon ? ResourceUtil.getString(R.string.traveller)
                        : ResourceUtil.getString(R.string.passenger);
                setTitle(mTitleTv, title3);
                setClickInterceptor(false);
                // Read-only mode also gets the empty header style from HeaderStyleUtil.
                HeaderStyleUtil.applyEmptyStyle(view);
                break;
            case 4:
                String title4 = isCommon ? ResourceUtil.getString(R.string.traveller)
                        : ResourceUtil.getString(R.string.passenger);
                setTitle(mTitleTv, title4);
                // Only mode 4 shows delete and header edit; submit stays hidden until header edit
                // is tapped.
                deleteBtn.setVisibility(View.VISIBLE);
                headerEditIb.setVisibility(View.VISIBLE);
                setClickInterceptor(false);
                break;
            default:
                break;
        }
        refreshFieldVisibility();
    }

    private void prefillDefaults() {
        // Prefers card code "ID" when the supported list contains it, switching to the Chinese ID
        // field set; otherwise it uses the first card type. Gender and both countries take the
        // first entry of their lists, so genderNames, genders, countries and cardTypes must not be
        // empty here.
        if (supportedCards != null && supportedCards.contains("ID")) {
            for (OrderModel orderModel : cardTypes) {
                if (orderModel.getCode().equals("ID")) {
                    idTypeTv.setText(orderModel.getName());
                    passenger.setCardIsuueType(orderModel);
                    break;
                }
            }
            setChineseIdFields();
        } else {
            idTypeTv.setText(cardTypes.get(0).getName());
            passenger.setCardIsuueType(cardTypes.get(0));
        }

        genderTv.setText(genderNames.get(0));
        issuedByTv.setText(countries.get(0).getName());
        nationalityTv.setText(countries.get(0).getName());

        passenger.setGender(genders.get(0));
        passenger.setCountry(countries.get(0));
        passenger.setIssuedPlace(countries.get(0));
    }

    private void refreshFieldVisibility() {
        // A Chinese UI hides the middle-name row and empties its input; the card check below hides
        // it again for ID cards in any language.
        middleNameLayout.setVisibility(LanguageUtils.isChinese() ? View.GONE : View.VISIBLE);
        middleNameEt.setText(LanguageUtils.isChinese() ? "" : middleNameEt.getText());
        if (passenger != null) {

            if (passenger.getCardIssueType().getCode().equals("ID")) { //身份证
                // Card code "ID" relabels the name rows with the Chinese first/last name strings
                // and always drops the middle name.
                lastNameTv.setText(R.string.CN_last_name);
                firstNameTv.setText(R.string.CN_first_name);
                middleNameLayout.setVisibility(View.GONE);
                middleNameEt.setText("");
            } else {   //护照
                lastNameTv.setText(R.string.last_name);
                firstNameTv.setText(R.string.first_name);
            }
        }

        if (formType != 3) {
            // In editable modes a row is shown exactly when its key is in passengerFields, and
            // baggage is never shown.
            nationalityLayout.setVisibility(FieldValidator.hasField(passengerFields, "nationality") ? View.VISIBLE : View.GONE);
            idTypeLayout.setVisibility(FieldValidator.hasField(passengerFields, "cardType") ? View.VISIBLE : View.GONE);
            idNoLayout.setVisibility(FieldValidator.hasField(passengerFields, "cardNum") ? View.VISIBLE : View.GONE);
            issuedByLayout.setVisibility(FieldValidator.hasField(passengerFields, "cardIssuePlace") ? View.VISIBLE : View.GONE);
            expirationLayout.setVisibility(FieldValidator.hasField(passengerFields, "cardExpired") ? View.VISIBLE : View.GONE);
            genderLayout.setVisibility(FieldValidator.hasField(passengerFields, "gender") ? View.VISIBLE : View.GONE);
            birthdayLayout.setVisibility(FieldValidator.hasField(passengerFields, "birthday") ? View.VISIBLE : View.GONE);
            baggageOptionLayout.setVisibility(View.GONE);
        } else {
            // Read-only mode shows only the rows whose value in passenger is non-blank, so empty
            // fields disappear instead of showing blanks.
            nationalityLayout.setVisibility(passenger.getCountry() != null && !StringUtils.isBlank(passenger.getCountry().getName()) ? View.VISIBLE : View.GONE);
            idTypeLayout.setVisibility(passenger.getCardIssueType() != null && !StringUtils.isBlank(passenger.getCardIssueType().getName()) ? View.VISIBLE : View.GONE);
            idNoLayout.setVisibility(!StringUtils.isBlank(passenger.getIdNo()) ? View.VISIBLE : View.GONE);
            issuedByLayout.setVisibility(passenger.getIssuedPlace() != null && !StringUtils.isBlank(passenger.getIssuedPlace().getName()) ? View.VISIBLE : View.GONE);
            expirationLayout.setVisibility(!StringUtils.isBlank(passenger.getCardExpiredText()) ? View.VISIBLE : View.GONE);
            if (!LanguageUtils.isChinese()) {
                middleNameLayout.setVisibility(!StringUtils.isBlank(passenger.getMiddleName()) ? View.VISIBLE : View.GONE);
                middleNameEt.setText(StringUtils.isBlank(passenger.getMiddleName()) ? "" : middleNameEt.getText());
            }
            genderLayout.setVisibility(passenger.getGender() != null && !StringUtils.isBlank(passenger.getGender().getName()) ? View.VISIBLE : View.GONE);
            birthdayLayout.setVisibility(!StringUtils.isBlank(passenger.getBirthdayText()) ? View.VISIBLE : View.GONE);
            firstNameLayout.setVisibility(!StringUtils.isBlank(passenger.getFirstName()) ? View.VISIBLE : View.GONE);
            lastNameLayout.setVisibility(!StringUtils.isBlank(passenger.getLastName()) ? View.VISIBLE : View.GONE);

            // Type 1 lists accident policies and type 2 delay policies; both adapters are rebuilt
            // on each refresh.
            InsuranceAdapter accidentAdapter = new InsuranceAdapter(1);
            accidentRv.setLayoutManager(new LinearLayoutManager(getContext()));
            accidentRv.setHasFixedSize(true);
            accidentRv.setAdapter(accidentAdapter);

            InsuranceAdapter delayAdapter = new InsuranceAdapter(2);
            delayRv.setLayoutManager(new LinearLayoutManager(getContext()));
            delayRv.setHasFixedSize(true);
            delayRv.setAdapter(delayAdapter);

            // A null baggage list leaves the layout's visibility unchanged, an empty list hides
            // it, and a non-empty list is shown with majorProduct for its details.
            List<BaggageOptionInfo> baggageOptionInfoList = passenger.getBaggageOptionInfoList();
            if (baggageOptionInfoList != null) {
                if (baggageOptionInfoList.size() > 0) {
                    baggageOptionLayout.setVisibility(View.VISIBLE);
                    BaggageDetailAdapter adapter = new BaggageDetailAdapter(baggageOptionInfoList, majorProduct);
                    baggageRv.setLayoutManager(new LinearLayoutManager(getContext()));
                    baggageRv.setNestedScrollingEnabled(false);
                    baggageRv.setHasFixedSize(false);
                    baggageRv.setAdapter(adapter);
                    baggageRv.addItemDecoration(new DividerDecoration(activity, R.drawable.gray_divider));
                } else {
                    baggageOptionLayout.setVisibility(View.GONE);
                }
            }
        }
        // Outside add mode the inputs are filled from passenger. With a Chinese UI the middle-name
        // row is hidden, so a non-blank middle name is appended to the first name after a space;
        // for example, first "Ann" and middle "Lee" show "Ann Lee".
        if (passenger != null && formType != 1) {
            if (LanguageUtils.isChinese()) {
                String middle = StringUtils.isBlank(passenger.getMiddleName()) ? passenger.getMiddleName()
                        : " " + passenger.getMiddleName();
                String first = passenger.getFirstName() + middle;
                firstNameEt.setText(first);
            } else {
                firstNameEt.setText(passenger.getFirstName());
                middleNameEt.setText(passenger.getMiddleName());
            }
            lastNameEt.setText(passenger.getLastName());
            nationalityTv.setText(passenger.getCountryName());
            idTypeTv.setText(passenger.getCardIssueName());
            idNoEt.setText(passenger.getIdNo());
            genderTv.setText(passenger.getGenderName());

            // Marks the expiry when it falls before getMinExpirationCalendar(); this method never
            // hides the marker, only a later valid pick or clearErrorIcons does.
            if (passenger.getCardExpiredCalendar() != null) {
                if (getMinExpirationCalendar().getTimeInMillis() > passenger.getCardExpiredCalendar().getTimeInMillis()) {
                    expirationErrorIv.setVisibility(View.VISIBLE);
                }
            }
            expirationTv.setText(passenger.getCardExpiredText());
            birthdayTv.setText(passenger.getBirthdayText());
            issuedByTv.setText(passenger.getIssuedPlaceName());
            // For an ID card, a valid number overrides the stored gender and birthday text with
            // values derived from the number, and nationality, issue place and expiry rows are
            // hidden whatever the field set says.
            if (passenger.getCardIssueType().getCode().equals("ID")) {
                if (IdCardUtil.isValidIdCard(idNoEt.getText().toString())) {
                    genderTv.setText(IdCardUtil.getGender(passenger.getIdNo()));
                    birthdayTv.setText(IdCardUtil.formatBirthday(passenger.getIdNo()));
                }
                nationalityLayout.setVisibility(View.GONE);
                issuedByLayout.setVisibility(View.GONE);
                expirationLayout.setVisibility(View.GONE);
            }
        }
        //护照 只能填写拉丁字母
        if (passenger.getCardIssueType().getName().equals(App.getContext().getString(R.string.chinese_id))) {
            // The filter is chosen by comparing the card type's display name with the chinese_id
            // string, not by its code: modes 2 and 1 for that card, mode 0 otherwise.
            InputFilterUtil.applyFilterMode(firstNameEt, 2);
            InputFilterUtil.applyFilterMode(lastNameEt, 1);
        } else {
            InputFilterUtil.applyFilterMode(firstNameEt, 0);
            InputFilterUtil.applyFilterMode(lastNameEt, 0);
        }
    }


    private void setClickInterceptor(boolean allowEdit) {
        // Single switch between editing and locked: it keeps fieldsLocked in step, enables the
        // inputs and the picker rows, and swaps the default switch against the Yes/No text, the
        // arrows and the text colour.
        fieldsLocked = !allowEdit;
        firstNameEt.setEnabled(allowEdit);
        middleNameEt.setEnabled(allowEdit);
        idNoEt.setEnabled(allowEdit);
        lastNameEt.setEnabled(allowEdit);
        firstNameEt.setHint(allowEdit ? App.getContext().getString(R.string.please_enter) : "");
        middleNameEt.setHint(allowEdit ? App.getContext().getString(R.string.please_enter) : "");
        idNoEt.setHint(allowEdit ? App.getContext().getString(R.string.please_enter) : "");
        lastNameEt.setHint(allowEdit ? App.getContext().getString(R.string.please_enter) : "");
        // Rows made non-clickable here no longer deliver taps to btnClick, which is how the
        // pickers are blocked while locked.
        genderLayout.setClickable(allowEdit);
        nationalityLayout.setClickable(allowEdit);
        idTypeLayout.setClickable(allowEdit);
        issuedByLayout.setClickable(allowEdit);
        expirationLayout.setClickable(allowEdit);
        birthdayLayout.setClickable(allowEdit);
        baggageOptionLayout.setClickable(allowEdit);
        if (allowEdit) {
            defaultIv.setVisibility(View.VISIBLE);
            defaultTv.setVisibility(View.GONE);
            birthdayArrowIv.setVisibility(View.VISIBLE);
            expirationArrowIv.setVisibility(View.VISIBLE);
            genderArrowIv.setVisibility(View.VISIBLE);
            idTypeArrowIv.setVisibility(View.VISIBLE);
            issuedByArrowIv.setVisibility(View.VISIBLE);
            nationalityArrowIv.setVisibility(View.VISIBLE);
            firstNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            middleNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            lastNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            idNoEt.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));

        } else {
            defaultTv.setVisibility(View.VISIBLE);
            defaultIv.setVisibility(View.GONE);
            birthdayArrowIv.setVisibility(View.GONE);
            expirationArrowIv.setVisibility(View.GONE);
            genderArrowIv.setVisibility(View.GONE);
            idTypeArrowIv.setVisibility(View.GONE);
            issuedByArrowIv.setVisibility(View.GONE);
            nationalityArrowIv.setVisibility(View.GONE);
            firstNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            middleNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            lastNameEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            idNoEt.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));

        }
    }

    private void loadOptions() {
        genders = DictionaryUtils.getGenders();
        genderNames = DictionaryUtils.getGenderNames();
        countries = Country.getCountries();

        // cardTypes and cardTypeNames are filled in the same order, so a position picked from the
        // names in showCardTypePicker indexes the matching model.
        ArrayList<OrderModel> tempCards = DictionaryUtils.getCertificateTypes(supportedCards);
        cardTypes = new ArrayList<>();
        cardTypeNames = new ArrayList<>();
        for (OrderModel tempCard : tempCards) {
            cardTypes.add(tempCard);
            cardTypeNames.add(tempCard.getName());
        }

        // The agent reports back to this fragment through the PassengerListener methods at the end
        // of the class.
        presenter = new PassengerCRUDAgent(this);
        // Each loop takes the first order item whose insured id equals the passenger's ID number
        // and whose type matches, then stops, so each list gets zero or one policy number.
        if (orderDetail != null && minorProduct != null && minorProduct.getInsurances() != null) {
            for (FlightDetailMinorProduct.InsurancesOrder.InsuranceOrderItem insuranceOrderItem : minorProduct.getInsurances().getInsuranceOrderItemList()) {
                if (insuranceOrderItem.getInsuredId().equals(passenger.getIdNo())) {
                    if (insuranceOrderItem.getInsuranceType().equals("FLIGHT_ACCIDENT")) {
                        accidentInsurances.add(insuranceOrderItem.getPolicyNumber());
                        break;
                    }
                }
            }
            for (FlightDetailMinorProduct.InsurancesOrder.InsuranceOrderItem insuranceOrderItem : minorProduct.getInsurances().getInsuranceOrderItemList()) {
                if (insuranceOrderItem.getInsuredId().equals(passenger.getIdNo())) {
                    if (insuranceOrderItem.getInsuranceType().equals("DOMESTIC_FLIGHT_DELAY")) {
                        delayInsurances.add(insuranceOrderItem.getPolicyNumber());
                        break;
                    }
                }
            }
        }

        // Seeds the toggle from the stored flag; saving and back-navigation detect a change by
        // comparing the two.
        defaultChecked = passenger.isDefault();
    }


    @OnClick({R.id.nationality_layout, R.id.birthday_layout, R.id.id_type_layout, R.id.gender_layout,
            R.id.issued_by_layout, R.id.expiration_layout, R.id.right_options_btn, R.id.delete_btn,
            R.id.header_options_ib, R.id.default_iv})
    public void btnClick(View view) {

        // Repeated taps on the same view are dropped by App.isDoubleRequest before any branch
        // runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        // Each picker branch hides the soft keyboard first, so the dialog is not covered by it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {

            case R.id.gender_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showGenderPicker();
                break;

            case R.id.birthday_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Range runs from now back to the same moment in year 1900. A stored birthday is
                // split on "-" into year, month and day to focus the picker, with the month
                // lowered by one because Calendar months start at 0 (month 05 becomes 4).
                Calendar calToday = Calendar.getInstance();
                if (calToday == null) {
                    return;
                }
                Long todayMS = calToday.getTimeInMillis();
                calToday.set(Calendar.YEAR, 1900);
                Long minimumDateMS = calToday.getTimeInMillis();
                Calendar birthdayCal = Calendar.getInstance();
                String birthday = passenger.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    String[] args = birthday.split("-");
                    birthdayCal.set(Integer.parseInt(args[0]),
                            Integer.parseInt(args[1]) - 1, Integer.parseInt(args[2]));
                }
                showDatePicker(minimumDateMS, todayMS, birthdayCal, birthdayTv);
                break;

            // Changes only the local flag and icon; the passenger's stored flag is left alone
            // until a save.
            case R.id.default_iv:
                defaultChecked = !defaultChecked;
                defaultIv.setImageResource(defaultChecked ? R.drawable.img_default_on : R.drawable.img_default_off);
                break;

            case R.id.nationality_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showNationalityPicker();
                break;

            case R.id.id_type_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showCardTypePicker();
                break;

            case R.id.issued_by_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showIssuedByPicker();
                break;

            case R.id.expiration_layout:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Range runs from the earliest accepted expiry to 40 years after it. The picker
                // focuses on the stored expiry if any, otherwise today, and the rule toast is
                // shown each time it opens.
                Long minimumDate = getExpirationPickerMillis();
                Calendar current = Calendar.getInstance();
                if (current == null) {
                    return;
                }
                current.setTimeInMillis(minimumDate);
                current.add(Calendar.YEAR, 40);
                Long maximumDate = current.getTimeInMillis();
                Calendar expiration = Calendar.getInstance();
                String expiredDate = passenger.getCardExpired();
                if (!StringUtils.isBlank(expiredDate)) {
                    String[] args = expiredDate.split("-");
                    expiration.set(Integer.parseInt(args[0]),
                            Integer.parseInt(args[1]) - 1, Integer.parseInt(args[2]));
                }
                showDatePicker(minimumDate, maximumDate, expiration, expirationTv);
                ToastUtils.showMessage(App.getContext().getString(R.string.experiation_title));
                break;

            case R.id.header_options_ib:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Turns the mode 4 view into editing in place: save button shown, inputs unlocked,
                // delete hidden. formType itself stays 4.
                String modify = isCommon ? ResourceUtil.getString(R.string.edit_traveller)
                        : ResourceUtil.getString(R.string.edit_passenger);
                setTitle(mTitleTv, modify);
                headerEditIb.setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
                submitTv.setText(R.string.save);
                setClickInterceptor(true);
                deleteBtn.setVisibility(View.GONE);
                break;

            case R.id.delete_btn:
                // Deletion starts only after the user confirms; the outcome arrives through
                // onPassengerDeleted or onPassengerError.
                DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.delete_passenger,
                        R.string.Yes, R.string.No, this, new NoticeDialogFragment.NoticeListener() {
                            @Override
                            public void onOkClick() {
                                presenter.deletePassenger(passenger);
                            }

                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onDialogDismissed() {
                            }
                        });
                break;

            case R.id.right_options_btn:
                // Without network the tap does nothing; validateInput stops at the first failing
                // field and shows its own dialog.
                if (activity.checkNetworkIsEnable()) {
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    if (validateInput()) {

                        // Name and number text enter passenger only here, after validation.
                        passenger.setFirstName(firstNameEt.getText().toString());
                        passenger.setMiddleName(middleNameEt.getText().toString());
                        passenger.setLastName(lastNameEt.getText().toString());
                        passenger.setIdNo(idNoEt.getText().toString());
                        // For an ID card the expiry is cleared and gender and birthday are derived
                        // from the number, overriding any picker values.
                        if (passenger.getCardIssueType().getCode().equals("ID")) {
                            passenger.setCardExpired("");
                            passenger.setGender(IdCardUtil.getGenderModel(idNoEt.getText().toString()));
                            passenger.setBirthday(IdCardUtil.formatBirthday(idNoEt.getText().toString()));
                        }

                        // The progress layout is shown before the branches, and each path below
                        // hides it again.
                        activity.showProgressLayout();
                        // Add mode drops any guid, so the passenger is saved as new; a missing
                        // guid also empties oppsStr.
                        if (formType == 1) {
                            passenger.setGuid(null);
                        }
                        if (passenger.getGuid() == null) {
                            passenger.setOppsStr("");
                        }

                        // Logged in: the server verifies the passenger first and the save follows
                        // only on success. Logged out: nothing is sent, and the form reports the
                        // edited object as saved.
                        if (MemberAccount.isLogin()) {
                            ApiHelper.sendRequest(MemberApi.verifyPassenger(passenger, MemberAccount.getToken(),
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            handleResponse(response);
                                        }

                                        public void handleResponse(String response) {
                                            //验证成功后，执行保存passenger操作
                                            if (response != null && response.equals("200")) {
                                                // The second argument is true when the toggle
                                                // differs from the stored flag while the row is
                                                // visible, or when the stored flag is on but the row
                                                // is hidden. For example, stored false and toggled
                                                // on with the row visible gives true; stored true
                                                // with the row hidden gives true.
                                                presenter.savePassenger(passenger, defaultChecked != passenger.isDefault() && defaultLayout.getVisibility() == View.VISIBLE || passenger.isDefault() && defaultLayout.getVisibility() != View.VISIBLE);
                                            } else {
                                                activity.hideProgressLayout();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // HTTP 400 marks the ID number and shows the
                                            // same_passenger message; every error hides the
                                            // progress layout.
                                            if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                                                idNoErrorIv.setVisibility(View.VISIBLE);
                                                showErrorDialog(App.getContext().getString(R.string.same_passenger));
                                            }
                                            activity.hideProgressLayout();
                                        }
                                    }), PassengerFormFragment.this);
                        } else {
                            // Here the saved and the form's passenger are the same object, so the
                            // baggage copy in onPassengerSaved keeps the list as it was.
                            onPassengerSaved(passenger);
                            activity.hideProgressLayout();
                        }
                    }
                }
                break;

            default:
                break;

        }
    }

    private void setDefaultChecked() {
        // Used by the birthday picker to tick the toggle when no default exists yet.
        defaultChecked = true;
        defaultIv.setImageResource(R.drawable.img_default_on);
    }

    protected void showDatePicker(final long minimumDate, long maximumDate,
                                  Calendar dateToFocus, final TextView textView) {
        // Opens a date dialog limited to minimumDate and maximumDate and focused on dateToFocus;
        // the chosen date goes to textView and into passenger depending on whether textView is
        // birthday_tv or expiration_tv.
        DatePickerDialog dateListener = new DatePickerDialog(activity, R.style.AppTheme_Dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The dialog can outlive the fragment's view; after the view is gone the
                        // choice is ignored.
                        if (getView() == null) {
                            return;
                        }
                        // The chosen day is set to midnight, so the comparison with minimumDate,
                        // which is also midnight, compares whole days.
                        Calendar calender = Calendar.getInstance();
                        calender.set(Calendar.YEAR, year);
                        calender.set(Calendar.MONTH, month);
                        calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calender.set(Calendar.HOUR_OF_DAY, 0);
                        calender.set(Calendar.MINUTE, 0);
                        calender.set(Calendar.SECOND, 0);
                        calender.set(Calendar.MILLISECOND, 0);
                        switch (textView.getId()) {
                            case R.id.birthday_tv:
                                textView.setText(DateUtils.formatLongDate(calender.getTime()));
                                // A Chinese UI stores the shown text as it is; otherwise the "dd
                                // MMM, yyyy" text is converted to "yyyy-MM-dd" before it is
                                // stored.
                                String birthdayStr = LanguageUtils.isChinese()
                                        ? textView.getText().toString()
                                        : DateUtils.convertDateFormat(textView.getText().toString(), "dd MMM, yyyy", "yyyy-MM-dd");
                                passenger.setBirthday(birthdayStr);
                                // An eligible passenger gets the row shown, and it is ticked
                                // automatically only when HAS_DEFAULT was false; an ineligible one
                                // gets the row hidden and the toggle cleared.
                                if (defaultLayout != null) {
                                    if (passenger.canBeSetDefault()) {
                                        defaultLayout.setVisibility(View.VISIBLE);
                                        if (!hasDefault) {
                                            setDefaultChecked();
                                        }
                                    } else {
                                        defaultLayout.setVisibility(View.GONE);
                                        defaultChecked = false;
                                    }
                                }
                                break;
                            case R.id.expiration_tv:
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(minimumDate);
                                // A day before minimumDate only shows the rule toast and leaves
                                // both the text and passenger unchanged; an accepted day also
                                // clears the expiry error marker.
                                if (calendar.getTimeInMillis() > calender.getTimeInMillis()) {
                                    ToastUtils.showMessage(App.getContext().getString(R.string.experiation_title));
                                } else {
                                    expirationErrorIv.setVisibility(View.GONE);
                                    textView.setText(DateUtils.formatLongDate(calender.getTime()));
                                    String expiredDateStr = LanguageUtils.isChinese()
                                            ? textView.getText().toString()
                                            : DateUtils.convertDateFormat(textView.getText().toString(), "dd MMM, yyyy", "yyyy-MM-dd");
                                    passenger.setCardExpired(expiredDateStr);
                                }
                                break;
                        }
                    }
                }, dateToFocus.get(Calendar.YEAR), dateToFocus.get(Calendar.MONTH), dateToFocus.get(Calendar.DAY_OF_MONTH));
        // The picker itself also refuses days outside these bounds.
        dateListener.getDatePicker().setMinDate(minimumDate);
        dateListener.getDatePicker().setMaxDate(maximumDate);


        if (!(dateListener instanceof DatePickerDialog)) {
            dateListener.show();
        } else {
            VdsAgent.showDialog(dateListener);
        }


    }

    // Earliest accepted card expiry: 183 days after the last flight's departure, or after today
    public Calendar getMinExpirationCalendar() {
        Calendar result = null;
        if (surpriseData != null) {
            // The last flight's departure is parsed with the pattern "yyyy-MM-dd HH:mm", so
            // surpriseData must carry a last flight.
            result = DateUtils.parseCalendar(surpriseData.getLastFlight().getDeptime(), "yyyy-MM-dd " + "HH:mm");
        } else {
            result = Calendar.getInstance();
        }
        // The time is cleared before the 183 days are added. For example, a departure at 14:30 on
        // day D gives 00:00 on D+183; without surpriseData it gives 00:00 today plus 183 days.
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        result.add(Calendar.DAY_OF_MONTH, 183);
        return result;
    }

    private long getExpirationPickerMillis() {
        // The same value serves as the expiry picker's lower bound and in the checks in
        // validateInput and refreshFieldVisibility.
        return getMinExpirationCalendar().getTimeInMillis();
    }

    private void showNationalityPicker() {
        // The list shows Country.countryLabels and starts at the current nationality; a choice
        // updates both the label and passenger, unless the view is already unbound.
        DialogUtils.showListDialog(Country.countryLabels(countries), getFragmentManager(),
                new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int itemPosition) {
                        if (nationalityTv != null) {
                            nationalityTv.setText(countries.get(itemPosition).getName());
                            passenger.setCountry(countries.get(itemPosition));
                        }
                    }
                }, getNationalityIndex());
    }

    private int getNationalityIndex() {
        // indexOf returns -1 when the stored country equals no list entry; with no country the
        // list starts at position 0.
        Country nationality = passenger.getCountry();
        if (nationality != null) {
            return countries.indexOf(nationality);
        } else {
            return 0;
        }
    }

    private void showIssuedByPicker() {
        // Same flow as the nationality picker, but writes the issuing country.
        DialogUtils.showListDialog(Country.countryLabels(countries), getFragmentManager(),
                new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int itemPosition) {
                        issuedByTv.setText(countries.get(itemPosition).getName());
                        passenger.setIssuedPlace(countries.get(itemPosition));
                    }
                }, getIssuedByIndex());
    }

    private int getIssuedByIndex() {
        Country issuedPlace = passenger.getIssuedPlace();
        if (issuedPlace != null) {
            return countries.indexOf(issuedPlace);
        } else {
            return 0;
        }

    }

    private void showCardTypePicker() {
        // A choice sets the card type, the name limiter and the label. In modes 1, 2 and 4 it also
        // swaps the name filters and the field set and rebuilds the rows, and in every mode it
        // re-evaluates the default row.
        DialogUtils.showSizedListDialog(cardTypeNames, getFragmentManager(),
                new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int itemPosition) {
                        // The dialog can outlive the fragment's view; a choice made after that is
                        // dropped.
                        if (getView() == null) {
                            return;
                        }
                        passenger.setCardIsuueType(cardTypes.get(itemPosition));
                        updateNameLimit();
                        idTypeTv.setText(passenger.getCardIssueType().getName());
                        if (formType == 1 || formType == 2 || formType == 4) {
                            if (cardTypes.get(itemPosition).getCode().equals("ID")) {   //选择的是  身份证 类型

                                // Chinese ID: both names get filter mode 1, which differs from the
                                // mode 2 first-name filter that refreshFieldVisibility applies.
                                InputFilterUtil.applyFilterMode(firstNameEt, 1);
                                InputFilterUtil.applyFilterMode(lastNameEt, 1);
                                setChineseIdFields();
                                // refreshKeepingInput is used because refreshFieldVisibility alone
                                // would refill the inputs from passenger and lose what the user
                                // typed.
                                refreshKeepingInput();
                            } else {  //选择的是 护照 类型
                                InputFilterUtil.applyFilterMode(firstNameEt, 0);
                                InputFilterUtil.applyFilterMode(lastNameEt, 0);
                                // Switching to a passport type empties any name that
                                // InputFilterUtil.isInvalidInput flags before the passport field
                                // set is applied.
                                String lastName = lastNameEt.getText().toString();
                                if (InputFilterUtil.isInvalidInput(lastName)) {
                                    lastNameEt.setText("");
                                }
                                String firstName = firstNameEt.getText().toString();
                                if (InputFilterUtil.isInvalidInput(firstName)) {
                                    firstNameEt.setText("");
                                }
                                setPassportFields();
                                refreshKeepingInput();
                            }
                        }
                        updateDefaultState();
                    }
                }, getCardTypeIndex(), false);
    }

    /**
     * Runs refreshFieldVisibility but keeps the text currently typed in the name and ID inputs.
     */
    private void refreshKeepingInput() {
        // Typed text is read first because refreshFieldVisibility overwrites the inputs from
        // passenger outside add mode. The middle name is restored only if its row stays visible,
        // so a hidden middle name remains empty.
        String first = firstNameEt.getText().toString();
        String middle = middleNameEt.getText().toString();
        String last = lastNameEt.getText().toString();
        String idNo = idNoEt.getText().toString();
        refreshFieldVisibility();
        firstNameEt.setText(first);
        if (middleNameLayout.getVisibility() == View.VISIBLE) {
            middleNameEt.setText(middle);
        }
        lastNameEt.setText(last);
        idNoEt.setText(idNo);
    }

    private void setPassportFields() {
        // Seven required keys; refreshFieldVisibility shows the matching rows and validateInput
        // demands them.
        passengerFields.clear();
        passengerFields.add(new Field("cardNum", true));
        passengerFields.add(new Field("cardType", true));
        passengerFields.add(new Field("cardIssuePlace", true));
        passengerFields.add(new Field("cardExpired", true));
        passengerFields.add(new Field("nationality", true));
        passengerFields.add(new Field("birthday", true));
        passengerFields.add(new Field("gender", true));
    }

    private void setChineseIdFields() {
        // Only the number, card type and name keys are kept, so the gender, birthday, nationality,
        // issue place and expiry rows are hidden and not required.
        passengerFields.clear();
        passengerFields.add(new Field("cardNum", true));
        passengerFields.add(new Field("cardType", true));
        passengerFields.add(new Field("name", true));
    }

    private int getCardTypeIndex() {
        // Returns the position of the current card type, -1 if it equals no entry in cardTypes, or
        // 0 when no type is set.
        OrderModel tempType = passenger.getCardIssueType();
        if (tempType != null) {
            return cardTypes.indexOf(tempType);
        } else {
            return 0;
        }
    }

    private void showGenderPicker() {
        // A choice writes the gender model into passenger and its name into genderTv; genders and
        // genderNames share positions.
        DialogUtils.showListDialog(genderNames, getFragmentManager(), new ListDialogFragment.OnItemSelectListener() {
            @Override
            public void onItemSelected(int itemPosition) {
                passenger.setGender(genders.get(itemPosition));
                genderTv.setText(genders.get(itemPosition).getName());
            }
        }, getGenderIndex());
    }

    private int getGenderIndex() {
        // Returns -1 when the stored gender equals no list entry, and 0 when none is set.
        OrderModel tempGender = passenger.getGender();
        if (tempGender != null) {
            return genders.indexOf(tempGender);
        } else {
            return 0;
        }
    }

    private boolean validateInput() {
        // Checks fields in a fixed order and stops at the first failure, showing that field's
        // error marker and a dialog. Both field sets require cardNum, so the number is always
        // checked.
        if (FieldValidator.isRequired(passengerFields, "cardNum")) {
            //验证idNo字段
            if (StringUtils.isBlank(idNoEt.getText().toString())) {
                idNoErrorIv.setVisibility(View.VISIBLE);
                showErrorDialog(App.getContext().getString(R.string.please_enter) + " " +
                        App.getContext().getString(R.string.id_no));
                return false;
            } else if (passenger.getCardIssueType().getCode().equals("ID")) {
                // A Chinese ID must pass both IdCardUtil and ChineseIdValidator.
                if (IdCardUtil.isValidIdCard(idNoEt.getText().toString()) && ChineseIdValidator.isValid(idNoEt.getText().toString())) {
                    //身份证合法验证
                } else {
                    idNoErrorIv.setVisibility(View.VISIBLE);
                    showErrorDialog(App.getContext().getString(R.string.please_fill_in_chinese_id_no));
                    return false;
                }
            } else if (passenger.getCardIssueType().getCode().equals("MO")) {
                // Card code "MO" requires a fixed pattern: one CJK character, fixed text, 4 to 8
                // digits and a fixed ending character.
                if (!idNoEt.getText().toString().matches("^[\\u4e00-\\u9fa5](字第){1}(\\d{4,8})号$")) {
                    idNoErrorIv.setVisibility(View.VISIBLE);
                    showErrorDialog(App.getContext().getString(R.string.please_fill_in_right_id_no));
                    return false;
                }
            } else if (!StringUtils.isNameValid(idNoEt.getText().toString())) {
                idNoErrorIv.setVisibility(View.VISIBLE);
                showErrorDialog(App.getContext().getString(R.string.please_fill_in_correct_id_no));
                return false;
            } else if (!StringUtils.isPasswordLengthValid(idNoEt.getText().toString())) {
                idNoErrorIv.setVisibility(View.VISIBLE);
                showErrorDialog(App.getContext().getString(R.string.please_fill_in_correct_id_no_limit));
                return false;
            }
        }
        // Last and first names are required whatever the field set, and are checked in that order.
        if (StringUtils.isBlank(lastNameEt.getText().toString())) {
            lastNameErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " +
                    App.getContext().getString(R.string.last_name_text));
            return false;
        } else if (!StringUtils.isBlankOrLetters(lastNameEt.getText().toString(), true)) {
            lastNameErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.right_format));
            return false;
        }

        if (StringUtils.isBlank(firstNameEt.getText().toString())) {
            firstNameErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " +
                    App.getContext().getString(R.string.first_name_text));
            return false;
        } else if (!StringUtils.isBlankOrLetters(firstNameEt.getText().toString(), false)) {
            firstNameErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.right_format));
            return false;
        }

        // From here on a blank value fails only when its key is required, in the order gender,
        // birthday, nationality, card type, issue place, expiry.
        if (StringUtils.isBlank(genderTv.getText().toString()) && FieldValidator.isRequired(passengerFields, "gender")) {
            genderErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " + App.getContext().getString(R.string.gender));
            return false;
        }
        if (StringUtils.isBlank(birthdayTv.getText().toString()) && FieldValidator.isRequired(passengerFields, "birthday")) {
            birthdayErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " + App.getContext().getString(R.string.birthday));
            return false;
        }
        if (StringUtils.isBlank(nationalityTv.getText().toString()) && FieldValidator.isRequired(passengerFields, "nationality")) {
            nationalityErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " + App.getContext().getString(R.string.nationality));
            return false;
        }
        if (StringUtils.isBlank(idTypeTv.getText().toString()) && FieldValidator.isRequired(passengerFields, "cardType")) {
            idTypeErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " + App.getContext().getString(R.string.id));
            return false;
        }
        if (StringUtils.isBlank(issuedByTv.getText().toString()) && FieldValidator.isRequired(passengerFields, "cardIssuePlace")) {
            issuedByErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " + App.getContext().getString(R.string.issued_by));
            return false;
        }
        if (StringUtils.isBlank(expirationTv.getText().toString()) && FieldValidator.isRequired(passengerFields, "cardExpired")) {
            expirationErrorIv.setVisibility(View.VISIBLE);
            showErrorDialog(App.getContext().getString(R.string.please_enter) + " " + App.getContext().getString(R.string.expiration));
            return false;
        }
        // Checks the passenger's stored expiry, not the shown text, against the earliest accepted
        // date, and fails only when cardExpired is required.
        if (passenger.getCardExpiredCalendar() != null) {
            if (getMinExpirationCalendar().getTimeInMillis() > passenger.getCardExpiredCalendar().getTimeInMillis()) {
                if (FieldValidator.isRequired(passengerFields, "cardExpired")) {
                    expirationErrorIv.setVisibility(View.VISIBLE);
                    showErrorDialog(App.getContext().getString(R.string.experiation_title));
                    return false;
                }
            }
        }
        return true;
    }

    private void showErrorDialog(String errorMessage) {
        // Dismissing the dialog clears every error marker, so a marker stays visible only while
        // its message is open.
        DialogUtils.showMessageWithListener(errorMessage, getFragmentManager(), new NoticeDialogFragment.NoticeListener() {

            @Override
            public void onDialogDismissed() {
                clearErrorIcons();
            }

            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        // The Handler posts to the looper of the calling (UI) thread; after 5 seconds the notice
        // is dismissed, which also clears the markers through onDialogDismissed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                DialogUtils.dismissNotice();
            }
        }, 5 * 1000);
    }

    private void clearErrorIcons() {
        firstNameErrorIv.setVisibility(View.GONE);
        middleNameErrorIv.setVisibility(View.GONE);
        lastNameErrorIv.setVisibility(View.GONE);
        genderErrorIv.setVisibility(View.GONE);
        birthdayErrorIv.setVisibility(View.GONE);
        nationalityErrorIv.setVisibility(View.GONE);
        idTypeErrorIv.setVisibility(View.GONE);
        idNoErrorIv.setVisibility(View.GONE);
        issuedByErrorIv.setVisibility(View.GONE);
        expirationErrorIv.setVisibility(View.GONE);
        birthdayErrorIv.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // While a request is running, back cancels it instead: the progress layout is hidden, the
        // agent unregisters and the press is consumed.
        if (activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            presenter.unregister();
            return true;
        }
        // The form counts as changed if any shown value differs from its snapshot, if the toggle
        // differs from the stored flag, or if the stored flag is on while the row is hidden.
        if (idTypeTv != null &&
                (!StringUtils.isEqualNullSafe(idTypeTv.getText().toString(), fieldSnapshot.get(idTypeTv.getId())) ||
                        !StringUtils.isEqualNullSafe(idNoEt.getText().toString(), fieldSnapshot.get(idNoEt.getId())) ||
                        !StringUtils.isEqualNullSafe(firstNameEt.getText().toString(), fieldSnapshot.get(firstNameEt.getId())) ||
                        !StringUtils.isEqualNullSafe(lastNameEt.getText().toString(), fieldSnapshot.get(lastNameEt.getId())) ||
                        !StringUtils.isEqualNullSafe(genderTv.getText().toString(), fieldSnapshot.get(genderTv.getId())) ||
                        !StringUtils.isEqualNullSafe(birthdayTv.getText().toString(), fieldSnapshot.get(birthdayTv.getId())) ||
                        !StringUtils.isEqualNullSafe(nationalityTv.getText().toString(), fieldSnapshot.get(nationalityTv.getId())) ||
                        !StringUtils.isEqualNullSafe(issuedByTv.getText().toString(), fieldSnapshot.get(issuedByTv.getId())) ||
                        !StringUtils.isEqualNullSafe(expirationTv.getText().toString(), fieldSnapshot.get(expirationTv.getId())) ||
                        defaultChecked != passenger.isDefault() || (passenger.isDefault() && defaultLayout.getVisibility() != View.VISIBLE))) {
            // A locked form returns false, so normal back handling goes ahead without a prompt.
            if (fieldsLocked) {
                return false;
            } else {
                // An editable form asks first; confirming locks it before goBack, so this prompt
                // is not raised again on the way out.
                DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.without_saving,
                        R.string.yes, R.string.cancel, this, new NoticeDialogFragment.NoticeListener() {
                            @Override
                            public void onOkClick() {
                                fieldsLocked = true;
                                goBack();
                            }

                            @Override
                            public void onCancelClick() {
                                // do nothing
                            }

                            @Override
                            public void onDialogDismissed() {
                                // do nothing

                            }
                        });
                return true;
            }
        }


        // With nothing changed, back goes ahead normally.
        return false;
    }


    @Override
    public void onDestroyView() {
        // The agent is released before the view goes away.
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onPassengerSaved(Passenger passenger) {
        // The form's baggage selections are carried onto the passenger returned by the agent
        // before it is handed on.
        passenger.setBaggageOptionInfoList(this.passenger.getBaggageOptionInfoList());
        activity.hideProgressLayout();

        // The previous fragment receives the mode and the saved passenger only if it implements
        // UserCallback.
        if (getPreviousFragment() instanceof UserCallback) {
            ((UserCallback) getPreviousFragment()).onUserSelected(formType, passenger);
        }
        // Locked before leaving, so onBackPressed treats the form as needing no confirmation.
        fieldsLocked = true;
        goBack();
    }

    @Override
    public void onPassengersRetrieved(ArrayList<Passenger> passengers) {
        activity.hideProgressLayout();
    }

    @Override
    public void onPassengerDeleted(Passenger passenger) {
        activity.hideProgressLayout();
        // The previous fragment is told about the deletion through onUserUpdated, then the form
        // closes.
        if (getPreviousFragment() instanceof UserCallback) {
            ((UserCallback) getPreviousFragment()).onUserUpdated(passenger);
        }
        fieldsLocked = true;
        goBack();
    }

    @Override
    public void onPassengerError(String message, PassengerCRUDAgent.ErrorType errorType) {
        // Failures only hide the progress layout; the form stays open and editable.
        activity.hideProgressLayout();

    }

    /**
     * Lists policy numbers from accidentInsurances when the type is 1 and from delayInsurances for
     * any other type; each row shows only the number.
     */
    class InsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int insuranceType; //1 airAccident 2 flightDelay

        public InsuranceAdapter(int insuranceType) {
            this.insuranceType = insuranceType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout is inflated with the application context from App, not the fragment's
            // context.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.row_insurance_item, parent, false);
            return new InsuranceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only InsuranceViewHolder rows get text; position indexes the list chosen by
            // insuranceType.
            if (holder instanceof InsuranceViewHolder) {
                if (insuranceType == 1) {
                    ((InsuranceViewHolder) holder).insuranceCodeTv.setText(accidentInsurances.get(position));
                } else {
                    ((InsuranceViewHolder) holder).insuranceCodeTv.setText(delayInsurances.get(position));
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list as onBindViewHolder, zero or one entry after
            // loadOptions.
            return insuranceType == 1 ? accidentInsurances.size() : delayInsurances.size();
        }

        class InsuranceViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.insurance_no_tv)
            TextView insuranceCodeTv;

            @BindView(R.id.flight_tv)
            TextView airLineTv;

            public InsuranceViewHolder(View itemView) {
                super(itemView);
                // ButterKnife binds insuranceCodeTv and airLineTv from the inflated row.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
