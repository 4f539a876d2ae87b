/*
 * Wires a SetPasswordWithCodeFragment to the views of its inflated layout, and later undoes that
 * wiring. The constructor looks up each view by id under source and writes it into a fragment
 * field. For ten clickable views it also installs a debouncing listener that calls the fragment's
 * single onClick(View). The instance keeps the fragment and those ten clicked views so that unbind
 * can null every fragment field and detach each listener. Construction must finish before the
 * fragment reads its view fields, and unbind can succeed only once per instance.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.base.view.CornerView.TabView;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class SetPasswordWithCodeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as proof that the bindings
     * were already cleared.
     */
    private SetPasswordWithCodeFragment fragment;
    /**
     * These clicked views are kept only so unbind can remove their listeners; ok_btn, wechat_ib
     * and qq_ib have no fragment field, so these references are the only path back to them.
     */
    private View skipBtnView;
    private View getCodeBtnView;
    private View passwordIvView;
    private View loadBtnView;
    private View termBtnView;
    private View goLoginBtnView;
    private View codeLlView;
    private View okBtnView;
    private View wechatIbView;
    private View qqIbView;

    @UiThread
    public SetPasswordWithCodeFragment_ViewBinding(final SetPasswordWithCodeFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        fragment.mBack = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBack'", ImageView.class);
        fragment.mHeaderTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mHeaderTv'", TextView.class);
        fragment.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View,
        // cast-checked for the field, then kept for unbind. The cast throws if right_options_btn
        // is not a CornerButton.
        view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'mSkipBtn' and method 'onClick'");
        fragment.mSkipBtn = Utils.castView(view, R.id.right_options_btn, "field 'mSkipBtn'", CornerButton.class);
        skipBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one, so a fast double tap reaches onClick once. The anonymous
        // listener captures fragment, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners call this same onClick, so the handler has to tell the taps
                // apart by the view it receives.
                fragment.onClick(v);
            }
        });
        fragment.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeBtn' and method 'onClick'");
        fragment.mGetCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'mGetCodeBtn'", SharpTextView.class);
        getCodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mCodeTimeBtn = Utils.findRequiredViewAsType(source, R.id.code_time_btn, "field 'mCodeTimeBtn'", SharpTextView.class);
        fragment.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
        fragment.mCodeErrorTv = Utils.findRequiredViewAsType(source, R.id.code_error_tv, "field 'mCodeErrorTv'", TextView.class);
        fragment.mAccountCodeRl = Utils.findRequiredViewAsType(source, R.id.account_code_rl, "field 'mAccountCodeRl'", RelativeLayout.class);
        fragment.mAccountErrorTv = Utils.findRequiredViewAsType(source, R.id.account_error_tv, "field 'mAccountErrorTv'", TextView.class);
        fragment.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
        fragment.mPasswordErrorTv = Utils.findRequiredViewAsType(source, R.id.password_error_tv, "field 'mPasswordErrorTv'", TextView.class);
        fragment.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'mConfirmPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_iv, "field 'mPasswordIv' and method 'onClick'");
        fragment.mPasswordIv = Utils.castView(view, R.id.password_iv, "field 'mPasswordIv'", ImageView.class);
        passwordIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mPasswordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'mPasswordRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.load_btn, "field 'mLoadBtn' and method 'onClick'");
        fragment.mLoadBtn = Utils.castView(view, R.id.load_btn, "field 'mLoadBtn'", ProgressButton.class);
        loadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.term_btn, "field 'mTermBtn' and method 'onClick'");
        fragment.mTermBtn = Utils.castView(view, R.id.term_btn, "field 'mTermBtn'", TextView.class);
        termBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'mCouponTv'", TextView.class);
        fragment.mTermRl = Utils.findRequiredViewAsType(source, R.id.term_rl, "field 'mTermRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.go_login, "field 'mGoLogin' and method 'onClick'");
        fragment.mGoLogin = Utils.castView(view, R.id.go_login, "field 'mGoLogin'", CornerButton.class);
        goLoginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mSettingRl = Utils.findRequiredViewAsType(source, R.id.setting_rl, "field 'mSettingRl'", RelativeLayout.class);
        fragment.mOkTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        fragment.mOkRl = Utils.findRequiredViewAsType(source, R.id.ok_rl, "field 'mOkRl'", RelativeLayout.class);
        fragment.thirdLoginRl = Utils.findRequiredViewAsType(source, R.id.third_login_rl, "field 'thirdLoginRl'", RelativeLayout.class);
        // No class is checked for this lookup, so any view type with this id is accepted.
        fragment.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        fragment.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        fragment.mOkIv = Utils.findRequiredViewAsType(source, R.id.ok_iv, "field 'mOkIv'", ImageView.class);
        fragment.mConfirmPasswordErrorTv = Utils.findRequiredViewAsType(source, R.id.confirm_password_error_tv, "field 'mConfirmPasswordErrorTv'", TextView.class);
        fragment.mSelectTab = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'mSelectTab'", TabView.class);
        view = Utils.findRequiredView(source, R.id.code_ll, "field 'mCodeRl' and method 'onClick'");
        fragment.mCodeRl = Utils.castView(view, R.id.code_ll, "field 'mCodeRl'", RelativeLayout.class);
        codeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.mAusTV = Utils.findRequiredViewAsType(source, R.id.aus_tv, "field 'mAusTV'", TextView.class);
        fragment.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code_tv, "field 'mPhoneCode'", TextView.class);
        fragment.mAccountLine = Utils.findRequiredView(source, R.id.account_line, "field 'mAccountLine'");
        fragment.mCodeLine = Utils.findRequiredView(source, R.id.code_line, "field 'mCodeLine'");
        // From here on the description names only the method: these three views are click targets
        // with no fragment field, and the stored reference exists solely for unbind.
        view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
        okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_ib, "method 'onClick'");
        wechatIbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_ib, "method 'onClick'");
        qqIbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment reference is copied and then cleared before any other work. A second unbind
        // therefore hits the null check and throws instead of running again.
        SetPasswordWithCodeFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Nulling every view field stops the fragment from holding the old view hierarchy after
        // its view is gone. The fragment must not read these fields again until a new binding is
        // made.
        target.mBack = null;
        target.mHeaderTv = null;
        target.mNoticeTv = null;
        target.mSkipBtn = null;
        target.mAccountEt = null;
        target.mGetCodeBtn = null;
        target.mCodeTimeBtn = null;
        target.mCodeEt = null;
        target.mCodeErrorTv = null;
        target.mAccountCodeRl = null;
        target.mAccountErrorTv = null;
        target.mPasswordEt = null;
        target.mPasswordErrorTv = null;
        target.mConfirmPasswordEt = null;
        target.mPasswordIv = null;
        target.mPasswordRl = null;
        target.mLoadBtn = null;
        target.mTermBtn = null;
        target.mCouponTv = null;
        target.mTermRl = null;
        target.mGoLogin = null;
        target.mSettingRl = null;
        target.mOkTv = null;
        target.mOkRl = null;
        target.thirdLoginRl = null;
        target.mBottomLine = null;
        target.mHeaderLayout = null;
        target.mOkIv = null;
        target.mConfirmPasswordErrorTv = null;
        target.mSelectTab = null;
        target.mCodeRl = null;
        target.mAusTV = null;
        target.mPhoneCode = null;
        target.mAccountLine = null;
        target.mCodeLine = null;
        // Removing each listener drops the fragment that the listener captured, and nulling the
        // stored reference drops the view from this instance. All ten references are non-null here
        // because the constructor sets them all before it returns.
        skipBtnView.setOnClickListener(null);
        skipBtnView = null;
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        passwordIvView.setOnClickListener(null);
        passwordIvView = null;
        loadBtnView.setOnClickListener(null);
        loadBtnView = null;
        termBtnView.setOnClickListener(null);
        termBtnView = null;
        goLoginBtnView.setOnClickListener(null);
        goLoginBtnView = null;
        codeLlView.setOnClickListener(null);
        codeLlView = null;
        okBtnView.setOnClickListener(null);
        okBtnView = null;
        wechatIbView.setOnClickListener(null);
        wechatIbView = null;
        qqIbView.setOnClickListener(null);
        qqIbView = null;
    }
}
