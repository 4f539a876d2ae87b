package com.zennero.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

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
    public void passportNamesTakeLatinLettersOnly() {
        assertFalse(InputFilterUtil.isInvalidInput("ZHANG SAN"));
        assertTrue(InputFilterUtil.isInvalidInput("张三"));
        assertTrue(InputFilterUtil.isInvalidInput("ZHANG3"));
        assertFalse(InputFilterUtil.isInvalidInput(null));
    }
}
