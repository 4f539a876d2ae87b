/*
 * Initializes the Alibaba feedback SDK at app creation, with a key and secret taken from string
 * resources, and opens feedback on request. start uses the SDK's feedback activity for Chinese and
 * otherwise adds a FeedbackFragment to the current MainActivity.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.FeedbackFragment;
import com.zennero.travel.util.LanguageUtils;

public class FeedbackSDKConnector extends LifecycleListener {

    private static final String TAG = "FeedbackSDKConnector";

    private static FeedbackSDKConnector ourInstance = null;

    public static FeedbackSDKConnector getInstance(){
        if(ourInstance == null){
            ourInstance = new FeedbackSDKConnector();
        }
        return ourInstance;
    }

    private FeedbackSDKConnector(){

    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        try {
            // Any exception from init is printed and ignored, so app start continues without
            // feedback set up.
            FeedbackAPI.init(app, App.getContext().getString(R.string.feedback_appkey), App.getContext().getString(R.string.feedback_secret));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMainActivityResume() {
        super.onMainActivityResume();
    }

    public void start(){
        if (LanguageUtils.isChinese()) {
            FeedbackAPI.openFeedbackActivity();
        } else {
            // The cast below requires mActivity to be a MainActivity whenever the language is not
            // Chinese.
            FeedbackFragment fragment = new FeedbackFragment();
            ((MainActivity) mActivity).addFragmentView(fragment);
        }
        // Both paths record the same Aldabex action with a SUBMIT_FEEDBACK payload.
        AldabexSDKConnector.getInstance().trackAction(ActionType.ADD_TO_CART, "{\"SUBMIT_FEEDBACK\":\"\"}");
    }

}
