/*
 * Callback that receives the index a wheel settles on once a scroll has ended.
 */
package com.zennero.base.widgt.wheelview;

/**
 * 滚轮停下后选中的位置
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
