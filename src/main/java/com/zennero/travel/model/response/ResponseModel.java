/*
 * Base for the response classes here, holding a result code, a prompt, error text and a message in
 * two languages. getResultCode prefers a non-empty resultCodeStr over the int resultCode, and
 * isSuccess compares that to 200, so a code that arrives as a string or as a number is judged the
 * same way.
 */
package com.zennero.travel.model.response;

import android.text.TextUtils;

import com.zennero.travel.model.BaseModel;
import com.zennero.travel.util.LanguageUtils;

public class ResponseModel extends BaseModel {
    public String promptMessage;
    public String resultMsgZh;
    public String resultMsgEn;
    public int resultCode = 0;
    public String resultCodeStr = "";
    public String errorDescription = "";

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultCodeStr(String resultCodeStr) {
        this.resultCodeStr = resultCodeStr;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public void setResultMsgEn(String resultMsgEn) {
        this.resultMsgEn = resultMsgEn;
    }

    public void setResultMsgZh(String resultMsgZh) {
        this.resultMsgZh = resultMsgZh;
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

    /**
     * Returns resultMsgZh when LanguageUtils.isChinese() is true and resultMsgEn otherwise, with
     * no fallback if the chosen one is null.
     */
    public String getResultMsg() {
        return LanguageUtils.isChinese() ? resultMsgZh : resultMsgEn;
    }

    public int getResultCode() {
        // Example: resultCodeStr "200" returns 200 whatever resultCode holds. A non-numeric string
        // makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(resultCodeStr)) {
            return Integer.parseInt(resultCodeStr);
        }
        return resultCode;
    }

    public boolean isSuccess() {
        return getResultCode() == 200;
    }
}
