// Stand-in for com.taobao.weex.ui.view.listview.WXRecyclerView (Weex engine): not served by Maven
// Central.
package com.taobao.weex.ui.view.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class WXRecyclerView extends RecyclerView {

    public WXRecyclerView(Context context) {
        super(context);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
}
