/*
 * Lets Weex JavaScript open native date and time pickers through DatePickerHelper. It reads a few
 * string options and passes the full options map along as well. Each picker outcome is turned into
 * a two-entry map: "result" is "success" or "cancel", and "data" holds the picked value or null.
 */
package com.zennero.travel.weex.module;

import android.support.annotation.Nullable;

import com.zennero.travel.weex.component.DatePickerHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXDatePickerModule extends WXModule {
    private static final String RESULT = "result";
    private static final String DATA = "data";
    private static final String CANCEL = "cancel";
    private static final String SUCCESS = "success";

    private static final String KEY_VALUE = "value";
    private static final String KEY_DEFAULT_VALUE = "defaultDate";
    private static final String KEY_MIN = "min";
    private static final String KEY_MAX = "max";

    @JSMethod
    public void pickDate(Map<String, Object> options, JSCallback jsCallback) {
        performPickDate(options, jsCallback);
    }

    @JSMethod
    public void pickTime(Map<String, Object> options, JSCallback jsCallback) {
        performPickTime(options, jsCallback);
    }

    private void performPickDate(Map<String, Object> options, JSCallback callback) {
        // A missing or null key falls back to the empty string given as the default.
        String defaultDate = getOption(options, KEY_DEFAULT_VALUE, "");
        String date = getOption(options, KEY_VALUE, "");
        String max = getOption(options, KEY_MAX, "");
        String min = getOption(options, KEY_MIN, "");
        DatePickerHelper.showDatePicker(mWXSDKInstance.getContext(), defaultDate, date, max, min, new DatePickerHelper.PickerCallback() {
            @Override
            public void onResult(boolean result, @Nullable String data) {
                if (result) {
                    Map<String, Object> ret = new HashMap<>(2);
                    ret.put(RESULT, SUCCESS);
                    ret.put(DATA, data);
                    callback.invoke(ret);
                } else {
                    // On cancel, the data key is set to null rather than left out of the map.
                    Map<String, Object> ret = new HashMap<>(2);
                    ret.put(RESULT, CANCEL);
                    ret.put(DATA, null);
                    callback.invoke(ret);
                }
            }
        }, options);
    }

    private void performPickTime(Map<String, Object> options, JSCallback callback) {
        // Only "value" is read for the time picker; the min, max and default keys are not read
        // here.
        String time = getOption(options, KEY_VALUE, "");
        DatePickerHelper.showTimePicker(mWXSDKInstance.getContext(), time, new DatePickerHelper.PickerCallback() {
            @Override
            public void onResult(boolean result, @Nullable String data) {
                if (result) {
                    Map<String, Object> ret = new HashMap<>(2);
                    ret.put(RESULT, SUCCESS);
                    ret.put(DATA, data);
                    callback.invoke(ret);
                } else {
                    Map<String, Object> ret = new HashMap<>(2);
                    ret.put(RESULT, CANCEL);
                    ret.put(DATA, null);
                    callback.invoke(ret);
                }
            }
        }, options);
    }

    @SuppressWarnings({"unchecked", "SameParameterValue"})
    private <T> T getOption(Map<String, Object> options, String key, T defaultValue) {
        Object object = options.get(key);
        // Returns the default only for an absent key or a null value. A value of another type is
        // not checked here. Because T is inferred as String at each call site, such a value throws
        // ClassCastException at the caller's assignment.
        return object == null ? defaultValue : (T) object;
    }

}
