// Stand-in for com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView (Weex engine): not served
// by Maven Central.
package com.taobao.weex.ui.view.refresh.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.weex.ui.view.listview.WXRecyclerView;

public class BounceRecyclerView extends FrameLayout {

    private final WXRecyclerView innerView;

    /**
     * Holds only the list, with none of the bounce or refresh views of Weex's wrapper.
     */
    public BounceRecyclerView(Context context) {
        super(context);
        innerView = new WXRecyclerView(context);
        addView(innerView);
    }

    public WXRecyclerView getInnerView() {
        return innerView;
    }
}
