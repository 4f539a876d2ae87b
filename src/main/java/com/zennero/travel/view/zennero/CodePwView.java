/*
 * Collects an account, either a phone number or an email, with a verification code or an account
 * password, and shows a second step that asks for a new password, its confirmation and optionally
 * the current one. initView inflates the form and binds ViewHolder. It sends every edit to
 * updateButtonState and every click to onClick, and it creates a Countdown whose callbacks redraw
 * the get-code button. The phoneSelected and emailSelected flags are set by tab selection or
 * setSelectPhone. isPhoneMode, refreshInputFields, isAccountValid and updateButtonState all read
 * them to choose hints, input types, the visible layouts and the validity rules. Button actions go
 * to a ButtonClickListener, and the host reports failures back through showError, which highlights
 * the field tied to the error code until the next edit calls clearErrorState.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.FilterEvent;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.SiteResponse;
import com.zennero.travel.mvp.region.RegionSelectionFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.TextFormatUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.Countdown;
import com.fenvotor.view.sharpview.SharpTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * One object serves as the TextWatcher for all six edit texts and as the click listener for the
 * clickable children. A single onTextChanged and a single onClick therefore handle all of them,
 * branching on state or view id.
 */
public class CodePwView extends FrameLayout implements TextWatcher, View.OnClickListener {
    /**
     * Set only by orderTabTitles, when a non-China site passes three titles. The tab layout then
     * holds two tabs, so hasThreeTabs relies on this flag instead of getCount. Nothing resets it
     * to false.
     */
    private boolean hasThreeTabsFlag;

    /**
     * Created in initView by every constructor. All other methods reach the views through it.
     */
    private ViewHolder holder;
    private ButtonClickListener btnClickListener;
    /**
     * Drives the get-code cooldown. Its tick and finish callbacks both call updateGetCodeButton.
     */
    private Countdown countdown;
    /**
     * The account text cached when a tab is left and restored by refreshInputFields. It stays ""
     * when the tab being left had both mode flags false.
     */
    private String savedAccount;

    /**
     * The load button text on the first step. setColorStyle applies it again.
     */
    private int loadTextRes = R.string.done2;
    /**
     * The load button text once showPasswordStep runs.
     */
    private int passwordLoadTextRes = R.string.done2;
    /**
     * The code from the last showError call, handed back through onErrorClick when the error row
     * is tapped.
     */
    private int errorCode;

    /**
     * showPwIconRes is displayed while a password field is masked, and hidePwIconRes while its
     * text is visible. Both are swapped by setColorStyle.
     */
    private int showPwIconRes = R.drawable.img_pw_visible;
    private int hidePwIconRes = R.drawable.img_pw_invisible;

    /**
     * Only 1 and 2 have branches in setColorStyle. showError and clearErrorState recolor dividers
     * only when this is 2.
     */
    private int colorStyle = 1;

    /**
     * The dialing country. The code-area picker or setPhoneCountry replaces it. getPhoneCountry
     * and getPhoneCountryCode return it only in the modes they check.
     */
    private Country phoneCountry = Country.getDefaultCountry();
    /**
     * With two tabs, this flag alone chooses phone (true) or email (false). With three tabs, it
     * combines with emailSelected. On the China site, position 0 sets both flags true, position 1
     * sets only this one, and position 2 clears both.
     */
    private boolean phoneSelected = true;
    /**
     * With three tabs, true marks the tab that asks for a phone number and a code. isPhoneMode
     * then holds, and the code layout replaces the account password layout.
     */
    private boolean emailSelected = false;

    /**
     * Region code for the site picker. It starts at "CN" and is replaced by the area picker,
     * showCountryArea or setCountryCode.
     */
    private String countryCode = "CN";

    // event
    private String phoneAccountEvent;
    /**
     * Analytics event names sent through Analytics.trackEvent. Most come from setTrackEvents, and
     * passwordEvent comes from setPwClick.
     */
    private String emailAccountEvent;
    private String codeEvent;
    private String getCodeEvent;
    private String codeLayoutEvent;
    private String loadEvent;
    private String phoneLoginEvent;
    private String emailLoginEvent;
    private String passwordEvent;
    private String confirmPasswordEvent;
    /**
     * Called after every tab selection with the tab layout's current position, once the fields
     * have been refreshed.
     */
    private TabChangeListener tabChangeListener;

    /**
     * The order of steps matters. The text watchers are attached only after countdown exists,
     * because any watched setText reaches updateGetCodeButton, which dereferences countdown.
     */
    private void initView() {
        // Inflated without attaching. The root is added to this FrameLayout at the end, once
        // listeners are wired.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_code_pw, this, false);
        holder = new ViewHolder(rootView);
        // Runs before the watchers are added, so its setText calls do not yet trigger
        // updateButtonState while countdown is still null.
        refreshInputFields();

        // Both callbacks only redraw the get-code button. The button shows getRemaining() divided
        // by 1000 as whole seconds, so 45999 ms remaining shows "45s".
        countdown = new Countdown(new Handler(),
                new Countdown.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        updateGetCodeButton();
                    }
                }, new Countdown.OnTickListener() {
            @Override
            public void onTick(int tickMillis) {
                updateGetCodeButton();
            }
        }, 1000, 60000);

        TextFormatUtils.stripSpaces(holder.mAccountEt);
        TextFormatUtils.stripSpaces(holder.mPasswordEt);
        TextFormatUtils.stripSpaces(holder.mCurrentPasswordEt);
        TextFormatUtils.stripSpaces(holder.mConfirmPasswordEt);
        TextFormatUtils.stripSpaces(holder.mCodeEt);
        TextFormatUtils.stripSpaces(holder.mAccountPasswordEt);

        // All six edit texts share this watcher, so any keystroke re-evaluates both buttons and
        // removes the error highlight.
        holder.mAccountEt.addTextChangedListener(this);
        holder.mCodeEt.addTextChangedListener(this);
        holder.mPasswordEt.addTextChangedListener(this);
        holder.mCurrentPasswordEt.addTextChangedListener(this);
        holder.mConfirmPasswordEt.addTextChangedListener(this);
        holder.mAccountPasswordEt.addTextChangedListener(this);

        // The account, code and account-password edit texts also get click listeners. Their
        // onClick cases only send analytics events.
        holder.mGetCodeBtn.setOnClickListener(this);
        holder.mLoadBtn.setOnClickListener(this);
        holder.mErrorLl.setOnClickListener(this);

        holder.mCodeLl.setOnClickListener(this);
        holder.mPasswordIv.setOnClickListener(this);
        holder.mConfirmPasswordIv.setOnClickListener(this);
        holder.mAccountEt.setOnClickListener(this);
        holder.mCodeEt.setOnClickListener(this);
        holder.mAccountPasswordIv.setOnClickListener(this);
        holder.mAccountPasswordEt.setOnClickListener(this);
        holder.mCurrentPasswordIv.setOnClickListener(this);
        holder.mAreaRl.setOnClickListener(this);

        addView(rootView);

        // Sets the initial enabled states now that the views are attached and countdown exists.
        updateButtonState();
    }

    /**
     * Needs holder, so it can only run after construction. Styles 1 and 2 set their own colors,
     * and any other value skips straight to the shared tail. That tail resets the eye icons,
     * disables both buttons until the next edit or countdown tick, and puts loadTextRes back on
     * the load button.
     */
    public void setColorStyle(int style) {
        this.colorStyle = style;
        switch (colorStyle) {
            case 1: {
                hidePwIconRes = R.drawable.img_pw_invisible;
                showPwIconRes = R.drawable.img_pw_visible;

                holder.mMyTabLayout.setLineColor(new int[]{ResourceUtil.getColor(R.color.static_color_FFFFFF)});
                holder.mMyTabLayout.setSelectTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mMyTabLayout.setUnSelectTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_60));
                holder.mMyTabLayout.setDividerColor(ResourceUtil.getColor(R.color.static_color_FFFFFF_60));

                holder.mPhoneCodeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mPhoneCodeIv.setImageResource(R.drawable.img_down_white);
                holder.mAccountEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mCodeEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mPasswordEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mCurrentPasswordEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mConfirmPasswordEt.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

                holder.mAccountMarkIv.setImageResource(R.drawable.mark);
                holder.mCodeMarkIv.setImageResource(R.drawable.mark);
                holder.mPasswordMarkIv.setImageResource(R.drawable.mark);

                holder.mAccountDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.static_color_FFFFFF));
                holder.mCodeDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.static_color_FFFFFF));
                holder.mPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.static_color_FFFFFF));
                holder.mCurrentPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.static_color_FFFFFF));

                holder.mErrorTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mErrorIv.setImageResource(R.drawable.img_right_white1);

                holder.mLoadBtn.setEnableBg(null);
                holder.mLoadBtn.setDisableBg(null);
                holder.mLoadBtn.setDisableTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_60));
                holder.mLoadBtn.setDisableBg(ResourceUtil.getColor(R.color.bg_color_FFFFFF_30));
                holder.mLoadBtn.setDisableBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));

                holder.mLoadBtn.setEnableBg(ResourceUtil.getColor(R.color.bg_color_000000_0));
                holder.mLoadBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                holder.mLoadBtn.setEnableBorderColor(ResourceUtil.getColor(R.color.static_color_FFFFFF));

                // hint
                holder.mAccountEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_50));
                holder.mCodeEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_50));
                holder.mPasswordEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_50));
                holder.mCurrentPasswordEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_50));
                holder.mConfirmPasswordEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF_50));


                break;
            }
            case 2: {
                hidePwIconRes = R.drawable.black_close_eye;
                showPwIconRes = R.drawable.black_open_eye;

                // TextView.setTextSize(float) uses scaled-pixel units, so these fields become
                // 15sp.
                holder.mPhoneCodeTv.setTextSize(15);
                holder.mAccountEt.setTextSize(15);
                holder.mCodeEt.setTextSize(15);
                holder.mPasswordEt.setTextSize(15);
                holder.mCurrentPasswordEt.setTextSize(15);
                holder.mConfirmPasswordEt.setTextSize(15);

                holder.mMyTabLayout.setLineColor(new int[]{
                        ResourceUtil.getColor(R.color.bg_color_283282), ResourceUtil.getColor(R.color.bg_color_283282)});
                holder.mMyTabLayout.setSelectTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mMyTabLayout.setUnSelectTextColor(ResourceUtil.getColor(R.color.text_color_464646_60));
                holder.mMyTabLayout.setDividerColor(ResourceUtil.getColor(R.color.bg_color_464646_60));

                holder.mPhoneCodeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mPhoneCodeIv.setImageResource(R.drawable.down_fill_arrow);
                holder.mAccountEt.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mCodeEt.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mPasswordEt.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mCurrentPasswordEt.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mConfirmPasswordEt.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));

                holder.mAccountEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_9B9B9B));
                holder.mCodeEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_9B9B9B));
                holder.mPasswordEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_9B9B9B));
                holder.mCurrentPasswordEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_9B9B9B));
                holder.mConfirmPasswordEt.setHintTextColor(ResourceUtil.getColor(R.color.text_color_9B9B9B));

                holder.mAccountMarkIv.setImageResource(R.drawable.blue_mark);
                holder.mCodeMarkIv.setImageResource(R.drawable.blue_mark);
                holder.mPasswordMarkIv.setImageResource(R.drawable.blue_mark);
                holder.mCurrentPasswordMarkIv.setImageResource(R.drawable.blue_mark);

                holder.mAccountDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mCodeDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mCurrentPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                // mConfirmPwDivider is a plain View, so it takes a direct background color, and
                // only style 2 colors it.
                holder.mConfirmPwDivider.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));

                holder.mErrorTv.setTextColor(ResourceUtil.getColor(R.color.text_color_1E32AA));
                holder.mErrorIv.setImageResource(R.drawable.ic_invoice_arrow_right);

                holder.mLoadBtn.setEnableBg(new int[]{
                        ResourceUtil.getColor(R.color.bg_color_283282), ResourceUtil.getColor(R.color.bg_color_283282)});
                holder.mLoadBtn.setDisableBg(new int[]{
                        ResourceUtil.getColor(R.color.bg_color_283282_30), ResourceUtil.getColor(R.color.bg_color_283282_30)});

                holder.mGetCodeBtn.setEnableBorderColor(ResourceUtil.getColor(R.color.bg_color_464646));
                holder.mGetCodeBtn.setDisableBorderColor(ResourceUtil.getColor(R.color.bg_color_BEBEBE));
                holder.mGetCodeBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mGetCodeBtn.setDisableTextColor(ResourceUtil.getColor(R.color.text_color_BEBEBE));
                // The border is converted from 0.5dp to pixels for the current screen density.
                holder.mGetCodeBtn.getRenderProxy().setBorderWidth((float) ScreenUtil.dpToPx(0.5f));
                holder.mGetCodeBtn.setEnableBg(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                holder.mGetCodeBtn.setDisableBg(ResourceUtil.getColor(R.color.bg_color_FFFFFF));


                holder.mPasswordTv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mCurrentPasswordTv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));
                holder.mConfirmPasswordTv.setTextColor(ResourceUtil.getColor(R.color.text_color_464646));

                break;
            }
        }

        // Shared by every style. The eye icons reset to showPwIconRes here without changing the
        // fields' input types.
        holder.mMyTabLayout.refresh();
        holder.mPasswordIv.setImageResource(showPwIconRes);
        holder.mConfirmPasswordIv.setImageResource(showPwIconRes);
        holder.mCurrentPasswordIv.setImageResource(showPwIconRes);
        holder.mGetCodeBtn.setEnabled(false);
        holder.mLoadBtn.setEnabled(false);

        holder.mLoadBtn.setText(loadTextRes);
    }

    /**
     * 非中国用户时调整标签顺序
     */
    public String[] orderTabTitles(String[] titles) {
        // Requires at least two titles on a non-China site. Three titles keep only the third and
        // second, so {A, B, C} becomes {C, B}, and the flag is set. Two titles are swapped, so {A,
        // B} becomes {B, A}. On the China site the same array instance is returned unchanged.
        String[] resultTitles = new String[2];
        if (!MemberAccount.isChinaSite()) {
            if (titles.length == 3) {
                hasThreeTabsFlag = true;
                resultTitles[0] = titles[2];
                resultTitles[1] = titles[1];
            } else {
                resultTitles[0] = titles[1];
                resultTitles[1] = titles[0];
            }
        } else {
            resultTitles = titles;
        }
        return resultTitles;
    }

    public void setTabs(final String[] titles) {
        // Shows the tab bar and installs the selection handler, then calls it once right away so
        // the flags and fields match the initially selected tab.
        holder.mMyTabLayout.setVisibility(VISIBLE);

        String[] orderTitles = orderTabTitles(titles);

        holder.mMyTabLayout.setTitles(orderTitles);
        holder.mMyTabLayout.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                // 缓存帐号
                savedAccount = phoneSelected || emailSelected ? holder.mAccountEt.getText().toString() : "";
                if (MemberAccount.isChinaSite()) {
                    // China site with three tabs: position 0 is the phone-and-code tab (both flags
                    // true), position 1 is phone with account password, and position 2 is email
                    // with account password.
                    if (hasThreeTabs()) {
                        phoneSelected = holder.mMyTabLayout.getCurrentPosition() == 2 ? false : true;
                        emailSelected = holder.mMyTabLayout.getCurrentPosition() == 0 ? true : false;
                        if (holder.mMyTabLayout.getCurrentPosition() == 0) {
                            Analytics.trackEvent("login_dynamic_click");
                        } else if (holder.mMyTabLayout.getCurrentPosition() == 1) {
                            Analytics.trackEvent(phoneLoginEvent);
                        } else if (holder.mMyTabLayout.getCurrentPosition() == 2) {
                            Analytics.trackEvent(emailLoginEvent);
                        }
                    } else {
                        // China site with two tabs: position 0 is phone and any other position is
                        // email.
                        phoneSelected = holder.mMyTabLayout.getCurrentPosition() == 0 ? true : false;
                        Analytics.trackEvent(isPhoneMode() ? phoneLoginEvent : emailLoginEvent);
                    }
                } else {
                    if (hasThreeTabs()) {
                        // Non-China site, where the flag stands in for three tabs: position 1 is
                        // phone and position 0 is email, both using the account password.
                        // emailSelected is true only if the position reads -1.
                        phoneSelected = holder.mMyTabLayout.getCurrentPosition() == 1 ? true : false;
                        emailSelected = holder.mMyTabLayout.getCurrentPosition() == -1 ? true : false;
                        if (holder.mMyTabLayout.getCurrentPosition() == 1) {
                            Analytics.trackEvent(phoneLoginEvent);
                        } else if (holder.mMyTabLayout.getCurrentPosition() == 0) {
                            Analytics.trackEvent(emailLoginEvent);
                        }
                    } else {
                        // Non-China site with two tabs: the titles were swapped, so position 1 is
                        // phone and position 0 is email.
                        phoneSelected = holder.mMyTabLayout.getCurrentPosition() == 1 ? true : false;
                        Analytics.trackEvent(isPhoneMode() ? phoneLoginEvent : emailLoginEvent);
                    }
                }
                // The inputs are refreshed before the listener runs, so the listener sees the new
                // mode.
                refreshInputFields();
                if (tabChangeListener != null) {
                    tabChangeListener.onTabChanged(holder.mMyTabLayout.getCurrentPosition());
                }
            }
        });
        if (holder.mMyTabLayout.getOnTabSelectListener() != null) {
            holder.mMyTabLayout.getOnTabSelectListener().onTabSelected();
        }
    }

    public boolean hasThreeTabs() {
        // True when the layout really holds three tabs (China site) or when orderTabTitles reduced
        // three titles to two (non-China).
        return holder.mMyTabLayout.getCount() == 3 || hasThreeTabsFlag;
    }

    public boolean isPhoneMode() {
        // && binds tighter than ||, so this is phoneSelected || (hasThreeTabs() && emailSelected).
        // The China phone-and-code tab therefore counts as phone mode, and the email password tab
        // (both flags false) does not.
        return (phoneSelected || hasThreeTabs() && emailSelected);
    }

    public boolean isEmailMode() {
        return emailSelected;
    }

    /**
     * loadTextRes shows at once (and again after setColorStyle), passwordLoadTextRes in
     * showPasswordStep.
     */
    public void setLoadTexts(@StringRes int loadTextRes, @StringRes int passwordLoadText) {
        this.loadTextRes = loadTextRes;
        this.passwordLoadTextRes = passwordLoadText;
        holder.mLoadBtn.setText(loadTextRes);
    }

    /**
     * 刷新输入的textView
     */
    private void refreshInputFields() {
        // 提示文字
        holder.mAccountEt.setHint(isPhoneMode() || emailSelected ? R.string.phone_number : R.string.email);
        // 输入的类型，输入数字还是字母
        holder.mAccountEt.setInputType(isPhoneMode() || emailSelected ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);

        // 区号
        holder.mCodeLl.setVisibility(isPhoneMode() || emailSelected ? VISIBLE : GONE);

        // 恢复缓存的帐号
        holder.mAccountEt.setText(emailSelected || phoneSelected ? savedAccount : "");
        // Puts the caret after the restored account. It is skipped for an empty field.
        if (holder.mAccountEt.length() > 0) {
            holder.mAccountEt.setSelection(holder.mAccountEt.length());
        }

        // 清空验证码和密码
        holder.mCodeEt.setText("");
        // The code and account-password fields are always emptied, while the second-step password
        // fields are left alone. Below, a two-tab layout always shows the code layout. With three
        // tabs, emailSelected shows the code layout, and otherwise the account password layout is
        // shown.
        holder.mAccountPasswordEt.setText("");

        // 账号密码
        holder.mAccountPasswordLayout.setVisibility(hasThreeTabs() && !emailSelected ? VISIBLE : GONE);

        // 验证码
        holder.mCodeLayout.setVisibility(!hasThreeTabs() || emailSelected ? VISIBLE : GONE);

        // A mode switch drops any error highlight left by showError.
        clearErrorState();
    }

    private boolean isPasswordStepShown() {
        // View.isShown is also false while this view or any ancestor is hidden or not attached, so
        // the first-step rules apply in those states.
        return holder.mPasswordRl.isShown();
    }

    public void setOnBtnClickListener(ButtonClickListener l) {
        btnClickListener = l;
    }

    /**
     * Only onTextChanged is used, so this method and afterTextChanged stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for every change in any watched field, including programmatic setText calls.
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * First step: a valid account is required, plus either a code or an account password,
     * depending on which layout the mode shows. Password step: the current password is required
     * only when its layout is visible, and then both new fields must be non-blank. This method
     * never checks whether the new and confirm values are equal.
     */
    private void updateButtonState() {
        // Any edit clears the error highlight before the buttons are re-evaluated.
        clearErrorState();

        if (!isPasswordStepShown()) {
            if (emailSelected || !hasThreeTabs()) {
                holder.mLoadBtn.setEnabled(isAccountValid() && (StringUtils.isWithinMaxLength(holder.mCodeEt.getText().toString())));
            } else {
                holder.mLoadBtn.setEnabled(isAccountValid() && (StringUtils.isWithinMaxLength(holder.mAccountPasswordEt.getText().toString())));
            }
        } else {
            if (holder.mCurrentPasswordLayout.isShown() && StringUtils.isBlank(holder.mCurrentPasswordEt.getText().toString())) {
                holder.mLoadBtn.setEnabled(false);
            } else {
                holder.mLoadBtn.setEnabled(!(StringUtils.isBlank(holder.mPasswordEt.getText().toString())
                        || StringUtils.isBlank(holder.mConfirmPasswordEt.getText().toString())));
            }

        }

        // Re-run because account validity also decides whether the get-code button is enabled.
        updateGetCodeButton();
    }

    /**
     * 验证帐号的有效性
     */
    protected boolean isAccountValid() {
        // Phone mode, which includes the three-tab code tab, checks the text as a phone number.
        // Every other mode checks it as an email.
        if (isPhoneMode()) {
            return StringUtils.isPhoneNumberNullSafe(holder.mAccountEt.getText().toString());
        } else {
            return StringUtils.isEmail(holder.mAccountEt.getText().toString());
        }
    }

    /**
     * 更新验证码按钮
     */
    public void updateGetCodeButton() {
        if (holder.mGetCodeBtn == null) {
            return;
        }
        // Stays enabled while the countdown runs, even with an invalid account, so the seconds are
        // drawn in enabled colors. Clickability is switched off separately below.
        holder.mGetCodeBtn.setEnabled(countdown.isRunning() || isAccountValid());

        if (countdown.isRunning()) {
            holder.mGetCodeBtn.setClickable(false);
            // Integer division truncates, so 999 ms remaining shows "0s".
            holder.mGetCodeBtn.setText(countdown.getRemaining() / 1000 + "s");
        } else {
            holder.mGetCodeBtn.setClickable(true);
            holder.mGetCodeBtn.setText(R.string.get_code);
        }
    }

    public void showError(String errorMsg, int errorCode, boolean showIcon) {
        // Unlocks the fields first, so a failed request leaves the form editable again.
        setLoading(false);
        this.errorCode = errorCode;
        holder.mErrorLl.setClickable(false);

        // The error row becomes tappable only when showIcon is true. onClick also checks that the
        // icon is shown before reporting errorCode.
        holder.mErrorIv.setVisibility(INVISIBLE);
        holder.mErrorTv.setVisibility(VISIBLE);
        holder.mErrorTv.setText(errorMsg);

        if (showIcon) {
            holder.mErrorIv.setVisibility(VISIBLE);
            holder.mErrorLl.setClickable(true);
        }

        // Each group of codes highlights one field: the divider grows to 4dp with a 2dp radius,
        // the mark icon appears, the layout shakes, and style 2 recolors the divider. Earlier
        // highlights are not cleared here, so they stay until the next edit.
        switch (this.errorCode) {
            case -3:
            case 462:
            case 469:
                // Both the new-password field and the account-password field are marked, whichever
                // one is on screen.
                holder.mPasswordMarkIv.setVisibility(VISIBLE);
                holder.mPasswordDivider.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2.0f));
                holder.mPasswordDivider.getLayoutParams().height = ScreenUtil.dpToPx(4.0f);
                if (colorStyle == 2) {
                    holder.mPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                holder.mPasswordDivider.invalidate();
                holder.mPasswordLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));

                holder.mAccountPasswordMarkIv.setVisibility(VISIBLE);
                holder.mAccountPasswordDivider.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2.0f));
                holder.mAccountPasswordDivider.getLayoutParams().height = ScreenUtil.dpToPx(4.0f);
                if (colorStyle == 2) {
                    holder.mAccountPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                holder.mAccountPasswordDivider.invalidate();
                holder.mAccountPasswordLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                break;
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 416:
            case 419:
                // Stopping the countdown and redrawing returns the get-code button to its normal
                // text and makes it clickable at once.
                countdown.stop();
                updateGetCodeButton();
                holder.mAccountEt.requestFocus();
                holder.mAccountMarkIv.setVisibility(VISIBLE);
                holder.mAccountDivider.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2.0f));
                holder.mAccountDivider.getLayoutParams().height = ScreenUtil.dpToPx(4.0f);
                holder.mAccountDivider.invalidate();
                holder.mAccountLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                if (colorStyle == 2) {
                    holder.mAccountDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                break;
            case 303:
            case 304:
            case 306:
                // These codes only end the cooldown and highlight no field.
                countdown.stop();// 停止计时
                updateGetCodeButton();
                break;
            case 410:
                holder.mCodeMarkIv.setVisibility(VISIBLE);
                holder.mCodeDivider.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2.0f));
                holder.mCodeDivider.getLayoutParams().height = ScreenUtil.dpToPx(4.0f);
                holder.mCodeDivider.invalidate();
                holder.mCodeLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                if (colorStyle == 2) {
                    holder.mCodeDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                break;
            case -401:
            case -400:
                holder.mCurrentPasswordMarkIv.setVisibility(VISIBLE);
                holder.mCurrentPasswordDivider.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2.0f));
                holder.mCurrentPasswordDivider.getLayoutParams().height = ScreenUtil.dpToPx(4.0f);
                holder.mCurrentPasswordDivider.invalidate();
                holder.mCurrentPasswordLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                if (colorStyle == 2) {
                    holder.mCurrentPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                break;
        }
    }

    private void clearErrorState() {
        // Resets what showError changes: dividers go back to 0.5dp, marks are hidden, and in style
        // 2 the divider color is restored. The error text becomes INVISIBLE rather than GONE, so
        // its row keeps its space.
        if (holder.mErrorTv != null) {
            if (colorStyle == 2) {
                holder.mAccountDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mCodeDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mAccountPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
                holder.mCurrentPasswordDivider.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_D2D2D2));
            }

            holder.mErrorTv.setVisibility(INVISIBLE);
            holder.mErrorIv.setVisibility(INVISIBLE);
            holder.mErrorLl.setClickable(false);

            holder.mAccountDivider.getLayoutParams().height = ScreenUtil.dpToPx(0.5f);
            holder.mAccountDivider.invalidate();
            holder.mPasswordDivider.getLayoutParams().height = ScreenUtil.dpToPx(0.5f);
            holder.mPasswordDivider.invalidate();
            holder.mCurrentPasswordDivider.getLayoutParams().height = ScreenUtil.dpToPx(0.5f);
            holder.mCurrentPasswordDivider.invalidate();
            holder.mCodeDivider.getLayoutParams().height = ScreenUtil.dpToPx(0.5f);
            holder.mCodeDivider.invalidate();
            holder.mAccountPasswordDivider.getLayoutParams().height = ScreenUtil.dpToPx(0.5f);
            holder.mAccountPasswordDivider.invalidate();

            holder.mAccountMarkIv.setVisibility(GONE);
            holder.mPasswordMarkIv.setVisibility(GONE);
            holder.mCodeMarkIv.setVisibility(GONE);
            holder.mAccountPasswordMarkIv.setVisibility(GONE);
            holder.mCurrentPasswordMarkIv.setVisibility(GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the analytics agent before any handling.
        VdsAgent.onClick(this, v);
        // Clicks for which App.isDoubleRequest returns true are dropped. The exception is the new
        // and confirm password toggles, which always respond. The current-password and
        // account-password toggles are not exempt.
        if (!App.isDoubleRequest(v) || v.getId() == R.id.password_iv || v.getId() == R.id.confirm_password_iv) {
            switch (v.getId()) {
                case R.id.get_code_btn: {
                    // The countdown starts before the listener sends the request, so the button
                    // shows seconds right away. A later showError with a cooldown-stopping code
                    // ends it.
                    holder.mCodeEt.requestFocus();

                    Analytics.trackEvent(getCodeEvent);
                    clearErrorState();
                    countdown.startImmediately();
                    updateGetCodeButton();
                    if (btnClickListener != null) {
                        btnClickListener.onGetCodeClick(holder.mAccountEt.getText().toString());
                    }
                    break;
                }
                case R.id.load_btn: {
                    // Fields lock even when no listener is set. They stay locked until
                    // setLoading(false) or showError runs.
                    setLoading(true);

                    if (btnClickListener != null) {
                        // The password step sends the account, code, new password and
                        // confirmation. The first step sends only the account and code, so the
                        // host reads the account password through getPw.
                        if (isPasswordStepShown()) {
                            Analytics.trackEvent(loadEvent);
                            btnClickListener.onLoadWithPasswordClick(holder.mAccountEt.getText().toString(),
                                    holder.mCodeEt.getText().toString(),
                                    holder.mPasswordEt.getText().toString(),
                                    holder.mConfirmPasswordEt.getText().toString());
                        } else {
                            btnClickListener.onLoadClick(holder.mAccountEt.getText().toString(), holder.mCodeEt.getText().toString());
                        }
                    }
                    break;
                }
                // 切换密码明文/密文显示
                case R.id.password_iv: {
                    // Toggles between exactly these two input types. A field with any other type
                    // goes to the visible branch first. The caret is then moved back to the end.
                    if (holder.mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        holder.mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        holder.mPasswordIv.setImageResource(showPwIconRes);
                    } else {
                        holder.mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        holder.mPasswordIv.setImageResource(hidePwIconRes);
                    }
                    holder.mPasswordEt.setSelection(holder.mPasswordEt.getText().length());
                    break;
                }
                case R.id.confirm_password_iv: {
                    if (holder.mConfirmPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        holder.mConfirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        holder.mConfirmPasswordIv.setImageResource(showPwIconRes);
                    } else {
                        holder.mConfirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        holder.mConfirmPasswordIv.setImageResource(hidePwIconRes);
                    }
                    holder.mConfirmPasswordEt.setSelection(holder.mConfirmPasswordEt.getText().length());
                    break;
                }
                case R.id.current_password_iv: {
                    if (holder.mCurrentPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        holder.mCurrentPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        holder.mCurrentPasswordIv.setImageResource(showPwIconRes);
                    } else {
                        holder.mCurrentPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        holder.mCurrentPasswordIv.setImageResource(hidePwIconRes);
                    }
                    holder.mCurrentPasswordEt.setSelection(holder.mCurrentPasswordEt.getText().length());
                    break;
                }
                case R.id.account_password_iv: {
                    if (holder.mAccountPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        holder.mAccountPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        holder.mAccountPasswordIv.setImageResource(showPwIconRes);
                    } else {
                        holder.mAccountPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        holder.mAccountPasswordIv.setImageResource(hidePwIconRes);
                    }
                    holder.mAccountPasswordEt.setSelection(holder.mAccountPasswordEt.getText().length());
                    break;
                }
                case R.id.error_ll: {
                    // Acts only when showError displayed the icon, which happens only with
                    // showIcon set.
                    if (btnClickListener != null && holder.mErrorIv.isShown()) {
                        btnClickListener.onErrorClick(this.errorCode);
                    }
                    break;
                }
                case R.id.password_et:
                    Analytics.trackEvent(passwordEvent);
                    break;
                case R.id.confirm_password_et:
                    Analytics.trackEvent(confirmPasswordEvent);
                    break;
                case R.id.code_et:
                    Analytics.trackEvent(codeEvent);
                    break;
                case R.id.code_ll:
                    Analytics.trackEvent(codeLayoutEvent);
                    // The selected country becomes phoneCountry, and the prefix shows "+" followed
                    // by its country code, so a code of 44 shows "+44".
                    Country.showCountryList(new Country.OnCountrySelectListener() {
                        @Override
                        public void onCountrySelect(Country country) {
                            phoneCountry = country;
                            holder.mPhoneCodeTv.setText("+" + phoneCountry.getCountryCode());
                        }
                    }, phoneCountry);
                    break;
                case R.id.account_password_et:
                    Analytics.trackEvent("login_password_box");
                    break;
                case R.id.account_et:
                    if (isPhoneMode()) {
                        Analytics.trackEvent(phoneAccountEvent);
                    } else {
                        Analytics.trackEvent(emailAccountEvent);
                    }
                    break;
                case R.id.area_rl:
                    // Saves the chosen country and site for the logged-out state, updates the
                    // label and countryCode, and posts a FilterEvent to other EventBus
                    // subscribers.
                    RegionSelectionFragment.show(new RegionSelectionFragment.SiteResultCallback() {
                        @Override
                        public void onSiteResult(Country selectedCountry, SiteResponse response) {
                            LogUtil.error("selected", selectedCountry.toJson());
                            MemberAccount.saveUnloginCountry(selectedCountry);
                            holder.mAddressTv.setText(selectedCountry.getName());
                            countryCode = selectedCountry.getCode();
                            MemberAccount.setUnloginSite(response.getResult().getSite());
                            EventBus.getDefault().post(new FilterEvent());
                        }
                    });
                    break;
            }
        }
    }

    public void setPwClick(String event) {

        // Sets the event name sent when the new-password field is clicked.
        passwordEvent = event;
    }

    public void setConfirmPwClick(String event) {

    }

    public void setSelectPhone(boolean selectPhone) {
        // With three real tabs, emailSelected mirrors the argument, not the flag. True therefore
        // gives the phone-and-code tab, and false gives the email password tab.
        phoneSelected = selectPhone;
        if (hasThreeTabs() && !hasThreeTabsFlag) {
            emailSelected = selectPhone;
        }

        if (MemberAccount.isChinaSite()) {
            // China: phone goes to position 0, otherwise to 2 with three tabs or 1 with two.
            // Non-China: phone goes to 1 and email to 0. The fields are then refreshed directly
            // from the flags.
            holder.mMyTabLayout.setPosition(selectPhone ? 0 : (hasThreeTabs() ? 2 : 1));
        } else {
            holder.mMyTabLayout.setPosition(selectPhone ? 1 : 0);
        }

        refreshInputFields();
    }

    public void setTabPosition(int position) {
        holder.mMyTabLayout.selectTab(position, false);
    }

    public int getTabPosition() {
        return holder.mMyTabLayout.getCurrentPosition();
    }

    public MyTabLayout.OnTabSelectListener getTabSelectListener() {
        return holder.mMyTabLayout.getOnTabSelectListener();
    }

    public String getPhoneCountryCode() {
        // Returns null outside phone mode, so callers must handle a missing code for email logins.
        return isPhoneMode() ? phoneCountry.getCountryCode() : null;
    }

    public String getPhoneCodeText() {
        return holder.mPhoneCodeTv.getText().toString();
    }

    public String getCodeText() {
        return holder.mCodeEt.getText().toString();
    }

    public void setPhoneCountry(Country country) {
        phoneCountry = country;
    }

    public void stopCountDown() {
        if (countdown != null) {
            countdown.stop();
        }
    }

    /**
     * Disables the load button until the next edit. Once the new layout is on screen,
     * isPasswordStepShown turns true, and both updateButtonState and the load click switch to
     * password-step rules. INVISIBLE keeps the tab bar's space.
     */
    public void showPasswordStep() {
        holder.mLoadBtn.setEnabled(false);
        if (holder.mMyTabLayout.getVisibility() == VISIBLE) {
            holder.mMyTabLayout.setVisibility(INVISIBLE);
        }
        holder.mAccountCodeRl.setVisibility(GONE);
        holder.mPasswordRl.setVisibility(VISIBLE);

        holder.mLoadBtn.setText(passwordLoadTextRes);

        holder.mAreaRl.setVisibility(GONE);
    }

    public void showCountryArea() {
        holder.mAreaRl.setVisibility(VISIBLE);
        // With no saved country, the label falls back to the china string and countryCode to "CN".
        Country country = MemberAccount.getUnloginCountry();
        if (country != null) {
            countryCode = country.getCode();
            holder.mAddressTv.setText(country.getName());
        } else {
            holder.mAddressTv.setText(R.string.china);
            countryCode = "CN";
        }
    }

    public void setAccountId(String id) {
        // The watcher fires, so the buttons are re-evaluated for the new account.
        holder.mAccountEt.setText(id);
    }

    public void setLoading(boolean isLoading) {
        // Returns early while the code field is null, before touching any other view.
        if (holder.mCodeEt == null) {
            return;
        }
        holder.mCodeEt.setEnabled(!isLoading);
        holder.mAccountEt.setEnabled(!isLoading);
        holder.mPasswordEt.setEnabled(!isLoading);
        holder.mCurrentPasswordEt.setEnabled(!isLoading);
        holder.mConfirmPasswordEt.setEnabled(!isLoading);

        holder.mLoadBtn.setLoading(isLoading);

        // Blocks get-code taps while loading. A later countdown redraw sets clickability from the
        // countdown state again.
        holder.mGetCodeBtn.setClickable(!isLoading);
    }

    /**
     * Implemented by the host and called only from onClick and the error row.
     */
    public interface ButtonClickListener {
        void onLoadClick(String account, String code);

        void onLoadWithPasswordClick(String account, String code, String password, String confirmPassword);

        void onGetCodeClick(String account);

        void onErrorClick(int errorCode);
    }

    public interface TabChangeListener {
        void onTabChanged(int position);
    }

    public Country getPhoneCountry() {
        // Returns null when both flags are false, which is the email password mode.
        if (phoneSelected || emailSelected) {
            return phoneCountry;
        } else {
            return null;
        }
    }

    public ViewHolder getViewHolder() {
        return holder;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setOnTabChangeListener(TabChangeListener l) {
        this.tabChangeListener = l;
    }

    public void showCurrentPasswordLayout() {
        // Once visible, updateButtonState requires the current password in the password step, and
        // showError codes -400 and -401 highlight it.
        holder.mCurrentPasswordLayout.setVisibility(VISIBLE);
    }

    public String getAccountText() {
        return holder.mAccountEt.getText().toString();
    }

    public void setPasswordLabelsVisible(boolean show) {
        holder.mPasswordTv.setVisibility(show ? VISIBLE : GONE);
        holder.mConfirmPasswordTv.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Assigns by parameter name. The parameters are not in the same order as the fields.
     */
    public void setTrackEvents(String phoneLoginEvent, String emailLoginEvent,
                          String phoneAccountEvent, String emailAccountEvent,
                          String codeEvent, String getCodeEvent,
                          String codeLayoutEvent, String loadEvent) {
        this.phoneAccountEvent = phoneAccountEvent;
        this.emailAccountEvent = emailAccountEvent;
        this.phoneLoginEvent = phoneLoginEvent;
        this.emailLoginEvent = emailLoginEvent;
        this.codeEvent = codeEvent;
        this.getCodeEvent = getCodeEvent;
        this.loadEvent = loadEvent;
        this.codeLayoutEvent = codeLayoutEvent;
    }

    public String getPw() {
        // Reads the first-step account password, not the new password from the second step.
        return holder.mAccountPasswordEt.getText().toString();
    }

    public String getCurrPw() {
        return holder.mCurrentPasswordEt.getText().toString();
    }

    /**
     * The views of the inflated form, filled by ButterKnife.bind. Every id here must exist in
     * view_code_pw. The public fields can be reached by callers through getViewHolder.
     */
    public static class ViewHolder {
        @BindView(R.id.phone_code_tv)
        public TextView mPhoneCodeTv;
        @BindView(R.id.phone_code_iv)
        ImageView mPhoneCodeIv;
        @BindView(R.id.code_ll)
        RelativeLayout mCodeLl;
        @BindView(R.id.account_et)
        public EditText mAccountEt;
        @BindView(R.id.code_et)
        public EditText mCodeEt;
        @BindView(R.id.get_code_btn)
        ProgressButton mGetCodeBtn;
        @BindView(R.id.account_code_rl)
        LinearLayout mAccountCodeRl;
        @BindView(R.id.password_et)
        EditText mPasswordEt;
        @BindView(R.id.password_iv)
        ImageView mPasswordIv;
        @BindView(R.id.current_password_et)
        EditText mCurrentPasswordEt;
        @BindView(R.id.current_password_iv)
        ImageView mCurrentPasswordIv;
        @BindView(R.id.current_password_layout)
        RelativeLayout mCurrentPasswordLayout;
        @BindView(R.id.confirm_password_iv)
        ImageView mConfirmPasswordIv;
        @BindView(R.id.confirm_password_et)
        EditText mConfirmPasswordEt;
        @BindView(R.id.confirm_password_layout)
        RelativeLayout mConfirmPasswordLayout;
        @BindView(R.id.password_rl)
        LinearLayout mPasswordRl;
        @BindView(R.id.error_tv)
        TextView mErrorTv;
        @BindView(R.id.error_iv)
        ImageView mErrorIv;
        @BindView(R.id.error_ll)
        LinearLayout mErrorLl;
        @BindView(R.id.load_btn)
        ProgressButton mLoadBtn;
        @BindView(R.id.tab_layout)
        public MyTabLayout mMyTabLayout;
        @BindView(R.id.account_mark_iv)
        ImageView mAccountMarkIv;
        @BindView(R.id.account_divider)
        SharpTextView mAccountDivider;
        @BindView(R.id.account_layout)
        RelativeLayout mAccountLayout;
        @BindView(R.id.code_mark_iv)
        ImageView mCodeMarkIv;
        @BindView(R.id.code_divider)
        SharpTextView mCodeDivider;
        @BindView(R.id.code_layout)
        RelativeLayout mCodeLayout;
        @BindView(R.id.password_mark_iv)
        ImageView mPasswordMarkIv;
        @BindView(R.id.password_divider)
        SharpTextView mPasswordDivider;
        @BindView(R.id.password_layout)
        RelativeLayout mPasswordLayout;
        @BindView(R.id.current_password_mark_iv)
        ImageView mCurrentPasswordMarkIv;
        @BindView(R.id.current_password_divider)
        SharpTextView mCurrentPasswordDivider;
        @BindView(R.id.confirm_pw_divider)
        View mConfirmPwDivider;
        @BindView(R.id.account_password_et)
        EditText mAccountPasswordEt;
        @BindView(R.id.account_password_iv)
        ImageView mAccountPasswordIv;
        @BindView(R.id.account_password_mark_iv)
        ImageView mAccountPasswordMarkIv;
        @BindView(R.id.account_password_divider)
        SharpTextView mAccountPasswordDivider;
        @BindView(R.id.account_password_layout)
        RelativeLayout mAccountPasswordLayout;
        @BindView(R.id.password_tv)
        TextView mPasswordTv;
        @BindView(R.id.confirm_password_tv)
        TextView mConfirmPasswordTv;
        @BindView(R.id.current_password_tv)
        TextView mCurrentPasswordTv;
        @BindView(R.id.address_tv)
        public TextView mAddressTv;
        @BindView(R.id.area_rl)
        RelativeLayout mAreaRl;

        ViewHolder(View view) {
            // Fills every annotated field from view, throwing if any required id is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every constructor runs initView, so holder and countdown exist before any public method is
     * called.
     */
    public CodePwView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CodePwView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CodePwView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
