/*
 * Shows a web page inside a fragment and links it to the app's native screens. The factory methods
 * pack the URL, title and header flags into arguments; onCreateView reads them, creates the
 * presenter and calls initWebView, which sets up the WebView clients, header buttons and download
 * handling before the first load. The page calls native code through MyJavascriptInterface,
 * registered as "androidApp", and isOwnPage gates the member's ids, token and user info on the
 * host of the current url. Native code calls into the page with evaluateJavascript for share
 * clicks, back presses and setGuid after login; a reply of "true" means the page handled the event
 * itself. The url field is rewritten as pages load, so host checks and shares follow whatever page
 * is on screen.
 */
package com.zennero.travel.mvp.h5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.FileMd5Util;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.TextEvent;
import com.zennero.travel.model.HybirdHotelDetailData;
import com.zennero.travel.model.ShareInfo;
import com.zennero.travel.model.WxShareMiniProgram;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.share.ShareHandler;
import com.zennero.travel.share.ShareListener;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.CarnivalMainFragment;
import com.zennero.travel.ui.fragment.ShareFragment;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.FileDownloader;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.weex.module.NativeModule;
import com.tbruyelle.rxpermissions.Permission;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Implements the view side of H5Contract. H5PresenterImpl, created in onCreateView, does the
 * WebSettings setup, JSON parsing, member data lookups and image saving, and reports saves back
 * through onImageSaved.
 */
public class H5Fragment extends BaseFragment implements H5Contract.H5View {
    protected H5Contract.Presenter presenter;
    @BindView(R.id.insurance_webView)
    WebView mWebView;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.hotel_back_to_home_iv)
    ImageView headerBackToHomeIv;
    @BindView(R.id.header_options_ib)
    ImageView headerOptionsIb;

    @BindView(R.id.hotel_cash_back_iv)
    ImageView headerCashBackIv;

    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    @BindView(R.id.progress_view_1)
    ImageView progressView;
    @BindDrawable(R.drawable.img_black_share)
    Drawable moreImg;
    @BindView(R.id.left_arrow_tv)
    TextView backTv;
    @BindView(R.id.h5_container)
    FrameLayout mPageContainer;
    protected boolean showHeader;
    protected boolean showShare;
    protected String title;
    protected String url;
    protected String backTitle;
    /**
     * Set when the page asks for the login screen. showFragment clears it once it has pushed the
     * guid and token into the page, so setGuid is sent at most once per request.
     */
    private boolean guidPending;
    /**
     * Default share description and image. openShare and openWechatShare fall back to these, and
     * the share button does too, when the page gives no value of its own.
     */
    private String shareDesc = "";
    private String shareImageUrl = "";
    protected boolean showCashBack;
    /**
     * Set only through showNoResult and read only in initWebView, so it must be set before the
     * view is created to change the header button.
     */
    private boolean showDownload;

    /**
     * Created the first time a download can be previewed and placed over the page in
     * mPageContainer. The same instance is reused for later downloads, then stopped and cleared in
     * onDestroyView.
     */
    private TbsReaderView readerView;

    /**
     * Builds a fragment whose settings live in the argument bundle. It also resets the static
     * showBackToHome and lockTitle to false. These flags are shared by every H5Fragment, so a
     * caller that wants them on must set them after this call.
     */
    public static H5Fragment newInstance(final String url, boolean showHeader, boolean showShare, String title) {
        final Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        bundle.putString("TITLE", title);
        bundle.putBoolean("HEADER", showHeader);
        bundle.putBoolean("SHARE", showShare);
        final H5Fragment fragment = new H5Fragment();
        fragment.setArguments(bundle);
        showBackToHome = false;
        lockTitle = false;
        return fragment;
    }

    /**
     * Like newInstance, but also sets extra request headers for the first load. clickInterceptor
     * becomes canPreviewFile, which lets downloads open in the in-app reader. Both are kept only
     * in fields, not in the argument bundle.
     */
    public static H5Fragment newInstanceWithParams(final String url, boolean showHeader, boolean showShare, String title, Map<String, String> header, boolean clickInterceptor) {
        final Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        bundle.putString("TITLE", title);
        bundle.putBoolean("HEADER", showHeader);
        bundle.putBoolean("SHARE", showShare);
        final H5Fragment fragment = new H5Fragment();
        fragment.setExtraHeaders(header);
        fragment.setClickInterceptor(clickInterceptor);
        fragment.setArguments(bundle);
        showBackToHome = false;
        lockTitle = false;
        return fragment;
    }

    /**
     * Sent only with the initial loadUrl in initWebView. Later navigations go without these
     * headers.
     */
    private Map<String, String> extraHeaders;

    private void setExtraHeaders(Map<String, String> headMap) {
        extraHeaders = headMap;
    }

    private void setClickInterceptor(boolean clickInterceptor) {
        canPreviewFile = clickInterceptor;
    }

    /**
     * Passing canGoBack false makes the back press close the fragment at once, without first
     * stepping through the WebView history.
     */
    public static H5Fragment newInstanceCanGoBack(final String url, boolean showHeader, boolean showShare, String title, boolean canGoBack) {
        final Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        bundle.putString("TITLE", title);
        bundle.putBoolean("HEADER", showHeader);
        bundle.putBoolean("SHARE", showShare);
        bundle.putBoolean("CAN_GO_BACK", canGoBack);
        final H5Fragment fragment = new H5Fragment();
        fragment.setArguments(bundle);
        showBackToHome = false;
        lockTitle = false;
        return fragment;
    }

    /**
     * backTitle, when non-empty, shows a text back button next to the arrow. Tapping it calls
     * goBack.
     */
    public static H5Fragment newInstanceWithBackTitle(final String url, boolean showHeader, boolean showShare, String title, boolean canGoBack, String backTitle) {
        final Bundle bundle = new Bundle();
        bundle.putString("H5_URL", url);
        bundle.putString("TITLE", title);
        bundle.putBoolean("HEADER", showHeader);
        bundle.putBoolean("SHARE", showShare);
        bundle.putBoolean("CAN_GO_BACK", canGoBack);
        bundle.putString("BACK_TITLE", backTitle);
        final H5Fragment fragment = new H5Fragment();
        fragment.setArguments(bundle);
        showBackToHome = false;
        lockTitle = false;
        return fragment;
    }

    /**
     * Defaults to true and is then overwritten from CAN_GO_BACK in onCreateView. Only
     * isDisplayable reads it.
     */
    protected boolean canGoBack = true;

    /**
     * The order matters: views are bound and the presenter is created before initWebView, because
     * initWebView uses both. Missing argument keys fall back to the defaults shown, so the header
     * is visible, share is hidden and the cash-back icon is off. None of the factories here puts
     * SHOW_CASH_BACK.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("H5Fragment");
        View rootView = inflater.inflate(R.layout.fragment_h5, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new H5PresenterImpl(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            showHeader = bundle.getBoolean("HEADER", true);
            showShare = bundle.getBoolean("SHARE", false);
            url = bundle.getString("H5_URL");
            title = bundle.getString("TITLE");
            canGoBack = bundle.getBoolean("CAN_GO_BACK", true);
            backTitle = bundle.getString("BACK_TITLE");
            showCashBack = bundle.getBoolean("SHOW_CASH_BACK", false);
        }
        // A missing or empty title becomes the app name from the presenter. A page title from
        // onReceivedTitle may replace it later unless lockTitle is set.
        if (title == null || title.length() == 0) {
            title = presenter.getAppName();
        }
        initWebView();
        return rootView;
    }

    /**
     * Switches the header options button from share to saving a screenshot of the page. It only
     * takes effect if called before onCreateView runs initWebView.
     */
    public void showNoResult() {
        showDownload = true;
    }

    /**
     * Both flags are static, so every H5Fragment shares them, and each factory method resets them.
     * showBackToHome shows the home button; lockTitle stops page titles from replacing the header
     * title.
     */
    protected static boolean showBackToHome;
    protected static boolean lockTitle;

    protected void initWebView() {
        setPageName("H5Fragment");
        WebSettings webSettings = mWebView.getSettings();
        presenter.configureWebSettings(webSettings);
        // The bridge is registered before the first loadUrl, so the first page's scripts can
        // already reach window.androidApp.
        mWebView.addJavascriptInterface(new MyJavascriptInterface(getContext()), "androidApp");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The presenter decides for each navigation. Returning true stops the WebView from
                // loading that URL itself.
                return presenter.shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // url follows every page start, so isOwnPage, the share dialog and the bridge's
                // share defaults always see the current page rather than the one first passed in.
                url = s;
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.error("pageProgress", "" + newProgress);
                super.onProgressChanged(view, newProgress);
                if (progressView == null) {
                    return;
                }
                // The progress image is shortened through its right padding. For example, at 30%
                // the ratio is 0.7, so on a 1000px-wide view the right padding is 700 and 300px
                // stay visible. At 100 the padding is reset and the image is hidden.
                float progressRatio = 1 - newProgress / 100f;
                if (newProgress == 100) {
                    progressView.setPadding(0, 0, 0, 0);
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setPadding(0, 0, (int) (progressRatio * progressView.getMeasuredWidth()), 0);
                }
                // The URL is taken again from the WebView on every progress tick, so redirects and
                // in-page navigation that don't start a new page still update url.
                url = mWebView.getUrl();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Blank titles are ignored. lockTitle keeps the caller's title fixed, whatever the
                // page reports.
                if (!StringUtils.isBlank(title) && !lockTitle) {
                    H5Fragment.this.title = title;
                    mTitleTv.setText(H5Fragment.this.title);
                }
            }

        });
        // The extra headers are used only when the map is non-empty. A null or empty map falls
        // back to a plain load.
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            mWebView.loadUrl(url, extraHeaders);
        } else {
            mWebView.loadUrl(url);
        }
        headerRl.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        headerOptionsIb.setVisibility(showShare ? View.VISIBLE : View.GONE);
        setTitleAndBackButton(mTitleTv, title, mBackIv);
        if (!TextUtils.isEmpty(backTitle)) {
            backTv.setVisibility(View.VISIBLE);
            backTv.setText(backTitle);
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDoubleRequest ignores repeated taps on the same view, so one burst of taps
                    // goes back only once.
                    if (BaseApp.isDoubleRequest(v)) {
                        return;
                    }
                    goBack();
                }
            });
        } else {
            backTv.setVisibility(View.GONE);
        }
        // The share icon is set first. The showDownload branch below may replace it.
        headerOptionsIb.setImageDrawable(moreImg);

        // In download mode the options button is forced visible and gets the download icon. Its
        // click listener is also replaced, so the tap saves a screenshot instead of running the
        // ButterKnife-bound onBtnClick share.
        if (showDownload) {
            headerOptionsIb.setVisibility(View.VISIBLE);
            headerOptionsIb.setImageResource(R.drawable.img_download_black);
            headerOptionsIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    requestSavePicture();
                }
            });
        }

        // When showBackToHome is off, the home icon is hidden. When on, a tap asks MainActivity to
        // show the flight search.
        if (showBackToHome) {
            headerBackToHomeIv.setVisibility(View.VISIBLE);
            headerBackToHomeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    ((MainActivity) activity).showFindFlight();
                }
            });
        } else {
            headerBackToHomeIv.setVisibility(View.GONE);
        }
        // The icon shows only when the fragment was asked for it and the member is on the China
        // site. A tap opens one of two articles in a new H5Fragment, chosen by language. Note that
        // the new fragment's factory resets the shared static header flags.
        if (showCashBack && MemberAccount.isChinaSite()) {
            headerCashBackIv.setVisibility(View.VISIBLE);
            headerCashBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (LanguageUtils.isChinese()) {
                        activity.addFragmentView(H5Fragment.newInstance("https://www.travel-app.example/articles/2019/08/12/11c03bff03e548c6b26641ef3498eb3e", true, showShare, title));
                    } else {
                        activity.addFragmentView(H5Fragment.newInstance("https://www.travel-app.example/articles/2019/08/16/11253885551a4fe0bbefd067878f3687", true, showShare, title));
                    }

                }
            });
        } else {
            headerCashBackIv.setVisibility(View.GONE);
        }

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The in-app preview is tried only when canPreviewFile is set and the MIME type
                // has exactly one slash. For example, "application/pdf" splits into two parts.
                // Every other case hands the URL to an external viewer through ACTION_VIEW.
                if (canPreviewFile && mimetype != null && mimetype.split("/").length == 2) {
                    //预览文件
                    if (readerView == null) {
                        // The reader callback ignores every action. The reader is sized to fill
                        // the container and added over the web page.
                        readerView = new TbsReaderView(getContext(), new TbsReaderView.ReaderCallback() {
                            @Override
                            public void onCallBackAction(Integer integer, Object o, Object o1) {

                            }
                        });
                        readerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mPageContainer.addView(readerView);
                    }
                    // The MIME subtype is tried first as the file type, so "application/pdf" gives
                    // "pdf". If the reader refuses it, as with "application/octet-stream", the
                    // text after the URL's last dot is tried instead, so ".../report.docx" gives
                    // "docx".
                    boolean result = readerView.preOpen(mimetype.split("/")[1], false);
                    String fileType = mimetype.split("/")[1];
                    if (!result && url != null && url.split("\\.").length > 0) {
                        fileType = url.split("\\.")[url.split("\\.").length - 1];
                        result = readerView.preOpen(fileType, false);
                    }
                    LogUtil.error("downloadFile", url + "," + mimetype + "," + result);
                    if (result) {
                        // The local file name is the MD5 of the URL plus the chosen type. The same
                        // URL therefore always maps to the same file name.
                        FileDownloader.downloadFile(url, FileMd5Util.md5(url) + "." + fileType, new FileDownloader.DownloadCallback() {
                            @Override
                            public void onProgress(int progress) {
                                // This uses the same padding formula as page loading, so the
                                // download reuses the page progress bar.
                                if (progressView == null) {
                                    return;
                                }
                                float progressRatio = 1 - progress / 100f;
                                if (progress == 100) {
                                    progressView.setPadding(0, 0, 0, 0);
                                    progressView.setVisibility(View.GONE);
                                } else {
                                    progressView.setVisibility(View.VISIBLE);
                                    progressView.setPadding(0, 0, (int) (progressRatio * progressView.getMeasuredWidth()), 0);
                                }
                            }

                            @Override
                            public void onSuccess(File file) {
                                LogUtil.error("success", file.getAbsolutePath());
                                // If opening the downloaded file throws, the exception is logged
                                // and the URL goes to an external viewer, just as when the
                                // download fails.
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("filePath", file.getAbsolutePath());
                                    bundle.putString("tempPath", App.getContext().getCacheDir().getAbsolutePath());
                                    if (readerView != null) {
                                        readerView.openFile(bundle);
                                    }
                                } catch (Exception e) {
                                    LogUtil.error("error", "" + e.getMessage());
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onError() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Neither the MIME subtype nor the URL suffix was accepted by the reader,
                        // so the URL goes to an external viewer.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the super call. The reader is stopped afterwards and
        // dropped, so a later view starts with a fresh one.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
        if (readerView != null) {
            readerView.onStop();
            readerView = null;
        }
    }

    /**
     * Asks the page's shareClick first. A reply of "true" means the page did its own share. Any
     * other reply, such as a page without that function, opens the native share dialog with the
     * current url and title.
     */
    @OnClick(R.id.header_options_ib)
    public void onBtnClick(View v) {
        if (App.isDoubleRequest(v)) {
            return;
        }
        if (mWebView == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.header_options_ib:
                mWebView.evaluateJavascript("javascript:shareClick()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        handleResult(s);
                    }

                    void handleResult(String s) {
                        if (!"true".equals(s)) {
                            ShareFragment.showShareDialog(H5Fragment.this, url, title, shareDesc, shareImageUrl, false);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Delivered only while the fragment is registered, from onStart to onStop. Only the text
     * "REFRESH" acts, by reloading the current page; other texts are ignored.
     */
    @Subscribe
    public void onOptionCommandEvent(TextEvent event) {
        if (event.text.equals("REFRESH")) {
            mWebView.reload();
        }
    }

    /**
     * Registers with EventBus here and unregisters in onStop, so refresh events arrive only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Returns false only when the WebView is gone. Otherwise it returns true at once and decides
     * the back press later: a "true" from the page's onBackPress consumes it, and any other reply
     * goes back in history if the WebView and canGoBack allow, or else calls tryClose.
     */
    @Override
    public boolean isDisplayable() {
        if (mWebView == null) {
            return false;
        }
        mWebView.evaluateJavascript("javascript:onBackPress()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                handleResult(s);
            }

            void handleResult(String s) {
                LogUtil.error("onbackPress", "s:" + s + "," + canGoBack);
                if (!"true".equals(s)) {
                    if (mWebView != null && mWebView.canGoBack() && canGoBack) {
                        mWebView.goBack();
                    } else {
                        tryClose();
                    }
                }
            }
        });
        return true;
    }

    /**
     * After the base class shows the fragment, a pending login request is finished only if the
     * current page is the app's own and both guid and token are non-empty. Otherwise guidPending
     * stays set and the next call tries again.
     */
    @Override
    protected void showFragment(Class<? extends BaseFragment> targetFragmentClass, Bundle bundle) {
        super.showFragment(targetFragmentClass, bundle);
        String guid = presenter.getGuid();
        String token = presenter.getToken();
        if (guidPending && isOwnPage() && !TextUtils.isEmpty(guid) && !TextUtils.isEmpty(token)) {
            guidPending = false;
            // For example, guid "g1" and token "t1" give the script javascript:setGuid('g1','t1').
            // The reply is ignored.
            String data = "javascript:" + "setGuid('" + guid + "','" + token + "')";
            mWebView.evaluateJavascript(data, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    handleResult(s);
                }

                void handleResult(String s) {

                }
            });
        }
    }

    /**
     * Set only through newInstanceWithParams. When false, every download goes to an external
     * viewer.
     */
    private boolean canPreviewFile;
    /**
     * Set when the share to WeChat succeeds. The success toast waits for the next onResume, when
     * the user is back in the app, and the flag is cleared there so the toast shows once.
     */
    private boolean shareSucceeded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (shareSucceeded) {
            shareSucceeded = false;
            ShareHandler.showToast(R.string.share_success);
        }
    }

    /**
     * requestEach emits one result per permission. Only a granted WRITE_EXTERNAL_STORAGE captures
     * the page with capturePicture and passes it to the presenter, which reports back through
     * onImageSaved. A denial does nothing.
     */
    public void requestSavePicture() {
        ((MainActivity) activity).getRxPermissions().requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        LogUtil.debug("H5Fragment", "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("H5Fragment", "onError: ");
                    }

                    @Override
                    public void onNext(Object o) {
                        onPermissionResult((Permission) o);
                    }

                    private void onPermissionResult(Permission permission) {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permission.granted) {
                            Picture picture = mWebView.capturePicture();
                            presenter.saveImage(picture);
                        }
                    }
                });
    }

    /**
     * Shows the success or failure text, followed by the URL the presenter passed back.
     */
    @Override
    public void onImageSaved(boolean success, String url) {
        ToastUtils.showLongMessage(getString(success ? R.string.save_success : R.string.unable_to_save)
                + "  " + url);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /** The page shown is on the app's own H5 or mobile site, the only pages the bridge gives the member's ids and token. */
    private boolean isOwnPage() {
        // A null url or a URL without a host gives false. Otherwise the host must equal the host
        // of either the H5 base URL or the mobile base URL; for example, a page on m.example.com
        // passes when the mobile URL is on m.example.com.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(EnvironmentUtils.getH5Url()).getHost())
                || host.equals(Uri.parse(EnvironmentUtils.getMobileUrl()).getHost()));
    }

    /**
     * Page scripts call these methods as androidApp.name(...). Calls arrive on a WebView thread,
     * which is why several methods post their work with runOnUiThread before touching fragments or
     * views.
     */
    public class MyJavascriptInterface {
        Context context;

        public MyJavascriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String toGetNativeGuid() {
            // Gives the member's ids only to the app's own pages. Every other host receives an
            // empty string.
            return isOwnPage() ? presenter.getUserIds() : "";
        }

        @JavascriptInterface
        public String toGetNativeToken() {
            // Returns an empty string when there is no token or the page is not the app's own, so
            // other hosts never see it.
            return presenter.getToken() == null || !isOwnPage() ? "" : presenter.getToken();
        }

        /**
         * Parses the page's search JSON through the presenter and starts a flight search in
         * MainActivity.
         */
        @JavascriptInterface
        public void toFlightsTimeline(String data) {
            ((MainActivity) activity).findFlights(presenter.parseSearchData(data));
        }

        @JavascriptInterface
        public void openLoginPage() {
            // Set before the login screen opens. The next showFragment call on this fragment then
            // pushes the guid and token into the page through setGuid.
            guidPending = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginFragment fragment = new LoginFragment();
                    activity.addFragmentView(fragment);
                }
            });
        }

        //分享
        @JavascriptInterface
        public void openShare(final String data) {
            // Starts from the fragment's title, description, image and current url. Each value the
            // page sends replaces its default only if non-empty. A null data or the literal "null"
            // keeps every default. For example, {"msg_title":"Sale"} shares the title "Sale" with
            // the current page link.
            LogUtil.info("H5Fragment", "shareInfo : " + data);
            String msg_title = title;
            String msg_desc = shareDesc;
            String msg_cdn_url = shareImageUrl;
            String msg_link = url;
            if (data != null && !data.equals("null")) {
                ShareInfo shareInfo = presenter.parseShareInfo(data);
                if (!StringUtils.isEmpty(shareInfo.msg_title)) {
                    msg_title = shareInfo.msg_title;
                }
                if (!StringUtils.isEmpty(shareInfo.msg_desc)) {
                    msg_desc = shareInfo.msg_desc;
                }
                if (!StringUtils.isEmpty(shareInfo.msg_cdn_url)) {
                    msg_cdn_url = shareInfo.msg_cdn_url;
                }
                if (!StringUtils.isEmpty(shareInfo.msg_link)) {
                    msg_link = shareInfo.msg_link;
                }
            }
            ShareFragment.showShareDialog(H5Fragment.this, msg_link, msg_title, msg_desc, msg_cdn_url, false);
        }

        /**
         * Fills the fields as openShare does, and also takes an optional QR code. The result goes
         * to the Weex side through NativeModule as "share_success", "share_failure" or
         * "share_cancel".
         */
        @JavascriptInterface
        public void openWechatShare(final String data) {
            LogUtil.info("H5Fragment", "shareInfo : " + data);
            String msg_title = title;
            String msg_desc = shareDesc;
            String msg_cdn_url = shareImageUrl;
            String msg_link = url;
            ShareInfo.QrCodeBean qrCodeBean = null;
            if (data != null && !data.equals("null")) {
                ShareInfo shareInfo = presenter.parseShareInfo(data);
                if (!StringUtils.isEmpty(shareInfo.msg_title)) {
                    msg_title = shareInfo.msg_title;
                }
                if (!StringUtils.isEmpty(shareInfo.msg_desc)) {
                    msg_desc = shareInfo.msg_desc;
                }
                if (!StringUtils.isEmpty(shareInfo.msg_cdn_url)) {
                    msg_cdn_url = shareInfo.msg_cdn_url;
                }
                if (!StringUtils.isEmpty(shareInfo.msg_link)) {
                    msg_link = shareInfo.msg_link;
                }
                if (shareInfo.getQrCode() != null) {
                    qrCodeBean = shareInfo.getQrCode();
                }
            }
            // Cleared before the dialog opens, so a success left from an earlier share can't show
            // the toast again.
            shareSucceeded = false;
            ShareFragment.showShareQrCodeDialog(H5Fragment.this, msg_link, msg_title, msg_desc, msg_cdn_url, qrCodeBean,
                    false, new ShareListener() {
                        @Override
                        public void onSuccess() {
                            shareSucceeded = true;
                            NativeModule.callShareCallBack("share_success");
                        }

                        @Override
                        public void onFailure(String reason) {
                            NativeModule.callShareCallBack("share_failure");
                        }

                        @Override
                        public void onCancel() {
                            NativeModule.callShareCallBack("share_cancel");
                        }
                    });
        }

        /**
         * The user info JSON goes only to the app's own pages. Other hosts receive an empty
         * string.
         */
        @JavascriptInterface
        public String getUserInfo() {
            return isOwnPage() ? presenter.getUserInfoJson() : "";
        }

        //关闭页面
        @JavascriptInterface
        public void closeWebView() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tryClose();
                }
            });
        }

        /**
         * Saves the page's hotel search through the presenter, then opens the hotel detail Weex
         * bundle under the patch hotel path. Both steps run on the current activity's UI thread.
         */
        @JavascriptInterface
        public void goHotelDetailPage2(final String data) {
            App.mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.saveHotelSearch(data);
                    String path = PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js";
                    WeexFragment.open(path, false);
                }
            });
        }

        /**
         * Like goHotelDetailPage2, but opens the hotel result list bundle.
         */
        @JavascriptInterface
        public void goHotelListPage(final String data) {
            App.mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.saveHotelSearch(data);
                    String path = PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResult.js";
                    WeexFragment.open(path, false);
                }
            });
        }

        /**
         * Opens the award list bundle. It lives under the separate path from getFlyaPath, not the
         * hotel path.
         */
        @JavascriptInterface
        public void goLotteryPage() {
            App.mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String path = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/riceCarnival/awardList.js";
                    WeexFragment.open(path, false);
                }
            });
        }

        /**
         * Opens the carnival screen as a new fragment on the fragment's activity, posted to the
         * current activity's UI thread.
         */
        @JavascriptInterface
        public void goCarnivalRicePage() {
            App.mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CarnivalMainFragment fragment = new CarnivalMainFragment();
                    activity.addFragmentView(fragment);
                }
            });
        }

        /**
         * The current activity is cast to MainActivity, so this works only while MainActivity is
         * in front.
         */
        @JavascriptInterface
        public void goHotelPage() {
            App.mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) App.mCurrentActivity).showHotelView();
                }
            });
        }

        @JavascriptInterface
        public void goFlightPage() {
            App.mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) App.mCurrentActivity).showFindFlight();
                }
            });
        }

        // 获取app版本
        @JavascriptInterface
        public String getVersionInfo() {
            return presenter.getDeviceId();
        }

        /**
         * Parses the page's JSON into hotel fields and builds a query string from them. For
         * example, cityId 12 and hotelId 345 give "cityId=12&hotelId=345&checkin=...", which is
         * passed as the Weex page data.
         */
        @JavascriptInterface
        public void goHotelDetailPage(final String data) {
            HybirdHotelDetailData hotelDetailData = presenter.parseHotelDetail(data);
            String devInfo = "cityId=" + hotelDetailData.getCityId()
                    + "&hotelId=" + hotelDetailData.getHotelId()
                    + "&checkin=" + hotelDetailData.getCheckin()
                    + "&checkout=" + hotelDetailData.getCheckout()
                    + "&an=" + hotelDetailData.getAn()
                    + "&rn=" + hotelDetailData.getRn()
                    + "&cn=" + hotelDetailData.getCn()
                    + "&ca=" + hotelDetailData.getCa();
            String path = PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js";
            WeexFragment.open(path, "", devInfo, false);
        }

        /**
         * Parses the mini-program payload and shares it through the WeChat connector. Only success
         * calls back into the page, through shareMiniProSuccess; failure and cancel are just
         * logged. A payload that fails to parse is caught and printed, so nothing is shared.
         */
        @JavascriptInterface
        public void shareMiniPro(final String data) {
            LogUtil.error("shareInfo", "" + data);
            try {
                final WxShareMiniProgram shareData = presenter.parseMiniProgram(data);
                LogUtil.error("shareData", shareData.toString());
                WeChatSDKConnector.getInstance().shareMiniProgram(shareData, new ShareListener() {
                    @Override
                    public void onSuccess() {
                        LogUtil.error("shareresult", "success");
                        if (mWebView != null) {
                            mWebView.evaluateJavascript("javascript:shareMiniProSuccess()", new ValueCallback<String>() {

                                @Override
                                public void onReceiveValue(String value) {
                                    handleResult(value);
                                }

                                void handleResult(String value) {
                                    LogUtil.error("shareCallback", "" + value);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(String reason) {
                        LogUtil.error("shareresult", "fail");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.error("shareresult", "cancel");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
