/*
 * Calls FMExchangeFragment.fillRows directly, with no activity started. The method takes a list of
 * exchange items, a ViewGroup to add rows to and the member's rice balance, and returns whether it
 * filled the group. Items are built from JSON with Gson, so each test varies only run state,
 * stock, level threshold, name and member level. Rows are inflated under the app theme.
 */
package com.zennero.travel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennero.travel.R;
import com.zennero.travel.model.ricecarnival.ExchangeItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 米粒兑换列表 (嘉年华首页和兑换页共用): 哪些商品列出, 兑换按钮的状态 (已结束、等级不够、米粒不够、可兑换、未开始)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FMExchangeFragmentTest {

    /**
     * Rows are inflated from layouts that rely on the app theme, so the application context is
     * wrapped in AppTheme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * cost 以 1e-8 为单位: "300000000" 即 3 米粒
     */
    private static ExchangeItemEntity item(String runStat, int remain, int levelThreshold, String trophyName) {
        // Every item costs 3 rice (300000000 × 1e-8). A balance of 5 can pay for it and a balance
        // of 2 cannot.
        String json = "{\"id\":\"7\",\"type\":\"GIFT\",\"runStat\":\"" + runStat + "\",\"remain\":" + remain
                + ",\"levelThreshold\":" + levelThreshold + ",\"cost\":\"300000000\",\"trophyName\":\"" + trophyName + "\"}";
        return new Gson().fromJson(json, ExchangeItemEntity.class);
    }

    private String buttonText(View row) {
        return ((TextView) row.findViewById(R.id.exchange_tv)).getText().toString();
    }

    /**
     * fillRows returns false when it has no items, whether the list is null or empty, and when it
     * has no group to fill.
     */
    @Test
    public void nothingToShowLeavesTheGroupAlone() {
        LinearLayout group = new LinearLayout(context);
        assertFalse(FMExchangeFragment.fillRows(null, group, 10));
        assertFalse(FMExchangeFragment.fillRows(new ArrayList<ExchangeItemEntity>(), group, 10));
        assertFalse(FMExchangeFragment.fillRows(Arrays.asList(item("RUNNING", 1, 0, "a")), null, 10));
    }

    /**
     * Of five items, the FINISHED one gets no row, so four rows remain in list order. Stock 0
     * shows the finished text even while running. Threshold 1 with member level 0 shows level-low
     * and is not clickable. Level 1 with balance 5 against a cost of 3 shows the running text and
     * is clickable. NOT_START shows not-start.
     */
    @Test
    public void finishedItemsAreSkippedAndEachButtonFollowsTheRules() {
        ExchangeItemEntity soldOut = item("RUNNING", 0, 0, "sold out");
        ExchangeItemEntity levelTooLow = item("RUNNING", 5, 1, "level");
        levelTooLow.setMemberLevel(0);
        ExchangeItemEntity exchangeable = item("RUNNING", 5, 1, "Fourteen chars");
        exchangeable.setMemberLevel(1);
        ExchangeItemEntity notStarted = item("NOT_START", 5, 0, "later");
        List<ExchangeItemEntity> items = Arrays.asList(item("FINISHED", 5, 0, "gone"), soldOut, levelTooLow, exchangeable, notStarted);

        FrameLayout group = new FrameLayout(context);
        assertTrue(FMExchangeFragment.fillRows(items, group, 5));

        assertEquals(4, group.getChildCount());
        assertEquals(context.getString(R.string.fm_finished), buttonText(group.getChildAt(0)));
        assertEquals(context.getString(R.string.fm_level_low), buttonText(group.getChildAt(1)));
        assertEquals(context.getString(R.string.fm_running), buttonText(group.getChildAt(2)));
        assertTrue(group.getChildAt(2).findViewById(R.id.exchange_tv).isClickable());
        assertFalse(group.getChildAt(1).findViewById(R.id.exchange_tv).isClickable());
        assertEquals(context.getString(R.string.fm_not_start), buttonText(group.getChildAt(3)));
        // 名称超过 12 个字符时截断加省略号
        assertEquals("Fourteen cha...", ((TextView) group.getChildAt(2).findViewById(R.id.org_city_tv)).getText().toString());
    }

    @Test
    public void aBalanceBelowTheCostCannotExchange() {
        // Level 3 clears the threshold of 1, so only the balance of 2 against the cost of 3 blocks
        // the exchange.
        ExchangeItemEntity exchangeable = item("RUNNING", 5, 1, "gift");
        exchangeable.setMemberLevel(3);
        FrameLayout group = new FrameLayout(context);

        FMExchangeFragment.fillRows(Arrays.asList(exchangeable), group, 2);

        assertEquals(context.getString(R.string.fm_credit_low), buttonText(group.getChildAt(0)));
        assertFalse(group.getChildAt(0).findViewById(R.id.exchange_tv).isClickable());
    }

    @Test
    public void aCostBelowOneTenthKeepsItsLeadingZeros() {
        // A cost of 5000000 at 1e-8 per unit is 0.05 rice. The shown text keeps both the 0 before
        // the point and the 0 after it.
        ExchangeItemEntity cheap = new Gson().fromJson("{\"id\":\"8\",\"type\":\"GIFT\",\"runStat\":\"RUNNING\",\"remain\":5,"
                + "\"levelThreshold\":0,\"cost\":\"5000000\",\"trophyName\":\"gift\"}", ExchangeItemEntity.class);
        FrameLayout group = new FrameLayout(context);

        FMExchangeFragment.fillRows(Arrays.asList(cheap), group, 5);

        assertEquals("0.05", ((TextView) group.getChildAt(0).findViewById(R.id.coin_no_tv)).getText().toString());
    }
}
