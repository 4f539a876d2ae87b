/*
 * Recolours a header bar found inside a given view: blue background, white title and option text,
 * transparent option buttons and a hidden bottom line. The header is looked up under either of two
 * ids, and each part is optional. If no header is found, nothing changes.
 */
package com.zennero.travel.util;

import android.view.View;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class HeaderStyleUtil {

    /**
     * A null view is ignored. Child views are searched in the whole hierarchy of view, not only
     * inside the header.
     */
    public static void applyHeaderStyle(View view) {
        if (view != null) {
            View headerLayout = view.findViewById(R.id.header_layout);
            // header_layout is preferred; layout_header is used only when the first id is not
            // found.
            if (headerLayout == null) {
                headerLayout = view.findViewById(R.id.layout_header);
            }
            TextView titleTv = view.findViewById(R.id.title_tv);
            CornerButton rightOptionsBtn = view.findViewById(R.id.right_options_btn);
            CornerTextView leftOptionsBtn = view.findViewById(R.id.left_options_btn);
            View bottomLine = view.findViewById(R.id.bottom_line);

            if (headerLayout != null) {
                headerLayout.setBackgroundResource(R.color.bg_color_0096FF);
                if (titleTv != null) {
                    titleTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                }
                if (rightOptionsBtn != null) {
                    rightOptionsBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    rightOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                }
                if (leftOptionsBtn != null) {
                    leftOptionsBtn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    leftOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                }
                if (bottomLine != null) {
                    bottomLine.setVisibility(View.GONE);
                }
            }

        }
    }

    public static void applyEmptyStyle(View view) {

    }
}
