/*
 * Tests WhenToGoDetailAdapter's price bars outside a RecyclerView. The test creates and binds one
 * bar holder per day by hand, with animation off, so heights and visibility are set during bind.
 * It checks each bar's layout height against the expected scale and checks the lowest-price tag
 * and the no-price view button. Finally it clicks a row to check that the listener reports that
 * row's position.
 */
package com.zennero.travel.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.zennero.travel.R;
import com.zennero.travel.model.WhenToGoDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 何时去柱状图: a day's bar height scales with its price between 40% (cheapest) and 100% (dearest)
 * of the bar height; a day with no price shows the view button instead of a bar.
 */
@RunWith(RobolectricTestRunner.class)
public class WhenToGoDetailAdapterTest {

    @Test
    public void barHeightsScaleWithPriceAndTapsReportTheDay() {
        List<WhenToGoDetailResponse.MonthsBean.DetailsBean> days = new ArrayList<>();
        // Prices are 1000, 2000, 1500 and 0; only the first day is marked lowest of its period.
        for (String json : Arrays.asList("{depDate:'20270105',price:1000,lowestOfPeriod:true}",
                "{depDate:'20270106',price:2000}", "{depDate:'20270107',price:1500}", "{depDate:'20270108',price:0}")) {
            days.add(new Gson().fromJson(json, WhenToGoDetailResponse.MonthsBean.DetailsBean.class));
        }
        // 1000 and 2000 are the cheapest and dearest prices, which set the ends of the bar scale.
        WhenToGoDetailAdapter adapter = new WhenToGoDetailAdapter(days, "¥", 1000, 2000, true);
        // With animation on, heights would not be final right after bind.
        adapter.setAnimEnabled(false);
        // The one-element array lets the anonymous listener record the tapped position.
        final int[] tapped = {-1};
        adapter.setListener(new WhenToGoDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tapped[0] = position;
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The full bar height is read from the dimension resource, so expected heights follow the
        // screen density.
        int full = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.when_to_go_bar_height);
        // Height is full × (0.4 + 0.6 × (price − 1000) / 1000), truncated to int. For example,
        // with a full height of 100 px the three bars are 40, 100 and 70 px, the last from 1500
        // giving 0.4 + 0.6 × 0.5.
        int[] expected = {(int) (full * 0.4f), full, (int) (full * 0.4f + full * 0.6f * 0.5)};
        View[] rows = new View[days.size()];
        for (int i = 0; i < days.size(); i++) {
            // Each day gets its own holder so that the rows can be checked side by side.
            WhenToGoDetailAdapter.BarViewHolder holder = adapter.createBarViewHolder(parent, 0);
            adapter.bindBarViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        // Only the three priced days are checked here; the day with price 0 is checked below.
        for (int i = 0; i < expected.length; i++) {
            View bar = rows[i].findViewById(R.id.when2go_bar_value_bar_iv);
            assertEquals("day " + i, expected[i], bar.getLayoutParams().height);
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.when2go_bar_lowest_tag_tv).getVisibility());
        assertEquals(View.GONE, rows[1].findViewById(R.id.when2go_bar_lowest_tag_tv).getVisibility());
        // A price of 0 hides the bar and shows the view button in its place.
        assertEquals(View.GONE, rows[3].findViewById(R.id.when2go_bar_value_bar_iv).getVisibility());
        assertEquals(View.VISIBLE, rows[3].findViewById(R.id.when2go_bar_view_btn_ll).getVisibility());

        // The click goes to the row's whole item view, and the listener receives its position, 2.
        rows[2].performClick();
        assertEquals(2, tapped[0]);
    }
}
