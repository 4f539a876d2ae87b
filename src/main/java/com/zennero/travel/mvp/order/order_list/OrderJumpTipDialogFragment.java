/*
 * A dialog showing one of two order notices with two buttons. The caller sets a listener and calls
 * showTip, which stores the type before showing, so initViews can pick the content when the view
 * is built. Tapping either button dismisses the dialog and reports option 0 or 1.
 */
package com.zennero.travel.mvp.order.order_list;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.view.BaseAlertDialogFragment;
import com.zennero.travel.R;

public class OrderJumpTipDialogFragment extends BaseAlertDialogFragment {

    @BindView(R.id.content1_v)
    View mContent1V;
    @BindView(R.id.content2_v)
    View mContent2V;
    @BindView(R.id.search_order_tv)
    TextView mSearchOrderTv;
    @BindView(R.id.order_notice_tv1)
    TextView orderNoticeTv1;
    @BindView(R.id.order_notice_tv2)
    TextView orderNoticeTv2;
    @BindView(R.id.order_notice_tv3)
    TextView orderNoticeTv3;
    @BindView(R.id.order_notice_tv4)
    TextView orderNoticeTv4;


    /**
     * 1 shows the first content block; 2 shows the second with booking notice texts; any other
     * value, including 0 when showTip was never called, shows the second with airbnb notice texts.
     */
    private int tipType;

    /**
     * option is 0 for the i_know_tv button and 1 for search_order_tv.
     */
    public interface OrderJumpTipListener {
        void onOptionSelected(int option);
    }

    private OrderJumpTipListener listener;

    /**
     * tipType is stored before showInActivity() so initViews can read it when the view is built.
     */
    public void showTip(int tipType) {
        this.tipType = tipType;
        showInActivity();
    }

    @Override
    public int showNoResult() {
        return R.layout.dialog_order_jump_tip;
    }

    @Override
    public void initViews(View rootView) {
        // The returned Unbinder is not kept, so the bindings are never released here.
        ButterKnife.bind(this, rootView);
        // For example, showTip(3) fails both checks and shows the second block with the airbnb
        // texts.
        if (tipType == 1) {
            mContent1V.setVisibility(View.VISIBLE);
            mContent2V.setVisibility(View.GONE);
            mSearchOrderTv.setText(R.string.search_order_2);
        } else {
            mContent1V.setVisibility(View.GONE);
            mContent2V.setVisibility(View.VISIBLE);
            mSearchOrderTv.setText(R.string.search_order);
            if (tipType == 2) {
                orderNoticeTv1.setText(getContext().getString(R.string.booking_order_notice1));
                orderNoticeTv2.setText(getContext().getString(R.string.booking_order_notice2));
                orderNoticeTv3.setText(getContext().getString(R.string.booking_order_notice3));
                orderNoticeTv4.setText(getContext().getString(R.string.booking_order_notice4));
            } else {
                orderNoticeTv1.setText(getContext().getString(R.string.airbnb_order_notice1));
                orderNoticeTv2.setText(getContext().getString(R.string.airbnb_order_notice2));
                orderNoticeTv3.setText(getContext().getString(R.string.airbnb_order_notice3));
                orderNoticeTv4.setText(getContext().getString(R.string.airbnb_order_notice4));
            }
        }
    }

    @OnClick({R.id.i_know_tv, R.id.search_order_tv})
    public void onViewClicked(View view) {
        // Dismisses before notifying, so the listener runs after the dismissal has been requested.
        dismiss();
        switch (view.getId()) {
            case R.id.i_know_tv:
                notifyListener(0);
                break;
            case R.id.search_order_tv:
                notifyListener(1);
                break;
            default:
                break;
        }
    }

    private void notifyListener(int option) {
        // The listener is optional; without setListener a tap only dismisses.
        if (listener != null) {
            listener.onOptionSelected(option);
        }
    }

    /**
     * Returns this so it can be chained, e.g. new
     * OrderJumpTipDialogFragment().setListener(l).showTip(2).
     */
    public OrderJumpTipDialogFragment setListener(OrderJumpTipListener listener) {
        this.listener = listener;
        return this;
    }
}
