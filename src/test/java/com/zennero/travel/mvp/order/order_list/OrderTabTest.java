/*
 * Robolectric tests that drive MainActivity's orders tab against a stub server. Each test logs a
 * member in with OrderJobSupport.start, then creates the orders it needs on the server, either
 * through OrderJobSupport or by changing Store.Order fields directly before the app reads them. It
 * then taps through the list, the detail and the follow-on pages, checking view state and the
 * server's store. Requests answer asynchronously, so taps are followed by main-looper runs or
 * waitFor polls before anything is asserted. The private helpers at the end share one pattern:
 * open the tab, find a row, open it, wait for the loaded text.
 */
package com.zennero.travel.mvp.order.order_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taobao.weex.bridge.JSCallback;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.mvp.lounge.LoungeDetailFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.mvp.order.delete_order.DeleteOrderFragment;
import com.zennero.travel.mvp.order.order_detail_ticket_no.OrderDetailTicketNoFragment;
import com.zennero.travel.mvp.order.order_list.order_list_flight.OrderListFlightFragment;
import com.zennero.travel.mvp.order.order_list.order_list_hotel.OrderListHotelFragment;
import com.zennero.travel.mvp.order.order_price_details.OrderPriceDetailsFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.SharePresenter;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.fragment.ShareFragment1;
import com.zennero.travel.ui.fragment.TopupOrderDetailFragment;
import com.zennero.travel.view.PullLoadingLayout;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.HotelCashbackUtils;
import com.zennero.travel.weex.module.ApiModule;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BiConsumer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * 订单页 (O1, D1): 登录的会员在订单页看到服务器上的待支付订单 (有"去支付"), 点这一行打开该订单的详情.
 * O5: 过期 (已取消) 的订单有"删除", 确认后从列表和服务器上删掉. D3: 详情里点价格打开价格明细.
 * D2: 出票后的订单详情显示票号和 PNR, 点开是每位乘客的票号和 PNR 列表.
 * R1/R2: 出票后的订单可申请退票 (Weex 退票页经 apiModule 查票, 提交, 确认手续费), 退票记录可查看和放弃, 凭证可上传.
 * O1: 列表每页 30 条, 底部条目加载下一页, 刷新后仍可翻页; 退出登录后列表不留订单. O4: 海外站会员的订单提示.
 * D13 贵宾厅详情, D15 补差价订单详情 (点原订单打开原订单), B9 已支付订单可加购行李服务.
 * 详情的价格明细, 退改规则, 行李服务入口和酒店订单页的 booking.com / airbnb 行都用手指点开; 未支付的订单没有退票.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {

    /**
     * Runs once, after every test in the class, so the tests in between share the running server
     * and its store.
     */
    @AfterClass
    public static void stopServer() {
        // StubServer.running() is the same server whose store the tests read and change, so
        // stopping it here ends that shared state for the class.
        StubServer.running().stop();
    }

    @Test
    public void ordersTabListsMemberOrdersAndRowOpensDetail() throws Exception {
        // The login string passed to start picks the member whose orders the server returns; book
        // then creates a pending order for that member and returns its number.
        MainActivity main = OrderJobSupport.start("13800000301");
        String orderNo = OrderJobSupport.book("ZHANG/SAN");

        // Position 2 of the bottom bar brings up OrderFragment; false is passed as the second
        // argument as in every other test here.
        main.onItemSelect(2, false);
        OrderFragment orders = MemberTabSupport.visible(main, OrderFragment.class);
        assertEquals(View.GONE, orders.getView().findViewById(R.id.no_login_rl).getVisibility());
        assertFalse(orders.getView().findViewById(R.id.login_btn).isShown());
        View page = OrderJobSupport.allFlightOrders(main).getView();
        RecyclerView rows = page.findViewById(R.id.order_recycler_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_list_layout).getVisibility());
        assertTrue(rows.isShown());
        // firstRow is handed the activity and the recycler, so the rows are laid out before the
        // row view is returned and read.
        View row = OrderJobSupport.firstRow(main, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.pay_btn).getVisibility());
        String status = ((TextView) row.findViewById(R.id.booking_status_tv)).getText().toString();
        // The status text is accepted in either language, so the check holds whatever the runtime
        // locale is.
        assertTrue(status, status.equals("待支付") || status.equals("unpaid"));

        assertTrue(row.findViewById(R.id.order_btn).performClick());
        // The click only schedules the detail page; running the looper for 500 ms lets the
        // fragment come up before visible() looks for it.
        StartSupport.runMainLooper(500);
        FlightsOrderDetailFragment detail = MemberTabSupport.visible(main, FlightsOrderDetailFragment.class);
        // The detail receives the order number through its arguments under "ORDER_NUMBER", the
        // same key that the top-up and payment tests read.
        assertEquals(orderNo, detail.getArguments().getString("ORDER_NUMBER"));
        // 详情在等订单的这一秒里显示加载中
        assertTrue(main.isProgressLayoutShown());
    }

    @Test
    public void expiredOrderIsDeletedFromListAndServer() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000303");
        String orderNo = OrderJobSupport.book("WANG/WU");
        Store.Order order = StubServer.running().getStore().order(orderNo);
        // Moving createdAt back by 31 × 60 × 1000 = 1,860,000 ms puts the order 31 minutes old,
        // one minute past the 30-minute window, so the server answers it as cancelled.
        order.createdAt -= 31 * 60 * 1000L; // 30 分钟内未支付: 服务器把它取消

        main.onItemSelect(2, false);
        View page = OrderJobSupport.allFlightOrders(main).getView();
        RecyclerView rows = page.findViewById(R.id.order_recycler_view);
        View row = OrderJobSupport.firstRow(main, rows);
        // The status is read only after the list has loaded, because the server changes it while
        // serving that request and not when createdAt is edited.
        assertEquals("CANCELLED", order.status);
        assertEquals(View.GONE, row.findViewById(R.id.pay_btn).getVisibility());
        View delete = row.findViewById(R.id.delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());

        assertTrue(delete.performClick());
        StartSupport.runMainLooper(500);
        // right_tv is the confirm action on DeleteOrderFragment; the longer 1500 ms wait covers
        // the delete request as well as the dialog closing.
        MemberTabSupport.tap(MemberTabSupport.visible(main, DeleteOrderFragment.class), R.id.right_tv, 1500);
        // The test polls the store until the order is gone, so the list assertions below run
        // against a server that has already dropped it.
        StartSupport.waitFor(() -> StubServer.running().getStore().order(orderNo) == null);
        // With no orders left the adapter holds 0 items and no footer, and the empty-list layout
        // replaces order_list_layout.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.order_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.flight_empty_list_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.order_list_layout).getVisibility());
        // rows itself is not hidden; isShown() is false because its parent order_list_layout is
        // GONE.
        assertFalse(rows.isShown());
        assertNull(StubServer.running().getStore().order(orderNo));
    }

    @Test
    public void paidOrderDetailPriceOpensBreakdownOfServerPrice() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000304");
        MemberTabSupport.agreeToPolicy(main);
        String orderNo = OrderJobSupport.book("ZHAO/LIU", "QIAN/QI");
        // Posting a SUCCESS payment notification marks the two-passenger order as paid on the
        // server without going through the payment pages.
        OrderJobSupport.post("payment/notify", "{\"orderId\":\"" + orderNo + "\",\"payMethod\":\"alipay\",\"status\":\"SUCCESS\"}");
        Store.Order order = StubServer.running().getStore().order(orderNo);

        // openFirstOrder returns only once booking_number_tv has text, so the detail's order
        // answer has arrived before the card checks.
        FlightsOrderDetailFragment detail = openFirstOrder(main);
        // 没买贵宾厅: 贵宾厅卡片不显示
        assertEquals(View.GONE, detail.getView().findViewById(R.id.lounge_layout).getVisibility());
        // B9: 已支付, 未出行的订单可加购行李服务
        StartSupport.waitFor(() -> detail.getView().findViewById(R.id.brb_service_cv).getVisibility() == View.VISIBLE);
        // The waitFor above already polled for this card, so this line holds the result in place
        // for a later change to the wait.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.brb_service_cv).getVisibility());
        OrderJobSupport.tapShown(detail.getView().findViewById(R.id.price_layout), 500);
        View prices = MemberTabSupport.visible(main, OrderPriceDetailsFragment.class).getView();
        // The breakdown page shows the order number and a total built from the server fields:
        // price + tax − discount, formatted with formatAmountUp.
        assertEquals(orderNo, text(prices, R.id.order_tv));
        assertEquals("¥" + NumberFormatUtil.formatAmountUp(String.valueOf(order.price + order.tax - order.discount)),
                text(prices, R.id.total_price_tv));
        // The first supplier row shows the fare before discount, price + tax, passed to
        // formatAmountUp as a double's text rather than an integer's.
        View fares = OrderJobSupport.firstRow(main, (RecyclerView) prices.findViewById(R.id.supplier_recycler_view));
        assertEquals("¥" + NumberFormatUtil.formatAmountUp(String.valueOf((double) (order.price + order.tax))),
                text(fares, R.id.fares_price_tv));
        // No coupon was used on this order, so the coupon line stays GONE.
        assertEquals(View.GONE, prices.findViewById(R.id.coupon_layout).getVisibility());

        // 明细页的返回箭头回到详情, 点行李服务卡片打开加购页
        OrderJobSupport.tapShown(prices.findViewById(R.id.left_arrow_iv), 500);
        // The detail view held before opening the breakdown is tapped again, so the back arrow
        // must return to the same fragment instance.
        OrderJobSupport.tapShown(detail.getView().findViewById(R.id.brb_service_cv), 500);
        String url = MemberTabSupport.visible(main, WeexFragment.class).getUrl();
        assertTrue(url, url.contains("/booking/brbBooking.js"));
    }

    @Test
    public void unpaidOrderDetailOffersNoRefundAndOpensFareRules() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000314");
        MemberTabSupport.agreeToPolicy(main);
        OrderJobSupport.book("GAO YI");

        FlightsOrderDetailFragment detail = openFirstOrder(main);
        // 未支付: "去支付"是手指点得到的整个按钮
        TextView pay = detail.getView().findViewById(R.id.pay_btn);
        assertTrue(pay.isShown());
        // 48 dp in pixels is 48 × density; at a density of 2.0 the button must be at least 96 px
        // tall.
        assertTrue("pay now " + pay.getHeight() + " px", pay.getHeight() >= 48 * pay.getResources().getDisplayMetrics().density);
        // scaledDensity turns 14 sp into pixels, so the check follows the font scale and not just
        // the screen density.
        assertTrue(pay.getTextSize() >= 14 * pay.getResources().getDisplayMetrics().scaledDensity);
        // 未支付: 退票和改签在详情隐藏的 refund_change_ll 里, 不显示
        assertEquals(View.GONE, detail.getView().findViewById(R.id.refund_change_ll).getVisibility());
        assertFalse(detail.getView().findViewById(R.id.refund_btn).isShown());
        assertFalse(detail.getView().findViewById(R.id.change_btn).isShown());
        OrderJobSupport.tapShown(detail.getView().findViewById(R.id.policy_tv), 500);
        String url = MemberTabSupport.visible(main, WeexFragment.class).getUrl();
        assertTrue(url, url.endsWith("/common/flightOtaRuleNew.js"));
    }

    /** D: a push for an order that the server doesn't know opens its detail empty, with no Pay now, refund records or hotel rows; a finger on the rest crashes nothing. */
    @Test
    public void pushedUnknownOrderOffersNoPayNow() throws Exception {
        OrderJobSupport.start("13800000341");
        FlightsOrderDetailFragment detail = openPush("{\"type\":\"FLIGHT_ORDER_TOPAY\",\"value\":\"F00000000\"}", FlightsOrderDetailFragment.class);
        View page = detail.getView();
        // None of these four are shown for an order the server doesn't return: not pay, refund
        // records, or the two hotel entries.
        for (int id : new int[]{R.id.pay_btn, R.id.refunding_btn, R.id.hotel_fl, R.id.go_hotel_btn}) {
            assertFalse(page.findViewById(id).isShown());
        }
        // Each remaining control gets a finger tap. The test passes as long as no tap throws,
        // since nothing is asserted about the pages they open.
        for (int id : new int[]{R.id.copy_tv, R.id.price_layout, R.id.policy_tv, R.id.more_iv, R.id.zennero_guarantee_tv, R.id.share_flight_iv,
                R.id.card_coupon_tip_use_btn_ll}) {
            MemberTabSupport.fingerTap(page.findViewById(id), 500);
            // Only the guarantee link leaves the detail for a web page, so it is closed there to
            // keep the later taps landing on the detail.
            if (id == R.id.zennero_guarantee_tv) {
                MemberTabSupport.visible(detail.getActivity(), H5Fragment.class).tryClose(); // back from the guarantee's page
            }
        }
    }

    @Test
    public void ticketedOrderShowsTicketNumbersAndPnr() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000305");
        // ticketedOrder returns the store's order already paid and ticketed, one passenger per
        // name, which the status check confirms as "SUCCESS".
        Store.Order order = OrderJobSupport.ticketedOrder("SUN BA", "ZHOU JIU");
        assertEquals("SUCCESS", order.status);

        FlightsOrderDetailFragment detail = openFirstOrder(main);
        String first = ticketNo(order, 0), second = ticketNo(order, 1);
        // With two ticketed passengers the detail joins their first ticket numbers with "/", in
        // passenger order.
        assertEquals(first + "/" + second, text(detail.getView(), R.id.ticket_no_tv));
        assertEquals(order.pnr, text(detail.getView(), R.id.pnr_tv));
        assertTrue(detail.getView().findViewById(R.id.go_hotel_btn).isShown()); // its card shows once the order loads

        // Tapping the ticket number row opens OrderDetailTicketNoFragment. Its first card is the
        // first passenger's name and ticket number.
        MemberTabSupport.tap(detail, R.id.ticket_no_layout, 500);
        OrderDetailTicketNoFragment tickets = MemberTabSupport.visible(main, OrderDetailTicketNoFragment.class);
        View card = OrderJobSupport.firstRow(main, (RecyclerView) tickets.getView().findViewById(R.id.ticket_no_recycler_view));
        assertEquals("SUN BA", text(card, R.id.user_tv));
        assertEquals(first, text(card, R.id.number));
        MemberTabSupport.tap(tickets, R.id.left_arrow_iv, 500);

        // The PNR row opens the same fragment class, now listing the PNR; it is looked up again
        // because the ticket page was closed above.
        MemberTabSupport.tap(detail, R.id.pnr_layout, 500);
        View pnrs = MemberTabSupport.visible(main, OrderDetailTicketNoFragment.class).getView();
        View row = OrderJobSupport.firstRow(main, (RecyclerView) pnrs.findViewById(R.id.ticket_no_recycler_view));
        assertEquals(order.pnr, text(row, R.id.number));
    }

    @Test
    public void ticketedOrderWithAPassengerNotYetTicketedShowsTheIssuedNumber() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000318");
        Store.Order order = OrderJobSupport.ticketedOrder("QIAN YI", "SUN ER");
        order.passengers.get(1).remove("ticketNos"); // 第二位乘客的票还没出

        FlightsOrderDetailFragment detail = openFirstOrder(main);
        // With the second passenger's ticketNos removed, only the first number is shown, with no
        // "/" separator.
        assertEquals(ticketNo(order, 0), text(detail.getView(), R.id.ticket_no_tv));
    }

    @Test
    public void detailOfAnOrderForAPassengerWithASingleNameListsThePassenger() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000319");
        Store.Order order = StubServer.running().getStore().order(OrderJobSupport.book("MADONNA"));
        order.passengers.get(0).remove("firstName"); // 只有一个名字: 服务器给出的 name 只有一段

        FlightsOrderDetailFragment detail = openFirstOrder(main);
        ViewGroup passengers = detail.getView().findViewById(R.id.passenger_ll);
        // The passenger list fills after the order answer; the passenger is read at child index 1
        // once the layout holds two children.
        StartSupport.waitFor(() -> passengers.getChildCount() == 2, true);
        // trim() drops any spacing around the single name, so the server's one-part name is
        // compared alone.
        assertEquals("MADONNA", text(passengers.getChildAt(1), R.id.name_tv).trim());
    }

    @Test
    public void refundOfTicketedOrderIsAppliedAndConfirmed() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000306");
        MemberTabSupport.agreeToPolicy(main);
        Store.Order order = OrderJobSupport.ticketedOrder("WU SHI");

        FlightsOrderDetailFragment detail = openFirstOrder(main);
        // A ticketed order shows the refund and change block, unlike the unpaid order in
        // unpaidOrderDetailOffersNoRefundAndOpensFareRules.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.refund_change_ll).getVisibility());
        OrderJobSupport.tapShown(detail.getView().findViewById(R.id.refund_btn), 500);
        String url = MemberTabSupport.visible(main, WeexFragment.class).getUrl();
        assertTrue(url, url.endsWith("/member/refund/refundTickets.js?orderNo=" + order.id));

        // 退票页 (Weex) 经 apiModule: 查可退的票, 选票和原因提交, 确认手续费
        ApiModule api = new ApiModule();
        // call passes the method reference as a BiConsumer of params and callback, the same shape
        // the Weex page uses when it calls apiModule.
        JsonObject ticket = call(api::weexRefundQuerySubOrder, "{\"orderNo\":\"" + order.id + "\"}")
                .getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertTrue(ticket.get("canApply").getAsBoolean());
        assertEquals(ticketNo(order, 0), ticket.get("ticketNo").getAsString());
        JsonObject apply = new JsonObject();
        apply.addProperty("orderNo", order.id);
        apply.addProperty("reasonType", "VOLUNTARY");
        JsonArray chosen = new JsonArray();
        chosen.add(ticket);
        apply.add("autoRefundTickets", chosen);
        // The submitted body is the order, a reason and the ticket object as the query returned
        // it, wrapped in an array under autoRefundTickets.
        JsonObject record = call(api::weexRefundSubmitTicket, apply.toString()).getAsJsonObject("result");
        // applyStatus "1" is the record after submitting; the order status stays "SUCCESS" until
        // the fee is confirmed.
        assertEquals("1", record.get("applyStatus").getAsString());
        assertEquals("SUCCESS", order.status);

        // Confirming the fee needs the applyId from the submitted record; afterwards the store's
        // first refund record is "2" and the order is "REFUNDING".
        call(api::weexRefundConfirmFee, "{\"orderNo\":\"" + order.id + "\",\"applyId\":\"" + record.get("applyId").getAsString() + "\"}");
        assertEquals("2", order.refunds.get(0).get("applyStatus").getAsString());
        assertEquals("REFUNDING", order.status);
    }

    @Test
    public void refundRecordIsListedFromOrderRowAndCanBeGivenUp() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000307");
        Store.Order order = OrderJobSupport.ticketedOrder("ZHENG SHIYI");
        // The refund is submitted straight to the server endpoint, so the list row already has a
        // record when the tab loads.
        OrderJobSupport.post("api-flight-order-refund/refund/submitTicket", "{\"orderNo\":\"" + order.id
                + "\",\"reasonType\":\"ILLNESS\",\"autoRefundTickets\":[{\"ticketNo\":\"" + ticketNo(order, 0) + "\"}]}");

        main.onItemSelect(2, false);
        View page = OrderJobSupport.allFlightOrders(main).getView();
        View refund = OrderJobSupport.firstRow(main, (RecyclerView) page.findViewById(R.id.order_recycler_view))
                .findViewById(R.id.refund_btn);
        // A row's refund button is visible once the order has a refund record, and it opens the
        // refund list page for that order number.
        assertEquals(View.VISIBLE, refund.getVisibility());
        assertTrue(refund.performClick());
        StartSupport.runMainLooper(500);
        String url = MemberTabSupport.visible(main, WeexFragment.class).getUrl();
        assertTrue(url, url.endsWith("/member/refund/refundList.js?orderNo=" + order.id));

        // 退票记录页 (Weex): 列表里是待确认的记录, 放弃后为"放弃退款"
        ApiModule api = new ApiModule();
        String query = "{\"orderNo\":\"" + order.id + "\"}";
        // The record list answer has its records under "result"; the first is the one submitted
        // above, still at applyStatus "1".
        JsonObject record = call(api::weexRefundQueryTicketList, query).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("1", record.get("applyStatus").getAsString());
        // Cancelling by applyId turns the record to "4", and the order keeps "SUCCESS", unlike
        // confirming the fee, which sets "REFUNDING".
        call(api::weexRefundCancelTicket, "{\"orderNo\":\"" + order.id + "\",\"applyId\":\"" + record.get("applyId").getAsString() + "\"}");
        record = call(api::weexRefundQueryTicketList, query).getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("4", record.get("applyStatus").getAsString());
        assertEquals("SUCCESS", order.status);
    }

    @Test
    public void listPagesAfterReloadAndHoldsNoRowsAfterLogout() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000309");
        // 33 orders fill one page of 30 and leave 3 for the second page.
        for (int i = 0; i < 33; i++) {
            OrderJobSupport.book("FENG/YI");
        }
        main.onItemSelect(2, false);
        // the tab asks for page 1 more than once: the run lets every answer come before paging on
        StartSupport.runMainLooper(2500);
        View page = OrderJobSupport.allFlightOrders(main).getView();
        RecyclerView rows = page.findViewById(R.id.order_recycler_view);
        // The page, next-page and refresh cycle runs twice, checking that paging still works after
        // a pull-to-refresh has reset the list.
        for (int load = 0; load < 2; load++) {
            assertEquals(30 + 1, rows.getAdapter().getItemCount()); // 30 条和底部条目
            OrderJobSupport.firstRow(main, rows);
            // Scrolling to position 30, the footer, brings it into the layout so
            // findViewHolderForAdapterPosition can return its holder.
            rows.scrollToPosition(30);
            OrderJobSupport.firstRow(main, rows);
            assertTrue(rows.findViewHolderForAdapterPosition(30).itemView.performClick());
            // the footer's binding asks for the next page too: the run lets both answers come
            StartSupport.runMainLooper(1500);
            // After the second page, the adapter holds all 33 orders and no footer, since nothing
            // is left to load.
            StartSupport.waitFor(() -> rows.getAdapter().getItemCount() == 33);
            assertEquals(33, rows.getAdapter().getItemCount());
            // 下拉刷新: 回到第一页
            ((PullLoadingLayout) page.findViewById(R.id.refresh_pll)).loadingListener.onRefresh();
            StartSupport.runMainLooper(1500);
            // onRefresh on the layout's loadingListener reloads page 1, so the count falls back to
            // 30 rows plus the footer, ready for the next loop.
            StartSupport.waitFor(() -> rows.getAdapter().getItemCount() == 30 + 1);
        }
        // After logout the looper runs so the list can react before its children are checked.
        MemberAccount.logout();
        StartSupport.runMainLooper(500);
        OrderJobSupport.firstRow(main, rows);
        // Every child drawn after logout is checked, and none may contain an order_btn, so no
        // order row survives.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNull("order row drawn after logout", rows.getChildAt(i).findViewById(R.id.order_btn));
        }
    }

    @Test
    public void anEmptyNextPageKeepsTheLoadedOrdersShown() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000331");
        // The first order booked is kept apart so it can be deleted after the first page has
        // loaded.
        String gone = OrderJobSupport.book("ZHOU/YI");
        // 1 + 30 orders make the first page full at 30 rows, leaving one order for page two.
        for (int i = 0; i < 30; i++) {
            OrderJobSupport.book("ZHOU/YI");
        }
        main.onItemSelect(2, false);
        StartSupport.runMainLooper(2500);
        View page = OrderJobSupport.allFlightOrders(main).getView();
        RecyclerView rows = page.findViewById(R.id.order_recycler_view);
        // Page one holds 30 rows plus the footer, because one more order remains on the server at
        // this point.
        assertEquals(30 + 1, rows.getAdapter().getItemCount());
        // one order goes elsewhere, so the second page comes back empty
        OrderJobSupport.post("api-meta-booker-auth/order/user/delete", "{\"orderList\":[\"" + gone + "\"]}");
        rows.scrollToPosition(30);
        OrderJobSupport.firstRow(main, rows);
        // Deleting one order leaves 30 on the server, so the page after the first 30 comes back
        // with nothing.
        assertTrue(rows.findViewHolderForAdapterPosition(30).itemView.performClick());
        StartSupport.runMainLooper(1500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_list_layout).getVisibility());
        // The 30 loaded rows stay and only the footer goes, dropping the count from 31 to 30 while
        // order_list_layout stays visible.
        assertEquals(30, rows.getAdapter().getItemCount());
    }

    /** O1: 机票订单的 全部 / 未完成 / 已完成 标签读得清, 手指点"未完成"的字换到未完成的订单页. */
    @Test
    public void flightOrderTabLabelSwitchesPageByFinger() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000325");
        MemberTabSupport.agreeToPolicy(main);
        main.onItemSelect(2, false);
        StartSupport.runMainLooper(1500);
        View flights = MemberTabSupport.visible(main, OrderListFlightFragment.class).getView();
        // tabLabel finds each tab's TextView by its string resource, so the check works in either
        // language.
        TextView all = StartSupport.tabLabel(flights, R.string.all), unfinished = StartSupport.tabLabel(flights, R.string.unfinished);
        MemberTabSupport.fingerTap(unfinished, 500);
        // Page index 1 is the unfinished-orders page, reached by tapping the label, not by setting
        // the pager.
        assertEquals(1, ((ViewPager) flights.findViewById(R.id.viewpager)).getCurrentItem());
        float density = main.getResources().getDisplayMetrics().density;
        View tab = (View) unfinished.getParent();
        // The size rule is checked on the label's parent, the tab itself, so the whole 48 × 48 dp
        // area takes the tap and not just the text.
        assertTrue("tab " + tab.getWidth() + "x" + tab.getHeight() + " px", tab.getWidth() >= 48 * density && tab.getHeight() >= 48 * density);
        assertTrue(unfinished.getTextSize() >= 12 * main.getResources().getDisplayMetrics().scaledDensity);
        int page = StartSupport.background(flights);
        // Both the selected and the unselected label must reach a contrast ratio of at least 4.5
        // against the page background.
        assertTrue(StartSupport.contrast(unfinished.getCurrentTextColor(), page) >= 4.5 && StartSupport.contrast(all.getCurrentTextColor(), page) >= 4.5);
        // The selected label must differ in colour from the unselected one, so selection isn't
        // carried by anything the checks above allow to match.
        assertTrue(unfinished.getCurrentTextColor() != all.getCurrentTextColor());
    }

    @Test
    public void overseasMemberOpensOrderJumpTip() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000310");
        // The site is set before the tab opens, so the flight-order row acts as for an overseas
        // member.
        MemberAccount.setUserSite("GLOBAL");
        main.onItemSelect(2, false);
        StartSupport.runMainLooper(1500);
        OrderListFlightFragment flights = MemberTabSupport.visible(main, OrderListFlightFragment.class);
        // The first tap shows the jump tip, and "i_know" closes it without opening anything; the
        // list shows it again on the next tap.
        MemberTabSupport.tap(flights, R.id.flight_order_tv, 500);
        MemberTabSupport.tap(MemberTabSupport.visible(main, OrderJumpTipDialogFragment.class), R.id.i_know_tv, 500);
        assertTrue(StartSupport.visibleFragments(main).toString(),
                !StartSupport.visibleFragments(main).contains(OrderJumpTipDialogFragment.class.getName()));

        // The second tap chooses "search_order_tv", which opens the web page at the abroad
        // order-list URL passed as "H5_URL".
        MemberTabSupport.tap(flights, R.id.flight_order_tv, 500);
        MemberTabSupport.tap(MemberTabSupport.visible(main, OrderJumpTipDialogFragment.class), R.id.search_order_tv, 500);
        assertEquals(ApiUrl.getInstance().abroadFlightOrderListUrl,
                MemberTabSupport.visible(main, H5Fragment.class).getArguments().getString("H5_URL"));
    }

    @Test
    public void hotelOrdersTabRowsOpenBookingAndAirbnbOrders() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000315");
        MemberTabSupport.agreeToPolicy(main);
        main.onItemSelect(2, false);
        StartSupport.runMainLooper(1500);
        // The hotel tab word is looked up in the activity, then tapped and given 1500 ms for the
        // hotel list to load.
        TextView hotelsWord = main.findViewById(R.id.hotel_order_btn);
        StartSupport.tap(hotelsWord);
        StartSupport.runMainLooper(1500);
        // 选中的"酒店"是白字, 底色要深到能读出它
        assertTrue(StartSupport.contrast(hotelsWord.getCurrentTextColor(),
                ((GradientDrawable) hotelsWord.getBackground()).getColor().getDefaultColor()) >= 4.5);
        View hotels = MemberTabSupport.visible(main, OrderListHotelFragment.class).getView();
        // Each pair holds a view id name, resolved with getIdentifier below, and the URL prefix
        // that row's search must open.
        String[][] rows = {{"search_booking_ll", "https://account.booking.com/?lang="}, {"search_airbnb_ll", "https://www.airbnb.cn/trips/v1"}};
        for (String[] row : rows) {
            // 第三方酒店订单的一行: 先看提示, 再点"查询订单"打开该网站的订单页
            OrderJobSupport.tapShown(hotels.findViewById(main.getResources().getIdentifier(row[0], "id", main.getPackageName())), 500);
            // Both hotel rows open the same jump tip dialog first; its search button goes on to
            // the site's order page.
            StartSupport.tap(MemberTabSupport.visible(main, OrderJumpTipDialogFragment.class).getView().findViewById(R.id.search_order_tv));
            StartSupport.runMainLooper(500);
            String url = MemberTabSupport.visible(main, H5Fragment.class).getArguments().getString("H5_URL");
            assertTrue(url, url.startsWith(row[1]));
            // 网页的返回先问页面的 JS (替身 WebView 不运行), 页面不处理时关闭自己
            MemberTabSupport.visible(main, H5Fragment.class).tryClose();
            // After tryClose the looper runs so the web page is gone before the next row is tapped
            // on the hotel list.
            StartSupport.runMainLooper(500);
        }
    }

    @Test
    public void orderLoungeOpensFromDetail() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000311");
        Store.Order order = StubServer.running().getStore().order(OrderJobSupport.book("HAN MEI"));
        // The lounge JSON is set on the store's order before the detail loads, so the lounge card
        // appears only for this order.
        order.lounge = new JsonParser().parse("{\"totalPrice\":\"120\",\"phone\":\"4000-100-100\",\"details\":[{\"name\":"
                + "\"T3 Lounge\",\"passengers\":[{\"name\":\"HAN MEI\",\"status\":\"SUCCESS\"}]}]}").getAsJsonObject();

        FlightsOrderDetailFragment detail = openFirstOrder(main);
        MemberTabSupport.tap(detail, R.id.lounge_layout, 500);
        LoungeDetailFragment lounge = MemberTabSupport.visible(main, LoungeDetailFragment.class);
        // The total is the JSON's "120" with "¥" in front.
        assertEquals("¥120", text(lounge.getView(), R.id.tv_total_money));
        assertEquals("4000-100-100", text(lounge.getView(), R.id.tv_contact_number));
        MemberTabSupport.tap(lounge, R.id.left_arrow_iv, 500);
        // visible() is called again after the back arrow to check that the flight detail is on
        // screen once more.
        MemberTabSupport.visible(main, FlightsOrderDetailFragment.class);
    }

    @Test
    public void topUpOrderShowsItsDetailAndOpensOriginalOrder() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000312");
        String original = OrderJobSupport.book("LIU XING");
        // The top-up post answers with the new order's number under "orderNo", which is different
        // from the original's.
        JsonObject topUp = OrderJobSupport.post("service/topup", "{\"orderId\":\"" + original + "\",\"amount\":300,\"item\":\"Date change\"}");

        // The top-up row is found by its item text, since the list also holds the original
        // booking.
        View row = topUpRow(main, "Date change");
        assertTrue(row.findViewById(R.id.order_btn).performClick());
        TopupOrderDetailFragment detail = MemberTabSupport.visible(main, TopupOrderDetailFragment.class);
        // The top-up detail's text arrives after its own request, so the test polls until the
        // booking number is filled.
        StartSupport.waitFor(() -> text(detail.getView(), R.id.booking_number_tv).length() > 0, true);
        assertEquals(topUp.get("orderNo").getAsString(), text(detail.getView(), R.id.booking_number_tv));
        assertEquals("Date change", text(detail.getView(), R.id.desc_topup_tv2));
        // type_layout is the original order line; tapping it opens the flight detail with the
        // original's number, not the top-up's.
        MemberTabSupport.tap(detail, R.id.type_layout, 500);
        assertEquals(original, MemberTabSupport.visible(main, FlightsOrderDetailFragment.class).getArguments().getString("ORDER_NUMBER"));
    }

    /** 订单页"全部"里补差价订单的一行: 写着补差价项目 item. */
    private static View topUpRow(MainActivity main, String item) {
        // Opens the orders tab each time it is called, so it works from whatever page the test is
        // on.
        main.onItemSelect(2, false);
        RecyclerView rows = OrderJobSupport.allFlightOrders(main).getView().findViewById(R.id.order_recycler_view);
        View row = null;
        // The row == null condition stops the scan at the first match; each position is scrolled
        // to and laid out before its holder is read.
        for (int i = 0; i < rows.getAdapter().getItemCount() && row == null; i++) {
            rows.scrollToPosition(i);
            OrderJobSupport.firstRow(main, rows);
            View each = rows.findViewHolderForAdapterPosition(i).itemView;
            // A row that doesn't match sets row back to null, so the loop goes on.
            row = item.equals(text(each, R.id.detail_tv)) ? each : null;
        }
        // The message carries the item count, so a failure shows how many rows were searched.
        assertTrue("no top-up row of " + rows.getAdapter().getItemCount(), row != null);
        return row;
    }

    @Test
    public void refundProofUploadsFromRefundPage() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000313");
        Store.Order order = OrderJobSupport.ticketedOrder("MA LIU");
        MemberTabSupport.tap(openFirstOrder(main), R.id.refund_btn, 500);
        MemberTabSupport.visible(main, WeexFragment.class);

        // A 300 × 1024 = 307,200-byte file of zeros stands in for the photo of a proof.
        File proof = File.createTempFile("proof", ".jpg");
        Files.write(proof.toPath(), new byte[300 * 1024]);
        // The one-element array lets the anonymous callback store the answer, since a local it
        // captures must be effectively final.
        final Map<?, ?>[] answer = {null};
        new ApiModule().weexUploadImage("{\"id\":\"" + order.id + "\",\"src\":\"file://" + proof.getPath() + "\"}", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = (Map<?, ?>) data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                // Both callback forms store the answer, so the test works whichever one
                // weexUploadImage uses.
                invoke(data);
            }
        });
        StartSupport.waitFor(() -> answer[0] != null);
        // A short looper run after the callback lets any UI work it scheduled finish before the
        // test ends.
        StartSupport.runMainLooper(200);
        // The outer map's "status" must be 200; its "result" is a JSON string whose own "result"
        // object describes the uploaded file.
        assertEquals(String.valueOf(answer[0]), 200, answer[0].get("status"));
        JsonObject file = new JsonParser().parse((String) answer[0].get("result")).getAsJsonObject().getAsJsonObject("result");
        // The server's size must equal the 307,200 bytes written, showing that the whole file was
        // sent.
        assertEquals(300 * 1024, file.get("size").getAsInt());
    }

    /** Books a flight for these passengers, pays it and lets the server issue the tickets. */
    /** Calls an apiModule method as a Weex page does and returns the server's answer (status 200). */
    private static JsonObject call(BiConsumer<String, JSCallback> method, String params) throws Exception {
        // The one-element array holds the callback's answer, and waitFor polls until it is set.
        final Object[] answer = {null};
        method.accept(params, OrderJobSupport.answerInto(answer));
        StartSupport.waitFor(() -> answer[0] != null);
        // The answer comes in two layers: a Map whose "status" is the transport result, and whose
        // "result" is a JSON string.
        Map<?, ?> map = (Map<?, ?>) answer[0];
        assertTrue("no answer", map != null);
        assertEquals(map.toString(), 200, map.get("status"));
        // The inner JSON has its own resultCode, which must also be 200; the parsed object is
        // returned so callers can read the fields below it.
        JsonObject result = new JsonParser().parse((String) map.get("result")).getAsJsonObject();
        assertEquals(result.toString(), 200, result.get("resultCode").getAsInt());
        return result;
    }

    private static String ticketNo(Store.Order order, int passenger) {
        // Reads the first entry of that passenger's ticketNos array, so a passenger with several
        // tickets gives only the first number.
        return order.passengers.get(passenger).getAsJsonArray("ticketNos").get(0).getAsJsonObject().get("ticketNo").getAsString();
    }

    /** D4: sharing an order: its picture, drawn by the server from the order, loads, and the share sheet hands it to the app chosen. */
    @Test
    public void sharingAnOrderLoadsItsPictureAndHandsItOn() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000321");
        MemberTabSupport.agreeToPolicy(main);
        OrderJobSupport.book("SUN/BA");
        FlightsOrderDetailFragment detail = openFirstOrder(main);
        // The picture is private to SharePresenter, so it is read through reflection from the
        // fragment's sharePresenter field.
        Field presenter = FlightsOrderDetailFragment.class.getDeclaredField("sharePresenter");
        Field image = SharePresenter.class.getDeclaredField("image");
        presenter.setAccessible(true);
        image.setAccessible(true);
        // Polls up to 300 × 100 ms, 30 s of looper time, stopping as soon as the presenter holds a
        // picture.
        for (int i = 0; i < 300 && image.get(presenter.get(detail)) == null; i++) {
            StartSupport.runMainLooper(100);
        }
        Bitmap picture = (Bitmap) image.get(presenter.get(detail));
        // A non-null bitmap with positive width and height shows the server's image was decoded.
        assertTrue("no picture loaded", picture != null && picture.getWidth() > 0 && picture.getHeight() > 0);

        View share = detail.getView().findViewById(R.id.share_flight_iv);
        FlightSearchJobsTest.layout(main);
        // requestRectangleOnScreen scrolls the share icon into view after layout, so the tap below
        // lands on it.
        share.requestRectangleOnScreen(new Rect(0, 0, share.getWidth(), share.getHeight()), true);
        StartSupport.tap(share);
        // Polls up to 200 × 100 ms for the share sheet to be visible before looking it up.
        for (int i = 0; i < 200 && !StartSupport.visibleFragments(main).contains(ShareFragment1.class.getName()); i++) {
            StartSupport.runMainLooper(100);
        }
        ShareFragment1 sheet = MemberTabSupport.visible(main, ShareFragment1.class);
        // the sheet's first item, WeChat, has the id 0; WeChat isn't installed here, the app says so and closes the sheet
        StartSupport.tap(sheet.getView().findViewById(0));
        StartSupport.runMainLooper(500);
        // The latest toast must be the "not installed" string, and the sheet must no longer be
        // visible.
        assertEquals(main.getString(R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isVisible());
    }

    /** D: a member's order detail shows the hotel booking reward (the app asks for it at its start); a finger on its row opens the reward's page. */
    @Test
    public void bookingRewardRowOpensRewardPage() throws Exception {
        OrderJobSupport.start("13800000324");
        OrderJobSupport.book("LIU/SHI");
        // A second MainActivity is started with null after booking, and the rest of the test uses
        // it.
        MainActivity main = MemberTabSupport.start(null);
        MemberTabSupport.agreeToPolicy(main);
        // Waits until the cashback setting is enabled before opening the detail, so the reward row
        // can be built.
        StartSupport.waitFor(HotelCashbackUtils::isCashbackEnabled);
        FlightsOrderDetailFragment detail = openFirstOrder(main);
        // tapShown taps the reward row; the page it opens is an H5FragmentWithWeex whose WEEX_URL
        // ends with jumpTipPage.js.
        OrderJobSupport.tapShown(detail.getView().findViewById(R.id.layout_booking_ad), 500);
        assertTrue(MemberTabSupport.visible(main, H5FragmentWithWeex.class).getArguments().getString(WeexFragment.WEEX_URL).endsWith("jumpTipPage.js"));
    }

    /** Opens the orders tab and taps the first order row; returns its detail once loaded. */
    private static FlightsOrderDetailFragment openFirstOrder(MainActivity main) throws Exception {
        // Always lists "all" flight orders, and the first row there is the order the calling test
        // just booked or changed.
        main.onItemSelect(2, false);
        View page = OrderJobSupport.allFlightOrders(main).getView();
        View row = OrderJobSupport.firstRow(main, (RecyclerView) page.findViewById(R.id.order_recycler_view));
        // order_btn is the tappable area of the row; performClick returning true means a click
        // listener was attached.
        assertTrue(row.findViewById(R.id.order_btn).performClick());
        FlightsOrderDetailFragment detail = MemberTabSupport.visible(main, FlightsOrderDetailFragment.class);
        // Waits until the booking number has text, showing the order's answer has reached the
        // page.
        StartSupport.waitFor(() -> text(detail.getView(), R.id.booking_number_tv).length() > 0, true);
        return detail;
    }

    /** Opens MainActivity as a push's notification does, with its message, and the page it shows; the page asks for its order a second later. */
    private static <T extends Fragment> T openPush(String message, Class<T> type) throws Exception {
        // The message goes in the CUSTOM extra, and SENDER carries an immutable broadcast
        // PendingIntent; pushMessageFromAnotherAppOpensNoPage builds the same intent without
        // SENDER and expects no page.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(UmengSDKConnector.CUSTOM, message)
                .putExtra(UmengSDKConnector.SENDER, PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        // setup() takes the activity through create, start and resume, then visible() returns the
        // page of the given type.
        T page = MemberTabSupport.visible(Robolectric.buildActivity(MainActivity.class, push).setup().get(), type);
        OrderJobSupport.run(2000);
        return page;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id isn't a TextView, and
        // NullPointerException if no view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void copyOrderNumberShowsIconToast() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000314");
        String orderNo = OrderJobSupport.book("XU YI");
        FlightsOrderDetailFragment detail = openFirstOrder(main);
        StartSupport.tap(detail.getView().findViewById(R.id.copy_tv));
        // Copying puts the order number as the first item of the clipboard's primary clip.
        assertEquals(orderNo, ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        // 图标在前, 文字在后
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        // The toast uses a custom view: child 0 must be an ImageView and child 1 the "had copied"
        // text.
        assertTrue(toast.getChildAt(0) instanceof ImageView);
        assertEquals(main.getString(R.string.had_copy), ((TextView) toast.getChildAt(1)).getText().toString());
    }

    /** D15: a payable top-up order's Pay now is a full-size button in the main colour; on a short screen the page scrolls to it, and a finger on it opens the top-up's payment. */
    @Test
    @Config(qualifiers = "h360dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it
    public void topUpOrderPayNowIsFullSizeAndOpensPayment() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000330");
        MemberTabSupport.agreeToPolicy(main);
        String original = OrderJobSupport.book("LIN FENG");
        // The top-up number returned is kept, because PaymentFragment must receive it and not the
        // original order's number.
        String topUp = OrderJobSupport.post("service/topup", "{\"orderId\":\"" + original + "\",\"amount\":200,\"item\":\"Seat upgrade\"}")
                .get("orderNo").getAsString();
        OrderJobSupport.tapShown(topUpRow(main, "Seat upgrade").findViewById(R.id.order_btn), 500);
        TopupOrderDetailFragment detail = MemberTabSupport.visible(main, TopupOrderDetailFragment.class);
        StartSupport.waitFor(() -> text(detail.getView(), R.id.booking_number_tv).length() > 0, true);
        TextView pay = detail.getView().findViewById(R.id.pay_btn);
        // On the 360 dp-tall screen set by @Config, the pay button must still be shown and at
        // least 48 dp tall.
        assertTrue("pay now " + pay.getHeight() + " px", pay.isShown() && pay.getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        // assertMainButton checks the button's look against the app's main button.
        OrderJobSupport.assertMainButton(pay);
        MemberTabSupport.fingerTap(pay, 500);
        // The finger tap opens PaymentFragment with the top-up's number as "ORDER_NUMBER".
        assertEquals(topUp, MemberTabSupport.visible(main, PaymentFragment.class).getArguments().getString("ORDER_NUMBER"));
    }

    /** A push that carries only a web page link, with no type, opens that page. */
    @Test
    public void pushedLinkWithoutTypeOpensItsPage() throws Exception {
        OrderJobSupport.start("13800000343");
        String link = "http://www.travel.example/static/notice.html";
        // With no "type" in the message, the "h5url" value alone opens H5Fragment, and the URL
        // passes through unchanged as "H5_URL".
        assertEquals(link, openPush("{\"h5url\":\"" + link + "\"}", H5Fragment.class).getArguments().getString("H5_URL"));
    }

    /** Another app that starts the (exported) main page with a push's message and a page link opens no page. */
    @Test
    public void pushMessageFromAnotherAppOpensNoPage() throws Exception {
        OrderJobSupport.start("13800000344");
        // This intent carries the same kind of message as the pushed-link test but no SENDER
        // extra.
        Intent crafted = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(UmengSDKConnector.CUSTOM, "{\"h5url\":\"http://www.travel.example/static/notice.html\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, crafted).setup().get();
        OrderJobSupport.run(2000);
        // The visible fragments are printed on failure, and H5Fragment must not be among them.
        assertFalse(StartSupport.visibleFragments(main).toString(), StartSupport.visibleFragments(main).contains(H5Fragment.class.getName()));
    }

    /** D15: a push for a top-up that the server doesn't know opens its detail with no Original order or Pay now; a finger on the rest crashes nothing. */
    @Test
    public void pushedUnknownTopUpShowsNoOriginalOrder() throws Exception {
        OrderJobSupport.start("13800000342");
        // The push type picks TopupOrderDetailFragment, opened with a number the server has no
        // order for.
        View page = openPush("{\"type\":\"SUPPLEMENT_ORDER_TOPAY\",\"value\":\"S00000000\"}", TopupOrderDetailFragment.class).getView();
        // With no server answer, the original-order line and the pay button stay hidden.
        assertFalse(page.findViewById(R.id.type_layout).isShown());
        assertFalse(page.findViewById(R.id.pay_btn).isShown());
        // Each control is tapped by finger, and the test passes if none of the taps throws; the
        // back arrow is tapped last.
        for (int id : new int[]{R.id.more_iv, R.id.service_tv, R.id.left_arrow_iv}) {
            MemberTabSupport.fingerTap(page.findViewById(id), 500);
        }
    }
}
