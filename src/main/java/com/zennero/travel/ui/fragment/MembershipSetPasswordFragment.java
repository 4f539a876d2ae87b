/*
 * Lets a member set a new password: the user types it twice, and on submit the fragment checks it
 * locally and, if it passes, POSTs it to the member's set-password URL. The fragment is the
 * presenter's view. onCreateView points presenter.view at it, the request's listeners wrap the
 * presenter, and results come back through showSuccess or showFieldError. The presenter also tags
 * the request, so cancelSubmit can cancel it while the submit button shows loading. The loading
 * state is turned on at submit and turned off by cancelSubmit, showSuccess and showFieldError.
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
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.SetPasswordRequest;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.net.RequestManager;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.PasswordPresenter;
import com.zennero.travel.presenter.PasswordPresenter.ErrorListener;
import com.zennero.travel.presenter.PasswordPresenter.PasswordView;
import com.zennero.travel.presenter.PasswordPresenter.SuccessListener;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.util.StringUtils;

public class MembershipSetPasswordFragment extends BaseFragment implements View.OnTouchListener, PasswordView {

    @BindView(R.id.submit_btn)
    ProgressButton submitBtn;
    @BindView(R.id.success_layout)
    RelativeLayout successRl;
    @BindView(R.id.success_tv)
    TextView successTv;
    @BindView(R.id.change_password_error_tv)
    TextView errorTv;
    @BindView(R.id.new_et)
    EditText newEt;
    @BindView(R.id.confirm_et)
    EditText confirmEt;
    @BindView(R.id.confirm_password_error_tv)
    TextView confirmErrorTv;
    @BindView(R.id.confirm_password_rl)
    RelativeLayout confirmRl;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.new_iv)
    ImageView mNewIv;
    @BindView(R.id.new_iv1)
    ImageView mNewIv1;

    /**
     * Kept in step with both fields by the text watcher. Submit validation reads the fields
     * directly, not these copies.
     */
    String newPassword = "";
    String confirmPassword = "";
    /**
     * Used as the view's callback target and as the tag that groups this fragment's requests for
     * cancellation.
     */
    PasswordPresenter presenter = new PasswordPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("MembershipSetPasswordFragment");
        View view = inflater.inflate(R.layout.fragment_member_ship_set_password, container, false);
        // Binding must come before any use of the view fields below; the unbinder goes into the
        // base class's field.
        unbinder = ButterKnife.bind(this, view);
        initTitle(mTitleTv, getString(R.string.set_password));
        // The presenter sends its success and error results to whatever view is set here, so this
        // must be set before any request is sent.
        presenter.view = this;
        // Touching either field hides the error messages. onTouch returns false, so the field
        // still gets focus and the cursor as usual.
        newEt.setOnTouchListener(this);
        confirmEt.setOnTouchListener(this);
        mTitleTv.setTextSize(15);

        confirmEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields and rereads both on every edit. For example,
                // "abcd1234" in the new field with an empty confirm field keeps submit disabled
                // until the confirm field has at least one character.
                newPassword = newEt.getText().toString();
                confirmPassword = confirmEt.getText().toString();
                submitBtn.setEnabled(!(StringUtils.isEmpty(newPassword) || StringUtils.isEmpty(confirmPassword)));
            }
        };
        newEt.addTextChangedListener(watcher);
        confirmEt.addTextChangedListener(watcher);

        // Each state gets a pair of colors for the progress button's background, one array for
        // enabled and one for disabled.
        int[] enableColor = new int[]{
                ContextCompat.getColor(BaseApp.getContext(), R.color.color_28c8dc),
                ContextCompat.getColor(BaseApp.getContext(), R.color.color_3296d2)};
        submitBtn.setEnableBg(enableColor);
        int[] cancelColor = new int[]{
                ContextCompat.getColor(BaseApp.getContext(), R.color.color_4d28c8dc),
                ContextCompat.getColor(BaseApp.getContext(), R.color.color_4d3296d2)};
        submitBtn.setDisableBg(cancelColor);
        // Starts disabled because both fields are empty until the watcher first runs.
        submitBtn.setEnabled(false);

        return view;
    }

    @OnClick({R.id.submit_btn, R.id.new_iv, R.id.new_iv1, R.id.ok_btn})
    public void onClick(View v) {
        // Fetched before the double-request check and used only to hide the keyboard on submit;
        // this relies on the fragment being attached to an activity.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A click that App.isDoubleRequest flags is ignored completely, on top of the debouncing
        // set up at binding time.
        if (App.isDoubleRequest(v))
            return;
        switch (v.getId()) {
            case R.id.ok_btn:
                goBack();
                break;
            case R.id.submit_btn: {
                // Old messages are hidden and the blanked hints restored before the new checks, so
                // only this attempt's error shows.
                clearErrors();
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                // Loading turns on before validation. Each failed check below reports through
                // presenter.showError and breaks out before any request is built.
                submitBtn.setLoading(true);
                String password = newEt.getText().toString();
                String confirm = confirmEt.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    presenter.showError(R.string.error_password_empty, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // Checks run in a set order: empty, then length, then whitespace, then equality. A
                // mismatch is reported on the confirm field only once the new password itself is
                // valid. The length bounds are inclusive, so 7 characters fail while 8 and 16
                // pass.
                if (password.length() < 8 || password.length() > 16) {
                    presenter.showError(R.string.error_password_wrong_format, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // the password must not contain whitespace
                if (!password.matches("^[^\\s]+")) {
                    presenter.showError(R.string.error_password_format, ErrorType.PASSWORD_ERROR);
                    break;
                }
                // An exact, case-sensitive comparison. "Abcd1234" against "abcd1234" is reported
                // as a mismatch.
                if (!password.equals(confirm)) {
                    presenter.showError(R.string.error_password_not_same, ErrorType.CONFIRM_PASSWORD_ERROR);
                    break;
                }
                SetPasswordRequest request = new SetPasswordRequest();
                request.setNewPassword(password);
                SuccessListener successListener = new SuccessListener(presenter);
                ErrorListener errorListener = new ErrorListener(presenter);
                // The URL template's {memberGuid} placeholder is filled with the logged-in
                // member's id from the session.
                String url = ApiUrl.getInstance().getSetPasswordUrl()
                        .replace("{memberGuid}", UserSession.getMemberGuid());
                // The body carries only the new password as JSON. Passing the presenter as the tag
                // is what lets cancelSubmit find and cancel this request.
                RequestManager.addRequest(new GsonRequest(Request.Method.POST, url, ResponseModel.class, request.toJson(),
                        RequestManager.getHeaders(), successListener, errorListener), presenter);
                break;
            }
            // the visible-password input type shows the password, the password type hides it
            case R.id.new_iv:
                // Anything other than the visible-password type, including the layout's starting
                // type, counts as hidden, so the first tap shows the text.
                if (newEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    newEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mNewIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_close_eye));
                } else {
                    newEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mNewIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_open_eye));
                }
                break;
            case R.id.new_iv1:
                // Same show/hide toggle as above, for the confirm field and its eye icon.
                if (confirmEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    confirmEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mNewIv1.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_close_eye));
                } else {
                    confirmEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mNewIv1.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.black_open_eye));
                }
                break;
        }
    }

    @Override
    public final boolean cancelSubmit() {
        if (submitBtn.isLoading()) {
            submitBtn.setLoading(false);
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

    private void clearErrors() {
        // Returns early once the view is gone, because the bound fields may already be null.
        if (getView() == null)
            return;
        // Puts back the hints that showFieldError blanks out.
        newEt.setHint(R.string.set_password);
        errorTv.setVisibility(View.GONE);
        confirmEt.setHint(R.string.confirm_password);
        confirmErrorTv.setVisibility(View.GONE);
    }

    @Override
    public final void showSuccess() {
        // submitBtn is null after unbinding, so a response that arrives after the view is
        // destroyed is ignored here.
        if (submitBtn == null)
            return;
        submitBtn.setLoading(false);

        // Hides the submit button and confirm row and shows the success panel with its message.
        submitBtn.setVisibility(View.GONE);
        confirmRl.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);

        successRl.setVisibility(View.VISIBLE);
        successTv.setText(R.string.password_set);
    }

    @Override
    public final void showFieldError(String error, ErrorType type) {
        if (submitBtn == null)
            return;
        submitBtn.setLoading(false);
        switch (type) {
            case PASSWORD_ERROR:
                confirmEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                newEt.setText("");
                newEt.setHint("");
                newEt.clearFocus();
                errorTv.setText(error);
                errorTv.setVisibility(View.VISIBLE);
                break;
            case CONFIRM_PASSWORD_ERROR:
                confirmEt.setHint("");
                confirmEt.setText("");
                confirmEt.clearFocus();
                confirmErrorTv.setVisibility(View.VISIBLE);
                confirmErrorTv.setText(error);
                break;
            default:
                ToastUtils.showMessage(error);
                break;
        }
    }
}
