/*
 * Lays out payment-method rows vertically, with a divider between rows, and makes them act as a
 * single-choice group. addMethod builds a RowPayMethod, stores the tag's OnCheckedListener in
 * payMethods and selects the first row added. A row click deselects every row, selects the clicked
 * row and records its tag in selectedTag. triggerSelectedCallback later runs the listener stored
 * for selectedTag. clearMethods resets the rows, the map and the tag together, so the next
 * addMethod again selects its row by default.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付方式选择布局
 */
public class PayMethodLayout extends LinearLayout {

    /**
     * Keyed by tag; adding a second row with the same tag replaces the earlier listener.
     */
    Map<String, OnCheckedListener> payMethods = new HashMap<>();
    /**
     * Holds the tag of the selected row; empty until the first row is added and again after
     * clearMethods.
     */
    private String selectedTag = "";

    private OnHideCreditCardViewListener hideCreditCardListener;

    public PayMethodLayout(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public PayMethodLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PayMethodLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes is accepted but not passed to the superclass.
     */
    public PayMethodLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.VERTICAL);
        // With SHOW_DIVIDER_MIDDLE the divider appears only between rows, not above the first or
        // below the last.
        setDividerDrawable(context.getResources().getDrawable(R.drawable.gray_divider));
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public String getSelectTag() {
        return selectedTag;
    }

    /**
     * 创建一个支付行，并设置点击回调，同时记录该支付方式的选中回调
     *
     * @return 创建好的支付行
     */
    public RowPayMethod addMethod(final String methodName, final String tag, int drawableRes,
                                  final String desc, final String desc2, final String desc3,
                                  final OnMethodSelectedListener methodListener,
                                  final OnCheckedListener checkedListener) {
        final RowPayMethod row = new RowPayMethod(getContext());
        // Chooses the icon mode by comparing the display name, not the tag, with the ipaylinks
        // string resource.
        if (ResourceUtil.getString(R.string.ipaylinks).equals(methodName)) {
            row.loadPayIcon(tag, drawableRes, true);
        } else {
            row.loadPayIcon(tag, drawableRes, false);
        }

        if (tag.equals("asiapay") || tag.equals("ipaylinks")) {
            row.showCreditCard();
        }

        row.setPayText(methodName);
        row.setDesc(desc);
        row.setDesc2(desc2);
        row.setDesc3(desc3);
        row.payMethod = tag;

        if (tag.equals("xinyongfei")) {
            ApiUrl apiUrl = ApiUrl.getInstance();
            // The value must hold a start and an end separated by 'x'; without an 'x', no
            // promotion text is shown.
            String[] times = apiUrl.xyfPromotion5.split("x");
            // The promotion text replaces the normal description only when DateUtils finds the
            // current time within the two parsed bounds.
            if (times.length >= 2 && DateUtils.isWithinRange(times[0], times[1])) {
                LogUtil.debug("PayMethodLayout", "addMethod: 3");
                row.descText.setVisibility(GONE);
                row.xyfText.setVisibility(VISIBLE);
                row.xyfText.setText(ApiUrl.getInstance().xyfString);
            }
        }

        payMethods.put(tag, checkedListener);

        // 一开始默认选中添加的第一个
        if (getChildCount() == 0) {
            // getChildCount is still 0 here because addView runs only at the end, so this branch
            // runs for the first row alone. methodListener fires at once, but the
            // OnCheckedListener waits for triggerSelectedCallback.
            row.setSelected(true);
            selectedTag = tag;
            if (methodListener != null) {
                methodListener.onMethodSelected(row);
            }
        } else {
            row.setSelected(false);
        }

        row.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before the selection is handled.
                VdsAgent.onClick(this, v);
                // 找到所有行去掉选中
                deselectAll();
                // 设置本项为选中
                row.setSelected(true);
                // The click path updates selectedTag the same way as the first-row default, so
                // triggerSelectedCallback always reads the latest choice.
                selectedTag = tag;
                if (methodListener != null) {
                    methodListener.onMethodSelected(row);
                }
            }
        });

        addView(row);

        return row;
    }

    /**
     * Does nothing when no row has been added or the stored listener for the tag is null.
     */
    public void triggerSelectedCallback() {
        OnCheckedListener onCheckedListener = payMethods.get(selectedTag);
        if (onCheckedListener != null) {
            onCheckedListener.onCheck();
        }
    }

    private void deselectAll() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to RowPayMethod, so only rows added through addMethod may be
            // children of this layout.
            RowPayMethod row = (RowPayMethod) getChildAt(i);
            row.setSelected(false);
            row.hideNotice();
            row.refreshDesc3();
        }
        // The credit-card hide callback fires once per click, after all rows are reset.
        if (hideCreditCardListener != null) {
            hideCreditCardListener.onHide();
        }
    }

    public void setOnHideCreditCardViewListener(OnHideCreditCardViewListener listener) {
        this.hideCreditCardListener = listener;
    }

    public void clearMethods() {
        removeAllViews();
        payMethods.clear();
        selectedTag = "";
    }

    public interface OnHideCreditCardViewListener {
        void onHide();
    }

    public interface OnCheckedListener {
        void onCheck();
    }

    public interface OnMethodSelectedListener {
        void onMethodSelected(RowPayMethod rowView);
    }
}
