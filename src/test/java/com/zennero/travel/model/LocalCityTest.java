/*
 * Checks that LocalCity.convert copies the code and both names from a city-update bean, and that
 * LocalCity equality goes by city code, so an updated city is found in the cached list even though
 * the cached copies carry no names.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.CityUpdateResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 城市更新批次到本地缓存城市的映射与匹配
 */
public class LocalCityTest {

    /**
     * A bean with only its city code set.
     */
    private static CityUpdateResponse.CitiesBean bean(String code) {
        CityUpdateResponse.CitiesBean bean = new CityUpdateResponse.CitiesBean();
        bean.setCityCode(code);
        return bean;
    }

    @Test
    public void updateMatchesCachedCityByCode() {
        CityUpdateResponse.CitiesBean bean = bean("BJS");
        bean.setCityCName("北京");
        bean.setCityEName("Beijing");
        LocalCity updated = LocalCity.convert(bean);

        assertEquals("BJS", updated.getCode());
        assertEquals("北京", updated.getNameCn());
        assertEquals("Beijing", updated.getNameEn());

        List<LocalCity> cached = new ArrayList<>();
        cached.add(LocalCity.convert(bean("SHA")));
        cached.add(LocalCity.convert(bean("BJS")));
        // 更新时按城市代码找到缓存里的同一城市
        assertEquals(1, cached.indexOf(updated));
        // A LocalCity with no code equals none of the cached cities.
        assertFalse(cached.contains(new LocalCity()));
    }
}
