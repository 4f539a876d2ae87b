/*
 * Runs the member tab and message centre against the stub server. The first test logs in a new
 * phone number and checks the tab's nickname and coupon count against the server's member record.
 * It then opens the welfare messages and taps mark-all-read, and expects the read flag to change
 * both in the server store and in the adapter. The second test makes the same trip with finger
 * taps and ends on the coupon list. Each test uses its own phone number, so each has a separate
 * member on the shared server.
 */
package com.zennero.travel.mvp.membershiphome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.coupon.coupon_list.CouponListFragment;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.ui.adapter.MessageAdapter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.MessageCenterFragment;
import com.zennero.travel.ui.fragment.MessageListFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 会员页 (C1) 和消息中心 (C10): 登录后会员页显示昵称和可用优惠券数; 消息中心的福利消息带未读数,
 * 点开列出消息, "全部已读" 在服务器上标为已读.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberShipHomeTest {

    /**
     * The server is started for the tests and stopped once, after both have run.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    public void loggedInHomeShowsSummaryAndMessageCentreListsAndMarksMessages() throws Exception {
        MainActivity main = MemberTabSupport.start("13800000101");
        // Looks up the same record the server changes, keyed by the app's logged-in guid, so later
        // reads see its updates.
        Store.Member member = StubServer.running().getStore().member(MemberAccount.getGuid());

        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        // The name and the count arrive asynchronously, so the test waits for both before
        // asserting.
        StartSupport.waitFor(() -> member.nickName.equals(text(home.getView(), R.id.name_tv))
                && "1".equals(text(home.getView(), R.id.mycoupons_count_tv)));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.login_rl).getVisibility());
        assertEquals(member.nickName, text(home.getView(), R.id.name_tv));
        assertEquals("1", text(home.getView(), R.id.mycoupons_count_tv));
        // 登录后不再显示登录/注册按钮; 各行有名称; 版本号来自清单
        assertFalse(home.getView().findViewById(R.id.login_btn).isShown());
        assertTrue(StartSupport.visibleTexts(main).contains(main.getString(R.string.my_trip)));
        // The text is the current_version label followed by a version name that starts with
        // "1.0.0-".
        assertTrue(text(home.getView(), R.id.version_name_tv).startsWith(main.getString(R.string.current_version) + "1.0.0-"));

        MemberTabSupport.tap(home, R.id.notice_rl, 1000);
        MessageCenterFragment centre = MemberTabSupport.visible(main, MessageCenterFragment.class);
        // The welfare row's label is the row name, a space and its unread count.
        StartSupport.waitFor(() -> (main.getString(R.string.welfare_notice) + " 1").equals(text(centre.getView(), R.id.welfare_msg_tv)));
        assertEquals(main.getString(R.string.welfare_notice) + " 1", text(centre.getView(), R.id.welfare_msg_tv));

        MemberTabSupport.tap(centre, R.id.welfare_msg_tv, 1000);
        MessageListFragment list = MemberTabSupport.visible(main, MessageListFragment.class);
        JsonObject couponMessage = member.messages.get(1);
        assertEquals("COUPON", couponMessage.get("type").getAsString());
        // The adapter is null until the list's data arrives, so it is checked before its count.
        StartSupport.waitFor(() -> ((RecyclerView) list.getView().findViewById(R.id.message_rv)).getAdapter() != null
                && ((RecyclerView) list.getView().findViewById(R.id.message_rv)).getAdapter().getItemCount() == 1);
        MessageAdapter messages = (MessageAdapter) ((RecyclerView) list.getView().findViewById(R.id.message_rv)).getAdapter();
        assertEquals(1, messages.getItemCount());
        assertEquals(1, messages.getUnreadCount());

        MemberTabSupport.tap(list, R.id.right_options_btn1, 1000);
        // The server flag and the adapter count change separately, so the test waits for both.
        StartSupport.waitFor(() -> couponMessage.get("read").getAsBoolean() && messages.getUnreadCount() == 0);
        assertTrue(couponMessage.get("read").getAsBoolean());
        assertEquals(0, messages.getUnreadCount());
        assertFalse(member.messages.get(0).get("read").getAsBoolean());
    }

    /** C10 by finger: the message centre row, its welfare row, then the coupon message (its title's place) opens the coupons. */
    @Test
    public void fingerTapsOpenACouponMessage() throws Exception {
        // Finger taps are real touches, so the privacy notice covering the screen is dismissed
        // first. performClick in the first test does not need this.
        MainActivity main = MemberTabSupport.start("13800000102");
        MemberTabSupport.agreeToPolicy(main);
        MemberShipHomeFragment home = MemberTabSupport.openMemberTab(main);
        MemberTabSupport.fingerTap(home.getView().findViewById(R.id.notice_rl), 1000);
        MessageCenterFragment centre = MemberTabSupport.visible(main, MessageCenterFragment.class);
        MemberTabSupport.fingerTap(centre.getView().findViewById(R.id.welfare_msg_tv), 1000);
        RecyclerView rows = MemberTabSupport.visible(main, MessageListFragment.class).getView().findViewById(R.id.message_rv);
        StartSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // firstRow lays the list out at screen size to get a row. tapShown then lays out the
        // window again and taps the row's msg_rl area with a finger.
        OrderJobSupport.tapShown(OrderJobSupport.firstRow(main, rows).findViewById(R.id.msg_rl), 1000);

        assertNotNull(MemberTabSupport.visible(main, CouponListFragment.class));
    }

    /**
     * Assumes the id exists in root and names a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
