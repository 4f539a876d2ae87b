/*
 * A Weex component whose host view's background colour cycles forever through the given colours,
 * forward and then backward. The color and duration props restart the animation with the new
 * values. Before the host view exists they only store the values, and initComponentHostView then
 * starts the animation with whatever is stored. destroy cancels the animator.
 */
package com.zennero.travel.weex.component;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class BgView extends WXComponent {
    /**
     * With these defaults, the background moves from the first colour to the second over 4000 ms,
     * then back again, repeating endlessly.
     */
    private int[] mColors = {0xFF005C97, 0xFF514A9D};
    private int mDuration = 4000;

    private ObjectAnimator mAnim;

    public BgView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        View v = new View(context);
        startAnim(v);
        return v;
    }

    @WXComponentProp(name = "color")
    public void setColor(int... colors) {
        this.mColors = colors;
        startAnim(getHostView());
    }

    @WXComponentProp(name = "duration")
    public void setDuration(int duration) {
        this.mDuration = duration;
        startAnim(getHostView());
    }

    @Override
    public void destroy() {
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
        super.destroy();
    }

    private void startAnim(final View v) {
        // Props can arrive before the host view is created; the stored values are used once it is
        // created.
        if (v == null) return;
        // Cancelling first means only one animator drives the view after a prop change.
        if (mAnim != null) {
            mAnim.cancel();
        }
        mAnim = ObjectAnimator.ofInt(v, "backgroundColor", mColors);
        // ArgbEvaluator blends each colour channel separately. Plain int interpolation would pass
        // through unrelated colours in between.
        mAnim.setEvaluator(new ArgbEvaluator());
        mAnim.setRepeatMode(ValueAnimator.REVERSE);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.setDuration(mDuration);
        mAnim.setIntValues(mColors);
        mAnim.start();
    }
}
