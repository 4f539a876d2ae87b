/*
 * Display callbacks that a screen implements for its presenter: loading, empty, message, toast and
 * error code, plus attachView on the presenter.
 */
package com.zennero.base.view2;

/**
 * MVP 中所有页面共有的显示方法
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showMessage(String message);

    void showToast(String message);

    void showErrorCode(int code);

    /**
     * 页面的 presenter，页面每次 onStart 时重新挂上
     */
    interface Presenter {
        void attachView(BaseView view);
    }
}
