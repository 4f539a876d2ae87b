/*
 * Drives the member tab through the carnival page and the exchange page in a Robolectric
 * MainActivity, checking what a fresh member sees. Each test starts the app with its own number,
 * opens the member tab through MemberTabSupport and taps into the carnival page. Content on these
 * pages fills in after they show, so each test uses StartSupport.waitFor before asserting on it.
 * The stub server stays up across the tests and is stopped once, after the last one.
 */
package com.zennero.travel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.ricecarnival.ItemShowConfig;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * 米粒嘉年华 (C11) 和米粒兑换 (C12): 会员页入口打开嘉年华, 显示米粒余额和可兑换的奖品 (新会员米粒不够,
 * 贵宾厅还要求更高等级); "更多" 打开兑换页, 每类奖品一页.
 */
@RunWith(RobolectricTestRunner.class)
public class CarnivalTest {

    /**
     * Runs once after every test in the class, so all four tests share the one running stub
     * server.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    /**
     * The new member's balance reads 0, so the first reward's button shows the credit-low text.
     * The second reward, the lounge, asks for a higher level, so its button shows the level-low
     * text.
     */
    @Test
    public void carnivalRowShowsRiceAndRewardsAndMoreOpensExchange() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000501");
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);

        MemberTabSupport.tap(home, R.id.carnival_layout, 1000);
        // Opening the carnival clears the red dot on the member tab's carnival row.
        assertEquals(View.GONE, home.getView().findViewById(R.id.carnival_reddot_iv).getVisibility());
        CarnivalMainFragment carnival = MemberTabSupport.visible(main, CarnivalMainFragment.class);
        // The reward rows fill in after the page opens, so asserting before both are there would
        // read a shorter list.
        StartSupport.waitFor(() -> ((ViewGroup) carnival.getView().findViewById(R.id.exchange_item_ll)).getChildCount() == 2);
        assertEquals("0", ((TextView) carnival.getView().findViewById(R.id.carnival_balance_tv)).getText().toString());
        ViewGroup rewards = carnival.getView().findViewById(R.id.exchange_item_ll);
        assertEquals(2, rewards.getChildCount());
        assertEquals(main.getString(R.string.fm_credit_low), button(rewards.getChildAt(0)));
        assertEquals(main.getString(R.string.fm_level_low), button(rewards.getChildAt(1)));

        MemberTabSupport.tap(carnival, R.id.more_exchange_stv, 1000);
        FMExchangeFragment exchange = MemberTabSupport.visible(main, FMExchangeFragment.class);
        // The pager's adapter is set some time after the exchange page shows. The wait therefore
        // checks for null before asking for its count of two pages, one per prize type.
        StartSupport.waitFor(() -> ((ViewPager) exchange.getView().findViewById(R.id.view_pager)).getAdapter() != null
                && ((ViewPager) exchange.getView().findViewById(R.id.view_pager)).getAdapter().getCount() == 2);
        assertEquals(2, ((ViewPager) exchange.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** C12 by finger: the carnival row, "more", then a finger on the second tab's label shows its page; both labels read. */
    @Test
    @Config(qualifiers = "xhdpi") // 手机的密度: 没给字号时 12 px 只有 6sp
    public void fingerOnTheLoungeLabelShowsTheLoungePage() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000502");
        MemberTabSupport.agreeToPolicy(main);
        MemberTabSupport.fingerTap(MemberTabSupport.openMemberTab(main).getView().findViewById(R.id.carnival_layout), 1000);
        View more = MemberTabSupport.visible(main, CarnivalMainFragment.class).getView().findViewById(R.id.more_exchange_stv);
        // Waits until "more" is shown on screen before the finger tap is aimed at it.
        StartSupport.waitFor(more::isShown);
        MemberTabSupport.fingerTap(more, 1000);
        View exchange = MemberTabSupport.visible(main, FMExchangeFragment.class).getView();
        ViewPager pager = exchange.findViewById(R.id.view_pager);
        StartSupport.waitFor(() -> pager.getAdapter() != null);
        TextView coupon = StartSupport.tabLabel(exchange, R.string.fm_coupon);
        TextView lounge = StartSupport.tabLabel(exchange, R.string.fm_lounge);
        // 两个标签都看得清: 正常字号, 不透明且不同于白色背景; 选中的与未选中的颜色不同; 手指点得中
        for (TextView label : new TextView[]{coupon, lounge}) {
            // Converts px to sp. At xhdpi the scaled density is 2 with the default font scale, so
            // a 24 px label gives 12 sp and passes, while a 12 px label gives 6 sp and fails.
            assertTrue(label.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity >= 12);
            // The tab's touch area is the label's parent, and it must be at least 40 dp tall,
            // which is 80 px at density 2.
            assertTrue(((View) label.getParent()).getHeight() >= 40 * main.getResources().getDisplayMetrics().density);
            // Alpha 0xFF means the text color is fully opaque.
            assertEquals(0xFF, Color.alpha(label.getCurrentTextColor()));
            assertNotEquals(Color.WHITE, label.getCurrentTextColor());
        }
        // The coupon tab starts selected, so its color is kept as the selected color for the
        // checks below.
        int selected = coupon.getCurrentTextColor();
        assertNotEquals(selected, lounge.getCurrentTextColor());

        // After the finger tap the pager is on page 1, and the lounge label now has the color the
        // coupon label had while selected.
        MemberTabSupport.fingerTap(lounge, 500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, lounge.getCurrentTextColor());
    }

    /** C12: a row that showed a reward and is reused for the list's last line opens no reward when tapped. */
    @Test
    public void lastLineOfTheExchangeListOpensNoReward() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000503");
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        MemberTabSupport.tap(home, R.id.carnival_layout, 1000);
        CarnivalMainFragment carnival = MemberTabSupport.visible(main, CarnivalMainFragment.class);
        StartSupport.waitFor(() -> carnival.getView().findViewById(R.id.more_exchange_stv).isShown());
        MemberTabSupport.tap(carnival, R.id.more_exchange_stv, 1000);
        FMExchangeFragment exchange = MemberTabSupport.visible(main, FMExchangeFragment.class);
        ViewPager pager = exchange.getView().findViewById(R.id.view_pager);
        // Waits for the pager to hold at least one page view, because its first child is cast to
        // the first page's RecyclerView.
        StartSupport.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made and bound by hand so the test picks the positions it sees. It is
        // bound first to the reward at position 0, then rebound to the last position, as scrolling
        // would reuse a row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, adapter.getItemCount() - 1);

        // The rebound row is clicked and the looper runs for 500. After that, no fragment may be
        // an FMNoticeFragment, and a failure message lists the visible fragments.
        row.itemView.performClick();
        StartSupport.runMainLooper(500);
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            assertFalse(String.valueOf(StartSupport.visibleFragments(main)), shown instanceof FMNoticeFragment);
        }
    }

    /** C11: the carnival home first brings no activities, a later one brings one; its tile shows. */
    @Test
    public void activityOfALaterCarnivalHomeShows() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000504");
        MemberTabSupport.tap(MemberTabSupport.openMemberTab(main), R.id.carnival_layout, 1000);
        CarnivalMainFragment carnival = MemberTabSupport.visible(main, CarnivalMainFragment.class);
        StartSupport.waitFor(() -> carnival.getView().findViewById(R.id.more_exchange_stv).isShown());
        View activities = carnival.getView().findViewById(R.id.carnival_activities_view);
        // The first carnival home brings no activities, so the activities view is hidden.
        assertEquals(View.GONE, activities.getVisibility());

        // Builds one activity marked to show with Gson. It is handed straight to the activities
        // view through the fragment's field, the way a later carnival home's data would be.
        ItemShowConfig.ActivityEntity activity = new Gson().fromJson(
                "{\"show\": true, \"activityName\": \"Spring\", \"activityUrl\": \"http://www.travel.example/spring\"}",
                ItemShowConfig.ActivityEntity.class);
        carnival.mCarnivalActivitiesView.setActivities(Collections.singletonList(activity));
        // One activity makes the view visible, with exactly one tile in its event list.
        assertEquals(View.VISIBLE, activities.getVisibility());
        assertEquals(1, ((ViewGroup) activities.findViewById(R.id.event_ll)).getChildCount());
    }

    /**
     * Reads the button text of one reward row.
     */
    private static String button(View row) {
        return ((TextView) row.findViewById(R.id.exchange_tv)).getText().toString();
    }
}
