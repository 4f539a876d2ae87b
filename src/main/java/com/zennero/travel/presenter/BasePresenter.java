/*
 * Gives presenters shared error handling. handleFailure turns a server response into either
 * success or a user-facing message and code, delivered to one ErrorListener. validatePassword
 * checks password form input and reports the first rule broken through the same listener.
 * Subclasses can switch off the code-specific message mapping by overriding shouldHandleFailure,
 * and can set passwordNotSet to choose the message for code 416. register cancels the requests
 * RequestManager tracks under this presenter.
 */
package com.zennero.travel.presenter;

import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.util.StringUtils;

public class BasePresenter {

    /**
     * Read only by handleFailure for code 416; when false, the server's own message is kept for
     * that code.
     */
    protected boolean passwordNotSet;

    /**
     * Receives every message from handleFailure, showError and validatePassword. When null,
     * messages are dropped, but the boolean results still apply.
     */
    private ErrorListener listener;

    public void register() {
        // Cancels requests that RequestManager tracks under this presenter object.
        RequestManager.cancelRequests(this);
    }

    protected void setListener(ErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false only for codes 200 and -200, so the caller continues as on success; every
     * other case reports an error and returns true. A null response gives code -1, and the
     * listener receives the server_error string with -1.
     */
    protected boolean handleFailure(ResponseModel responseModel) {
        int returnCode = -1;
        String returnMessage;
        if (responseModel != null) {
            returnCode = responseModel.getResultCode();
            returnMessage = responseModel.getResultMsg();
        } else {
            returnMessage = ResourceUtil.getString(R.string.server_error);
        }
        LogUtil.info("FailPresenter", returnMessage + " " + returnCode);
        //成功的错误码
        if (returnCode == 200
                || returnCode == -200) {
            return false;
        }
        // Replaces the server message with a local string for the listed codes; any other code
        // keeps the server's message.
        if (shouldHandleFailure()) {
            switch (returnCode) {
                case -400:
                    returnMessage = ResourceUtil.getString(R.string.error_password_new_old_same);
                    break;
                case -401:
                    returnMessage = ResourceUtil.getString(R.string.error_current_password);
                    break;
                case 405:
                    returnMessage = ResourceUtil.getString(R.string.MOBILE_NOT_FOUND);
                    break;
                case 406:
                    returnMessage = ResourceUtil.getString(R.string.EMAIL_NOT_FOUND);
                    break;
                case 408:
                    returnMessage = ResourceUtil.getString(R.string.MOBILE_ALREADY_EXISTS);
                    break;
                case 409:
                    returnMessage = ResourceUtil.getString(R.string.EMAIL_ALREADY_EXISTS);
                    break;
                case 416:
                    if (passwordNotSet) {
                        returnMessage = ResourceUtil
                                .getString(R.string.MEMBER_ACCOUNT_NOT_SET_PASSWORD);
                    }
                    break;
            }
        }
        // A blank or missing server message falls back to the generic server error text.
        if (StringUtils.isBlank(returnMessage)) {
            returnMessage = ResourceUtil.getString(R.string.server_error);
        }

        if (listener != null) {
            listener.onError(returnMessage + "", returnCode);
        }

        return true;
    }

    protected void showError(String errorMsg, int code) {
        if (listener != null) {
            listener.onError(errorMsg, code);
        }
    }

    private void showErrorById(int stringRes, int code) {
        showError(ResourceUtil.getString(stringRes), code);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each call shows one message at
     * most. A null currentPwd skips the current-password check, while a blank non-null one fails
     * with code 469.
     */
    protected boolean validatePassword(String account, String currentPwd, String password,
                                       String confirmPassword) {
        if (StringUtils.isBlank(currentPwd) && currentPwd != null) {
            showErrorById(R.string.error_password_empty, 469);
            return false;
        }
        if (StringUtils.isBlank(password)) {
            showErrorById(R.string.error_password_empty, 462);
            return false;
        }
        // Length must be 8 to 16 inclusive; a 7-character password fails here with code 462.
        if (password.length() < 8 || password.length() > 16) {
            showErrorById(R.string.error_password_wrong_format, 462);
            return false;
        }
        //最左侧也不能按空格
        if (!password.matches("^[^\\s]+")) {
            showErrorById(R.string.error_password_format, 462);
            return false;
        }
        if (password.equals(account)) {
            showErrorById(R.string.error_password_not_username, 462);
            return false;
        }
        // A null confirmPassword also fails here, with code -3.
        if (!password.equals(confirmPassword)) {
            showErrorById(R.string.error_password_not_same, -3);
            return false;
        }
        return true;
    }

    /**
     * Hook for subclasses; returning false keeps the server's message for every code.
     */
    protected boolean shouldHandleFailure() {
        return true;
    }

    public interface ErrorListener {
        void onError(String error, int code);
    }
}
