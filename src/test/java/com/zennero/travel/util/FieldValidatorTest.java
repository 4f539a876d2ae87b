/*
 * isValidField returns true only for a required field with a blank value. Whitespace alone counts
 * as blank, an optional blank field gives false, and a name not in the list gives false, while
 * findField returns null for it.
 */
package com.zennero.travel.util;

import com.zennero.travel.model.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 表单字段：只有必填且为空的值算不合格
 */
@RunWith(RobolectricTestRunner.class)
public class FieldValidatorTest {

    /**
     * cardNum is required and birthday is optional; gender is not in the list.
     */
    private final List<Field> fields = Arrays.asList(new Field("cardNum", true), new Field("birthday", false));

    @Test
    public void onlyRequiredBlankValuesFail() {
        assertTrue(FieldValidator.isValidField(fields, "cardNum", " "));
        assertFalse(FieldValidator.isValidField(fields, "cardNum", "E1234567"));
        assertFalse(FieldValidator.isValidField(fields, "birthday", ""));
        assertFalse(FieldValidator.isValidField(fields, "gender", ""));
        assertNull(FieldValidator.findField(fields, "gender"));
    }
}
