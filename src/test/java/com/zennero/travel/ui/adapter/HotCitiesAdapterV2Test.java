/*
 * Tests how HotCitiesAdapterV2 groups a flat city list into rows on the city picker. Recent
 * cities, the located city and hot cities each get rows of up to four, each group with its own
 * view type. updateCities replaces the groups with one row per search result until setData is
 * called again.
 */
package com.zennero.travel.ui.adapter;

import com.zennero.travel.R;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 城市选择页：最近、定位、热门城市按每行 4 个分组，搜索结果替换分组
 */
@RunWith(RobolectricTestRunner.class)
public class HotCitiesAdapterV2Test {

    /**
     * The code fills all three text fields, so rows can be told apart by code.
     */
    private static City city(String code, CityGroup group) {
        return new City(code, code, code, group, false, true);
    }

    /**
     * The list holds recent cities first, then hot ones, then the located city, which has group
     * NONE and the located flag set.
     */
    private static List<City> cities(int recent, int hot, boolean located) {
        List<City> list = new ArrayList<>();
        for (int i = 0; i < recent; i++) {
            list.add(city("R" + i, CityGroup.RECENT));
        }
        for (int i = 0; i < hot; i++) {
            list.add(city("H" + i, CityGroup.HOT));
        }
        if (located) {
            City here = city("LOC", CityGroup.NONE);
            here.setLocatedCity(true);
            list.add(here);
        }
        return list;
    }

    @Test
    public void recentThenLocatedThenHotRowsOfFourCities() {
        HotCitiesAdapterV2 adapter = new HotCitiesAdapterV2(cities(6, 9, true), false, 1);

        // 6 个最近城市 2 行，定位 1 行，9 个热门城市 3 行
        assertEquals(6, adapter.getItemCount());
        // Rows 0–1 are recent (101), row 2 is located (100) and rows 3–5 are hot (102).
        assertEquals(101, adapter.getItemViewType(1));
        assertEquals(100, adapter.getItemViewType(2));
        assertEquals(102, adapter.getItemViewType(3));
        assertEquals(102, adapter.getItemViewType(5));
        // The first section's index title is "*".
        assertEquals("*", adapter.getSectionTitle(0));
    }

    @Test
    public void searchResultsReplaceTheGroupsUntilDataIsSetAgain() {
        HotCitiesAdapterV2 adapter = new HotCitiesAdapterV2(cities(4, 4, false), false, 1);

        // Search results are not grouped: 3 cities give 3 rows, each of type 103.
        adapter.updateCities(cities(0, 3, false));
        assertEquals(3, adapter.getItemCount());
        assertEquals(103, adapter.getItemViewType(0));

        // setData brings the groups back: 4 recent cities fill one row and 4 hot cities another.
        adapter.setData(cities(4, 4, false), new ArrayList<>(), false);
        assertEquals(2, adapter.getItemCount());
        assertEquals(101, adapter.getItemViewType(0));
        assertEquals(102, adapter.getItemViewType(1));
    }

    @Test
    public void airportsAndFilteredRecentCitiesLeaveTheRecentRows() {
        List<City> list = cities(3, 1, false);
        list.get(0).setAirport(true);
        // The adapter starts empty, and setData fills it.
        HotCitiesAdapterV2 adapter = new HotCitiesAdapterV2(new ArrayList<>(), false, 3);

        adapter.setData(list, new ArrayList<>(), false);
        // Recent airports are left out: 2 recent cities make 1 row, plus 1 hot row.
        assertEquals(2, adapter.getItemCount());

        list.get(1).setAirport(true);
        list.get(2).setAirport(true);
        adapter.setData(list, new ArrayList<>(), false);
        // With every recent city an airport, only the hot row is left.
        assertEquals(1, adapter.getItemCount());

        // With the last setData argument true, the five recent cities give no row, and only the
        // hot row shows.
        adapter.setData(cities(5, 1, false), new ArrayList<>(), true);
        assertEquals(1, adapter.getItemCount());
        assertEquals(102, adapter.getItemViewType(0));
    }

    @Test
    public void hotRowAfterTheLocatedRowHasTheHotHeader() {
        HotCitiesAdapterV2 adapter = new HotCitiesAdapterV2(cities(0, 1, true), false, 1);

        // 定位 1 行，1 个热门城市 1 行：热门行的 header 是“热门城市”
        assertEquals(2, adapter.getItemCount());
        // Headers are string resource ids: the located row gets locate and the hot row gets
        // hot_city.
        assertEquals(R.string.locate, adapter.getHeaderId(0));
        assertEquals(R.string.hot_city, adapter.getHeaderId(1));
    }
}
