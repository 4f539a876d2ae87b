/*
 * Shows a looping pay-loading GIF over a web view, and lets the web page call into the app through
 * a JavaScript object named "androidApp". onCreateView reads the arguments and creates the
 * presenter; showNoResult then configures the web view and header. The bridge hands the page the
 * user ids, token, device id, language and loadingId, and passes a fingerprint id on through
 * EventBus. Web callbacks keep h5Url and title current, and the share dialog later uses both.
 * While started, the fragment is registered on EventBus so that a "REFRESH" TextEvent reloads the
 * page.
 */
package com.zennero.travel.mvp.pay.pay_loading;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.MessageEvent;
import com.zennero.travel.event.TextEvent;
import com.zennero.travel.mvp.h5.H5Contract;
import com.zennero.travel.mvp.h5.H5PresenterImpl;
import com.zennero.travel.share.ShareHandler;
import com.zennero.travel.ui.fragment.ShareFragment;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.TimeLineProgress;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayLoadingH5Fragment extends BaseFragment implements H5Contract.H5View {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.pay_loading_iv)
    ImageView mPayLoadingIv;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @BindDrawable(R.drawable.img_black_share)
    Drawable moreImg;

    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    @BindView(R.id.header_options_ib)
    ImageView headerOptionsIb;

    @BindView(R.id.left_arrow_tv)
    TextView backTv;

    @BindView(R.id.insurance_webView)
    WebView mWebView;
    @BindView(R.id.progress_view_1)
    TimeLineProgress progressView;

    private H5Contract.Presenter presenter;

    private boolean headerVisible;
    private boolean shareEnabled;
    private String h5Url;
    private String title;
    private String shareDesc = "";
    private String shareImage = "";
    private boolean guidPending;
    private boolean canGoBack = true;
    private String backTitle;
    private boolean shareSuccessPending = false;
    private String loadingId;

    /**
     * Only the URL and loading id are stored. The HEADER, SHARE, CAN_GO_BACK, TITLE and BACK_TITLE
     * keys read in onCreateView fall back to false or null, so the header and share button start
     * hidden and the title comes from the presenter.
     */
    public static PayLoadingH5Fragment newInstance(String h5Url, String loadingId) {
        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", h5Url);
        bundle.putString("loading_id", loadingId);

        PayLoadingH5Fragment fragment = new PayLoadingH5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("H5Fragment");
        View v = inflater.inflate(R.layout.fragment_pay_loading_h5, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The presenter must exist before the title fallback and showNoResult, because both call
        // it.
        presenter = new H5PresenterImpl(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            headerVisible = bundle.getBoolean("HEADER", false);
            shareEnabled = bundle.getBoolean("SHARE", false);
            h5Url = bundle.getString("H5_URL");
            title = bundle.getString("TITLE");
            // When a bundle exists, a missing key gives false, which replaces the field's initial
            // true.
            canGoBack = bundle.getBoolean("CAN_GO_BACK", false);
            backTitle = bundle.getString("BACK_TITLE");
            loadingId = bundle.getString("loading_id");
        }
        // A missing or empty title becomes the app name, so the header has text until the page
        // reports its own title.
        if (title == null || title.length() == 0) {
            title = presenter.getAppName();
        }

        showNoResult();
        return v;
    }


    private void showNoResult() {
        setPageName("H5Fragment");
        Glide.with(getContext())
                .load(R.drawable.payloading)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mPayLoadingIv);
        WebSettings webSettings = mWebView.getSettings();
        presenter.configureWebSettings(webSettings);

        // Page scripts reach the JsBridge methods under this name, for example
        // androidApp.getIPaylinksInfo().
        mWebView.addJavascriptInterface(new JsBridge(getContext()), "androidApp");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The presenter decides whether the app takes the URL over; returning true stops
                // the web view from loading it.
                return presenter.shouldOverrideUrl(url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressView == null) return;

                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
                // 保存当前页面的 url
                h5Url = mWebView.getUrl();
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // A blank title from the page is ignored, so the header keeps the previous title.
                if (StringUtils.isBlank(receivedTitle)) {
                    return;
                }
                title = receivedTitle;
                mTitleTv.setText(title);
            }
        });
        headerRl.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        headerOptionsIb.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        setTitleAndBackButton(mTitleTv, title, mBackIv);
        // The text back button appears only when a BACK_TITLE was passed. Clicks are debounced
        // through BaseApp.isDoubleRequest before goBack runs.
        if (!TextUtils.isEmpty(backTitle)) {
            backTv.setVisibility(View.VISIBLE);
            backTv.setText(backTitle);
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseApp.isDoubleRequest(v)) return;
                    goBack();
                }
            });
        } else {
            backTv.setVisibility(View.GONE);
        }
        headerOptionsIb.setImageDrawable(moreImg);

    }

    /**
     * It is an inner, non-static class so its methods can reach presenter, loadingId and activity
     * of the enclosing fragment.
     */
    public class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String toGetNativeGuid() {
            return presenter.getUserIds();
        }
        /**
         * 获取 iPaylinks 信息
         * @return 语言,loadingId
         */
        @JavascriptInterface
        public String getIPaylinksInfo() {
            // This returns the language code and the loading id joined by a comma. If loadingId is
            // null, string concatenation puts the text "null" after the comma.
            LogUtil.error("payLoading",LanguageUtils.getLanguageCode()+","+loadingId);
            return LanguageUtils.getLanguageCode()+","+loadingId;
        }

        @JavascriptInterface
        public void toGetFingerPrintId(String fingerPrintId) {

            LogUtil.error("payLoading","fingerPrintId="+fingerPrintId+","+activity.getSelectedFragment().getClass());
            // The id reaches any EventBus subscriber for MessageEvent; this bridge does not handle
            // it itself.
            EventBus.getDefault().post(new MessageEvent(fingerPrintId));
        }

        @JavascriptInterface
        public String toGetNativeToken() {
            // A null token becomes an empty string, so the page never gets a null back from this
            // call.
            return presenter.getToken() == null ? "" : presenter.getToken();
        }

        @JavascriptInterface
        public String getUserInfo() {
            return presenter.getUserInfoJson();
        }

        @JavascriptInterface
        public void closeWebView() {
            // Bridge calls arrive outside the main thread, so tryClose, which works on the
            // fragment, is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tryClose();
                }
            });
        }

        @JavascriptInterface
        public String getVersionInfo() {
            return presenter.getDeviceId();
        }
    }


    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The null check guards against the web view binding having already been cleared.
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.header_options_ib})
    public void onBtnClick(View v) {
        // Repeat taps are filtered here as well as by the debouncing listener in the view binding.
        if (App.isDoubleRequest(v)) {
            return;
        }
        if (mWebView == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.header_options_ib:
                // The page's shareClick() runs first. A result of "true" means the page handled
                // sharing. Any other value, including null or "false", opens the native share
                // dialog with the current h5Url, title, shareDesc and shareImage.
                mWebView.evaluateJavascript("javascript:shareClick()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        handleShareResult((String) value);
                    }

                    public void handleShareResult(String value) {
                        if ("true".equals(value)) {
                        } else {
                            ShareFragment.showShareDialog(PayLoadingH5Fragment.this, h5Url, title, shareDesc, shareImage, false);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    @Subscribe
    public void onOptionCommandEvent(TextEvent event) {
        if (!event.text.equals("REFRESH")) return;
        mWebView.reload();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only between onStart and onStop, so REFRESH events posted while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        super.showFragment(fragmentClass, bundle);

        String guid = presenter.getGuid();
        String token = presenter.getToken();
        // The guid and token are pushed to the page only when a push is pending and both values
        // are non-empty. Clearing the flag first makes it run once per pending request; for guid
        // g1 and token t1 the script is javascript:setGuid('g1','t1').
        if (guidPending && !TextUtils.isEmpty(guid) && !TextUtils.isEmpty(token)) {
            guidPending = false;
            String url = "javascript:setGuid('" + guid + "','" + token + "')";
            mWebView.evaluateJavascript(url, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleGuidResult((String) value);
                }

                public void handleGuidResult(String value) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the toast, so the share success message shows once, on the
        // first resume after it was set.
        if (shareSuccessPending) {
            shareSuccessPending = false;
            ShareHandler.showToast(R.string.share_success);
        }
    }

    @Override
    public void onImageSaved(boolean success, String filePath) {
        // The message is the success or failure text, two spaces, then the file path, shown as a
        // long toast.
        StringBuilder sb = new StringBuilder();
        sb.append(getString(success ? R.string.save_success : R.string.unable_to_save));
        sb.append("  ");
        sb.append(filePath);
        ToastUtils.showLongMessage(sb.toString());
    }

}
