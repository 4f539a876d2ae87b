/*
 * Builds and keeps current the member home screen: an account header with avatar and blurred
 * backdrop, order, coupon, traveller and cash-back counts, notification dots, a cache-size row,
 * and entries that open other screens. refreshAll is the hub. It scrolls to the top, recomputes
 * the cache size, asks OrderPresenter to refresh, redraws the avatar and rebuilds the account
 * rows, and for a logged-in user refreshAccountView(true) reaches loadMemberData, which sends the
 * order-count, coupon and cash-back requests and loads the traveller count. Those requests are
 * built once and reused until a LogoutEvent clears them, so each session builds its own. Network
 * callbacks check their bound view for null before writing, because a response can arrive after
 * the views are unbound.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.util.CacheUtils;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.util.FileManager;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.loader.ContactLoader;
import com.zennero.travel.loader.PassengerLoader;
import com.zennero.travel.event.LogoutEvent;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.request.OrderServiceNumberRequest;
import com.zennero.travel.model.response.CashbackResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.model.response.MemberInfoResponse;
import com.zennero.travel.model.response.OrderServiceNumberResponse;
import com.zennero.travel.presenter.BlurProfileCache;
import com.zennero.travel.presenter.OrderPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.api.CouponRequests;
import com.zennero.travel.api.CashbackRequests;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.CustomScrollView;
import com.image.blur.BlurUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as listener for OrderPresenter, the push connector and the login screen. It is added to the
 * first two in onCreateView and removed in onDestroyView, and it is handed to the login, sign-up,
 * info and bind-phone screens it opens so they can call back into it.
 */
public class MemberShipHomeFragment extends BaseFragment implements OrderPresenter.OrderListener, UmengSDKConnector.UmengPushListener, MemberShipLoginFragment.LoginListener {

    @BindView(R.id.account_info_ll)
    View mAccountInfoLl;
    /**
     * Backdrop behind the blurred avatar; it is kept GONE until a blurred bitmap has actually been
     * set on mBlurIv.
     */
    @BindView(R.id.blur_bg)
    View mBlurGg;
    @BindView(R.id.blur_iv)
    ImageView mBlurIv;
    @BindView(R.id.bookingDetail_ll)
    LinearLayout mBookingDetailLl;
    @BindView(R.id.booking_ll)
    com.rey.material.widget.RelativeLayout mBookingLl;
    @BindView(R.id.booking_count_tv)
    TextView mBookingCountTv;
    @BindView(R.id.clean_cache_size_tv)
    TextView mCleanCacheSizeTv;
    /**
     * Row that copies the push device token; onCreateView hides it each time the view is created.
     */
    @BindView(R.id.copy_device_token)
    View mCopyDeviceToken;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.notice_rl)
    RelativeLayout mNoticeRl;
    @BindView(R.id.feedback_dot)
    View mFeedbackDot;
    @BindView(R.id.member_iv)
    RoundedImageView mMemberIv;
    @BindView(R.id.name_tv)
    TextView mHelloTv;
    @BindView(R.id.notice_iv)
    ImageView mNoticeIv;
    /**
     * Plain dot shown when there is no notice count but coupons or unread items exist;
     * mNoticeNumberDot shows an actual number instead.
     */
    @BindView(R.id.notice_dot)
    SharpTextView mNoticeDot;
    @BindView(R.id.notice_number_dot)
    SharpTextView mNoticeNumberDot;
    @BindView(R.id.mycoupons_count_tv)
    TextView mMyCouponsTv;
    @BindView(R.id.upcoming_count_tv)
    TextView mUpcomingCountTv;

    @BindView(R.id.login_signup_ll)
    View mLoginSignUpLl;

    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;

    @BindView(R.id.travellers_count_tv)
    TextView mTravellersCountTv;

    @BindView(R.id.coupon_dot_view)
    SharpTextView couponDotView;

    @BindView(R.id.check_in_layout)
    RelativeLayout mCheckInLl;

    @BindView(R.id.v_space1)
    View v_space1;

    @BindView(R.id.v_space2)
    View v_space2;

    @BindView(R.id.balance_layout)
    RelativeLayout balanceRl;

    @BindView(R.id.balance_info_tv)
    TextView balanceInfoTv;

    @BindView(R.id.bind_btn)
    CornerButton bindBtn;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    /**
     * Balance text used when the phone is bound; cashBackTv2 is used when it is not, and
     * refreshAccountView makes exactly one of the two visible.
     */
    @BindView(R.id.cash_back_tv1)
    TextView cashBackTv1;

    @BindView(R.id.cash_back_tv2)
    TextView cashBackTv2;

    /**
     * Overlay shown only on the first logged-in refresh; guide_ok_iv or isDisplayable hides it
     * again.
     */
    @BindView(R.id.guide_layout)
    View guideLayout;

    @BindView(R.id.inquiry_layout)
    View mInquiryLayout;
    @BindView(R.id.inquiry_space_view)
    View mInquirySpaceView;
    @BindView(R.id.share_layout)
    View mShareLayout;
    @BindView(R.id.share_space_view)
    View mShareSpaceView;

    /**
     * Built lazily in loadMemberData and reused on later calls; onLoginOutEvent sets all three
     * back to null so the next session builds them with its own member id.
     */
    private GsonRequest orderCountRequest;
    private GsonRequest couponRequest;
    private GsonRequest cashbackRequest;

    private MainActivity mainActivity;
    /**
     * Last balance from a successful cash-back response; stays 0 until the first one arrives and
     * is redrawn by refreshAccountView.
     */
    private int cashBalance = 0;
    private PassengerLoader passengerLoader;
    /**
     * Kept across loader callbacks so each callback can add in the other's last count; see
     * loadTravellerCount.
     */
    int passengerCount = 0;
    private ContactLoader contactLoader;
    int contactCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("MemberShipHomeFragment");
        View view = inflater.inflate(R.layout.fragment_membership_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Kept as MainActivity for the isZennero flag and the showOrders and addFragment calls
        // below.
        mainActivity = (MainActivity) getActivity();
        // Listeners are registered each time a view is created; both are removed in
        // onDestroyView.
        UmengSDKConnector.getInstance().addPushListener(this);
        OrderPresenter.getInstance().addListener(this);
        mScrollView.fullScroll(View.FOCUS_UP);
        refreshAll();
        mCopyDeviceToken.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user on every resume. Only when the user is authenticated and the data
        // changed are the cached avatar and blur dropped and the header image rebuilt, so an
        // unchanged profile keeps its cached bitmaps.
        UserSession.refreshUser(new UserSession.StateCallback() {
            @Override
            public void onResult(boolean isAuthenticated, boolean isUpdate) {
                if(isAuthenticated && isUpdate) {
                    BlurProfileCache.getInstance().clear();
                    refreshProfileImage();
                }
            }
        });
    }

    private void loadMemberData() {
        // Nothing is requested for a guest. refreshAccountView calls this only in its logged-in
        // branch, but onUmengPush calls it directly, so the check is still needed.
        if (!UserSession.isLoggedIn()) return;
        // The member id is read here, once, when the request is built, and stays in the request
        // until logout clears it.
        if (orderCountRequest == null) {
            OrderServiceNumberRequest request = new OrderServiceNumberRequest();
            request.setMemberId(UserSession.getMemberId());
            orderCountRequest = new GsonRequest(Request.Method.POST, ApiUrl.getInstance().getOrderServiceNumberUrl(), OrderServiceNumberResponse.class, request.toJson(), RequestManager.getHeaders(),
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            final OrderServiceNumberResponse rsp = (OrderServiceNumberResponse) response;
                            // A non-200 result or an unbound view ends the callback without
                            // touching either count.
                            if (rsp == null || rsp.getResultCode() != 200 || mUpcomingCountTv == null) {
                                return;
                            }
                            int notNumber = 0;
                            int number = 0;
                            // Sums two product groups into the upcoming and total labels. Example:
                            // HOTEL-DEFAULT with notServiced 1, total 4 and FLIGHTS-DEFAULT with 2
                            // and 5 give upcoming 3 and bookings 9 when hotels are shown, or 2 and
                            // 5 when they are not; any other combo code is ignored.
                            for (OrderServiceNumberResponse.ResultBean.CountsBean countsBean : rsp.getResult().getCounts()) {
                                if (ApiUrl.getInstance().isNeedShowHotel()) {
                                    if (countsBean.getComboCode().equals("HOTEL-DEFAULT")) {
                                        notNumber += countsBean.getNotServicedCount();
                                        number += countsBean.getTotal();
                                    }
                                }
                                if (countsBean.getComboCode().equals("FLIGHTS-DEFAULT")) {
                                    notNumber += countsBean.getNotServicedCount();
                                    number += countsBean.getTotal();
                                }
                            }
                            mUpcomingCountTv.setText(String.valueOf(notNumber));
                            mBookingCountTv.setText(String.valueOf(number));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
        }

        if (couponRequest == null) {
            couponRequest = CouponRequests.listCoupons(
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            ListCouponsResponse rsp = (ListCouponsResponse) response;
                            // The coupon tag on the push connector mirrors whether the member
                            // holds any coupon: it is removed for a null response, a null or empty
                            // list, or an error, and added when the list has at least one entry.
                            if (rsp == null || rsp.getCouponList() == null) {
                                UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
                                return;
                            }
                            int size = rsp.getCouponList().size();
                            if (mMyCouponsTv != null) {
                                mMyCouponsTv.setText(String.valueOf(size));
                            }

                            if (size == 0) {
                                UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
                            } else {
                                UmengSDKConnector.getInstance().addTag(UmengSDKConnector.HAVE_COUPON_TAG);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
                            new StringBuilder().append("Coupon request error :").append(error.getMessage());
                        }
                    });
        }
        if (cashbackRequest == null) {
            cashbackRequest = CashbackRequests.getCashback(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    CashbackResponse rsp = (CashbackResponse) response;
                    // Only a 200 status updates the stored balance. The view written matches the
                    // one refreshAccountView makes visible for the current phone-bound state.
                    if (rsp != null && rsp.getStatusCode() == 200) {
                        cashBalance = rsp.getBalance();
                        if (cashBackTv1 != null) {
                            if (UserSession.isPhoneBound()) {
                                cashBackTv1.setText("¥" + String.valueOf(cashBalance));
                            } else {
                                cashBackTv2.setText("¥" + String.valueOf(cashBalance));
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        // Also refreshes OrderPresenter, whose counters refreshRedDots reads.
        OrderPresenter.getInstance().refresh(true);
        // All three requests are queued on every call, with this fragment passed along, even
        // though each was built only once.
        RequestManager.addRequest(cashbackRequest, MemberShipHomeFragment.this);
        RequestManager.addRequest(orderCountRequest, MemberShipHomeFragment.this);
        RequestManager.addRequest(couponRequest, MemberShipHomeFragment.this);
        // The traveller count follows a different path depending on mainActivity.isZennero.
        loadTravellerCount(mainActivity.isZennero);
    }

    /**
     * With isZennero set, passengers and contacts load separately. Each callback writes the sum
     * using the last known count of the other, so the label can show a partial total first. For
     * example, passengers arrive with 2 and contacts are still 0, so it shows "2"; then contacts
     * arrive with 3 and it shows "5". A null list keeps the previous count.
     */
    private void loadTravellerCount(boolean isZennero) {
        if (isZennero) {
            if (passengerLoader == null) {
                passengerLoader = new PassengerLoader(new PassengerLoader.PassengerListener() {
                    @Override
                    public void onPassengerAdded(Passenger passenger) {

                    }

                    @Override
                    public void onPassengerRemoved(Passenger passenger) {

                    }

                    @Override
                    public void onPassengersLoaded(ArrayList<Passenger> list) {
                        if (list != null) {
                            passengerCount = list.size();
                        }
                        if (mTravellersCountTv != null) {
                            // passengerCount + contactCount is integer addition done before the
                            // empty string is appended, so 2 and 3 show "5", not "23".
                            mTravellersCountTv.setText(passengerCount + contactCount + "");
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
            if (contactLoader == null) {
                contactLoader = new ContactLoader(new ContactLoader.ContactListener() {

                    @Override
                    public void onContactAdded(Contact contact) {

                    }

                    @Override
                    public void onContactRemoved(Contact contact) {

                    }

                    @Override
                    public void onContactsLoaded(List<Contact> list) {
                        if (list != null) {
                            contactCount = list.size();
                        }
                        if (mTravellersCountTv != null) {
                            mTravellersCountTv.setText(passengerCount + contactCount + "");
                        }
                    }


                    @Override
                    public void onFailed() {

                    }
                });
            }
            // Both loaders run on every call; the loader objects are reused until logout sets them
            // back to null.
            passengerLoader.loadAll();
            contactLoader.loadAll();
        } else {
            // Without isZennero, one member-info response supplies both totals, and the label
            // shows passengers plus contacts from that single response.
            final Response.Listener memberInfoListener = new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    MemberInfoResponse memberInfoResponse = (MemberInfoResponse) response;
                    if (memberInfoResponse == null || memberInfoResponse.getResultCode() != 200 || mTravellersCountTv == null) {
                        return;
                    }
                    mTravellersCountTv.setText(String.valueOf(memberInfoResponse.getResult().getPassengers()
                            + memberInfoResponse.getResult().getContacts()));
                }
            };
            final Response.ErrorListener emptyErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            };
            // A null member id yields an empty URL; otherwise the {memberGuid} placeholder in
            // memberInfo2Url is replaced with the id. Unlike the member-data requests, this one is
            // built again on every call.
            GsonRequest request = new GsonRequest(Request.Method.GET, UserSession.getMemberId() == null ? "" : ApiUrl.getInstance()
                    .memberInfo2Url.replace("{memberGuid}", "" + UserSession.getMemberId()),
                    MemberInfoResponse.class, RequestManager.getHeaders(), memberInfoListener, emptyErrorListener);
            addRequest(request);
        }

    }

    public void refreshProfileImage() {
        // Returns early when the views are not bound, since every branch below writes to them.
        if (mMemberIv == null) return;
        mBlurGg.setVisibility(View.GONE);
        if (UserSession.isLoggedIn()) {
            // The placeholder is set first and replaced below once a cached or downloaded avatar
            // is available.
            mMemberIv.setImageResource(R.mipmap.img_black_guys);
            Bitmap bitmap = BlurProfileCache.getInstance().getProfileBitmap();
            BlurProfileCache blurCache = BlurProfileCache.getInstance();
            // The blur is reloaded from BlurProfile.jpg when the in-memory copy is missing or
            // recycled; applyBlurBackground writes that file each time it makes a new blur.
            if (blurCache.blurBitmap == null || blurCache.blurBitmap.isRecycled()) {
                blurCache.blurBitmap = FileManager.getInstance().loadScaledBitmap("BlurProfile.jpg");
            }
            Bitmap blurbmp = blurCache.blurBitmap;
            // With a cached avatar, the stored blur is reused when present; otherwise a new blur
            // is computed from the avatar.
            if (bitmap != null) {
                mMemberIv.setImageBitmap(bitmap);
                if (blurbmp != null) {
                    mBlurIv.setImageBitmap(blurbmp);
                    mBlurGg.setVisibility(View.VISIBLE);
                } else {
                    applyBlurBackground(bitmap);
                }
            } else {
                // No cached avatar: download it, store it in BlurProfileCache and build the blur
                // from it. The avatar view is set only if it is still bound.
                final Response.Listener loadSuccess = new Response.Listener() {
                    @Override
                    public void onResponse(Object data) {
                        Bitmap bitmap = (Bitmap) data;
                        new StringBuilder().append("load myProfile success ").append(bitmap);
                        BlurProfileCache.getInstance().setProfileBitmap(bitmap);
                        applyBlurBackground(bitmap);
                        if (mMemberIv != null && bitmap != null) {
                            mMemberIv.setImageBitmap(bitmap);
                        }
                    }
                };

                Response.ErrorListener loadError = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new StringBuilder().append("load myProfile error ").append(error);
                    }
                };
                // Width and height 0 ask Volley not to scale the downloaded image.
                addRequest(new ImageRequest("" + UserSession.getAvatarUrl(), loadSuccess, 0, 0, null, loadError));
            }
        } else {
            // Guest state: no blurred image, the default member background and the not-logged-in
            // avatar. mBlurGg stays GONE from the top of the method.
            mBlurIv.setImageBitmap(null);
            mBlurIv.setBackgroundResource(R.drawable.bg_member);
            mMemberIv.setImageResource(R.drawable.img_no_login);
        }
    }

    private void applyBlurBackground(Bitmap bitmap) {
        // A null blur result leaves the cache, the file and the views unchanged.
        Bitmap blurbmp = BlurUtils.blur(bitmap, 1);
        if (blurbmp != null) {
            // replace the cached blurred bitmap and persist it
            BlurProfileCache blurCache = BlurProfileCache.getInstance();
            if (blurCache.blurBitmap != null) {
                // The old bitmap is recycled before its reference is replaced; refreshProfileImage
                // treats a recycled or missing blur as a cue to reload from file.
                blurCache.blurBitmap.recycle();
            }
            blurCache.blurBitmap = blurbmp;
            FileManager.getInstance().saveBitmap(blurbmp, "BlurProfile.jpg");
            // The view check lets this run from a download callback after the view is gone; the
            // cache and the file are still updated then.
            if (mBlurIv != null) {
                mBlurIv.setImageBitmap(blurbmp);
                mBlurGg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the combined size of the internal cache and, when external storage is mounted, the
     * external cache, in the largest 1024-based unit that stays at least 1. Example: 1,572,864
     * bytes gives kb 1536 and mb 1.5, shown as "1.50MB"; 500 bytes is below 1 KB and shows
     * "500.0Byte" because totalSize is a double.
     */
    public void updateCacheSize() {
        try {
            TextView sizeTv = mCleanCacheSizeTv;
            Context context = getContext();
            long cacheSize = CacheUtils.getFolderSize(context.getCacheDir());
            double totalSize = Environment.getExternalStorageState().equals("mounted")
                    ? cacheSize + CacheUtils.getFolderSize(context.getExternalCacheDir()) : cacheSize;
            double kb = totalSize / 1024.0;
            String sizeText;
            if (kb < 1.0) {
                sizeText = totalSize + "Byte";
            } else {
                double mb = kb / 1024.0;
                if (mb < 1.0) {
                    // Going through Double.toString makes the two-place ROUND_HALF_UP rounding
                    // work on the printed decimal rather than the exact binary value. The TB
                    // branch builds its BigDecimal from the double directly.
                    sizeText = new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
                } else {
                    double gb = mb / 1024.0;
                    if (gb < 1.0) {
                        sizeText = new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                    } else {
                        double tb = gb / 1024.0;
                        sizeText = tb < 1.0 ? new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
                                : new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
            sizeTv.setText(sizeText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for all the listed click targets. Each case opens a screen, starts an SDK flow
     * or changes local views.
     */
    @OnClick({R.id.balance_layout, R.id.login_btn, R.id.member_iv, R.id.signup_btn, R.id.edit_ll, R.id.upcoming_ll,
            R.id.coupons_ll, R.id.booking_ll, R.id.notice_rl, R.id.traveller_ll, R.id.feedback_layout, R.id.inquiry_layout, R.id.share_layout, R.id.clean_cache_layout,
            R.id.preference_layout, R.id.about_zennero_layout, R.id.guide_ok_iv, R.id.copy_device_token, R.id.custom_layout, R.id.check_in_layout, R.id.bind_btn})
    @Instrumented
    public void onClick(View v) {
        // After the instrumentation call, the click is dropped when App.isDoubleRequest(v) returns
        // true.
        VdsAgent.onClick(this, v);if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.bind_btn:
                BindPhoneFragment2 fragment = new BindPhoneFragment2();
                // The bind-phone screen gets this fragment as its listener so it can call back.
                fragment.listener = this;
                mActivity.addFragment(fragment);
                break;
            case R.id.login_btn:
                Analytics.onEvent("me_login");
                MemberShipLoginFragment loginFragment = new MemberShipLoginFragment();
                loginFragment.loginListener = this;
                mainActivity.addFragment(loginFragment);
                break;
            case R.id.member_iv:
            case R.id.edit_ll:
                // The avatar and the edit row do nothing for guests.
                if (UserSession.isLoggedIn()) {
                    MemberShipInfoFragment infoFragment = new MemberShipInfoFragment();
                    infoFragment.loginCallback = this;
                    mActivity.addFragment(infoFragment);
                }
                break;
            case R.id.signup_btn:
                Analytics.onEvent("me_signup");
                MembershipSignUpFragment signupFragment = new MembershipSignUpFragment();
                signupFragment.setLoginCallback(this);
                mainActivity.addFragment(signupFragment);
                break;
            case R.id.upcoming_ll:
                // checkLogin gates the order, coupon and online-chat entries. The order list opens
                // with the NOT_SERVICED_YET filter here and with ALL for booking_ll.
                if (mActivity.checkLogin()) {
                    mainActivity.showOrders("NOT_SERVICED_YET");
                }
                break;
            case R.id.booking_ll:
                if (mActivity.checkLogin()) {
                    mainActivity.showOrders("ALL");
                }
                break;
            case R.id.coupons_ll:
                if (mActivity.checkLogin()) {
                    CouponListFragment couponFragment = new CouponListFragment();
                    mainActivity.addFragment(couponFragment);
                }
                break;
            case R.id.traveller_ll:
                // isZennero picks a native traveller list (USER_TYPE 1, no header) or a weex page
                // whose base comes from the FLYA_VER patch version. onFragmentChanged reloads the
                // count when either CommonFragment or WeexFragment is reported.
                if (mainActivity.isZennero) {
                    CommonFragment commonFragment = new CommonFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("USER_TYPE", 1);
                    commonFragment.setArguments(bundle);
                    commonFragment.showHeader = false;
                    mainActivity.addFragment(commonFragment);
                } else {
                    String weexUrl = PatchPresenter.getInstance().getVersion("FLYA_VER") + "/weex/dist-flya/weex/views/member/passenger/memberPassengers.js";
                    WeexFragment.open(weexUrl);
                }
                break;
            case R.id.notice_rl:
                MessageCenterFragment messageFragment = new MessageCenterFragment();
                mActivity.addFragment(messageFragment);
                break;

            case R.id.inquiry_layout:
                Analytics.onEvent("me_orderinquiry");
                MembershipInquiryFragment inquiryFragment = new MembershipInquiryFragment();
                mainActivity.addFragment(inquiryFragment);
                break;

            case R.id.balance_layout:
                // Cash-back details open as a weex page whose base comes from the HOTEL_VER patch
                // version.
                String url = PatchPresenter.getInstance().getVersion("HOTEL_VER") + "/weex/dist/weex/views/cashback/memberCashback.js";
                WeexFragment.open(url);
                break;
            case R.id.check_in_layout:
                // The check-in row is visible only when this URL is non-empty and the language is
                // Chinese; see refreshAccountView.
                H5Fragment h5Fragment = H5Fragment.newInstance(ApiUrl.getInstance().getOnlineCheckInUrl(), true, false,
                        BaseApp.getContext().getString(R.string.flights_check_in), true);
                mActivity.addFragment(h5Fragment);
                break;

            case R.id.custom_layout:
                Analytics.onEvent("me_customerservices");
                // The selector's indexes follow the order in which items are added to the builder
                // below: 0 hot line, 1 online, 2 email. Any other index is logged as a cancel.
                BottomSelectorFragment.show(this, new BottomSelectorFragment.SelectorListener() {
                    @Override
                    public void onSelected(int index) {
                        switch (index) {
                            case 0:
                                Analytics.onEvent("me_customerservices_hotline");
                                ServicePhoneFragment servicePhoneFragment = new ServicePhoneFragment();
                                servicePhoneFragment.setCaller(MemberShipHomeFragment.this);
                                // The phone dialog is added by tag with no back-stack entry.
                                // commitAllowingStateLoss keeps the commit from throwing if state
                                // was already saved.
                                MemberShipHomeFragment.this.getFragmentManager().beginTransaction().add(servicePhoneFragment, "MemberShipHomeFragment").commitAllowingStateLoss();
                                break;

                            case 1:
                                Analytics.onEvent("me_customerservices_online");
                                if (mActivity.checkLogin()) {
                                    UdeskSDKConnector.getInstance().startChat();
                                }
                                break;
                            case 2:
                                Analytics.onEvent("me_customerservices_email");
                                // The email body starts with blank lines for the user's text,
                                // followed by the app version, the device model and the Android
                                // release.
                                String dialubInfo = ("\n\n\n\n\n\n" + ApiVersionUtils.getVersionName() + "\n" + android.os.Build.MODEL + " \\ android " + android.os.Build.VERSION.RELEASE);
                                Activity activity = MemberShipHomeFragment.this.getActivity();
                                String address = "support@mail.example";
                                String subject = MemberShipHomeFragment.this.getString(R.string.email_subject);
                                // ACTION_SENDTO with a mailto: URI limits the targets to email
                                // apps. resolveActivity is checked so startActivity is not called
                                // when no app can handle the intent.
                                Intent email = new Intent(Intent.ACTION_SENDTO);
                                email.setData(Uri.parse("mailto:"));
                                email.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
                                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                                email.putExtra(Intent.EXTRA_TEXT, dialubInfo);
                                if (email.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(email);
                                }
                                break;

                            default:
                                Analytics.onEvent("me_customerservices_canceled");
                                break;
                        }
                    }
                }, new BottomSelectorFragment.Builder().addItem(getString(R.string.hot_line), R.drawable.img_tel).addItem(getString(R.string.on_line), R.drawable.img_online_service).addItem(getString(R.string.by_email), R.drawable.img_mail), true);
                break;

            case R.id.share_layout:
                Analytics.onEvent("me_shareapp");
                InviteFriendFragment shareFriendFragment = new InviteFriendFragment();
                mainActivity.addFragment(shareFriendFragment);
                break;

            case R.id.preference_layout:
                PreferenceFragment preferenceFragment = new PreferenceFragment();
                mainActivity.addFragment(preferenceFragment);
                break;

            case R.id.clean_cache_layout:
                // Asks for confirmation first. onConfirm deletes the internal cache and, if
                // external storage is mounted, the external cache, ignores any exception, then
                // redraws the size.
                DialogUtils.showNoticeDialog(R.drawable.img_icon_info, getString(R.string.clean_cache_notice),
                        R.string.continue_clean, R.string.cancel, this,
                        new NoticeDialogFragment.ChoiceListener() {
                            @Override
                            public void onConfirm() {
                                Context context = getContext();
                                try {
                                    CacheUtils.deleteFolder(context.getCacheDir());
                                    if (Environment.getExternalStorageState().equals("mounted")) {
                                        CacheUtils.deleteFolder(context.getExternalCacheDir());
                                    }
                                } catch (Exception e) {
                                }
                                updateCacheSize();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                break;
            case R.id.feedback_layout:
                Analytics.onEvent("me_feedback");
                FeedbackSDKConnector.getInstance().start();
                break;
            case R.id.about_zennero_layout:
                SettingAboutZenneroFragment aboutFragment = new SettingAboutZenneroFragment();
                ((MainActivity) getActivity()).addFragment(aboutFragment);
                break;

            case R.id.copy_device_token:
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(UmengSDKConnector.getInstance().getDeviceToken());
                ToastUtils.showMessage("已复制");
                break;

            case R.id.guide_ok_iv:
                // Only dismisses the first-login guide overlay.
                guideLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a LogoutEvent posted while the fragment
        // is stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OrderPresenter.getInstance().removeListener(this);
        UmengSDKConnector.getInstance().removePushListener(this);
    }

    @Subscribe
    public void onLoginOutEvent(LogoutEvent event) {
        // Dropping the cached requests and loaders makes the next loadMemberData build them again
        // for whoever logs in next; refreshAll then redraws the guest layout.
        orderCountRequest = null;
        couponRequest = null;
        cashbackRequest = null;
        passengerLoader = null;
        contactLoader = null;
        refreshAll();
    }

    @Override
    public boolean isDisplayable() {
        // While the first-login guide is visible, the call only hides it and returns true;
        // otherwise it removes the push listener and returns false.
        if (guideLayout != null && guideLayout.getVisibility() == View.VISIBLE) {
            guideLayout.setVisibility(View.GONE);
            return true;
        }
        int statusBarColor = ContextCompat.getColor(BaseApp.getContext(), R.color.black);
        UmengSDKConnector.getInstance().removePushListener(this);

        return false;
    }

    @Override
    protected void onFragmentChanged(Class<? extends BaseFragment> cls, Bundle args) {
        // Returning from the info screen redraws the account rows without reloading member data;
        // returning from a traveller screen reloads only the traveller count.
        if (cls == MemberShipInfoFragment.class) {
            refreshAccountView(false);
        } else if (cls == CommonFragment.class || cls == WeexFragment.class) {
            loadTravellerCount(mainActivity.isZennero);
        }
    }

    @Override
    public void onUmengPush() {
        // A push reloads member data only while this fragment is the activity's top fragment.
        if (mActivity.getTopFragment() == MemberShipHomeFragment.this) {
            loadMemberData();
        }
    }

    @Override
    public void refreshRedDots() {
        OrderPresenter presenter = OrderPresenter.getInstance();
        // The feedback dot ignores login state, while the coupon dot needs both a positive count
        // and a session.
        mFeedbackDot.setVisibility(presenter.feedbackCount > 0 ? View.VISIBLE : View.GONE);
        if (presenter.couponCount > 0 && UserSession.isLoggedIn()) {
            couponDotView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 120 shows "99+", and 42 shows "42".
            if (presenter.couponCount > 99) {
                couponDotView.setText("99+");
            } else {
                couponDotView.setText(presenter.couponCount + "");
            }
        } else {
            couponDotView.setVisibility(View.GONE);
        }
        // A notice count takes priority and shows a number. Otherwise the plain dot appears when
        // coupons plus unread items exceed zero for a logged-in user, and both dots hide in every
        // other case.
        if (presenter.noticeCount > 0) {
            if (presenter.noticeCount > 99) {
                mNoticeNumberDot.setText("99+");
            } else {
                mNoticeNumberDot.setText(presenter.noticeCount + "");
            }
            mNoticeNumberDot.setVisibility(View.VISIBLE);
            mNoticeDot.setVisibility(View.GONE);
        } else {
            if (presenter.couponCount + presenter.unreadCount > 0 && UserSession.isLoggedIn()) {
                mNoticeNumberDot.setVisibility(View.GONE);
                mNoticeDot.setVisibility(View.VISIBLE);
            } else {
                mNoticeNumberDot.setVisibility(View.GONE);
                mNoticeDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAuthenticated() {
        // After authentication the whole screen is rebuilt, including member data.
        refreshAll();
    }

    /**
     * Switches the header, balance row, booking rows and share entries between the logged-in and
     * guest layouts; load controls whether member data is fetched as well.
     */
    private void refreshAccountView(boolean load) {
        if (mMemberIv == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            // IS_FIRST_LOGIN defaults to true and is written false right after it is read, so the
            // guide shows only on the first logged-in refresh for as long as that preference is
            // kept.
            boolean isFirstUser = (Boolean) PreferenceUtils.getAppPreference("share_config", "IS_FIRST_LOGIN", Boolean.valueOf(true));
            PreferenceUtils.putAppPreference("share_config", "IS_FIRST_LOGIN", Boolean.valueOf(false));
            if (isFirstUser) {
                guideLayout.setVisibility(View.VISIBLE);
            }
            balanceRl.setVisibility(View.VISIBLE);
            v_space1.setVisibility(View.VISIBLE);

            // A phone-bound user sees the balance in cashBackTv1 in a 50dp row; otherwise
            // cashBackTv2, the bind button and an info line appear in a 60dp row. Both show the
            // last known cashBalance until the cash-back response updates it.
            if (UserSession.isPhoneBound()) {
                balanceTv.setText(BaseApp.getContext().getString(R.string.balance_str));
                cashBackTv2.setVisibility(View.GONE);
                cashBackTv1.setVisibility(View.VISIBLE);
                cashBackTv1.setText("¥" + String.valueOf(cashBalance));
                bindBtn.setVisibility(View.GONE);
                balanceInfoTv.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = balanceRl.getLayoutParams();
                lp.height = ScreenUtil.dpToPx(50.0F);
                balanceRl.setLayoutParams(lp);
            } else {
                balanceTv.setText(BaseApp.getContext().getString(R.string.available_balance1));
                cashBackTv2.setVisibility(View.VISIBLE);
                cashBackTv2.setText("¥" + String.valueOf(cashBalance));
                cashBackTv1.setVisibility(View.GONE);
                bindBtn.setVisibility(View.VISIBLE);
                balanceInfoTv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = balanceRl.getLayoutParams();
                lp.height = ScreenUtil.dpToPx(60.0F);
                balanceRl.setLayoutParams(lp);
            }

            mAccountInfoLl.setVisibility(View.VISIBLE);
            mLoginSignUpLl.setVisibility(View.GONE);
            mBookingDetailLl.setVisibility(View.VISIBLE);
            // The nickname falls back to the account name when it is empty.
            mHelloTv.setText(StringUtils.isEmpty(UserSession.getNickname()) ? UserSession.getAccountName() : UserSession.getNickname());
            mInquirySpaceView.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.VISIBLE);
            mShareSpaceView.setVisibility(View.VISIBLE);
            if (load) {
                loadMemberData();
            }
        } else {

            balanceRl.setVisibility(View.GONE);
            v_space1.setVisibility(View.GONE);

            // The guest state also clears the cached avatar and blur bitmaps.
            BlurProfileCache.getInstance().clear();
            mAccountInfoLl.setVisibility(View.GONE);
            mLoginSignUpLl.setVisibility(View.VISIBLE);
            mBookingDetailLl.setVisibility(View.GONE);
            mInquirySpaceView.setVisibility(View.VISIBLE);
            mShareLayout.setVisibility(View.GONE);
            mShareSpaceView.setVisibility(View.GONE);
        }
        // Check-in row visibility is decided for both states after the login branch.
        if (!TextUtils.isEmpty(ApiUrl.getInstance().getOnlineCheckInUrl()) && LanguageUtils.isChinese()) {
            mCheckInLl.setVisibility(View.VISIBLE);
            v_space2.setVisibility(View.VISIBLE);
        } else {
            mCheckInLl.setVisibility(View.GONE);
            v_space2.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAll() {
        // A null mNoticeDot means the views are not bound, so nothing is refreshed; onCreateView
        // calls this after binding.
        if (mNoticeDot != null) {
            mScrollView.fullScroll(View.FOCUS_UP);
            updateCacheSize();
            OrderPresenter.getInstance().refresh(true);
            refreshProfileImage();
            // Runs last and, when logged in, reaches loadMemberData, which calls
            // OrderPresenter.refresh(true) a second time.
            refreshAccountView(true);
        }
    }
}
