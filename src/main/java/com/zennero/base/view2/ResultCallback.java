package com.zennero.base.view2;

/**
 * Model 层请求的回调：onResult 带回结果，onStart 在请求失败时调用
 */
public interface ResultCallback<T> {

    void onStart();

    void onResult(T result);
}
