// Stand-in for com.bigkoo.convenientbanner.ConvenientBanner (ConvenientBanner view): not served by
// Maven Central. Only the view itself: its one user (Where2GoDetailFragment, a ButterKnife 7
// screen) stays out of the build.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConvenientBanner<T> extends RelativeLayout {

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
