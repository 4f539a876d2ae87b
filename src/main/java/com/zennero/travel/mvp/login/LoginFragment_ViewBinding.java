/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view by id
 * and stores six of them in the fragment's fields. Five clickable views get a
 * DebouncingOnClickListener that forwards to LoginFragment.onClick. unbind reverses this once: it
 * nulls the fragment's fields, which the fragment's null checks rely on, and detaches the five
 * listeners.
 */
package com.zennero.travel.mvp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where it serves as the marker that the bindings have already been
     * cleared.
     */
    private LoginFragment target;

    /**
     * Kept so unbind can remove the click listeners; the WeChat, QQ and close views have no field
     * in the fragment.
     */
    private View forgotPasswordView;
    private View goRegisterView;
    private View wechatView;
    private View qqView;
    private View closeView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that failure message.
        view = Utils.findRequiredView(source, R.id.forgot_password_tv, "field 'mForgotPasswordTv' and method 'onClick'");
        target.mForgotPasswordTv = view;
        forgotPasswordView = view;
        // ButterKnife's debouncing filters rapid repeat clicks before forwarding, and the
        // fragment's onClick adds its own App.isDoubleRequest check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_register_btn, "field 'mGoRegisterBtn' and method 'onClick'");
        target.mGoRegisterBtn = view;
        goRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The AsType variant also casts the found view to the given class, failing if the layout
        // uses another type.
        target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
        target.mThirdTv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'mThirdTv'", TextView.class);
        target.mThirdLoginLl = Utils.findRequiredView(source, R.id.third_login_ll, "field 'mThirdLoginLl'");
        target.mLoginContentLl = Utils.findRequiredViewAsType(source, R.id.login_content_ll, "field 'mLoginContentLl'", LinearLayout.class);
        // The WeChat, QQ and close views are bound only for clicks; the fragment tells them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.wechat_ib, "method 'onClick'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_ib, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, fragment callbacks that check mCodePwView or mLoginContentLl
        // return early.
        target.mForgotPasswordTv = null;
        target.mGoRegisterBtn = null;
        target.mCodePwView = null;
        target.mThirdTv = null;
        target.mThirdLoginLl = null;
        target.mLoginContentLl = null;

        // Removing each listener drops the view's reference back to the fragment.
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        goRegisterView.setOnClickListener(null);
        goRegisterView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
