/*
 * Drives the app as a member would: with a ticketed order, the orders tab's row button opens the
 * order detail, its change button opens the change page, and the test checks that page shows the
 * contact-us message and a contact link while the submit and view-order buttons stay hidden. A tap
 * on the contact link opens a dialog carrying the phone number.
 */
package com.zennero.travel.mvp.change_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.OrderJobSupport;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** D7: 出票后的订单详情点"改签"打开改签页: 显示请联系我们改签的提示和联系方式, 没有无法点的"提交". */
@RunWith(RobolectricTestRunner.class)
public class ChangeTicketJobTest {

    @AfterClass
    public static void stopServer() {
        // The stub server is shared by the class and stopped once after its tests.
        StubServer.running().stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it (as OrderTabTest's top-up test): with legacy text a finger on the order row's button opens nothing
    public void changePageShowsMessageAndContactWithNoDeadSubmit() throws Exception {
        // Starts the app for the member with this phone number.
        MainActivity main = OrderJobSupport.start("13800000371");
        MemberTabSupport.agreeToPolicy(main);
        // Gives that member an order that has been ticketed, with this passenger name.
        OrderJobSupport.ticketedOrder("QIAN QI");

        // Tab index 2 is the orders tab, whose screen is OrderFragment.
        main.onItemSelect(2, false);
        View row = OrderJobSupport.firstRow(main, (RecyclerView) OrderJobSupport.allFlightOrders(main).getView().findViewById(R.id.order_recycler_view));
        OrderJobSupport.tapShown(row.findViewById(R.id.order_btn), 500);
        View detail = MemberTabSupport.visible(main, FlightsOrderDetailFragment.class).getView();
        // The change button shows only once the detail is on screen, so the tap waits for it.
        StartSupport.waitFor(() -> detail.findViewById(R.id.change_btn).isShown(), true);
        OrderJobSupport.tapShown(detail.findViewById(R.id.change_btn), 500);

        View page = MemberTabSupport.visible(main, ChangeTicketFragment.class).getView();
        TextView message = page.findViewById(R.id.refund_error_tv);
        assertTrue(message.isShown());
        assertEquals(main.getString(R.string.refund_contact_2_change_us), message.getText().toString());
        // Neither submit nor view-order is shown, so the page offers no button that leads nowhere.
        assertFalse(page.findViewById(R.id.refund_submit_btn).isShown());
        assertFalse(page.findViewById(R.id.refund_view_order_btn).isShown());
        TextView contact = page.findViewById(R.id.refund_contact_tv);
        assertEquals(main.getString(R.string.contact_us), contact.getText().toString());
        OrderJobSupport.tapShown(contact, 500);
        TextView call = MemberTabSupport.visible(main, NoticeDialogFragment.class).getView().findViewById(R.id.msg_tv);
        // The dialog text must contain the service number; the text itself is the failure message.
        assertTrue(call.getText().toString(), call.getText().toString().contains("4001234567"));
    }
}
