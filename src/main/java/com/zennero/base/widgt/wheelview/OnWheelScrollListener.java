/*
 * Called once for each change of the wheel's scrolling state, not on every frame.
 */
package com.zennero.base.widgt.wheelview;

/**
 * 滚轮开始滚动（true）与停下（false）
 */
public interface OnWheelScrollListener {
    void onScrollStateChanged(boolean isScrolling);
}
