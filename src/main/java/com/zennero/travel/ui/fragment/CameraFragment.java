/*
 * Passport capture screen: once camera permission is held, it puts a CameraView behind its
 * overlay. A capture crops the frame area out of the photo, uploads it with
 * ApiHelper.scanPassport, passes the returned data to the PassportScanListener and closes. A
 * missing bitmap, a non-200 result or a network error each shows the error panel in the other_rl
 * overlay, which the question button also uses as a help panel. Permission is requested once;
 * after a denial is recorded, later openings show a notice dialog instead of asking again.
 */
package com.zennero.travel.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NotificationUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.response.ScanPassportResp;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.view.CameraView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenvotor.view.sharpview.SharpLinearLayout;

import rx.Subscriber;

public class CameraFragment extends BaseFragment implements CameraView.OnPictureTakenListener {

    @BindView(R.id.camera_frame_iv)
    ImageView mCameraFrameIv;
    @BindView(R.id.camera_passport_error2)
    TextView mCameraPassportError2;
    @BindView(R.id.camera_passport_error22)
    TextView mCameraPassportError22;
    @BindView(R.id.error_sll)
    SharpLinearLayout mErrorSll;
    @BindView(R.id.example_iv)
    ImageView mExampleIv;
    @BindView(R.id.example_ll)
    LinearLayout mExampleLl;
    @BindView(R.id.example_title_tv)
    TextView mExampleTitleTv;
    @BindView(R.id.light_iv)
    ImageView mLightIv;
    @BindView(R.id.other_rl)
    RelativeLayout mOtherRl;
    @BindView(R.id.photo_iv)
    ImageView mPhotoIv;
    @BindView(R.id.take_phone_iv)
    ImageView mTakePhoneIv;

    /**
     * Set only by open and not stored in the arguments; results are passed on only when it is
     * non-null.
     */
    private PassportScanListener listener;
    /**
     * Guards the flash and capture clicks; it becomes true only together with creating cameraView.
     */
    private boolean cameraReady;
    CameraView cameraView;

    public static void open(PassportScanListener listener) {
        CameraFragment fragment = new CameraFragment();
        fragment.setTransitionEnabled(false);
        fragment.listener = listener;

        App.mCurrentActivity.addFragmentView(fragment);
    }

    public interface PassportScanListener {
        void onScanResult(String captainResult);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RxPermissions rxPermission = new RxPermissions(App.mCurrentActivity);
        super.onViewCreated(view, savedInstanceState);
        if (NotificationUtils.hasPermission(Manifest.permission.CAMERA)) {
            cameraReady = true;
            // Index 0 places the camera preview beneath every overlay view of the layout.
            cameraView = new CameraView(activity);
            ((ViewGroup) getView()).addView(cameraView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if ((Boolean) PreferenceUtils.getTempValue("IS_REJECT", false)) {
            // Reached when an earlier request recorded "IS_REJECT"; the notice dialog appears 500
            // ms later instead of a new permission request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NoticeDialogFragment1.showNoticeFragment(CameraFragment.this, true, 6, R.string.ok2, R.string.ok2, R.string.allow_camera, null);
                }
            }, 500);
        } else {
            rxPermission.request(Manifest.permission.CAMERA).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean hasPermission) {
                    onPermissionResult(hasPermission);
                }

                public void onPermissionResult(Boolean permissionGranted) {
                    // Rechecks the actual permission instead of using the emitted value. A denial
                    // is recorded in "IS_REJECT", so the next opening skips the request.
                    if (!NotificationUtils.hasPermission(Manifest.permission.CAMERA)) {
                        PreferenceUtils.putTempValue("IS_REJECT", true);
                        return;
                    }
                    // The result can arrive after the fragment has left its activity; the camera
                    // is added only while it is still attached.
                    if (activity != null && !isDetached()) {
                        cameraReady = true;
                        cameraView = new CameraView(activity);
                        ((ViewGroup) getView()).addView(cameraView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both texts use the same string and differ only in the icon.
        setErrorTextWithIcon(mCameraPassportError2, R.string.camera_passport_error2, R.drawable.light_off);
        setErrorTextWithIcon(mCameraPassportError22, R.string.camera_passport_error2, R.drawable.light);
        return view;
    }

    public void setErrorTextWithIcon(TextView textView, @StringRes int stringRes, @DrawableRes int iconRes) {
        String originalString = ResourceUtil.getString(stringRes);
        String empty = LanguageUtils.isChinese() ? "。" : ".";
        // The appended space is the slot for the icon, and the period follows it. Example: a
        // 20-character message gives a 22-character string with the span on index 20, the space,
        // so the icon sits between the text and the period. Chinese text gets the full-width
        // period.
        SpannableString ss = new SpannableString(originalString + " " + empty);
        // 设置icon位置
        int position = originalString.length();
        Drawable drawable = ContextCompat.getDrawable(activity, iconRes);
        drawable.setBounds(0, 0, ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The icon is a 16 dp square aligned to the text baseline.
        ss.setSpan(imageSpan, position, position + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * The null check skips all changes once the views are unbound, as when a scan callback arrives
     * after the view is gone.
     */
    private void showScanError() {
        if (mOtherRl != null) {
            mOtherRl.setVisibility(View.VISIBLE);
            mExampleIv.setVisibility(View.GONE);
            mExampleLl.setVisibility(View.GONE);
            mExampleTitleTv.setVisibility(View.GONE);
            mErrorSll.setVisibility(View.VISIBLE);
            mPhotoIv.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay and returns true when it is showing; otherwise it returns false.
     */
    @Override
    public boolean isDisplayable() {
        if (mOtherRl.isShown()) {
            mOtherRl.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Taps flagged by App.isDoubleRequest are ignored.
     */
    @OnClick({R.id.close_iv, R.id.back_iv1, R.id.question_sll, R.id.retry_tv, R.id.light_iv, R.id.take_phone_iv, R.id.photo_iv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }

        switch (v.getId()) {
            // Back and retry both just hide the overlay, returning to the live camera.
            case R.id.back_iv1:
                Analytics.trackEvent("back_click");
                mOtherRl.setVisibility(View.GONE);
                break;
            case R.id.close_iv:
                tryClose();
                break;
            case R.id.question_sll:
                Analytics.trackEvent("problem_click");
                // Reuses the error panel's overlay but shows the example image and title instead
                // of the error text.
                mOtherRl.setVisibility(View.VISIBLE);
                mExampleIv.setVisibility(View.VISIBLE);
                mExampleLl.setVisibility(View.VISIBLE);
                mExampleTitleTv.setVisibility(View.VISIBLE);
                mErrorSll.setVisibility(View.GONE);
                break;
            case R.id.retry_tv:
                Analytics.trackEvent("retry_click");
                mOtherRl.setVisibility(View.GONE);
                break;
            case R.id.light_iv:
                if (cameraReady) {
                    // The icon and the event name both read the flash state before toggling. With
                    // the flash on, the icon becomes light_off, matching the state after
                    // toggleFlash, and the logged event is "light_on".
                    mLightIv.setImageResource(cameraView.isFlashOn() ? R.drawable.light_off : R.drawable.light_on);
                    Analytics.trackEvent(cameraView.isFlashOn() ? "light_on" : "light_off");
                    cameraView.toggleFlash();
                }
                break;
            case R.id.take_phone_iv:
                if (cameraReady) {
                    Analytics.trackEvent("camera_click");
                    // Registering this fragment as the picture listener is the only capture step
                    // here; the photo arrives in onPictureTaken2.
                    cameraView.setPictureListener(this);
                }
                break;
        }
    }

    @Override
    public void onPictureTaken2(final Bitmap bitmap) {
        LogUtil.info("CameraFragment", "onTakePhone");
        if (bitmap != null) {
            LogUtil.info("CameraFragment", bitmap.getByteCount() / 1024 + "");
            LogUtil.info("CameraFragment", bitmap.getWidth() + " " + bitmap.getHeight());
        } else {
            showScanError();
            return;
        }
        // The crop maps the on-screen frame onto the photo by scaling view coordinates by photo
        // size over preview size. Example: a 2160x3840 photo from a 1080x1920 preview gives ratios
        // of 2, so a frame at left 67, top 400 with a 945x600 px size becomes the region from
        // (134, 800) sized 1890x1200. The frame size comes from fixed dp values, not from the
        // measured frame view.
        int cameraFrameWidth = ScreenUtil.dpToPx(315);
        int cameraFrameHeight = ScreenUtil.dpToPx(200);
        float horizontalRatio = (float) bitmap.getWidth() / (float) cameraView.getWidth();
        float verticalRatio = (float) bitmap.getHeight() / (float) cameraView.getHeight();
        // The full photo stays on screen behind the progress layout while the crop is uploaded.
        mPhotoIv.setImageBitmap(bitmap);
        mPhotoIv.setVisibility(View.VISIBLE);
        final Bitmap cropBitmap = Bitmap.createBitmap(
                bitmap,
                (int) (mCameraFrameIv.getLeft() * horizontalRatio),
                (int) (mCameraFrameIv.getTop() * verticalRatio),
                (int) (cameraFrameWidth * horizontalRatio),
                (int) (cameraFrameHeight * verticalRatio),
                null,
                false);
        // Both callbacks hide this progress layout, unless the screen is already gone.
        activity.showProgressLayout();
        if (cropBitmap != null) {
            LogUtil.info("CameraFragment", bitmap.getByteCount() / 1024 + "");
            LogUtil.info("CameraFragment", cropBitmap.getWidth() + " " + cropBitmap.getHeight());
        }

        ApiHelper.scanPassport(cropBitmap, new Response.Listener<ScanPassportResp>() {
            @Override
            public void onResponse(ScanPassportResp resp) {
                // Returns without touching the UI if the activity is gone or the views are
                // unbound, which makes mPhotoIv null.
                if (activity == null || activity.isDestroyed() || mPhotoIv == null) {
                    return;
                }
                activity.hideProgressLayout();
                // Only a result code of 200 counts as success; the data object is passed as its
                // toString text, and then the screen closes.
                if (resp != null && resp.getResultCode() == 200) {
                    if (listener != null) {
                        listener.onScanResult(resp.getData().toString());
                    }
                    tryClose();
                } else {
                    showScanError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (activity == null || activity.isDestroyed() || mPhotoIv == null) {
                    return;
                }
                activity.hideProgressLayout();
                showScanError();
            }
        });

    }
}
