/*
 * Shows a dialog with hour and minute wheels and passes the chosen time to the listener when the
 * confirm text is tapped. The hour and minute fields start at the current time, follow the wheels
 * as they scroll, and are preset by setTime, which also fills both wheels and shows the dialog.
 */
package com.zennero.travel.weex.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择对话框: 时、分两个滚轮 ({@link DatePickerView}), 点确定回调选中的时间
 */
public class TimePickerView extends Dialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hourOfDay, int minute);
    }

    private final DatePickerView hourView;
    private final DatePickerView minuteView;
    private int hour;
    private int minute;

    public TimePickerView(Context context, final OnTimeSelectedListener listener, String timeVal) {
        super(context);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        hourView = new DatePickerView(context, null);
        minuteView = new DatePickerView(context, null);
        wheels.addView(hourView, new LinearLayout.LayoutParams(0, height, 1));
        wheels.addView(minuteView, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(wheels);
        TextView ok = new TextView(context);
        ok.setText(android.R.string.ok);
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(0, height / 10, 0, height / 10);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onTimeSelected(hour, minute);
            }
        });
        root.addView(ok);
        setContentView(root);

        hourView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                // Items are zero-padded, so "05" parses to 5.
                hour = Integer.parseInt(item);
            }
        });
        minuteView.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String item) {
                minute = Integer.parseInt(item);
            }
        });
    }

    /**
     * 选中 time (HH:mm, 为空或格式不对时用当前时间) 并显示对话框
     */
    public void setTime(String time) {
        // Reads text such as "9:05" as 9 and 5. Out-of-range text such as "24:00", or text without
        // a colon, keeps the hour and minute already held, which may be an earlier choice rather
        // than the current time.
        if (!TextUtils.isEmpty(time)) {
            String[] parts = time.split(":");
            try {
                int h = Integer.parseInt(parts[0].trim());
                int m = Integer.parseInt(parts[1].trim());
                if (h >= 0 && h < 24 && m >= 0 && m < 60) {
                    hour = h;
                    minute = m;
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // 保留当前时间
            }
        }
        fill(hourView, 24, hour);
        fill(minuteView, 60, minute);
        show();
    }

    /**
     * Lists 0 to count-1, padded to two digits; because the list starts at 0, each value is also
     * its own index.
     */
    private static void fill(DatePickerView wheel, int count, int selected) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        wheel.setData(items);
        wheel.setSelected(selected);
    }
}
