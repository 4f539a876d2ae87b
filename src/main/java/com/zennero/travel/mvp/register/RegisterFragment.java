/*
 * Sign-up screen that drives a CodePwView through two steps: request and verify a code for a phone
 * number or email, then set a password or skip. User actions go to RegisterPresenter, which
 * reports back through showError, onCodeSent and onRegisterSuccess. onCodeSent stores the account
 * and login response that onRegisterSuccess later uses to log the user in. The fragment also
 * listens on the EventBus for region changes, rebuilding the tabs and carrying typed text across;
 * it registers in onCreate and unregisters in onDestroy.
 */
package com.zennero.travel.mvp.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.FilterEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.mvp.bind.bind_phone.BindPhoneFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.setting.setting_pw.SetPwFragment2;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.ui.fragment.ForgetPwFragment;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.zennero.CodePwView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterFragment extends BaseFragment implements RegisterContract.RegisterView {

	/*** 账号*/
	private String account;

	@BindView(R.id.skip_tv)
	View mSkipBtn;

	@BindView(R.id.close_iv)
	View mCloseIv;

	@BindView(R.id.term_ll)
	View mTermLl;

	@BindView(R.id.code_pw_view)
	CodePwView mCodePwView;

	@BindView(R.id.back_tv)
	TextView mBackTv;

	@BindView(R.id.register_code_view_container_ll)
	LinearLayout mRegisterCodeViewContentLl;

	@BindView(R.id.register_term_checkbox)
	CheckBox mTermCheckBox;

	/**
	 * Last known China-site flag; set in onCreateView and compared in onChangeRegionEvent so only
	 * a real region change rebuilds the tabs.
	 */
	private boolean isDomestic;

	private RegisterPresenter presenter;

	/**
	 * Set by onCodeSent; onRegisterSuccess logs in with it only when it and its data are non-null.
	 */
	private LoginResponse loginResponse;

	/**
	 * May be null; handed on to LoginFragment and BindPhoneFragment, or called directly once
	 * registration finishes here.
	 */
	private LoginFragment.OnFinishListener loginCallback;

	@Override
	protected void adjustPadding() {
		super.adjustPadding();
		StatusBarUtils.setupStatusBar(getActivity(), null, false);
	}

	/**
	 * An existing RegisterFragment in the current activity is reused: it gets the new arguments
	 * and is brought back. Only a new instance receives loginCallback, so a reused one keeps the
	 * callback it was created with. email and country may be null; applyArguments picks the tab
	 * from them.
	 */
	public static void open(final String email, final Country country, final LoginFragment.OnFinishListener loginCallback) {
		Bundle bundle = new Bundle();
		bundle.putString("ACCOUNT_NO", email);
		bundle.putParcelable("ACCOUNT_COUNTRY", country);
		RegisterFragment registerFragment = (RegisterFragment) App.mCurrentActivity.findFragment(RegisterFragment.class);
		if (registerFragment != null) {
			registerFragment.applyArguments(bundle);
			App.mCurrentActivity.back2Fragment(RegisterFragment.class);
		} else {
			registerFragment = new RegisterFragment();
			registerFragment.setLoginCallback(loginCallback);
			registerFragment.setArguments(bundle);
			App.mCurrentActivity.addFragmentView(registerFragment);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_register, container, false);
		unbinder = ButterKnife.bind(this, root);
		Analytics.trackEvent("signup_page");
		// Created before initCodePwView, whose listeners call into it.
		presenter = new RegisterPresenter(this);
		isDomestic = MemberAccount.isChinaSite();
		initCodePwView();
		// The back label shows only when the fragment below is a LoginFragment.
		mBackTv.setVisibility((getPreviousFragment() != null && getPreviousFragment().getClass() == LoginFragment.class) ? View.VISIBLE : View.GONE);
		applyArguments(getArguments());
		mCodePwView.showCountryArea();
		return root;
	}


	private void initCodePwView() {
		mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
			@Override
			public void onGetCodeClick(String phoneNumber) {

				presenter.sendVerifyCode(phoneNumber, mCodePwView.getPhoneCountry());
			}

			@Override
			public void onLoadClick(String phoneNumber, String code) {
				// Verification requires the terms box to be ticked; otherwise an error with status
				// 0 is shown and the terms row shakes instead of sending a request. Status 0 never
				// counts as an account check in showError.
				if (mTermCheckBox.isChecked()) {
					presenter.verifyCode(mCodePwView.getPhoneCountryCode(), phoneNumber, code, mCodePwView.getCountryCode());
				} else {
					showError(getContext().getString(R.string.agree_to_term), 0, null, null);
					// Clearing first stops a running shake so a repeated tap restarts it.
					mTermLl.clearAnimation();
					mTermLl.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
				}
			}

			@Override
			public void onLoadWithPasswordClick(String phoneNumber, String code, String password, String countryCode) {
				// Same terms rule as onLoadClick, applied before the password step is submitted.
				if (mTermCheckBox.isChecked()) {
					presenter.resetPassword(mCodePwView.getPhoneCountryCode(), phoneNumber, code, password, countryCode, mCodePwView.getCountryCode());
				} else {
					showError(getContext().getString(R.string.agree_to_term), 0, null, null);
					mTermLl.clearAnimation();
					mTermLl.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
				}
			}

			@Override
			public void onErrorClick(int errorCode) {
				// Any error code opens the login screen with the typed account and chosen phone
				// country.
				LoginFragment.show(mCodePwView.getAccountText(), mCodePwView.getPhoneCountry(), loginCallback);
			}
		});
		mCodePwView.setTrackEvents("signup_phone_click", "signup_email_click", "signup_phone_box", "signup_email_box", "signup_code_box", "signup_getcode", "signup_areacode", "signup_signup");
		mCodePwView.setColorStyle(1);
		mCodePwView.setLoadTexts(R.string.sign_up, R.string.done2);
		mCodePwView.setTabs(new String[]{ResourceUtil.getString(R.string.phone_register), ResourceUtil.getString(R.string.email_register)});

	}


	/**
	 * Picks the phone or email tab. With both country and account, the country is applied and
	 * phone is chosen; with no account, phone is chosen only on the China site; an account without
	 * a country selects email. A null bundle is treated as empty, so a fresh screen follows the
	 * site rule.
	 */
	private void applyArguments(final Bundle bundle) {
		final Bundle mBundle = bundle != null ? bundle : new Bundle();
		final String email = mBundle.getString("ACCOUNT_NO");
		final Country country = mBundle.getParcelable("ACCOUNT_COUNTRY");
		final boolean isSelectedPhone;
		if (country != null && email != null) {
			mCodePwView.setPhoneCountry(country);
			isSelectedPhone = true;
		} else if (email == null) {
			isSelectedPhone = MemberAccount.isChinaSite();
		} else {
			isSelectedPhone = false;
		}
		mCodePwView.setSelectPhone(isSelectedPhone);
		mCodePwView.setAccountId(email);
	}

	/**
	 * Hides progress, calls presenter.register and stops the code countdown, then returns whether
	 * the fragment may exit. While the close icon is VISIBLE it returns false, and if skip is also
	 * visible it runs onRegisterSuccess. Once onCodeSent has made the close icon INVISIBLE, it
	 * returns true.
	 */
	@Override
	public boolean isDisplayable() {
		activity.hideProgressLayout();
		presenter.register();
		mCodePwView.stopCountDown();
		boolean allowExit = false;
		if (mCloseIv.getVisibility() == View.VISIBLE) {//可关闭
			if (mSkipBtn.getVisibility() == View.VISIBLE) {
				onRegisterSuccess();
			}
		} else {
			allowExit = true;
		}

		return allowExit;
	}

	@OnClick({R.id.skip_tv, R.id.close_iv, R.id.back_tv, R.id.term_ll, R.id.term_btn, R.id.privacy_btn})
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		hideKeyboardForView(v);
		// Taps that App.isDoubleRequest flags are ignored, after the keyboard has already been
		// hidden.
		if (App.isDoubleRequest(v)) {
			return;
		}
		switch (v.getId()) {
			case R.id.close_iv:
			case R.id.back_tv:
				Analytics.trackEvent("signup_close");
				tryClose();
				break;
			case R.id.skip_tv:
				onRegisterSuccess();
				break;
			case R.id.term_ll:
				// The whole terms row toggles the checkbox, not only the box itself.
				mTermCheckBox.setChecked(!mTermCheckBox.isChecked());
				break;
			case R.id.term_btn:
				H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getServiceTermUrl(), true, false, getString(R.string.term_of_service));
				activity.addFragmentView(fragment);
				break;
			case R.id.privacy_btn:
				// fragment is reused from the term_btn case, since all switch cases share one
				// scope.
				fragment = H5Fragment.newInstance(ApiUrl.getInstance().getPrivacyUrl(), true, false, getString(R.string.privacy_policy));
				activity.addFragmentView(fragment);
				break;
		}
	}


	public void setLoginCallback(LoginFragment.OnFinishListener loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void showError(final String message, final int statusCode, final Country country, final String accountNo) {
		if (mCodePwView == null) {
			return;
		}
		activity.hideProgressLayout();
		boolean isAccountCheck;
		switch (statusCode) {
			case 407:
			case 408:
			case 409:
				isAccountCheck = true;
				break;
			default:
				isAccountCheck = false;
				break;

		}
		mCodePwView.showError(message, statusCode, isAccountCheck);
		mCodePwView.setLoading(false);
		if ((statusCode == 408 || statusCode == 409) && country != null && accountNo != null) {
			presenter.onCountrySelected(country, accountNo, statusCode, message, isAccountCheck, mCodePwView);
		}
	}

	@Override
	public void onRegisterSuccess() {
		// Session setup runs only if onCodeSent stored a response with data. Expiry is now plus
		// expires_in times 1000, so an expires_in of 3600 gives now plus 3,600,000 ms;
		// Long.parseLong throws if expires_in is not a whole number. The login type is email when
		// account looks like an email, otherwise phone.
		if (loginResponse != null && loginResponse.getData() != null) {
			TDSDKConnector.getInstance().onRegister(loginResponse.getData().getGuid());
			MemberAccount.login(loginResponse.getData().getToken(), loginResponse.getData().getGuid(),
					loginResponse.getData().getRefresh_token(), new Date().getTime() + Long.parseLong(loginResponse.getData().getExpires_in()) * 1000, loginResponse.getData().getSite(),
					(StringUtils.isEmail(account) ? MemberAccount.LoginType.EMAIL_LOGIN : MemberAccount.LoginType.PHONE_LOGIN).name());
			Map<String, String> map = new HashMap<>();
			map.put("userid", loginResponse.getData().getGuid());
			MobclickAgent.onEvent(App.getContext(), "__register", map);
			if (StringUtils.isPhoneNumber(account)) {
				MemberAccount.setPhoneNumber(account);
			}
		}
		// Login above still happens without a view; only the navigation below needs the activity
		// and views.
		if (activity == null || mCodePwView == null) {
			return;
		}
		Analytics.trackEvent("register_success");
		// On the China site, an account with no phone number moves on to phone binding, which
		// takes the callback. Otherwise the login-related fragments are closed and the callback
		// runs here.
		if (MemberAccount.isChinaSite() && (!MemberAccount.hasPhoneNumber())) {
			BindPhoneFragment.show(activity, false, loginCallback);
		} else {
			mCodePwView.setLoading(false);
			activity.closeTopFragment(LoginFragment.class, RegisterFragment.class, SetPwFragment2.class, BindPhoneFragment.class, ForgetPwFragment.class);
			if (loginCallback != null) {
				loginCallback.onFinish();
			}
		}
	}

	@Override
	public void onCodeSent(String phoneNumber, String userName, LoginResponse response) {
		// Stored before the null check, so a later onRegisterSuccess can still log in after the
		// view is gone.
		this.account = phoneNumber;
		this.loginResponse = response;
		if (mCodePwView == null) {
			return;
		}
		mCodePwView.showPasswordStep();
		mTermLl.setVisibility(View.GONE);
		// Skip is offered only for phone accounts. Off the China site, a phone account also loses
		// skip, close and back. With close INVISIBLE, isDisplayable then returns true.
		mSkipBtn.setVisibility(StringUtils.isEmail(phoneNumber) ? View.GONE : View.VISIBLE);
		if (!MemberAccount.isChinaSite() && !StringUtils.isEmail(phoneNumber)) {
			mSkipBtn.setVisibility(View.GONE);
			mCloseIv.setVisibility(View.INVISIBLE);
			mBackTv.setVisibility(View.INVISIBLE);
		}
		mCodePwView.setLoading(false);
	}

	@Subscribe
	public void onChangeRegionEvent(FilterEvent event) {
		// Repeat events for the same region return early. The flag is updated before the view
		// check, so a change that arrives without a view is not replayed later.
		boolean isDomestic = MemberAccount.isChinaSite();
		if (this.isDomestic == isDomestic) {
			return;
		}
		this.isDomestic = isDomestic;
		if (getContext() == null || mRegisterCodeViewContentLl == null) {
			return;
		}
		// Tabs are rebuilt in the order for the new region; setTitles drops the old ones first.
		mCodePwView.getViewHolder().mMyTabLayout
				.setTitles(mCodePwView.orderTabTitles(new String[]{ResourceUtil.getString(R.string.phone_register), ResourceUtil.getString(R.string.email_register)}));
		// The old position is flipped once the titles are reset: 1 becomes 0 and any other value
		// becomes 1.
		int phoneType = mCodePwView.getTabPosition();
		String phoneNumber = mCodePwView.getAccountText();
		String code = mCodePwView.getCodeText();
		if (phoneType == 1) {
			mCodePwView.setTabPosition(0);
		} else {
			mCodePwView.setTabPosition(1);
		}
		// The view's tab listener, if set, is called after the position change.
		if (mCodePwView.getTabSelectListener() != null) {
			mCodePwView.getTabSelectListener().onTabSelected();
		}

		// Typed account and code are put back only when domestic pairs with old tab 0 or
		// non-domestic pairs with old tab 1. The cursor is moved to the end of any non-empty text.
		if ((this.isDomestic && phoneType == 0) || (!this.isDomestic && phoneType == 1)) { //刚好相反
			mCodePwView.getViewHolder().mAccountEt.setText(phoneNumber);
			if (phoneNumber != null && phoneNumber.length() > 0) {
				mCodePwView.getViewHolder().mAccountEt.setSelection(phoneNumber.length());
			}
			mCodePwView.getViewHolder().mCodeEt.setText(code);
			if (code != null && code.length() > 0) {
				mCodePwView.getViewHolder().mCodeEt.setSelection(code.length());
			}
		}
		// minValue of 1 asks for an error, using label as the message, maxValue as the status and
		// enabled as the account-check flag, the same arguments showError passes to CodePwView.
		if (event.minValue == 1) {
			mCodePwView.showError(event.label, event.maxValue, event.enabled);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Event delivery spans the whole fragment life, including while its view is destroyed,
		// which is why onChangeRegionEvent checks for the views.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
