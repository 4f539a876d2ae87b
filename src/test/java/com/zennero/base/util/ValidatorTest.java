package com.zennero.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zennero.travel.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void chineseIdCheckDigitFollowsTheWeightedSum() {
        assertTrue(ChineseIdValidator.isValid("11010519491231002X"));
        // lower-case x is accepted as the check code X
        assertTrue(ChineseIdValidator.isValid("11010519491231002x"));
        assertTrue(ChineseIdValidator.isValid("440524188001010014"));
        // one digit changed: the check code no longer matches
        assertFalse(ChineseIdValidator.isValid("11010519491231003X"));
        assertFalse(ChineseIdValidator.isValid("440524188001010015"));
        // wrong length or a letter among the first 17
        assertFalse(ChineseIdValidator.isValid("1101051949123100"));
        assertFalse(ChineseIdValidator.isValid("1101051949123A002X"));
        assertFalse(ChineseIdValidator.isValid(null));
    }

    @Test
    public void anEmailWhoseNameIsOneLetterIsAccepted() {
        assertTrue(StringUtils.isEmail("a@travel.example"));
    }

    @Test
    public void passportNamesTakeLatinLettersOnly() {
        assertFalse(InputFilterUtil.isInvalidInput("ZHANG SAN"));
        assertTrue(InputFilterUtil.isInvalidInput("张三"));
        assertTrue(InputFilterUtil.isInvalidInput("ZHANG3"));
        assertFalse(InputFilterUtil.isInvalidInput(null));
    }

    /** The nickname field (mode 3) takes up to the 20 bytes that the nickname page accepts, counted as it counts them. */
    @Test
    public void nicknameFieldHoldsTwentyBytes() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        InputFilterUtil.setMaxLength(field, 3);
        field.setText("Annie");
        assertEquals("Annie", field.getText().toString());
        field.setText("AnnieTheTraveller_201");
        assertEquals("AnnieTheTraveller_20", field.getText().toString());
        assertTrue(StringUtils.isByteLengthValid(field.getText().toString()));
        // a Chinese character is 3 bytes: 6 of 7 fit; a character typed at the limit is refused
        field.setText("张三李四王五赵");
        assertEquals("张三李四王五", field.getText().toString());
        field.getText().append("x");
        assertEquals("张三李四王五x", field.getText().toString());
        field.getText().insert(0, "钱");
        assertEquals("张三李四王五x", field.getText().toString());
        // an emoji (two chars, 4 bytes) is kept whole or not at all
        field.setText("AnnieTheTraveller\uD83D\uDE00");
        assertEquals("AnnieTheTraveller", field.getText().toString());
    }
}
