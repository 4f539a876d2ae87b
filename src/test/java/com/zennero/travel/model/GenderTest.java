/*
 * Checks Gender.getGender: full names match in any letter case, while the one-letter "M" and null
 * both give null, and getList holds exactly two values.
 */
package com.zennero.travel.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * 服务器与本地存储的性别值到 Gender 的映射
 */
@RunWith(RobolectricTestRunner.class)
public class GenderTest {

    @Test
    public void genderParsesStoredValuesIgnoringCase() {
        assertSame(Gender.MALE, Gender.getGender("MALE"));
        assertSame(Gender.FEMALE, Gender.getGender("female"));
        assertNull(Gender.getGender("M"));
        assertNull(Gender.getGender(null));
        assertEquals(2, Gender.getList().size());
    }
}
