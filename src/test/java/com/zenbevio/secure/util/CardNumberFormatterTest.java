/*
 * Checks that an expiry date is the year's last two digits followed by the month padded to two, so
 * month 3 of 2027 gives 2703.
 */
package com.zenbevio.secure.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardNumberFormatterTest {

    @Test
    public void expiryDateIsYearThenZeroPaddedMonth() {
        assertEquals("2703", CardNumberFormatter.formatExpiryDate(3, 2027));
        assertEquals("3012", CardNumberFormatter.formatExpiryDate(12, 2030));
    }
}
