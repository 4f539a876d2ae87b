/*
 * Connects a RegisterView to a RegisterModel: the view's actions go to the model with this
 * presenter as the callback, and each callback is passed straight to the matching view method.
 * onCountrySelected also stores the country and site for a user who is not logged in, updates a
 * CodePwView and posts a FilterEvent.
 */
package com.zennero.travel.mvp.register;

import com.zennero.base.view2.TaggedBase;
import com.zennero.travel.event.FilterEvent;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.view.zennero.CodePwView;

public class RegisterPresenter extends TaggedBase implements RegisterContract.RegisterCallback {
    RegisterContract.RegisterView view;
    private RegisterModel model;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        // One model per presenter, so register() cancels only the requests started through this
        // model.
        model = new RegisterModel();
        this.view = view;
    }


    @Override
    public void onSuccess(String account, String code, LoginResponse response) {
        // Reached after a verification code is checked; response is null for email accounts.
        view.onCodeSent(account, code, response);
    }

    @Override
    public void onComplete() {
        view.onRegisterSuccess();
    }

    @Override
    public void onError(String message, int resultCode, Country country, String site) {
        view.showError(message, resultCode, country, site);
    }

    public void sendVerifyCode(String account, Country country) {
        model.sendVerifyCode(account, country, this);
    }

    public void verifyCode(String areaCode, String account, String code, String countryCode) {
        model.verifyCode(areaCode, account, code, this, countryCode);
    }

    public void resetPassword(String areaCode, String account, String code, String password, String confirmPassword, String countryCode) {
        model.resetPassword(areaCode, account, code, password, confirmPassword, this, countryCode);
    }

    public void register() {
        model.register();
    }

    /**
     * Stores the chosen country and site for a user who is not logged in and shows the country
     * name and code in codePwView. It then posts a FilterEvent with the range 1 to maxValue on the
     * default EventBus for any subscriber.
     */
    public void onCountrySelected(Country country, String site, int maxValue, String label, boolean enabled, CodePwView codePwView) {
        MemberAccount.saveUnloginCountry(country);
        codePwView.getViewHolder().mAddressTv.setText(country.getName());
        codePwView.setCountryCode(country.getCode());
        MemberAccount.setUnloginSite(site);
        FilterEvent filterEvent = new FilterEvent();
        filterEvent.minValue = 1;
        filterEvent.maxValue = maxValue;
        filterEvent.label = label;
        filterEvent.enabled = enabled;
        org.greenrobot.eventbus.EventBus.getDefault().post(filterEvent);
    }
}
