// Stand-in for com.taobao.weex.analyzer.utils.ViewUtils (Weex analyzer): not served by Maven
// Central.
package com.taobao.weex.analyzer.utils;

import com.taobao.weex.ui.component.WXScroller;

public class ViewUtils {

    public static boolean isVerticalScroller(WXScroller scroller) {
        return scroller.isVertical();
    }
}
