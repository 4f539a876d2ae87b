package com.zennero.travel.view.zennero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The checks of the shared account / code / password form: which input lets its buttons work,
 * and the 60 s countdown of "get code".
 */
@RunWith(RobolectricTestRunner.class)
public class CodePwViewTest {

    private CodePwView form(String... tabs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CodePwView form = new CodePwView(activity);
        activity.setContentView(form);
        form.setTabs(tabs);
        return form;
    }

    private static boolean loadEnabledWith(CodePwView form, String account, String code) {
        form.getViewHolder().mAccountEt.setText(account);
        form.getViewHolder().mCodeEt.setText(code);
        return form.findViewById(R.id.load_btn).isEnabled();
    }

    /** Phone: digits only, at most 11; the code: not blank, at most 30 characters. */
    @Test
    public void phoneAndCodeRules() {
        CodePwView form = form("email", "phone");
        form.setSelectPhone(true);
        assertTrue(loadEnabledWith(form, "13900001111", "123456"));
        assertFalse(loadEnabledWith(form, "139000011112", "123456"));
        assertFalse(loadEnabledWith(form, "1390000111a", "123456"));
        assertFalse(loadEnabledWith(form, "13900001111", "   "));
        assertFalse(loadEnabledWith(form, "13900001111", "1234567890123456789012345678901"));
        assertTrue(loadEnabledWith(form, "13900001111", "123456789012345678901234567890"));
        assertEquals("86", form.getPhoneCountryCode());
    }

    /** Email: the address pattern, at most 50 characters; no area code goes with it. */
    @Test
    public void emailRules() {
        CodePwView form = form("email", "phone");
        form.setSelectPhone(false);
        assertTrue(loadEnabledWith(form, "ann.lee@mail.example.com", "123456"));
        assertFalse(loadEnabledWith(form, "ann.lee@mail", "123456"));
        assertFalse(loadEnabledWith(form, "ann.lee@@mail.example.com", "123456"));
        String fifty = "a2345678901234567890123456789012345678@example.com";
        assertTrue(loadEnabledWith(form, fifty, "1"));
        assertFalse(loadEnabledWith(form, "x" + fifty, "1"));
        assertEquals(null, form.getPhoneCountryCode());
    }

    /** The password step wants new and confirm filled, and the current one when its row shows. */
    @Test
    public void passwordStepWantsEveryShownField() {
        CodePwView form = form("email", "phone");
        form.showPasswordStep();
        form.showCurrentPasswordLayout();
        EditText current = form.findViewById(R.id.current_password_et);
        EditText password = form.findViewById(R.id.password_et);
        EditText confirm = form.findViewById(R.id.confirm_password_et);
        password.setText("abc12345");
        confirm.setText("abc12345");
        assertFalse(form.findViewById(R.id.load_btn).isEnabled());
        current.setText("old12345");
        assertTrue(form.findViewById(R.id.load_btn).isEnabled());
        confirm.setText(" ");
        assertFalse(form.findViewById(R.id.load_btn).isEnabled());
    }

    /** On the white page a wrong current password marks its divider; the next edit takes the mark off. */
    @Test
    public void anEditClearsTheCurrentPasswordsErrorColour() {
        CodePwView form = form("email", "phone");
        form.setColorStyle(2);
        form.showPasswordStep();
        form.showCurrentPasswordLayout();
        form.showError("Wrong current password", -401, false);
        ((EditText) form.findViewById(R.id.current_password_et)).setText("pass12345");
        assertEquals(ResourceUtil.getColor(R.color.bg_color_D2D2D2),
                ((GradientDrawable) form.getViewHolder().mCurrentPasswordDivider.getBackground()).getColor().getDefaultColor());
    }

    /** "Get code" counts down from 60 s and can't be pressed meanwhile. */
    @Test
    public void getCodeCountsDownSixtySeconds() throws Exception {
        CodePwView form = form("email", "phone");
        form.setSelectPhone(true);
        form.getViewHolder().mAccountEt.setText("13900001111");
        TextView getCode = form.findViewById(R.id.get_code_btn);
        getCode.performClick();
        // the countdown runs on a timer thread and ticks on the main looper each second
        StartSupport.waitFor(() -> getCode.getText().toString().matches("5[89]s"));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("5[89]s"));
        assertFalse(getCode.isClickable());
    }
}
