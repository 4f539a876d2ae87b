/*
 * Connects BindPhoneFragment2 to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's fields. Six clickable views get a debouncing
 * listener that passes the click to the fragment's onClick. References to those six are kept so
 * unbind can remove the listeners later. unbind sets every field to null, which is what the
 * fragment's null checks rely on.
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

import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class BindPhoneFragment2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private BindPhoneFragment2 target;

    /**
     * The clickable views are kept here only so unbind can detach their listeners.
     */
    private View bindBtnView;
    private View getCodeBtnView;
    private View giveUpTvView;
    private View codeLlView;
    private View loginBtnView;
    private View giveUpBtnView;

    /**
     * The description strings name the field or method being bound and are used in the error
     * thrown when a required view is missing from the layout.
     */
    @UiThread
    public BindPhoneFragment2_ViewBinding(final BindPhoneFragment2 target, View source) {
        this.target = target;

        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
        target.mAccountErrorTv = Utils.findRequiredViewAsType(source, R.id.account_error_tv, "field 'mAccountErrorTv'", TextView.class);
        target.mCodeTimeBtn = Utils.findRequiredViewAsType(source, R.id.code_time_btn, "field 'mCodeTimeBtn'", SharpTextView.class);
        // findRequiredView and castView are used separately here because this view is both stored
        // in a field and given a click listener.
        bindBtnView = Utils.findRequiredView(source, R.id.bind_btn, "field 'mBindBtn' and method 'onClick'");
        target.mBindBtn = Utils.castView(bindBtnView, R.id.bind_btn, "field 'mBindBtn'", ProgressButton.class);
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
        // fragment.
        bindBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
        getCodeBtnView = Utils.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeBtn' and method 'onClick'");
        target.mGetCodeBtn = Utils.castView(getCodeBtnView, R.id.get_code_btn, "field 'mGetCodeBtn'", SharpTextView.class);
        getCodeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCodeErrorTv = Utils.findRequiredViewAsType(source, R.id.code_error_tv, "field 'mCodeErrorTv'", TextView.class);
        target.mPhoneRegisterLl = Utils.findRequiredView(source, R.id.phone_register_ll, "field 'mPhoneRegisterLl'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
        target.mBindRl = Utils.findRequiredView(source, R.id.bind_rl, "field 'mBindRl'");
        target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'mNoticeTv'", TextView.class);
        giveUpTvView = Utils.findRequiredView(source, R.id.give_up_bind_tv, "field 'mGiveUpBindTv' and method 'onClick'");
        target.mGiveUpBindTv = Utils.castView(giveUpTvView, R.id.give_up_bind_tv, "field 'mGiveUpBindTv'", TextView.class);
        giveUpTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHeaderRl = Utils.findRequiredView(source, R.id.header_rl, "field 'mHeaderRl'");
        target.mHeaderLine = Utils.findRequiredView(source, R.id.header_line, "field 'mHeaderLine'");
        codeLlView = Utils.findRequiredView(source, R.id.code_ll, "field 'mCodeRl' and method 'onClick'");
        target.mCodeRl = Utils.castView(codeLlView, R.id.code_ll, "field 'mCodeRl'", RelativeLayout.class);
        codeLlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAusTV = Utils.findRequiredViewAsType(source, R.id.aus_tv, "field 'mAusTV'", TextView.class);
        target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code_tv, "field 'mPhoneCode'", TextView.class);
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mAccountLine = Utils.findRequiredView(source, R.id.account_line, "field 'mAccountLine'");
        target.mCodeLine = Utils.findRequiredView(source, R.id.code_line, "field 'mCodeLine'");
        target.mBack = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBack'", ImageView.class);
        // login_btn and give_up_bind_btn have no fragment field; they are bound only for their
        // click handler.
        loginBtnView = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        giveUpBtnView = Utils.findRequiredView(source, R.id.give_up_bind_btn, "method 'onClick'");
        giveUpBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once; a second call throws because target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        BindPhoneFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding counts as unbound even if a later
        // step fails.
        this.target = null;

        target.mAccountEt = null;
        target.mAccountErrorTv = null;
        target.mCodeTimeBtn = null;
        target.mBindBtn = null;
        target.mCodeEt = null;
        target.mGetCodeBtn = null;
        target.mCodeErrorTv = null;
        target.mPhoneRegisterLl = null;
        target.mTitle = null;
        target.mBindRl = null;
        target.mNoticeTv = null;
        target.mGiveUpBindTv = null;
        target.mHeaderRl = null;
        target.mHeaderLine = null;
        target.mCodeRl = null;
        target.mAusTV = null;
        target.mPhoneCode = null;
        target.mArrowIv = null;
        target.mDivider = null;
        target.mAccountLine = null;
        target.mCodeLine = null;
        target.mBack = null;

        // Removing the listeners stops any click on a view that is still alive from reaching a
        // fragment whose fields are now null.
        bindBtnView.setOnClickListener(null);
        bindBtnView = null;
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        giveUpTvView.setOnClickListener(null);
        giveUpTvView = null;
        codeLlView.setOnClickListener(null);
        codeLlView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        giveUpBtnView.setOnClickListener(null);
        giveUpBtnView = null;
    }
}
