/*
 * Holds a server reply's result code, prompt message and error description, and reads the code
 * from a string form first when that string is present.
 */
package com.zennero.base.model;

import android.text.TextUtils;

public class BaseResponse {

    private String promptMessage;

    private int resultCode = 0;
    private String resultCodeStr = "";

    private String errorDescription = "";

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage =promptMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int getResultCode() {
        // When resultCodeStr is non-empty it wins over resultCode and is parsed here, so a
        // non-numeric string throws NumberFormatException; with an empty string the int field is
        // returned as is.
        if (!TextUtils.isEmpty(resultCodeStr)){
            return Integer.parseInt(resultCodeStr);
        }
        return resultCode;
    }

}
