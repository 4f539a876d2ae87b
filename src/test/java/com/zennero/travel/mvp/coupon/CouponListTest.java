/*
 * Drives the coupon screens through the stub server: the member tab's coupons row opens per-status
 * pages with counts, lists a new member's single flight coupon, filters by coupon type and marks
 * the coupon message read; the flights tab shows a coupon bar; finger taps switch status tabs and
 * open a coupon's rules; and the Weex booking page's coupon picker returns the tapped coupon.
 * Status pages are found among the list's child fragments by their STATUS_TYPE argument, and
 * counts come from each page's list adapter while that list is shown.
 */
package com.zennero.travel.mvp.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.coupon.coupon_list.CouponListFragment;
import com.zennero.travel.mvp.coupon.coupon_list_content.CouponListContentFragment;
import com.zennero.travel.mvp.coupon.coupon_rules.CouponRulesFragment;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.mvp.order.order_coupon.OrderCouponFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.weex.module.PageModule;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * 我的优惠券 (C13): 会员页的优惠券入口打开三个标签页, 可用页列出新会员的机票券, 各标签带数量;
 * 按类型筛选 (机票券 / 全场通用券) 重新取列表; 打开时优惠券消息标为已读.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    @AfterClass
    public static void stopServer() {
        // The stub server is shared by all tests and stopped once after the class.
        StubServer.running().stop();
    }

    @Test
    public void couponRowListsCouponsByStatusAndFiltersByType() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000201");
        // The stub's record of this member is fetched by guid so its messages can be checked
        // later.
        Store.Member member = StubServer.running().getStore().member(MemberAccount.getGuid());
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);

        MemberTabSupport.tap(home, R.id.coupons_ll, 2000);
        CouponListFragment coupons = MemberTabSupport.visible(main, CouponListFragment.class);
        // Counts, the READY list and the read flag on the member's second message arrive
        // separately, so the test waits until all three hold.
        StartSupport.waitFor(() -> "1".equals(text(coupons, R.id.unused_count_tv)) && listedNow(coupons, "READY") == 1
                && member.messages.get(1).get("read").getAsBoolean());
        assertEquals("1", text(coupons, R.id.unused_count_tv));
        // A new member has nothing used or expired.
        assertEquals("0", text(coupons, R.id.used_count_tv));
        assertEquals("0", text(coupons, R.id.expired_count_tv));
        assertEquals(1, listed(coupons, "READY"));
        assertEquals(0, listed(coupons, "USED"));
        // 打开列表即把优惠券消息标为已读
        assertEquals(0, MessageCenterPresenter.getInstance().getCouponCount());
        // The stub's own record of the coupon message, not just the app's badge count, shows it as
        // read.
        assertEquals(true, member.messages.get(1).get("read").getAsBoolean());

        // Choosing the flight coupon type fetches again; the type label turns to the flight coupon
        // text and the one coupon stays listed.
        MemberTabSupport.tap(coupons, R.id.flight_coupon_rl, 1000);
        StartSupport.waitFor(() -> main.getString(R.string.flight_coupon).equals(text(coupons, R.id.type_tv)) && listedNow(coupons, "READY") == 1);
        assertEquals(main.getString(R.string.flight_coupon), text(coupons, R.id.type_tv));
        assertEquals(1, listed(coupons, "READY"));

        // 全场通用券: 新会员只有一张机票券
        MemberTabSupport.tap(coupons, R.id.full_service_rl, 1000);
        // Under this type both the unused count and the READY list drop to zero.
        StartSupport.waitFor(() -> "0".equals(text(coupons, R.id.unused_count_tv)) && listedNow(coupons, "READY") == 0);
        assertEquals("0", text(coupons, R.id.unused_count_tv));
        assertEquals(0, listed(coupons, "READY"));
    }

    /** C14: a member with a usable coupon who starts the app (Chinese, paying in CNY) sees the coupon bar on the flights tab. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void flightsTabShowsCouponBarToMemberWithCoupon() throws Exception {
        // The first start sets up the member who holds a coupon; the second, with no number,
        // starts the app again as that member, so the flights tab is the first screen shown.
        MemberTabSupport.start("13800000202");
        MainActivity main = MemberTabSupport.start(null);
        FindFlightsFragment flights = MemberTabSupport.visible(main, FindFlightsFragment.class);
        // The bar appears only once the coupon answer arrives, so the test waits for both the
        // button and the text formatted with a count of 1.
        StartSupport.waitFor(() -> flights.getView().findViewById(R.id.annouce_btn).getVisibility() == View.VISIBLE
                && StartSupport.visibleTexts(main).contains(main.getString(R.string.flight_coupon1, 1)));

        // The bar's container and its button must both be visible.
        assertEquals(View.VISIBLE, flights.getView().findViewById(R.id.annouce_fl).getVisibility());
        assertEquals(View.VISIBLE, flights.getView().findViewById(R.id.annouce_btn).getVisibility());
        assertTrue(StartSupport.visibleTexts(main).toString(),
                StartSupport.visibleTexts(main).contains(main.getString(R.string.flight_coupon1, 1)));
    }

    /** C13 by finger: the coupons row opens the list; each status tab, labelled, brings its page. */
    @Test
    public void fingerTapsCouponTabs() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000203");
        MemberTabSupport.agreeToPolicy(main);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        MemberTabSupport.fingerTap(home.getView().findViewById(R.id.coupons_ll), 2000);
        CouponListFragment coupons = MemberTabSupport.visible(main, CouponListFragment.class);
        ViewPager pager = coupons.getView().findViewById(R.id.viewpager);
        // The status tab labels are on screen, here the expired one.
        assertTrue(StartSupport.visibleTexts(main).contains(main.getString(R.string.expired)));

        MemberTabSupport.fingerTap(coupons.getView().findViewById(R.id.expired_rl), 300);
        // The expired tab brings page 2 and the used tab page 1.
        assertEquals(2, pager.getCurrentItem());
        MemberTabSupport.fingerTap(coupons.getView().findViewById(R.id.used_rl), 300);
        assertEquals(1, pager.getCurrentItem());
        // The used tab's underline shows once that tab is selected.
        assertEquals(View.VISIBLE, coupons.getView().findViewById(R.id.used_line).getVisibility());
    }

    /** C13 by finger: a finger on a coupon's Rules row opens that coupon's rules page. */
    @Test
    public void fingerOnRulesOpensCouponRules() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000204");
        MemberTabSupport.agreeToPolicy(main);
        MemberTabSupport.fingerTap(MemberTabSupport.openMemberTab(main).getView().findViewById(R.id.coupons_ll), 2000);
        CouponListFragment coupons = MemberTabSupport.visible(main, CouponListFragment.class);
        // The rules row exists only once the READY list holds its one coupon.
        StartSupport.waitFor(() -> listedNow(coupons, "READY") == 1);
        OrderJobSupport.tapShown(firstRow(coupons, "READY").findViewById(R.id.rule_ll), 500);
        MemberTabSupport.visible(main, CouponRulesFragment.class);
    }

    /** B: the booking page (Weex) lists the member's usable coupons through pageModule.showCoupon; a finger on a coupon chooses it. */
    @Test
    public void bookingCouponIsChosenByFingerOnIt() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000205");
        MemberTabSupport.agreeToPolicy(main);
        // Fetches the usable coupons straight from the stub's booking endpoint, the JSON the
        // booking page would pass to showCoupon.
        JsonObject usable = OrderJobSupport.post("api-combo-selling-auth/booking/listCoupons", "{}");
        // A one-slot holder for the answer that the callback receives when a coupon is chosen.
        Object[] chosen = {null};
        new PageModule().showCoupon(null, usable.toString(), OrderJobSupport.answerInto(chosen));
        RecyclerView rows = MemberTabSupport.visible(main, OrderCouponFragment.class).getView().findViewById(R.id.coupon_recycler_view);
        // The picker lists exactly one usable coupon.
        StartSupport.waitFor(() -> rows.getChildCount() == 1);
        OrderJobSupport.tapShown(rows.getChildAt(0).findViewById(R.id.coupon_card_view), 500);
        // The answer is a map whose select_coupon entry holds the chosen coupon as a JSON string.
        JsonObject coupon = new JsonParser().parse((String) ((Map<?, ?>) chosen[0]).get("select_coupon")).getAsJsonObject();
        // The chosen coupon is the first usable one, matched by couponId.
        assertEquals(usable.getAsJsonArray("couponList").get(0).getAsJsonObject().get("couponId"), coupon.get("couponId"));
    }

    /** The first row that the list page of this status shows. */
    private static View firstRow(CouponListFragment coupons, String status) {
        // The pager's status pages are the list's child fragments, told apart by their STATUS_TYPE
        // argument.
        for (Fragment page : coupons.getChildFragmentManager().getFragments()) {
            if (page instanceof CouponListContentFragment && status.equals(page.getArguments().getString("STATUS_TYPE"))) {
                return ((RecyclerView) page.getView().findViewById(R.id.coupon_recycler_view)).getChildAt(0);
            }
        }
        // Fails when no page of that status is among the children.
        throw new AssertionError("no page " + status);
    }

    /**
     * Reads the text of a TextView inside the fragment's view.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** As listed, or -1 while the page of this status isn't there or shows no answer yet. */
    private static int listedNow(CouponListFragment coupons, String status) {
        // listed throws an AssertionError while no page of that status exists or while list and
        // layout disagree, and runtime errors while a view or adapter is not ready; -1 lets a
        // waitFor keep polling.
        try {
            return listed(coupons, status);
        } catch (AssertionError | RuntimeException e) {
            return -1;
        }
    }

    /** The number of coupons in the list page of this status. */
    private static int listed(CouponListFragment coupons, String status) {
        for (Fragment page : coupons.getChildFragmentManager().getFragments()) {
            if (page instanceof CouponListContentFragment && status.equals(page.getArguments().getString("STATUS_TYPE"))) {
                RecyclerView list = page.getView().findViewById(R.id.coupon_recycler_view);
                boolean listShown = page.getView().findViewById(R.id.coupon_list_layout).getVisibility() == View.VISIBLE;
                // the list shows and hides with its layout
                assertEquals(status, listShown, list.isShown());
                // A hidden list counts as 0 even if its adapter holds items.
                return listShown ? list.getAdapter().getItemCount() : 0;
            }
        }
        throw new AssertionError("no page " + status);
    }
}
