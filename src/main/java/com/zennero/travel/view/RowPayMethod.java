/*
 * A selectable row for a payment method, built by inflating a layout into this FrameLayout and
 * wiring up its child views. Styled attributes supply the initial pay label and two description
 * lines. Later setters update these and hide a description whose text is null. Selection swaps the
 * check icon. A tap on the inner method row is re-dispatched as a click on the row itself, so
 * callers attach their listener to this view. The third description keeps the first text it is
 * given as a base, which refreshDesc3 restores and appendDesc3 extends.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;

public class RowPayMethod extends FrameLayout {

    ImageView payIcon;

    ImageView checkIcon;

    TextView descText;

    TextView descText2;

    TextView desc3Text;

    View rootView;

    TextView payText;

    CornerTextView xyfText;

    View creditCardLayout;

    private TextView noticeText;

    View methodRow;

    private View noticeLayout;

    public String payMethod;

    private String desc3Value;

    private boolean firstDesc3 = true;

    public RowPayMethod(final Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RowPayMethod(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RowPayMethod(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Updates the check icon before delegating, so the drawable matches the selected state.
     */
    @Override
    public void setSelected(final boolean selected) {
        if (selected) {
            checkIcon.setImageResource(R.drawable.setting_check);
        } else {
            checkIcon.setImageResource(R.drawable.img_uncheck_gray);
        }
        super.setSelected(selected);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        // Inflated without attaching (attachToRoot false), so the lookups below run on the
        // detached tree. The tree becomes a child only at the end of init.
        rootView = LayoutInflater.from(context).inflate(R.layout.row_pay_method, this, false);
        checkIcon = rootView.findViewById(R.id.check_iv);
        payIcon = rootView.findViewById(R.id.pay_iv);
        creditCardLayout = rootView.findViewById(R.id.pay_credit_card_ll);
        descText = rootView.findViewById(R.id.desc_tv);
        descText2 = rootView.findViewById(R.id.desc_tv2);
        desc3Text = rootView.findViewById(R.id.desc3_tv);
        payText = rootView.findViewById(R.id.pay_tv);
        xyfText = rootView.findViewById(R.id.xyf_tv);
        methodRow = rootView.findViewById(R.id.pay_method_rl);
        noticeLayout = rootView.findViewById(R.id.pay_method_notice_ll);
        noticeText = rootView.findViewById(R.id.pay_method_notice_tv);

        // Index 4 is read as the pay label, and 0 and 1 as the two descriptions. The TypedArray is
        // recycled before the setters run, since the strings are already copied out.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RowPayMethod, defStyleAttr, defStyleRes);
        array.getResourceId(2, R.drawable.img_color_wechat);
        final String text = array.getString(4);
        array.getString(3);
        final String desc = array.getString(0);
        final String desc2 = array.getString(1);
        array.recycle();

        setPayText(text);
        setDesc(desc);
        setDesc2(desc2);

        // Clicks on the inner method row go to VdsAgent and then to callOnClick. This fires the
        // listener set on this RowPayMethod, not one on the inner row.
        methodRow.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                callOnClick();
            }
        });

        addView(rootView);
    }

    public void setDesc(final String desc) {
        // A null description hides the line with GONE so it takes no space; an empty string keeps
        // it visible.
        descText.setVisibility(desc == null ? View.GONE : View.VISIBLE);
        descText.setText(desc);
    }

    public void setDesc2(final String desc2) {
        descText2.setVisibility(desc2 == null ? View.GONE : View.VISIBLE);
        descText2.setText(desc2);
    }

    /**
     * Only the first call stores its argument in desc3Value. Later calls change the shown text but
     * leave the stored base alone, even when they pass null.
     */
    public void setDesc3(final String desc3) {
        if (firstDesc3) {
            desc3Value = desc3;
        }
        desc3Text.setVisibility(desc3 == null ? View.GONE : View.VISIBLE);
        desc3Text.setText(desc3);
        firstDesc3 = false;
    }

    /**
     * Restores the text from the first setDesc3 call, undoing any appendDesc3 or later setDesc3.
     */
    public void refreshDesc3() {
        setDesc3(desc3Value);
    }

    /**
     * Shows the stored base followed by the suffix, so base "Save 5" plus " today" gives "Save 5
     * today". It does not change visibility. With no base stored it does nothing.
     */
    public void appendDesc3(String descAppend) {
        if (desc3Value == null) {
            return;
        }
        desc3Text.setText(String.format("%s%s", desc3Value, descAppend));
    }

    /**
     * When fromRes is true, only the resource is shown. Otherwise the image URL for the given
     * method comes from ApiUrl, and defaultRid is passed to ImageLoader along with it. The
     * parameter is not stored in the payMethod field.
     */
    public void loadPayIcon(final String payMethod, final int defaultRid, final boolean fromRes) {
        if (!fromRes) {
            ImageLoader.loadImage(payIcon, ApiUrl.getInstance().getPayMethodUrl(payMethod), defaultRid);
        } else {
            payIcon.setImageResource(defaultRid);
        }
    }

    public void showCreditCard() {
        creditCardLayout.setVisibility(View.VISIBLE);
    }

    public void setPayText(String payText) {
        this.payText.setText(payText);
    }

    public void hideNotice() {
        noticeLayout.setVisibility(GONE);
    }
}
