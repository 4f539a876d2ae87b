/*
 * Wires the layout's views into the fields of a ValidationFragment and routes clicks on three
 * buttons to its single onClick method. bind looks up each id in the given source through
 * ButterKnife's Finder, casts the view to the field's type and stores it on the target. unbind
 * later nulls the same nineteen fields. The two are meant as a pair: bind must run before the
 * fragment reads any field, and unbind after its view is torn down so the fragment keeps no views
 * alive.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class ValidationFragment$$ViewBinder<T extends ValidationFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids stops binding with
     * an error naming the field; the quoted strings exist only for that message. castView reports
     * a view of the wrong type the same way.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup; only the three clickable views are read
        // again after their cast, to attach listeners.
        View view;
        view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
        view = finder.findRequiredView(source, R.id.account_et, "field 'mAccountEt'");
        target.mAccountEt = finder.castView(view, R.id.account_et, "field 'mAccountEt'");
        view = finder.findRequiredView(source, R.id.account_error_tv, "field 'mAccountErrorTv'");
        target.mAccountErrorTv = finder.castView(view, R.id.account_error_tv, "field 'mAccountErrorTv'");
        view = finder.findRequiredView(source, R.id.account_rl, "field 'mAccountRl'");
        target.mAccountRl = finder.castView(view, R.id.account_rl, "field 'mAccountRl'");
        view = finder.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeBtn' and method 'onClick'");
        target.mGetCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'mGetCodeBtn'");
        // The debouncing listener drops a rapid repeat click and forwards the rest to the
        // fragment's shared onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.code_time_btn, "field 'mCodeTimeBtn'");
        target.mCodeTimeBtn = finder.castView(view, R.id.code_time_btn, "field 'mCodeTimeBtn'");
        view = finder.findRequiredView(source, R.id.code_button_ll, "field 'mCodeButtonLl'");
        target.mCodeButtonLl = finder.castView(view, R.id.code_button_ll, "field 'mCodeButtonLl'");
        view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
        target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
        view = finder.findRequiredView(source, R.id.code_error_tv, "field 'mCodeErrorTv'");
        target.mCodeErrorTv = finder.castView(view, R.id.code_error_tv, "field 'mCodeErrorTv'");
        view = finder.findRequiredView(source, R.id.code_rl, "field 'mCodeRl'");
        target.mCodeRl = finder.castView(view, R.id.code_rl, "field 'mCodeRl'");
        view = finder.findRequiredView(source, R.id.account_code_rl, "field 'mAccountCodeRl'");
        target.mAccountCodeRl = finder.castView(view, R.id.account_code_rl, "field 'mAccountCodeRl'");
        view = finder.findRequiredView(source, R.id.load_btn, "field 'mLoadBtn' and method 'onClick'");
        target.mLoadBtn = finder.castView(view, R.id.load_btn, "field 'mLoadBtn'");
        // Same forwarding as for the get-code button; onClick treats this id as the login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.load_rl, "field 'mLoadRl'");
        target.mLoadRl = finder.castView(view, R.id.load_rl, "field 'mLoadRl'");
        view = finder.findRequiredView(source, R.id.login_pb, "field 'mLoginPb'");
        target.mLoginPb = finder.castView(view, R.id.login_pb, "field 'mLoginPb'");
        view = finder.findRequiredView(source, R.id.term_tv, "field 'mTermTv'");
        target.mTermTv = finder.castView(view, R.id.term_tv, "field 'mTermTv'");
        view = finder.findRequiredView(source, R.id.go_login, "field 'mGoLogin' and method 'onClick'");
        target.mGoLogin = finder.castView(view, R.id.go_login, "field 'mGoLogin'");
        // Forwards taps on the go-login button, which onClick answers by opening the membership
        // login screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_rl, "field 'mSettingRl'");
        target.mSettingRl = finder.castView(view, R.id.setting_rl, "field 'mSettingRl'");
        view = finder.findRequiredView(source, R.id.back_fl, "field 'backFl'");
        target.backFl = finder.castView(view, R.id.back_fl, "field 'backFl'");
        view = finder.findRequiredView(source, R.id.back_fl2, "field 'backFl2'");
        target.backFl2 = finder.castView(view, R.id.back_fl2, "field 'backFl2'");
    }

    /**
     * Clears the references set by bind so a destroyed view hierarchy is not held through the
     * fragment; click listeners set on the views are left in place.
     */
    @Override
    public void unbind(T target) {
        target.mHeaderLayout = null;
        target.mAccountEt = null;
        target.mAccountErrorTv = null;
        target.mAccountRl = null;
        target.mGetCodeBtn = null;
        target.mCodeTimeBtn = null;
        target.mCodeButtonLl = null;
        target.mCodeEt = null;
        target.mCodeErrorTv = null;
        target.mCodeRl = null;
        target.mAccountCodeRl = null;
        target.mLoadBtn = null;
        target.mLoadRl = null;
        target.mLoginPb = null;
        target.mTermTv = null;
        target.mGoLogin = null;
        target.mSettingRl = null;
        target.backFl = null;
        target.backFl2 = null;
    }
}
