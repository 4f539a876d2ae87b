package com.zennero.base.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.zennero.base.BaseApp;

/**
 * Weex 页面的容器：在 {@link com.zennero.travel.ui.fragment.WeexFragment} 的渲染之上，
 * 提供打开页面的各个入口（带参数、带动画、带背景截图）和页面地址的替换。
 */
public class WeexFragment extends com.zennero.travel.ui.fragment.WeexFragment {

    public static final String WEEX_URL = "WEEX_URL";
    public static final String NEED_ANALYZER = "NEED_ANALYZER";

    /**
     * 当前打开的页面是否挂上 Weex 分析工具
     */
    public static boolean needAnalyzer;

    private Bitmap backgroundBitmap;
    private Integer backgroundColor;

    public static WeexFragment newInstance(String url, boolean needAnalyzer) {
        WeexFragment fragment = new WeexFragment();
        Bundle args = new Bundle();
        args.putString(WEEX_URL, url);
        args.putBoolean(NEED_ANALYZER, needAnalyzer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 在当前 Activity 上叠加打开 url
     */
    public static WeexFragment open(String url) {
        return open(url, false);
    }

    public static WeexFragment open(String url, boolean needAnalyzer) {
        return add(newInstance(url, needAnalyzer));
    }

    /**
     * value 作为查询参数交给页面：key 为空时 value 本身是查询串（如 "a=1&b=2"），否则为 key=value
     */
    public static WeexFragment open(String url, String key, String value, boolean needAnalyzer) {
        return open(appendQuery(url, key, value), needAnalyzer);
    }

    /**
     * 入场动画：含 "alpha" 为淡入，含 "bottom" 为从底部滑入，其他为默认的从右滑入
     */
    public static WeexFragment openWithAnim(String url, boolean needAnalyzer, String inAnim) {
        WeexFragment fragment = newInstance(url, needAnalyzer);
        if (inAnim != null && inAnim.toLowerCase().contains("alpha")) {
            fragment.setAlphaTransitions();
        } else if (inAnim != null && inAnim.toLowerCase().contains("bottom")) {
            fragment.setSlideBottomTransitions();
        }
        return add(fragment);
    }

    /**
     * 页面渲染出来之前先以 background 作底
     */
    public static WeexFragment openWithBackground(String url, Bitmap background, boolean needAnalyzer) {
        WeexFragment fragment = newInstance(url, needAnalyzer);
        fragment.backgroundBitmap = background;
        return add(fragment);
    }

    /**
     * 用新页面替换当前页面
     */
    public static WeexFragment replace(String url, boolean needAnalyzer) {
        WeexFragment fragment = newInstance(url, needAnalyzer);
        BaseApp.mCurrentActivity.replaceFragmentView(fragment, true);
        return fragment;
    }

    static String appendQuery(String url, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        String query = key == null ? value : key + "=" + Uri.encode(value);
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static WeexFragment add(WeexFragment fragment) {
        BaseApp.mCurrentActivity.addFragmentView(fragment);
        return fragment;
    }

    public String getUrl() {
        return getArguments() == null ? null : getArguments().getString(WEEX_URL);
    }

    /**
     * 换成另一个页面地址并重新渲染
     */
    public void replaceUrl(String url) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putString(WEEX_URL, url);
        this.url = url;
        if (instance != null) {
            createInstance();
            renderUrl();
        }
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (getView() != null) {
            getView().setBackgroundColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            needAnalyzer = getArguments().getBoolean(NEED_ANALYZER, needAnalyzer);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (backgroundColor != null) {
            view.setBackgroundColor(backgroundColor);
        }
        if (backgroundBitmap != null) {
            showSnapshot(backgroundBitmap);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        super.onRenderSuccess(instance, width, height);
        if (backgroundBitmap != null) {
            backgroundBitmap = null;
            hideSnapshot();
        }
    }
}
