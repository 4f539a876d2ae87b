/*
 * Lets the user enter or view the recipient, phone and address for a travel itinerary, then submit
 * them. Arguments choose whether the form is editable and may prefill it. As the three fields
 * change, a combined stream validates them and records the outcome in errorCode, where -1 means
 * valid. The submit button, throttled to one tap per second, reads errorCode: it either shows the
 * matching error message, or builds a contact that is saved through the member API when logged in,
 * or posted on the EventBus otherwise, and then leaves the page.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.event.ContactEvent;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.TravelItineraryContact;
import com.zennero.travel.model.response.TravelItineraryContactResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.StringUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.rey.material.widget.Button;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func3;
import rx.Observer;
import rx.Subscriber;

@Deprecated
public class ItineraryFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.recipient_et)
    EditText recipientEt;

    @BindView(R.id.phone_et)
    EditText phoneEt;

    @BindView(R.id.address_et)
    EditText addressEt;

    @BindView(R.id.right_options_btn)
    Button optionButton;

    @BindColor(R.color.bg_color_C8C8C8)
    int gray;

    @BindColor(R.color.bg_color_0096FF)
    int blue;

    private Contact selectedContact;

    private TravelItineraryContact itineraryContact;

    @BindString(R.string.empty_recipient)
    String empty_recipient;

    @BindString(R.string.wrong_recipient)
    String wrong_recipient;

    @BindString(R.string.empty_phoneno)
    String empty_phoneno;

    @BindString(R.string.wrong_phoneno)
    String wrong_phoneno;

    @BindString(R.string.empty_address)
    String empty_address;

    @BindString(R.string.wrong_address)
    String wrong_address;

    /**
     * Holds the outcome of the latest validation, shared between the stream and submit: 1, 2, 3
     * mean too long or invalid, 10, 20, 30 mean empty, -1 means all valid. It starts at 10 so a
     * tap before any validation reports an empty recipient.
     */
    private int errorCode = 10;

    /**
     * True unless arguments say otherwise; readArguments can turn it off.
     */
    private boolean editable = true;

    @Override
    public boolean isDisplayable() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("ItineraryFragment");
        View view = inflater.inflate(R.layout.fragment_travel_itinerary, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle(mTitleTv, getString(R.string.travel_itinerary));

        // Arguments must be read before showNoResult, because that method uses editable and the
        // prefill contacts.
        readArguments();
        showNoResult();

        return view;
    }

    private void showNoResult() {
        // In read-only mode the inputs cannot be edited or focused and the submit button is
        // hidden, so submit cannot be reached.
        if (!editable) {
            recipientEt.setEnabled(false);
            recipientEt.setFocusable(false);
            phoneEt.setEnabled(false);
            phoneEt.setFocusable(false);
            addressEt.setEnabled(false);
            addressEt.setFocusable(false);
            optionButton.setVisibility(View.GONE);
        } else {
            optionButton.setVisibility(View.VISIBLE);
            optionButton.setText(R.string.submit);
        }
        if (selectedContact != null) {
            recipientEt.setText(selectedContact.getNormalName());
            phoneEt.setText(selectedContact.getMobile());
        }
        // When both contacts are passed, this block runs second and overwrites the recipient and
        // phone; the address only ever comes from this contact.
        if (itineraryContact != null) {
            recipientEt.setText(itineraryContact.getRecipient());
            phoneEt.setText(itineraryContact.getMobile());
            addressEt.setText(itineraryContact.getAddress());
        }
        Observable<CharSequence> recipientObservable = RxTextView.textChanges(recipientEt);
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(phoneEt);
        Observable<CharSequence> addressObservable = RxTextView.textChanges(addressEt);

        // combineLatest emits again whenever any field changes, and since text-change streams emit
        // their current text on subscription, errorCode is set right after the view is built.
        Observable.combineLatest(addressObservable, phoneObservable, recipientObservable, new Func3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence address, CharSequence phone, CharSequence recipient) {
                return validateForm(address, phone, recipient);
            }

            Boolean validateForm(CharSequence address, CharSequence phone, CharSequence recipient) {
                boolean addressValid;
                boolean phoneValid;
                boolean userNameValid;
                // Checks run in the order address, phone, recipient and each failure overwrites
                // errorCode, so the last failing field wins: with an empty address and an empty
                // recipient, errorCode goes 30 then 10 and submit shows the empty-recipient
                // message.
                if (TextUtils.isEmpty(address)){
                    errorCode = 30;
                    addressValid = false;
                } else if (address.length() > 500) {
                    errorCode = 3;
                    addressValid = false;
                } else {
                    addressValid = true;
                }

                if (TextUtils.isEmpty(phone.toString())){
                    errorCode = 20;
                    phoneValid = false;
                } else if (!StringUtils.isPhoneNumber(phone.toString())) {
                    errorCode = 2;
                    phoneValid = false;
                } else {
                    phoneValid = true;
                }

                if (TextUtils.isEmpty(recipient)){
                    errorCode = 10;
                    userNameValid = false;
                } else if (recipient.length() > 100) {
                    errorCode = 1;
                    userNameValid = false;
                } else {
                    userNameValid = true;
                }

                // A valid form leaves errorCode unchanged here; the observer sets it to -1 when it
                // receives true.
                return userNameValid && phoneValid && addressValid;
            }
        })
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(validationObserver);


        // throttleFirst passes the first tap and ignores any further taps for one second, so one
        // burst of taps gives a single submit.
        com.jakewharton.rxbinding.view.RxView.clicks(optionButton).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        submit();
                    }
                });
    }

    /**
     * 提交行程单收件信息，校验不通过时提示错误
     */
    private void submit() {
        // The soft keyboard is hidden first so the error dialog or the previous page is not
        // covered by it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(optionButton.getWindowToken() , 0);
        }
        LogUtil.debug("ItineraryFragment", "dealWithClick: " + errorCode);
        String errorMsg = "";
        switch (errorCode) {
            case 1:
                errorMsg = wrong_recipient;
                break;
            case 2:
                errorMsg = wrong_phoneno;
                break;
            case 3:
                errorMsg = wrong_address;
                break;
            case 10:
                errorMsg = empty_recipient;
                break;
            case 20:
                errorMsg = empty_phoneno;
                break;
            case 30:
                errorMsg = empty_address;
                break;
            case -1:
                // A new contact replaces any passed-in one, filled from the current field text and
                // the member guid.
                itineraryContact = new TravelItineraryContact();
                itineraryContact.setAddress(addressEt.getText().toString());
                itineraryContact.setMobile(phoneEt.getText().toString());
                itineraryContact.setRecipient(recipientEt.getText().toString());
                itineraryContact.setGuid(MemberAccount.getGuid());
                if (MemberAccount.isLogin()) {
                    ApiHelper.sendRequest(MemberApi.saveTravelItineraryContact(itineraryContact, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            handleResponse((TravelItineraryContactResponse) response);
                        }

                        public void handleResponse(TravelItineraryContactResponse response) {
                            // Only a non-null response with result code 200 posts the event and
                            // leaves; any other code keeps the user on the page.
                            if (response != null && response.getResultCode() == 200) {
                                EventBus.getDefault().post(new ContactEvent(itineraryContact));
                                goBack();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the page is left without posting the event, so
                            // listeners get no contact.
                            goBack();
                        }
                    }), ItineraryFragment.this);
                } else {
                    // When not logged in nothing is sent to the server; the contact is only handed
                    // to EventBus listeners.
                    EventBus.getDefault().post(new ContactEvent(itineraryContact));
                    goBack();
                }
                break;
            default:
                break;
        }
        // In the valid case errorMsg is still empty, so showError shows nothing.
        showError(errorMsg);
    }

    private void showError(String errorMsg) {
        // An empty message means there is nothing to report, so no dialog is opened.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        DialogUtils.showMessage(errorMsg, getFragmentManager());
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getBoolean returns false for a missing key, so a bundle without this key
            // makes the form read-only.
            editable = args.getBoolean("IS_EDITABLE");
            if (args.containsKey("SELECTED_CONTACT")) {
                selectedContact = args.getParcelable("SELECTED_CONTACT");
            }
            if (args.containsKey("ITI_RESPONSE")) {
                itineraryContact = args.getParcelable("ITI_RESPONSE");
            }
        }
    }

    /**
     * Created with the fragment instance, so it already exists when showNoResult subscribes it.
     */
    final Observer<Boolean> validationObserver = new Observer<Boolean>() {

        @Override
        public void onCompleted() {
            LogUtil.debug("ItineraryFragment", "onCompleted: ");
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.debug("ItineraryFragment", "onError: ");
        }

        @Override
        public void onNext(Boolean aBoolean) {
            onValidChanged(aBoolean);
        }

        void onValidChanged(Boolean aBoolean) {
            // Only true updates errorCode; on false, validateForm has already written the failing
            // code.
            if (aBoolean) {
                errorCode = -1;
            }
        }

    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
