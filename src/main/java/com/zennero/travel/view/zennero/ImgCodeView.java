/*
 * Shows a captcha image inside a rounded grey box and keeps the cookie sent with it. Each
 * constructor adds a small centered spinner under a full-size rounded image, styles the box and
 * starts the first request, and a tap anywhere on the view reloads. While a request is in flight
 * the image is hidden so the spinner shows. On success the set-cookie header is stored for
 * getImgCookie and the bitmap is shown; errors are ignored, so the image stays hidden.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.HeaderImageRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.ApiUrl;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpRelativeLayout;

import java.util.Map;

public class ImgCodeView extends SharpRelativeLayout {
    private RoundedImageView captchaImage;
    /**
     * Kept in a field so the success callback can read the headers of the request that delivered
     * the bitmap.
     */
    private HeaderImageRequest captchaRequest;
    /**
     * Null until a response with headers arrives; each reload overwrites it, including with null
     * when no set-cookie entry is present.
     */
    private String imgCookie;
    private ProgressBar progressBar;
    public String getImgCookie() {
        return imgCookie;
    }

    public ImgCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderProxy(context, attrs, 0);

    }

    public ImgCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRenderProxy(context, attrs, defStyleAttr);
    }

    /**
     * Runs from both constructors and ends by loading the first captcha.
     */
    private void initRenderProxy(Context context, AttributeSet attrs, int defStyleAttr) {
        captchaImage = new RoundedImageView(context);
        progressBar = new ProgressBar(context);
        captchaImage.setCornerRadius(ScreenUtil.dpToPx(30.0F));
        captchaImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The spinner is 15 dp square and centered.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(15.0F));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(progressBar, layoutParams);
        // Added after the spinner so the image draws over it once visible.
        addView(captchaImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // SRC_IN tints the spinner drawable with a single grey.
        progressBar.getIndeterminateDrawable().setColorFilter(ResourceUtil.getColor(R.color.bg_color_BEBEBE), PorterDuff.Mode.SRC_IN);
        getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_969696));
        getRenderProxy().setRadius((float) ScreenUtil.dpToPx(30.0F));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        loadCaptcha();
    }
    public void loadCaptcha() {
        // Hidden until the new bitmap arrives, which reveals the spinner beneath.
        captchaImage.setVisibility(GONE);
        String captcha = ApiUrl.getInstance().getCaptchaUrl();
        LogUtil.info("zxz", captcha);
        captchaRequest = new HeaderImageRequest(captcha,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap res) {
                        showCaptcha(res);
                    }

                    public void showCaptcha(Bitmap res) {
                        if (getContext() == null || progressBar == null) {
                            return;
                        }
                        // Headers come from the stored request, so the stored cookie matches the
                        // image shown.
                        Map<String, String> headers = captchaRequest.getResponseHeaders();
                        if (headers != null) {
                            LogUtil.info("zxz", headers.keySet().toString());
                            imgCookie = headers.get("set-cookie");
                        }
                        captchaImage.setVisibility(VISIBLE);
                        captchaImage.setImageBitmap(res);

                    }
                }, 0, 0, ApiHelper.getJsonHeaders(), null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        captchaRequest.setRetryPolicy(new DefaultRetryPolicy());
        // The view is the same object passed to sendRequest below, so any earlier pending captcha
        // request is cancelled before the new one is sent.
        RequestManager.cancelRequests(this);
        ApiHelper.sendRequest(captchaRequest, this);
    }
}
