/*
 * Tests Country's static list helpers over a list that each test installs and clears: lookup by
 * ISO code or dialing code, the list position used to preselect an entry, the labels built for
 * pickers, the fallback default country and a Parcel round trip. The en-rUS qualifier is why the
 * labels asserted below carry the English names.
 */
package com.zennero.travel.model;

import android.os.Parcel;

import com.zennero.travel.constant.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * 国家/地区列表的查找、标签与默认值
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CountryTest {

    private final Country japan = new Country("JP", "Japan", "日本", "81");
    private final Country china = new Country("CN", "China", "中国", "86");

    @Before
    public void setUp() {
        // Japan first, China second; the positions 0 and 1 asserted below rest on this order.
        Country.setCountries(new ArrayList<>(Arrays.asList(japan, china)));
    }

    @After
    public void tearDown() {
        // The list is static, so it is cleared after each test.
        Country.setCountries(null);
    }

    @Test
    public void lookupsByCodeAndAreaCode() {
        // Lookup by code ignores case: "cn" finds the CN entry.
        assertSame(china, Country.getCountryByCode("cn"));
        assertSame(japan, Country.getCountryByAreaCode("81"));
        assertNull(Country.getCountryByCode("US"));
        // Position matches by code alone: a new Country holding only CN, with null names, is found
        // at index 1.
        assertEquals(1, Country.getCountryPosition(Country.getCountries(), new Country("CN", null, null, null)));
        // 找不到或参数为空时选第一项
        assertEquals(0, Country.getCountryPosition(Country.getCountries(), new Country("US", null, null, null)));
        assertEquals(0, Country.getCountryPosition(null, china));
    }

    @Test
    public void labelsFollowTheListOrder() {
        List<String> codeLabels = Country.countryCodeLabels(Country.getCountries());
        // A code label is "+", the dialing code, a space and the English name, so 81 and Japan
        // give "+81 Japan".
        assertEquals(Arrays.asList("+81 Japan", "+86 China"), codeLabels);
        assertEquals(Arrays.asList("Japan", "China"), Country.countryLabels(Country.getCountries()));
    }

    @Test
    public void defaultCountryPrefersTheLoadedEntry() {
        // With a list loaded the default is China's entry, even though Japan comes first.
        assertSame(china, Country.getDefaultCountry());
        Country.setCountries(null);
        // After clearing, getCountries gives an empty list rather than null, and the default falls
        // back to Constant.DEFAULT_COUNTRY.
        assertEquals(0, Country.getCountries().size());
        assertSame(Constant.DEFAULT_COUNTRY, Country.getDefaultCountry());
    }

    @Test
    public void parcelRoundTripKeepsTheFields() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(japan, 0);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);
        Country copy = parcel.readParcelable(Country.class.getClassLoader());
        parcel.recycle();
        assertEquals("JP", copy.getCode());
        assertEquals("81", copy.getCountryCode());
        assertEquals("Japan", copy.getEnName());
        assertEquals("日本", copy.getCnName());
    }
}
