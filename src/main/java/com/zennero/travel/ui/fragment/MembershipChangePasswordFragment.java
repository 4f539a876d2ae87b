/*
 * Drives a change-password screen with three password inputs, a submit button, eye icons that
 * reveal each input, and a success panel. A shared text watcher enables submit only when all three
 * inputs hold text, and touching any input hides earlier error messages. On submit the input is
 * checked locally, then sent as a POST whose success and error listeners are built on the
 * presenter. The fragment registers itself as the presenter's view, and the showFieldError and
 * showSuccess callbacks update the screen. Requests are tagged with the presenter so cancelSubmit
 * can drop them.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.network.RequestManager;
import com.zennero.travel.util.EditTextHelper;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.ChangePasswordRequest;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.ChangePasswordErrorListener;
import com.zennero.travel.presenter.ChangePasswordPresenter;
import com.zennero.travel.presenter.ChangePasswordSuccessListener;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.UserSession;

/**
 * Implements OnTouchListener only to clear error messages when an input is touched.
 */
public class MembershipChangePasswordFragment extends BaseFragment implements View.OnTouchListener, ChangePasswordPresenter.ChangePasswordView {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.current_iv)
    ImageView mCurrentIv;
    @BindView(R.id.change_et)
    EditText currentEt;
    @BindView(R.id.current_password_error_tv)
    TextView currentErrorTv;
    @BindView(R.id.change_password_error_tv)
    TextView changeErrorTv;
    /**
     * mNewIv toggles newEt, mNewIv1 toggles confirmEt, and mCurrentIv toggles currentEt.
     */
    @BindView(R.id.new_iv1)
    ImageView mNewIv1;
    @BindView(R.id.confirm_et)
    EditText confirmEt;
    @BindView(R.id.confirm_password_error_tv)
    TextView confirmErrorTv;
    @BindView(R.id.submit_btn)
    ProgressButton mSubmitBtn;
    @BindView(R.id.ok_btn)
    CornerButton okBtn;
    @BindView(R.id.new_iv)
    ImageView mNewIv;
    @BindView(R.id.new_et)
    EditText newEt;
    @BindView(R.id.current_password_Rl)
    RelativeLayout currentRl;
    @BindView(R.id.change_password_Rl)
    RelativeLayout changeRl;
    @BindView(R.id.confirm_password_rl)
    RelativeLayout confirmRl;
    @BindView(R.id.success_layout)
    RelativeLayout successRl;
    @BindView(R.id.success_tv)
    TextView successTv;

    /**
     * Snapshots of the three inputs, refreshed by the text watcher on every edit. Submit reads the
     * inputs directly instead of these.
     */
    String currentPassword = "";
    String newPassword = "";
    String confirmPassword = "";

    /**
     * Created along with the fragment and given this fragment as its view in onCreateView. It is
     * also the tag for network requests and the base of both listeners.
     */
    ChangePasswordPresenter presenter = new ChangePasswordPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setPageName("MembershipChangePasswordFragment");

        View view = inflater.inflate(R.layout.fragment_member_ship_change_password, container, false);
        // Stored in the inherited unbinder field so the bound views can be released later.
        unbinder = ButterKnife.bind(this, view);
        setTitle(mTitleTv, getString(R.string.change_password));
        setBackButton(mBackIv);
        // Two-color arrays for the button's enabled and disabled backgrounds.
        mSubmitBtn.setEnableBg(new int[]{ContextCompat.getColor(BaseApp.getContext(), R.color.color_28c8dc),
                ContextCompat.getColor(BaseApp.getContext(), R.color.color_3296d2)});
        mSubmitBtn.setDisableBg(new int[]{ContextCompat.getColor(BaseApp.getContext(), R.color.color_4d28c8dc),
                ContextCompat.getColor(BaseApp.getContext(), R.color.color_4d3296d2)});
        // Starts disabled because all three inputs start empty, and the watcher below is the only
        // code that enables it.
        mSubmitBtn.setEnabled(false);
        mTitleTv.setTextSize(15);
        EditTextHelper.setup(confirmEt);
        EditTextHelper.setup(currentEt);
        EditTextHelper.setup(newEt);

        // One watcher serves all three inputs. Any edit re-reads every field, so the button state
        // does not depend on which field changed. For example, current "a", new "b" and an empty
        // confirm give enable false.
        TextWatcher watchen = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                currentPassword = currentEt.getText().toString();
                newPassword = newEt.getText().toString();
                confirmPassword = confirmEt.getText().toString();
                boolean enable = !StringUtils.isEmpty(currentPassword) && !StringUtils.isEmpty(newPassword) && !StringUtils.isEmpty(confirmPassword);

                mSubmitBtn.setEnabled(enable);
            }
        };
        currentEt.addTextChangedListener(watchen);
        newEt.addTextChangedListener(watchen);
        confirmEt.addTextChangedListener(watchen);

        // Touching an input clears visible errors, and onTouch lets the touch continue on to the
        // field.
        currentEt.setOnTouchListener(this);
        newEt.setOnTouchListener(this);
        confirmEt.setOnTouchListener(this);

        // Must be set before a submit can start, because the listeners created on submit are built
        // on this presenter.
        presenter.view = this;

        return view;
    }

    @OnClick({R.id.submit_btn, R.id.new_iv, R.id.current_iv, R.id.new_iv1, R.id.ok_btn})
    public void onClick(View view) {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ok_btn:
                // ok_btn sits on the success layout, so it closes the screen after a successful
                // change.
                finish();
                break;
            case R.id.submit_btn:
                // Errors are cleared and the keyboard hidden first, so each submit starts with no
                // stale messages.
                clearErrors();
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Loading is switched on before validation. showFieldError switches it off again,
                // and showSuccess hides the button.
                mSubmitBtn.setLoading(true);
                String userName = UserSession.getUserName();
                String current = currentEt.getText().toString();
                String newPwd = newEt.getText().toString();
                String confirm = confirmEt.getText().toString();
                // The checks run in this order and stop at the first failure, so only one message
                // shows at a time.
                if (StringUtils.isEmpty(current)) {
                    presenter.showError(R.string.error_password_empty, ErrorType.CURRENT_PASSWORD_ERROR);
                    break;
                }
                if (StringUtils.isEmpty(newPwd)) {
                    presenter.showError(R.string.error_password_empty, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // Length must be 8 to 16 inclusive: 7 characters fails, 8 and 16 pass, and 17
                // fails.
                if (newPwd.length() < 8 || newPwd.length() > 16) {
                    presenter.showError(R.string.error_password_wrong_format, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // the password must not contain whitespace
                if (!newPwd.matches("^[^\\s]+")) {
                    // matches must cover the whole string, so "abc def12" fails at the space while
                    // "abc_def12" passes.
                    presenter.showError(R.string.error_password_format, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // The comparison is exact, so a password that differs from the user name only in
                // letter case passes.
                if (newPwd.equals(userName)) {
                    presenter.showError(R.string.error_password_not_username, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // Only here is the confirmation used, because the request body below carries the
                // current and new passwords but not the confirmation.
                if (!newPwd.equals(confirm)) {
                    presenter.showError(R.string.error_password_not_same, ErrorType.CONFIRM_PASSWORD_ERROR);
                    break;
                }
                // The JSON body comes from this object, and the {memberGuid} placeholder in the
                // URL template is replaced with the session's member GUID.
                ChangePasswordRequest request = new ChangePasswordRequest();
                request.setCurrentPassword(current);
                request.setNewPassword(newPwd);
                ChangePasswordSuccessListener successListener = new ChangePasswordSuccessListener(presenter);
                ChangePasswordErrorListener errorListener = new ChangePasswordErrorListener(presenter);
                // POST request, tagged with the presenter so it can be cancelled
                RequestManager.add(new GsonRequest(Request.Method.POST,
                        ApiUrl.getInstance().getChangePasswordUrl()
                                .replace("{memberGuid}", UserSession.getMemberGuid()), ResponseModel.class,
                        request.toJson(), RequestManager.getHeaders(), successListener, errorListener), presenter);
                break;
            // the visible-password input type shows the text, the password type hides it
            case R.id.new_iv:
                // Any input type other than the visible-password type counts as hidden, so the
                // first tap always reveals the text. The eye icon follows the new state.
                if (newEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    newEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mNewIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_close_eye));
                } else {
                    newEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mNewIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_open_eye));
                }
                break;
            // Same toggle as above, applied to the current password and its icon.
            case R.id.current_iv:
                if (currentEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    currentEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mCurrentIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_close_eye));
                } else {
                    currentEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mCurrentIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_open_eye));
                }
                break;
            // new_iv1 toggles the confirmation field and its icon mNewIv1.
            case R.id.new_iv1:
                if (confirmEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    confirmEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mNewIv1.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_close_eye));
                } else {
                    confirmEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mNewIv1.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_open_eye));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean cancelSubmit() {
        if (mSubmitBtn.isLoading()) {
            mSubmitBtn.setLoading(false);
            com.zennero.base.network.request.RequestManager.cancelRequests(presenter);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        clearErrors();
        return false;
    }

    /**
     * Restores the hints that showFieldError blanks and hides all three error texts. It returns
     * early when the fragment has no view, since the bound fields cannot be used then.
     */
    private void clearErrors() {
        if (getView() == null) return;
        currentEt.setHint(R.string.current_password_hint);
        currentErrorTv.setVisibility(View.GONE);

        newEt.setHint(R.string.password_hint);
        changeErrorTv.setVisibility(View.GONE);

        confirmEt.setHint(R.string.password_hint);
        confirmErrorTv.setVisibility(View.GONE);
    }

    @Override
    public void onMessage(String error, String error_code) {

    }

    @Override
    public void showFieldError(String message, ErrorType errorResponse) {
        // A null button means the views are no longer bound, so a late response changes nothing.
        if (mSubmitBtn == null) return;
        mSubmitBtn.setLoading(false);
        // The field named by the error type is emptied, hint included so the error text below
        // stands alone, and loses focus. Any other type falls back to a toast. For example,
        // CONFIRM_PASSWORD_ERROR empties only confirmEt.
        switch (errorResponse) {
            case PASSWORD_ERROR:
                newEt.setHint("");
                newEt.setText("");
                newEt.clearFocus();
                changeErrorTv.setVisibility(View.VISIBLE);
                changeErrorTv.setText(message);
                break;
            case CURRENT_PASSWORD_ERROR:
                currentEt.setHint("");
                currentEt.setText("");
                currentEt.clearFocus();
                currentErrorTv.setVisibility(View.VISIBLE);
                currentErrorTv.setText(message);
                break;
            case CONFIRM_PASSWORD_ERROR:
                confirmEt.setHint("");
                confirmEt.setText("");
                confirmEt.clearFocus();
                confirmErrorTv.setVisibility(View.VISIBLE);
                confirmErrorTv.setText(message);
                break;
            default:
                ToastUtils.showMessage(message);
                break;
        }
    }

    @Override
    public void showSuccess() {
        // Returns when the views are unbound. Otherwise it swaps the form for the success panel,
        // whose ok button closes the screen.
        if (currentRl == null) return;
        currentRl.setVisibility(View.GONE);
        changeRl.setVisibility(View.GONE);
        confirmRl.setVisibility(View.GONE);
        mSubmitBtn.setLoading(false);
        mSubmitBtn.setVisibility(View.GONE);
        successRl.setVisibility(View.VISIBLE);
        successTv.setText(R.string.password_changed2);
    }
}
