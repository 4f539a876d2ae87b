// Stand-in for com.baidu.mapapi.clusterutil.ui.RotationLayout (Baidu map SDK's cluster
// utilities): not served by Maven Central. A frame that holds the bubble content.
package com.baidu.mapapi.clusterutil.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotationLayout extends FrameLayout {

    public RotationLayout(Context context) {
        super(context);
    }

    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
