/*
 * Picks and shows one promotional image popup per app tab. loadAd fetches the ad response and
 * caches it in adData until the signed-in user or language changes. refreshAd takes the tab's list
 * and already-shown flag, findAdItem chooses the least-shown ad still under its cap, and Glide
 * preloads its image into an AdImageTarget. When the image is ready, the target opens the popup
 * through showAdDialog only if the activity is still on that tab. Shown counts live in
 * PreferenceUtils under per-user keys, while shownKeys, adData and instance are static and last as
 * long as the process.
 */
package com.zennero.travel.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennero.base.util.LogUtil;
import com.zennero.base.view.BaseAlertDialogFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.HomeApi;
import com.zennero.travel.model.response.TabAdResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TabAdUtils extends BaseAlertDialogFragment {

    /**
     * The popup on screen; showAd reaches its views through this field, so it must be assigned
     * before showInActivity creates the views.
     */
    private static TabAdUtils instance;

    /**
     * Keys of ads already shown while the process runs; findAdItem skips them, so an ad appears at
     * most once per process even when its stored count is below its cap. Nothing here removes
     * entries.
     */
    private static Set<String> shownKeys = new HashSet<>();

    /**
     * Cached server response shared by all tabs; loadAd nulls it when the user or language
     * changes, so the next call fetches again.
     */
    public static TabAdResponse adData;

    public LinearLayout contentLayout;

    public ImageView closeButton;

    public ImageView adImage;

    /**
     * False until the entry animation ends; the click handlers ignore taps before then.
     */
    private boolean visible;

    /**
     * Must be set before the fragment's views are created, because initViews calls showAd, which
     * reads it; showAdDialog sets it right after construction.
     */
    public AdInfo adInfo;

    public TabAdUtils() {
        setClickInterceptor(true);
        setDialogBackground((Drawable) null);
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.layout_ad_block_content_ll).setVisibility(View.VISIBLE);
        contentLayout = view.findViewById(R.id.layout_ad_block_content_ll);
        closeButton = view.findViewById(R.id.layout_ad_block_close_btn_iv);
        adImage = view.findViewById(R.id.layout_ad_block_img_iv);
        showAd();
    }

    private void showAd() {
        // GIF URLs load through asGif so the image animates; both branches show placeholderRes
        // while loading and on failure.
        if (adInfo.photoUrl != null && adInfo.isGif)
            Glide.with(getActivity()).load(adInfo.photoUrl).asGif().placeholder(adInfo.placeholderRes).error(adInfo.placeholderRes).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().dontAnimate().into(instance.adImage);
        else
            Glide.with(getActivity()).load(adInfo.photoUrl).placeholder(adInfo.placeholderRes).error(adInfo.placeholderRes).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().dontAnimate().into(instance.adImage);

        instance.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With clickable false, as findAdItem sets it, a tap runs the listener but leaves
                // the popup open, so only the close button removes it.
                if (instance.visible) {
                    if (adInfo.listener != null)
                        adInfo.listener.onAdClick(adInfo.position, adInfo.key, adInfo.jumpLink);
                    if (adInfo.clickable)
                        dismissAdDialog();
                }
            }
        });

        instance.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.visible) {
                    if (adInfo.listener != null)
                        adInfo.listener.onAdTick(adInfo.key);
                    dismissAdDialog();
                }
            }
        });

        instance.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only consumes the click
                if (instance.visible) {
                }
            }
        });

        // The net state is INVISIBLE: both views keep their layout space but are not drawn until
        // onAnimationEnd makes them VISIBLE.
        instance.adImage.setVisibility(View.GONE);
        instance.closeButton.setVisibility(View.GONE);
        instance.adImage.setVisibility(View.INVISIBLE);
        instance.closeButton.setVisibility(View.INVISIBLE);

        instance.adImage.clearAnimation();
        instance.closeButton.clearAnimation();

        AnimationSet animationSet = new AnimationSet(true);
        // Slides the image down from one screen height above its place; on a 1920 px tall display
        // it starts at y = -1920 and ends at 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                -getActivity().getResources().getDisplayMetrics().heightPixels, Animation.ABSOLUTE, 0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                instance.visible = true;
                instance.adImage.setVisibility(View.VISIBLE);
                instance.closeButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationSet.addAnimation(new AlphaAnimation(0, 1));
        animationSet.addAnimation(animation);
        // A duration set on the AnimationSet applies to both children, so the fade from alpha 0 to
        // 1 and the slide run together over 500 ms.
        animationSet.setDuration(500);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        instance.visible = false;
        instance.adImage.startAnimation(animationSet);
    }

    /**
     * Entry point for a tab: it fetches when needed and otherwise reuses adData, and both paths
     * end in refreshAd for the given position.
     */
    public static void loadAd(final MainActivity activity, final int position) {
        LogUtil.error("showAd", position + "");
        // The stored user and language are compared as strings, and a null guid becomes "null".
        // For example, signing in changes "null" to the new guid, which clears adData and forces a
        // new request.
        if (!PreferenceUtils.getTempValue("tabAdLastUser", "").equals(MemberAccount.getGuid() + "") || !PreferenceUtils.getTempValue("tabAdLastLanguage", "").equals(LanguageUtils.getLanguageCode() + "")) {
            LogUtil.error("userChange", MemberAccount.getGuid() + "");
            PreferenceUtils.putTempValue("tabAdLastUser", MemberAccount.getGuid() + "");
            PreferenceUtils.putTempValue("tabAdLastLanguage", LanguageUtils.getLanguageCode() + "");
            adData = null;
        }

        if (adData == null) {
            HomeApi.tabAd(new Response.Listener<TabAdResponse>() {
                @Override
                public void onResponse(TabAdResponse response) {
                    LogUtil.error("adList", response.toJson());
                    // Only a 200 result is cached; after any other result or an error adData stays
                    // null, so the next loadAd tries again.
                    if (activity != null && response.getResultCode() == 200) {
                        adData = response;
                        refreshAd(activity, position);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.error("error", error.getMessage() + "," + error.getLocalizedMessage());
                }
            });
        } else {
            refreshAd(activity, position);
        }
    }

    /**
     * WHERE_TO_GO and EXPLORE share the explore list and flag; a position with no case leaves
     * adInfo null, and nothing is shown.
     */
    private static void refreshAd(final MainActivity activity, int position) {
        if (adData != null && adData.getData() != null) {
            AdInfo adInfo = null;
            switch (position) {
                case MainActivity.FLIGHT:
                    adInfo = findAdItem(position, adData.getData().getFlight(), adData.getData().HasShownFlightAd());
                    break;
                case MainActivity.HOTEL:
                    adInfo = findAdItem(position, adData.getData().getHotel(), adData.getData().HasShownHotelAd());
                    break;
                case MainActivity.WHERE_TO_GO:
                case MainActivity.EXPLORE:
                    adInfo = findAdItem(position, adData.getData().getExplore(), adData.getData().HasShownExploreAd());
                    break;
                case MainActivity.MEMBER:
                    adInfo = findAdItem(position, adData.getData().getMe(), adData.getData().HasShownMeAd());
                    break;

                case MainActivity.PAY_SUCCESS_AD:
                    adInfo = findAdItem(position, adData.getData().getSuccess(), adData.getData().HasShownSuccessAd());
                    break;
            }
            // The image is fetched before any popup exists, so the popup opens only once the
            // picture is ready; a destroyed activity gets no request.
            if (adInfo != null && !TextUtils.isEmpty(adInfo.photoUrl) && activity != null && !activity.isDestroyed())
                Glide.with(activity).load(adInfo.photoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new AdImageTarget(activity, adInfo));
        } else
            LogUtil.error("refreshAd", "mAdData is null");
    }

    /**
     * Returns null when the list is null, when the tab already showed an ad since adData was
     * loaded, or when no item qualifies.
     */
    private static AdInfo findAdItem(int position, List<TabAdResponse.AdItemBean> adList, boolean hasShow) {
        LogUtil.error("hasShow", position + ":" + hasShow);
        if (adList != null && !hasShow) {
            LogUtil.error("hasShow", "adListSize=" + adList.size());
            AdInfo adInfo = null;
            int maxTime = Integer.MAX_VALUE;
            for (int i = 0; i < adList.size(); i++) {
                TabAdResponse.AdItemBean itemBean = adList.get(i);
                // key format: user#adId#closeType#capNumber
                String adKey = MemberAccount.getGuid() + "#" + itemBean.getId() + "#" + itemBean.getCloseType() + "#" + itemBean.getCapNumber();
                // The count stored for this ad under this user, close type and cap; a changed cap
                // or close type yields a new key and so a fresh count.
                int showTime = (int) PreferenceUtils.getTempValue(adKey, 0);
                if (MemberAccount.getGuid() != null) {
                    // A null guid concatenates as "null", so this is the key used while signed
                    // out; its count is added so that views before sign-in still count toward the
                    // cap.
                    String loggedOutKey = null + "#" + itemBean.getId() + "#" + itemBean.getCloseType() + "#" + itemBean.getCapNumber();
                    int loggedOutShowTime = (int) PreferenceUtils.getTempValue(loggedOutKey, 0);
                    showTime += loggedOutShowTime;
                    LogUtil.error("addUnloginTime", loggedOutKey + ":" + loggedOutShowTime);
                }
                LogUtil.error("hasShow", "showTime=" + showTime);
                // Keeps the item with the strictly lowest count under its cap. With caps of 3 and
                // counts 2 then 1, the first item is taken and maxTime becomes 2, then the second
                // replaces it. Ties keep the earlier item.
                if (showTime < itemBean.getCapNumber() && !shownKeys.contains(adKey) && showTime < maxTime) {
                    adInfo = new AdInfo(itemBean.getPhoto());
                    adInfo.jumpLink = itemBean.getJumpLink();
                    adInfo.key = adKey;
                    adInfo.position = position;
                    adInfo.placeholderRes = R.drawable.img_default_bg;
                    adInfo.clickable = false;
                    adInfo.listener = new AdActionListener() {
                        @Override
                        public void onAdShown(int position, String adKey) {
                            try {
                                LogUtil.error("adShowTime0", adKey + ":" + PreferenceUtils.getTempValue(adKey, 0));
                                // Setting the tab's flag on adData stops refreshAd from choosing
                                // another ad for that tab until adData is fetched again; any
                                // exception here, such as one from a null adData, is only printed.
                                shownKeys.add(adKey);
                                switch (position) {
                                    case MainActivity.FLIGHT:
                                        adData.getData().setHasShownFlightAd(true);
                                        break;
                                    case MainActivity.HOTEL:
                                        adData.getData().setHasShownHotelAd(true);
                                        break;
                                    case MainActivity.WHERE_TO_GO:
                                    case MainActivity.EXPLORE:
                                        adData.getData().setHasShownExploreAd(true);
                                        break;
                                    case MainActivity.MEMBER:
                                        adData.getData().setHasShownMeAd(true);
                                        break;
                                    case MainActivity.PAY_SUCCESS_AD:
                                        adData.getData().setHasShownSuccessAd(true);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClick(int position, String adKey, String jumpLink) {
                            // Position 110 opens a fixed page with the user id in its parameters
                            // instead of the jump link.
                            if(position == 110){
                                String params = "userId=" + MemberAccount.getGuid() + "&source=booking";
                                H5FragmentWithWeex.show(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/common/jumpTipPage.js", null, params, false);
                                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.TAP, null);
                                Analytics.trackEvent("app_newhotel_click");
                            }else if(!TextUtils.isEmpty(jumpLink)){
                                H5Fragment fragment = H5Fragment.newInstance(jumpLink, true, false, "");
                                App.mCurrentActivity.addFragmentView(fragment);
                            }
                            try {
                                // The key ends in closeType and then cap. Unless closeType is 1, a
                                // click sets the count to the cap, so the ad fails the showTime <
                                // cap test from then on; for key g#7#2#3 the stored value becomes
                                // 3.
                                if (Integer.parseInt(adKey.split("#")[adKey.split("#").length - 2]) != 1)
                                    PreferenceUtils.putTempValue(adKey, Integer.parseInt(adKey.split("#")[adKey.split("#").length - 1]));
                                LogUtil.error("adShowTime1", adKey + ":" + PreferenceUtils.getTempValue(adKey, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdTick(String adKey) {
                            try {
                                // closeType 1 retires the ad on the first close by storing the
                                // cap. Any other type adds one per close, clamped at the cap, so
                                // with a cap of 3 a stored 1 becomes 2, while 3 stays 3.
                                boolean keepPlay = Integer.parseInt(adKey.split("#")[adKey.split("#").length - 2]) == 1;
                                int times = Integer.parseInt(adKey.split("#")[adKey.split("#").length - 1]);
                                if (keepPlay)
                                    PreferenceUtils.putTempValue(adKey, times);
                                else {
                                    int showCount = (int) PreferenceUtils.getTempValue(adKey, 0) + 1;
                                    PreferenceUtils.putTempValue(adKey, showCount > times ? times : showCount);
                                }
                                LogUtil.error("adShowTime2", adKey + ":" + PreferenceUtils.getTempValue(adKey, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    maxTime = showTime;
                }
            }
            return adInfo;
        } else {
            LogUtil.error("hasShow", "adList == null");
            return null;
        }
    }

    /**
     * onAdShown runs only if showInActivity did not throw, so a popup that failed to open is not
     * recorded as shown.
     */
    public static void showAdDialog(final Activity activity, final AdInfo adInfo) {
        dismissAdDialog();
        instance = new TabAdUtils();
        instance.adInfo = adInfo;
        try {
            instance.showInActivity();
            if (adInfo.listener != null)
                adInfo.listener.onAdShown(adInfo.position, adInfo.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissAdDialog() {
        if (instance != null) {
            try {
                instance.dismiss();
                // instance stays set if dismiss throws.
                instance = null;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int showNoResult() {
        return R.layout.layout_ad_block;
    }

    /**
     * Callbacks for the popup's life: onAdShown after it opens, onAdClick on an image tap,
     * onAdTick on the close button.
     */
    public interface AdActionListener {

        void onAdShown(int position, String key);

        void onAdClick(int position, String key, String jumpLink);

        void onAdTick(String key);
    }

    public static class AdInfo {

        public String photoUrl;

        public int placeholderRes;

        public boolean isGif;

        /**
         * A value of zero or less opens the popup as soon as the image is ready; findAdItem never
         * sets it, so its ads take that path.
         */
        public long delayMillis;

        public AdActionListener listener;

        public boolean clickable;

        public String key;

        public int position;

        public String jumpLink;

        public AdInfo(String photoUrl) {
            this.photoUrl = photoUrl;
            // Any URL containing ".gif", including within a query string, counts as a GIF.
            isGif = photoUrl != null && photoUrl.contains(".gif");
        }
    }

    /**
     * Receives the preloaded image and decides whether the popup should still open.
     */
    public static class AdImageTarget extends SimpleTarget {

        private Handler handler;

        private MainActivity activity;

        private AdInfo adInfo;

        public AdImageTarget(MainActivity activity, AdInfo adInfo) {
            this.activity = activity;
            this.adInfo = adInfo;
        }

        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            if (adInfo.delayMillis > 0) {
                if (handler == null) handler = new Handler();
                // Drops any show this target posted earlier before scheduling a new one.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs when the delay ends, so switching tabs during the wait
                        // drops the popup; position 110 opens regardless of the current tab.
                        if (adInfo.position == activity.getPosition() || adInfo.position == 110)
                            showAdDialog(activity, adInfo);
                    }
                }, adInfo.delayMillis);
            } else if (adInfo.position == activity.getPosition() || adInfo.position == 110)
                showAdDialog(activity, adInfo);
        }
    }
}
