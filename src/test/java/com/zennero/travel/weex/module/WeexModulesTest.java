/*
 * Creates a WXSDKInstance on a running Robolectric activity and calls the nativeModule and
 * datePicker modules by name through callModuleMethod, as page script does. Every answer sent
 * through the shared callback is appended to answers in arrival order, so the tests read answers
 * by index.
 */
package com.zennero.travel.weex.module;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's Weex modules called by name, as a page's JS calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {

    private WXSDKInstance page;
    private final List<Object> answers = new ArrayList<>();
    /**
     * Both callback forms record the same way, so the tests pass whichever one a module uses.
     */
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WXSDKInstance(activity);
    }

    /**
     * Storage keeps what a page saves; an empty value is ignored and a missing key gets no answer.
     */
    @Test
    public void storageSavesAndLoadsPageData() {
        // Loading a key that was never saved sends no answer at all, so answers stays empty.
        page.callModuleMethod("nativeModule", "loadStorageData", "CITY", callback);
        assertTrue(answers.isEmpty());

        page.callModuleMethod("nativeModule", "saveStorageData", "CITY", "SHA");
        // The later save of an empty value is ignored, so the load still answers SHA as the first
        // entry in answers.
        page.callModuleMethod("nativeModule", "saveStorageData", "CITY", "");
        page.callModuleMethod("nativeModule", "loadStorageData", "CITY", callback);
        assertEquals("SHA", answers.get(0));
    }

    /**
     * A date after max is shown as max, and OK answers that date; a time comes back as HH:mm.
     */
    @Test
    public void pickersAnswerTheChosenDateAndTime() {
        Map<String, Object> options = new HashMap<>();
        options.put("value", "2030-05-20");
        options.put("min", "2020-01-01");
        options.put("max", "2025-03-15");
        // The value lies after max, so the picker starts at max. OK then answers result success
        // with max as data, in either of the two text forms the pattern accepts.
        page.callModuleMethod("datePicker", "pickDate", options, callback);
        clickOk(ShadowDialog.getLatestDialog());
        Map date = (Map) answers.get(0);
        assertEquals("success", date.get("result"));
        assertTrue(((String) date.get("data")).matches("2025-03-15|Mar 15,2025"));

        Map<String, Object> time = new HashMap<>();
        time.put("value", "9:05");
        // A single-digit hour comes back zero-padded as HH:mm; this is the second entry in
        // answers, because the date answer came first.
        page.callModuleMethod("datePicker", "pickTime", time, callback);
        clickOk(ShadowDialog.getLatestDialog());
        assertEquals("09:05", ((Map) answers.get(1)).get("data"));
    }

    /**
     * Fails unless the picker dialog is showing, then clicks its OK control found anywhere in the
     * dialog's view tree.
     */
    private static void clickOk(Dialog dialog) {
        assertTrue(dialog.isShowing());
        TextView ok = findOk(dialog.getWindow().getDecorView());
        ok.performClick();
    }

    /**
     * Depth-first search for the first TextView whose text is OK in any letter case; it returns
     * null when there is none, which makes clickOk throw NullPointerException.
     */
    private static TextView findOk(View view) {
        if (view instanceof TextView && "OK".equalsIgnoreCase(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findOk(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
