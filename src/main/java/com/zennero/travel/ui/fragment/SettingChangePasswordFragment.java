/*
 * Lets the signed-in user change their password. They type the current, new and confirmation
 * passwords, and a watcher shows a check mark once the new and confirmation entries match.
 * Submitting shows the loading dialog and hands all three strings to a UserSession presenter. The
 * presenter answers through the two callback interfaces this fragment registers in onCreateView.
 * showError sends an error to the field it concerns or to a toast, and onPasswordChanged shows a
 * notice whose confirm button pops the screen. Both paths dismiss the loading dialog.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.util.DialogHelper;
import com.zennero.travel.util.StringUtils;

public class SettingChangePasswordFragment extends BaseFragment implements UserSession.PasswordView, UserSession.PasswordResultListener {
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
     * Created once in the constructor, so it lasts across view recreation. Its callbacks are
     * pointed at this fragment again each time onCreateView runs.
     */
    private UserSession presenter;

    public SettingChangePasswordFragment() {
        this.presenter = new UserSession();
    }

    @Override
    public void showError(String error, UserSession.ErrorType type) {
        // Each error first dismisses the dialog shown by btnClick so the user can correct the
        // input and submit again.
        loadingDialog.dismiss();
        switch (type) {
            case CURRENT_PASSWORD_ERROR:
                currentPasswordEt.setError(error);
                break;
            case PASSWORD_ERROR:
                newPasswordEt.setError(error);
                break;
            case SERVER_ERROR:
                ToastUtils.showMessage(error);
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        // While a request is running, the dialog is showing, so this dismisses it, asks
        // RequestManager to cancel the presenter's requests and returns true. With no dialog
        // showing it does nothing and returns false.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            RequestManager.cancelRequests(presenter);
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.submit_tv})
    public void btnClick(View v){
        switch (v.getId()){
            case R.id.submit_tv:
                // The dialog is shown before the call so that showError, onPasswordChanged or a
                // back press can dismiss it. Submitting is not blocked when the new and
                // confirmation fields differ. The strings go to the presenter exactly as typed.
                loadingDialog.show();
                presenter.changePassword(
                        UserSession.getUserId(),
                        currentPasswordEt.getText().toString(),
                        newPasswordEt.getText().toString(),
                        confirmPasswordEt.getText().toString()
                        );
                break;
        }
    }

    @Override
    public void onPasswordChanged() {
        loadingDialog.dismiss();
        DialogHelper.showNotice(R.drawable.img_icon_check, R.string.password_changed, this, new NoticeDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Only the confirm button leaves the screen; cancel and dismiss keep the user
                // here.
                pop();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("SettingChangePasswordFragment");
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);
        submitCardView.setVisibility(View.VISIBLE);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One watcher serves both the new and confirmation fields, and each edit re-reads
                // both, since the event only carries the edited text. Both must be non-empty, so
                // two empty fields never count as a match. Example: new "abc" and confirmation
                // "ab" hide the check. Typing "c" makes both "abc", which shows the check and
                // clears the errors on all three fields.
                String newPassword = newPasswordEt.getText().toString();
                String confirmPassword = confirmPasswordEt.getText().toString();
                boolean isMatch = !StringUtils.isEmpty(newPassword);
                isMatch &= !StringUtils.isEmpty(confirmPassword);
                isMatch &= newPassword.equals(confirmPassword);
                if (isMatch) {
                    currentPasswordEt.setError(null);
                    newPasswordEt.setError(null);
                    confirmPasswordEt.setError(null);
                    confirmPasswordCheckIv.setVisibility(View.VISIBLE);
                } else {
                    confirmPasswordCheckIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        newPasswordEt.addTextChangedListener(textWatcher);
        confirmPasswordEt.addTextChangedListener(textWatcher);
        // Set after binding, so presenter callbacks that touch the EditTexts find them bound.
        presenter.passwordView = this;
        presenter.resultListener = this;
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released while the bound views still exist, and unbind nulls the view
        // fields last.
        presenter.release();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
