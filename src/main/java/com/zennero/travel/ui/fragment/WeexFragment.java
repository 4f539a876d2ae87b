/*
 * Hosts a Weex page in the main activity's fragment stack. open puts a page URL in the arguments.
 * onCreate builds a WXSDKInstance, registers this fragment as its render listener and starts an
 * asynchronous render of that URL. onViewCreated then puts the rendered view into the fragment's
 * FrameLayout. Lifecycle calls, activity results and permission results are forwarded to the
 * instance. A local broadcast receiver turns debug refresh and framework reload broadcasts into
 * rebuilding the instance and rendering again. Back presses reach the page as a popBack event
 * while popHandled is false, and onPopped sends a notifyPop event carrying the URL.
 */
package com.zennero.travel.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.ui.MainActivity;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public class WeexFragment extends BaseFragment implements IWXRenderListener {
    private String tag = "WeexFragment";

    protected ViewGroup container;
    protected WXSDKInstance instance;
    protected BroadcastReceiver receiver;
    private String url;

    /**
     * Nothing in this class sets it to true. While it stays false, every back press is sent to the
     * page as popBack.
     */
    public boolean popHandled = false;

    /**
     * The cast requires the fragment's activity to be a MainActivity. The URL travels in the
     * arguments under WEEX_URL and is read back in onCreate.
     */
    public static void open(BaseFragment baseFragment, String url) {
        Bundle args = new Bundle();
        args.putString("WEEX_URL", url);
        WeexFragment fragment = new WeexFragment();
        fragment.setArguments(args);
        ((MainActivity) baseFragment.getActivity()).addFragment(fragment);
    }

    @Override
    public boolean isDisplayable() {
        if (!popHandled) {
            HashMap<String, Object> params = new HashMap<>();
            // Sends popBack with an empty map and returns true without popping this fragment here.
            instance.fireGlobalEventCallback("popBack", params);
            return true;
        } else {
            return false;
        }
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    @Override
    public void onPopped() {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        instance.fireGlobalEventCallback("notifyPop", params);
        super.onPopped();
    }

    /**
     * Destroys any previous instance, unregistering this listener first so the old instance's
     * callbacks stop arriving here, then creates a fresh one. The reload and refresh listeners
     * call it before rendering again, so the old instance is destroyed before a new one is made.
     */
    protected final void createInstance() {
        if (instance != null) {
            instance.registerRenderListener(null);
            instance.destroy();
            instance = null;
        }

        instance = new WXSDKInstance(getContext());

        instance.registerRenderListener(this);
    }

    public final void renderUrl() {
        // The URL serves as both page name and bundle URL. This needs createInstance to have run
        // and url to have been read, or it works on null values.
        instance.renderByUrl(url, url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only once an instance exists.
        if (instance != null) {
            instance.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the instance must exist before onActivityCreate and before the renderUrl
        // call that ends this method.
        createInstance();

        instance.onActivityCreate();

        // An existing receiver is reused. It is registered with the app-wide LocalBroadcastManager
        // for both actions, and onDestroy unregisters it.
        if (receiver == null) {
            receiver = new DefaultBroadcastReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DEBUG_INSTANCE_REFRESH");
        intentFilter.addAction("js_framework_reload");

        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(receiver, intentFilter);

        // Both listeners rebuild the instance and render the page again
        if (reloadListener == null) {
            reloadListener = new ReloadListener() {
                @Override
                public void onReload() {
                    createInstance();
                    renderUrl();
                }
            };
        }

        if (refreshListener == null) {
            refreshListener = new RefreshListener() {
                @Override
                public void onRefresh() {
                    createInstance();
                    renderUrl();
                }
            };
        }

        container = (FrameLayout) View.inflate(getActivity(), R.layout.fragment_weex, null).findViewById(R.id.fragment_container);

        // url is read here, just before the first render, so renderUrl sees it.
        url = getArguments().getString("WEEX_URL");

        renderUrl();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rendering starts in onCreate before this view exists. The FrameLayout therefore starts
        // empty, and onViewCreated fills it once Weex has built the page.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return frameLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance.onActivityDestroy();
        }

        // Unregistering the receiver and nulling both listeners stops broadcasts from rebuilding
        // an instance once the fragment is destroyed.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        reloadListener = null;
        refreshListener = null;
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        if (instance != null) {
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (instance != null) {
            instance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (instance != null) {
            instance.onActivityStop();
        }
    }

    /**
     * getView() is the FrameLayout from onCreateView. Existing children are removed first, so a
     * reload or refresh replaces the old page instead of stacking a second one beside it.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        ((FrameLayout) getView()).removeAllViews();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        ((FrameLayout) getView()).addView(view);
    }

    public class DefaultBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The debug refresh action goes to refreshListener and the framework reload action to
            // reloadListener. The null checks cover the time after onDestroy has cleared them.
            if ("DEBUG_INSTANCE_REFRESH".equals(intent.getAction())) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else if ("js_framework_reload".equals(intent.getAction())) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        }
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    private ReloadListener reloadListener;

    private RefreshListener refreshListener;

}
