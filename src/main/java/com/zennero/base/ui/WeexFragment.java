/*
 * Hosts one Weex page inside a fragment. The static open and replace methods put the URL and
 * analyzer flag into the arguments and hand the fragment to BaseApp's current activity. onCreate
 * builds a WXSDKInstance and starts rendering, and the rendered view is placed into an empty
 * FrameLayout once the instance reports it. Lifecycle calls from start to destroy reach the
 * instance after the matching super call, and are skipped while no instance exists.
 */
package com.zennero.base.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.zennero.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Weex 页面的容器：渲染 WEEX_URL 指向的页面，把页面生命周期、权限与 Activity 结果转给 WXSDKInstance；
 * 返回键交给页面（"popBack"），出栈时通知页面（"notifyPop"）。
 * 提供打开页面的各个入口（带参数、带动画、带背景截图）和页面地址的替换。
 */
public class WeexFragment extends BaseFragment implements IWXRenderListener {

    /**
     * Render options shared by every render of this fragment; renderUrl reads them, so a mode set
     * after a render only takes effect on the next one, such as after replaceUrl.
     */
    private final Map<String, Object> options = new HashMap<>();

    public static final String WEEX_URL = "WEEX_URL";
    public static final String NEED_ANALYZER = "NEED_ANALYZER";

    /**
     * 当前打开的页面是否挂上 Weex 分析工具
     */
    public static boolean needAnalyzer;

    /**
     * Shown from onViewCreated and cleared on the first successful render, so a later re-render
     * does not show it again.
     */
    private Bitmap backgroundBitmap;
    /**
     * Null means the view's background is left alone; the color is kept so that one set before the
     * view exists is applied in onViewCreated.
     */
    private Integer backgroundColor;

    /**
     * Null until onCreate; replaceUrl swaps in a new instance, so callers of getInstance should
     * not hold on to the result.
     */
    protected WXSDKInstance instance;
    /**
     * Copied from the arguments in onCreate and passed to renderByUrl as both the page name and
     * the URL.
     */
    private String url;

    /**
     * 为 true 时返回键不再交给页面，页面随返回关闭
     */
    public boolean popHandled = false;

    /**
     * The URL and flag go into the arguments so they survive the system recreating the fragment.
     */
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
        // Matching ignores case and alpha is checked first, so "ALPHA_BOTTOM" gives the fade.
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

    /**
     * For example, ("p.js", "id", "a b") gives "p.js?id=a%20b", and ("p.js?x=1", null, "a=1")
     * gives "p.js?x=1&a=1"; an empty value returns url unchanged. With no key the value is
     * appended as is, so it must already be encoded.
     */
    static String appendQuery(String url, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        String query = TextUtils.isEmpty(key) ? value : key + "=" + Uri.encode(value);
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static WeexFragment add(WeexFragment fragment) {
        BaseApp.mCurrentActivity.addFragmentView(fragment);
        return fragment;
    }

    public String getUrl() {
        // Reads the arguments rather than the field, so it works before onCreate and reflects
        // replaceUrl.
        return getArguments() == null ? null : getArguments().getString(WEEX_URL);
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    protected final void createInstance() {
        // 旧实例先解除监听再销毁，不再回调本页面
        if (instance != null) {
            instance.registerRenderListener(null);
            instance.destroy();
        }
        // The new instance is bound to getContext(), so the fragment must be attached when this
        // runs.
        instance = new WXSDKInstance(getContext());
        instance.registerRenderListener(this);
    }

    public final void renderUrl() {
        // createInstance must have run and url must be set first; rendering is asynchronous, and
        // the view arrives later through onViewCreated(WXSDKInstance, View).
        instance.renderByUrl(url, url, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * 页面的显示模式，作为渲染参数 mode 交给 JS 页面
     */
    public WeexFragment setMode(int mode) {
        options.put("mode", mode);
        return this;
    }

    /**
     * 页面未表示可以返回前，返回键交给页面处理
     */
    @Override
    public boolean isDisplayable() {
        // Before onCreate there is no instance, so this returns false even while popHandled is
        // still false.
        if (!popHandled && instance != null) {
            instance.fireGlobalEventCallback("popBack", new HashMap<String, Object>());
            return true;
        }
        return false;
    }

    @Override
    public void onPopped() {
        if (instance != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("url", url);
            instance.fireGlobalEventCallback("notifyPop", params);
        }
        super.onPopped();
    }

    /**
     * 换成另一个页面地址并重新渲染
     */
    public void replaceUrl(String url) {
        // The arguments are updated too, so getUrl and a later onCreate see the new url.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putString(WEEX_URL, url);
        this.url = url;
        // Before onCreate nothing renders here; onCreate later reads the new url from the
        // arguments and renders it.
        if (instance != null) {
            createInstance();
            renderUrl();
        }
    }

    /**
     * 向本页面的 JS 发全局事件
     */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        if (instance != null) {
            instance.fireGlobalEventCallback(eventName, params);
        }
    }

    /**
     * 本容器没有原生标题栏（标题由 JS 页面自己绘制），所以没有要显示或隐藏的 view
     */
    public void setHeaderVisible(boolean visible) {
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
            // Falls back to the current static value when the argument is missing.
            needAnalyzer = getArguments().getBoolean(NEED_ANALYZER, needAnalyzer);
        }
        super.onCreate(savedInstanceState);
        // Order matters: the instance must exist before onActivityCreate, and url must be read
        // before renderUrl, or a null url would be rendered.
        createInstance();
        instance.onActivityCreate();
        url = getUrl();
        renderUrl();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 先是空的容器，页面渲染出 view 后放进来
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The Weex callback can arrive after this fragment's view is gone, in which case the
        // rendered view is dropped.
        if (getView() == null) {
            return;
        }
        ((FrameLayout) getView()).removeAllViews();
        // Old content is cleared first, so each render replaces the page instead of stacking
        // views, and the page fills the container.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((FrameLayout) getView()).addView(view);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    /**
     * Render errors are ignored: the container stays as it was, and any background bitmap stays
     * shown because onRenderSuccess never runs.
     */
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (instance != null) {
            instance.onActivityStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (instance != null) {
            instance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance.onActivityDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the page before the base class sees them.
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This is the fragment's own view callback, separate from the Weex one above; it applies
        // the stored color and snapshot.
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
        // Clearing the field makes this run only once and releases the bitmap reference.
        if (backgroundBitmap != null) {
            backgroundBitmap = null;
            hideSnapshot();
        }
    }
}
