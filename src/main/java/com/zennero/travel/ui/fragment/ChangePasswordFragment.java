/*
 * Lets the user change their password. Three fields are checked locally, then a change-password
 * request goes through executeRequest and its outcome is shown. onCreateView binds the views,
 * attaches a watcher that shows a check mark when the new and confirmation passwords match, and
 * reads the account id from the arguments. Tapping submit runs validate, shows the host
 * MainActivity's progress overlay and sends the current and new passwords. The response and error
 * listeners hide that overlay, then either show a success dialog or mark the current-password
 * field.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.travel.model.request.ChangePasswordRequest;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.StringUtils;

public class ChangePasswordFragment extends com.zennero.travel.ui.fragment.BaseFragment {

    private static final String TAG = "ChangePasswordFragment";

    @Bind(R.id.change_password_layout)
    RelativeLayout changePasswordLayout;

    @Bind(R.id.current_password_et)
    EditText currentPasswordEt;

    @Bind(R.id.new_password_et)
    EditText newPasswordEt;

    @Bind(R.id.confirm_password_et)
    EditText confirmPasswordEt;

    @Bind(R.id.confirm_password_check_iv)
    ImageView confirmPasswordCheckIv;

    @Bind(R.id.submit_cv)
    CardView submitCardView;

    /**
     * The account id comes from the ACCOUNT_ID argument and is passed to the password rules in
     * validate.
     */
    private String mAccountId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);

        renderView();
        setData();
        return view;
    }

    private void setData() {
        // getArguments must be non-null here; creating the fragment without arguments throws a
        // NullPointerException.
        mAccountId = getArguments().getString("ACCOUNT_ID");
    }

    private void renderView() {
        submitCardView.setVisibility(View.VISIBLE);
        // One watcher serves both the new and confirmation fields and reads both on every change.
        // The check mark shows only when both are non-empty and equal, and in that case all three
        // error messages are cleared. The current-password field is not watched.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = newPasswordEt.getText().toString();
                String confirmPassword = confirmPasswordEt.getText().toString();
                if (StringUtils.isEmpty(password) || StringUtils.isEmpty(confirmPassword) || !password.equals(confirmPassword)) {
                    confirmPasswordCheckIv.setVisibility(View.GONE);
                } else {
                    currentPasswordEt.setError(null);
                    newPasswordEt.setError(null);
                    confirmPasswordEt.setError(null);
                    confirmPasswordCheckIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        newPasswordEt.addTextChangedListener(textWatcher);
        confirmPasswordEt.addTextChangedListener(textWatcher);
    }

    /**
     * Returns true only when the current password is non-empty and both password checks pass. The
     * second check is given the new password text and, because && short-circuits, runs only if the
     * first passes. An empty current password skips both checks and leaves its error set.
     */
    private boolean validate() {
        currentPasswordEt.setError(null);
        String currentPassword = currentPasswordEt.getText().toString();
        if (StringUtils.isEmpty(currentPassword)) {
            currentPasswordEt.setError(getString(R.string.error_current_password));
        } else if (StringUtils.isValidatePassword(newPasswordEt, mAccountId, null) && StringUtils.isValidatePassword(confirmPasswordEt, mAccountId, newPasswordEt.getText().toString())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({
            R.id.submit_tv,
    })
    public void btnClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.submit_tv:
                if (validate()) {
                    ((MainActivity) getActivity()).progressLayout.setVisibility(View.VISIBLE);
                    // Only the current and new passwords are sent; the confirmation is checked
                    // locally in validate.
                    ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
                    changePasswordRequest.setCurrentPassword(currentPasswordEt.getText().toString());
                    changePasswordRequest.setNewPassword(newPasswordEt.getText().toString());
                    executeRequest(ZenneroApi.changePasswordRequest(changePasswordRequest, changePasswordResponseListener(), changePasswordErrorListener()));

                }
                break;
        }
    }

    private Response.Listener<String> changePasswordResponseListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ((MainActivity) getActivity()).progressLayout.setVisibility(View.GONE);

                // On success a dialog is shown, and only its OK button leaves the screen; a plain
                // dismiss keeps the user here.
                DialogUtils.showNoticeDialog(R.drawable.img_icon_check, R.string.password_changed, R.string.ok, getFragmentManager(), new NoticeDialogFragment.NoticeDialogListener() {
                    @Override
                    public void onOkBtnClick() {
                        goBack();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        };
    }

    private Response.ErrorListener changePasswordErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((MainActivity) getActivity()).progressLayout.setVisibility(View.GONE);
                Log.e(TAG, "Change password request error :" + error.getMessage());
                // no response at all, e.g. on timeouts or without a connection
                if (error.networkResponse == null) {
                    return;
                }
                // Status 400 is shown as the new password being the same as the old one, and 401
                // as a wrong current password, both on the current-password field. Any other
                // status is only logged.
                int statusCode = error.networkResponse.statusCode;
                switch (statusCode) {
                    case 400:
                        currentPasswordEt.setError(getString(R.string.error_password_new_old_same));
                        break;
                    case 401:
                        currentPasswordEt.setError(getString(R.string.error_current_password));
                        break;
                }
            }
        };
    }
}
