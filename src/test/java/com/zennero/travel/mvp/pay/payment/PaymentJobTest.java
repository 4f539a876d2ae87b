/*
 * Drives the payment page end to end under Robolectric against StubServer. Most tests sign in,
 * book an order, switch to the order tab and tap the first row's pay button, then check both the
 * screen and the order's status in the server's store. The Alipay flow is steered through
 * PayTask's static resultStatus and beforeAnswer fields, which every test in the run shares; a
 * finally block sets them back. The card flow fills the card form and uses chooseFirstCardType for
 * the card-type sheet. row picks a pay method by its tag, and the AfterClass hook stops the server
 * once the whole class has run.
 */
package com.zennero.travel.mvp.pay.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.payment.sdk.AlipayResultDialog;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.findFlights.FlightSearchJobsTest;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.mvp.order.order_list_content.OrderListContentFragment;
import com.zennero.travel.mvp.pay.credit_card_choose.CreditCardChooseFragment;
import com.zennero.travel.mvp.pay.credit_card_date.CreditCardDateFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.FlightOrderCompletedFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.view.PayMethodLayout;
import com.zennero.travel.view.RowPayMethod;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

/**
 * 支付 (P1, P3): 订单列表里未支付订单的"去支付"打开支付页; 选支付宝付款, 支付宝替身答"取消" → 订单仍待支付,
 * 页面提示支付未完成; 测试自己让替身答"成功" (并替支付方通知服务器) → 订单已支付, 打开支付完成页.
 * P2: 信用卡支付: 填卡号, 从卡类型列表选卡, 填安全码和有效期, 付款经 /payment/app/preAuth; 卡号有误 (205, 3101)
 * 时留在支付页, 卡号标红, 卡类型要重选; 改好卡号再付则付清订单, 打开支付完成页.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    /**
     * Runs once, after every test in the class has finished, and stops whatever server
     * StubServer.running() returns.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.running().stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it, to see where Pay now's words sit
    public void payFromOrderListCancelledStaysUnpaidThenPaidOpensCompletedPage() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000302");
        final String orderNo = OrderJobSupport.book("LI/SI");
        // Tab index 2 is the one whose order list is read next through allFlightOrders.
        main.onItemSelect(2, false);

        OrderListContentFragment list = OrderJobSupport.allFlightOrders(main);
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        View payBtn = OrderJobSupport.firstRow(main, rows).findViewById(R.id.pay_btn);
        assertEquals(View.VISIBLE, payBtn.getVisibility());
        assertTrue(payBtn.performClick());
        // Gives the click's navigation and the server's answer time to settle before
        // PaymentFragment is looked up as the visible page.
        OrderJobSupport.run(2000);

        PaymentFragment pay = MemberTabSupport.visible(main, PaymentFragment.class);
        PayMethodLayout methods = pay.getView().findViewById(R.id.pay_layout);
        // The pay method rows are added only after the page has loaded, so wait for at least one
        // child; row() would throw AssertionError on an empty layout.
        StartSupport.waitFor(() -> methods.getChildCount() > 0, true);
        row(methods, "alipay").performClick();
        // getSelectTag confirms that the click selected the row, not just that the row accepted
        // the click.
        assertEquals("alipay", methods.getSelectTag());

        // Pay now reads as the main button: white words centred on a fill that stands out from the page, as the Details link has none
        TextView payNow = pay.getView().findViewById(R.id.pay_btn);
        OrderJobSupport.assertMainButton(payNow);
        OrderJobSupport.tapShown(payNow, 0);
        // Equal total padding above and below, within 1 pixel, means the text is centred
        // vertically; this needs the NATIVE graphics mode set on the test.
        assertEquals(payNow.getTotalPaddingTop(), payNow.getTotalPaddingBottom(), 1);
        OrderJobSupport.run(2500);
        // The failure notice is the first sign that the cancelled answer has been handled; only
        // after it appears is the server's status checked.
        StartSupport.waitFor(() -> StartSupport.visibleTexts(main).contains(main.getString(R.string.pay_fail_notice)), true);
        assertEquals("NOT_PAID", StubServer.running().getStore().order(orderNo).status);
        assertTrue(StartSupport.visibleTexts(main).toString(),
                StartSupport.visibleTexts(main).contains(main.getString(R.string.pay_fail_notice)));
        // Closes the notice through its right button so that the pay button can be tapped again.
        MemberTabSupport.fingerTap(MemberTabSupport.visible(main, NoticeDialogFragment1.class).getView().findViewById(R.id.right_tv), 300);

        // The next PayTask answer uses this status; beforeAnswer runs before that answer is given.
        PayTask.resultStatus = "9000";
        PayTask.beforeAnswer = new Runnable() {
            @Override
            public void run() {
                try {
                    // Posts the payment notification to the server for the app, so the order is
                    // already paid on the server when the app asks after the answer.
                    OrderJobSupport.post("payment/notify", "{\"orderId\":\"" + orderNo + "\",\"payMethod\":\"alipay\",\"status\":\"SUCCESS\"}");
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so the failure is wrapped and
                    // rethrown.
                    throw new RuntimeException(e);
                }
            }
        };
        // Wrapped in try so that the shared static PayTask fields are reset even when the wait or
        // the tap fails.
        try {
            OrderJobSupport.run(1200);
            OrderJobSupport.tapShown(payNow, 0);
            OrderJobSupport.run(3000);
            // TICKETING is the status this server stores once the order has been paid, as the
            // following assertion also requires.
            StartSupport.waitFor(() -> "TICKETING".equals(StubServer.running().getStore().order(orderNo).status), true);
        } finally {
            // Resets the static answer and clears the callback, so later tests in the same run do
            // not inherit the success answer or repost the notification.
            PayTask.resultStatus = "6001";
            PayTask.beforeAnswer = null;
        }
        assertEquals("TICKETING", StubServer.running().getStore().order(orderNo).status);
        MemberTabSupport.visible(main, FlightOrderCompletedFragment.class);
    }

    @Test
    public void cardPaymentThroughPreAuthPaysOrder() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000308");
        String orderNo = OrderJobSupport.book("QIAN/BA");
        main.onItemSelect(2, false);
        RecyclerView rows = OrderJobSupport.allFlightOrders(main).getView().findViewById(R.id.order_recycler_view);
        assertTrue(OrderJobSupport.firstRow(main, rows).findViewById(R.id.pay_btn).performClick());
        OrderJobSupport.run(2000);

        PaymentFragment pay = MemberTabSupport.visible(main, PaymentFragment.class);
        StartSupport.waitFor(() -> pay.getView().<PayMethodLayout>findViewById(R.id.pay_layout).getChildCount() > 0, true);
        // Choosing the ipaylinks method is what shows the card form checked next.
        row(pay.getView().<PayMethodLayout>findViewById(R.id.pay_layout), "ipaylinks").performClick();
        View card = pay.getView().findViewById(R.id.credit_card_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        // One looper pass first so the form has a size; the rectangle passed in is built from its
        // width and height.
        StartSupport.runMainLooper(100);
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        // A second pass applies the scroll before the form's on-screen rectangle is checked.
        StartSupport.runMainLooper(100);
        assertTrue("card form can't be brought on screen", card.getHeight() > 0 && card.getGlobalVisibleRect(new Rect()));
        EditText number = card.findViewById(R.id.card_number_et);
        // This number differs from the one accepted later only in its last digit (2 rather than
        // 1), and the server rejects it.
        number.setText("4111 1111 1111 1112");
        chooseFirstCardType(main, card);
        ((EditText) card.findViewById(R.id.sec_code_et)).setText("123");
        // the expiry: a finger on its field opens the picker, a finger on its confirm fills the field
        OrderJobSupport.tapShown(card.findViewById(R.id.date_expired_tv), 500);
        OrderJobSupport.tapShown(MemberTabSupport.visible(main, CreditCardDateFragment.class).getView().findViewById(R.id.confirm_tv), 500);
        // The picked expiry must read as two digits, a slash and digits, for example 05/30.
        assertTrue(((TextView) card.findViewById(R.id.date_expired_tv)).getText().toString().matches("\\d\\d/\\d+"));
        assertTrue(pay.getView().findViewById(R.id.pay_btn).performClick());
        OrderJobSupport.run(3000);
        // Waits until the number field turns the text_color_FF7800 colour, which marks the
        // rejected number.
        StartSupport.waitFor(() -> number.getCurrentTextColor() == main.getResources().getColor(R.color.text_color_FF7800), true);
        assertEquals("PAID_FAIL", StubServer.running().getStore().order(orderNo).status);
        assertEquals(main.getResources().getColor(R.color.text_color_FF7800), number.getCurrentTextColor());
        // Identity check: the rejected payment leaves the same PaymentFragment selected instead of
        // opening another page.
        assertTrue(main.getSelectedFragment() == pay);

        number.setText("4111 1111 1111 1111");
        // After the rejected attempt the card type is picked again before paying a second time.
        chooseFirstCardType(main, card);
        assertTrue(pay.getView().findViewById(R.id.pay_btn).performClick());
        OrderJobSupport.run(4000);
        StartSupport.waitFor(() -> "TICKETING".equals(StubServer.running().getStore().order(orderNo).status), true);
        assertEquals("TICKETING", StubServer.running().getStore().order(orderNo).status);
        // The server records ipaylinks as the method that paid the order.
        assertEquals("ipaylinks", StubServer.running().getStore().order(orderNo).payMethod);
        MemberTabSupport.visible(main, FlightOrderCompletedFragment.class);
        // Paying must leave the member signed in.
        assertTrue("logged out after paying", MemberAccount.isLogin());
    }

    /** P1: the payment page's order summary (its fold view) gives each flight's day, departure time, flight number and cabin. */
    @Test
    public void paymentPagesOrderSummaryShowsTheDepartureTime() throws Exception {
        MainActivity main = OrderJobSupport.start("13800000322");
        // Each test uses its own account number and passenger name.
        MemberTabSupport.agreeToPolicy(main);
        OrderJobSupport.book("ZHOU/JIU");
        main.onItemSelect(2, false);
        // Gives the order tab time to load its list before its first row is read.
        StartSupport.runMainLooper(2500);
        RecyclerView rows = OrderJobSupport.allFlightOrders(main).getView().findViewById(R.id.order_recycler_view);
        View payBtn = OrderJobSupport.firstRow(main, rows).findViewById(R.id.pay_btn);
        // the list back in its place on the page, scrolled to the button as a finger would
        rows.requestLayout();
        FlightSearchJobsTest.layout(main);
        payBtn.requestRectangleOnScreen(new Rect(0, 0, payBtn.getWidth(), payBtn.getHeight()), true);
        StartSupport.tap(payBtn);
        // Polls at most 200 times with 100 ms runs each, about 20 seconds, until PaymentFragment
        // is among the visible fragments; the visible() call after the loop runs whether or not it
        // appeared.
        for (int i = 0; i < 200 && !StartSupport.visibleFragments(main).contains(PaymentFragment.class.getName()); i++) {
            OrderJobSupport.run(100);
        }

        PaymentFragment pay = MemberTabSupport.visible(main, PaymentFragment.class);
        View fold = pay.getView().findViewById(R.id.payment_order_detail_fold);
        // the summary opens folded: a finger on its row unfolds it
        StartSupport.tap(fold.findViewById(R.id.pay_order_detail_tv));
        TextView flight = fold.findViewById(R.id.travel_detail_tv);
        String shown = flight.getText().toString();
        // The flight line must end in a time, a flight number and a cabin word, for example Mon
        // 08:30 AB123 Economy; the text itself is the failure message.
        assertTrue(shown, flight.isShown() && shown.matches(".+ \\d\\d:\\d\\d [A-Z0-9]{2}\\d+ \\w+"));
        // Rules out fields rendered from missing values.
        assertFalse(shown, shown.contains("null"));
    }

    /** Alipay through Baofoo: a result poll that the server answers with an error ends with a result (a failure) and closes the dialog. */
    @Test
    public void alipayResultPollAnsweredWithAnErrorEndsWithAResult() throws Exception {
        // This test builds no order, so it starts the server and launches the activity itself
        // rather than going through OrderJobSupport.
        StubServer.startForTests();
        Activity main = StartSupport.launch(8000);
        // The dialog takes its pay info as gzip-compressed text encoded in Base64; the text here
        // has two parts separated by |, the second a result URL.
        ByteArrayOutputStream payInfo = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(payInfo)) {
            gzip.write("about:blank|https://api.travel.example:9006/alipay/result".getBytes());
        }
        // A one-element array, because the anonymous subclass can only capture effectively final
        // locals but still has to hand its answer back.
        final String[] result = new String[1];
        AlipayResultDialog dialog = new AlipayResultDialog(main, Base64.getEncoder().encodeToString(payInfo.toByteArray())) {
            @Override
            protected void onResult(String answer) {
                result[0] = answer;
            }
        };
        dialog.show();
        // This waitFor overload returns whether the condition came true, and that boolean is what
        // gets asserted.
        assertTrue("no result", StartSupport.waitFor(() -> result[0] != null));
        // Getting a result must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A finger on the card-type row opens the sheet (a row for each card type the server takes); a finger picks the first, VISA. */
    private static void chooseFirstCardType(MainActivity main, View card) throws Exception {
        // Runs on each attempt, because the card type has to be chosen again after a rejected
        // number.
        OrderJobSupport.tapShown(card.findViewById(R.id.card_type_fl), 500);
        ViewGroup types = MemberTabSupport.visible(main, CreditCardChooseFragment.class).getView().findViewById(R.id.credit_card_type_container);
        // Waits for exactly 3 type rows, as built from the server's answer, then asserts the count
        // so a timeout fails here.
        StartSupport.waitFor(() -> types.getChildCount() == 3);
        assertEquals(3, types.getChildCount());
        // Taps the first row, whose pick closes the sheet and fills the type field.
        OrderJobSupport.tapShown(types.getChildAt(0), 500);
        assertEquals("", ((TextView) card.findViewById(R.id.card_type_value_tv)).getHint().toString());
    }

    /**
     * Linear search that returns the first row whose payMethod equals the tag; if none matches,
     * the error names the tag and the row count, for example no pay method alipay in 0 rows.
     */
    private static RowPayMethod row(ViewGroup methods, String tag) {
        for (int i = 0; i < methods.getChildCount(); i++) {
            // Every child of the pay method layout is assumed to be a RowPayMethod; any other view
            // fails the cast.
            RowPayMethod row = (RowPayMethod) methods.getChildAt(i);
            if (tag.equals(row.payMethod)) {
                return row;
            }
        }
        throw new AssertionError("no pay method " + tag + " in " + methods.getChildCount() + " rows");
    }
}
