/*
 * Shared base for fragments hosted by MainActivity. It captures the host in onAttach and keeps a
 * destroyed flag that gates every network send through ApiClient. When pageName is set, it
 * forwards page start and end events to MobclickAgent. Toolbar helpers fill a common title bar
 * from a root view, choosing between a plain title and a departure/arrival layout encoded in the
 * title string. Subclasses decide in shouldInterceptBack whether they consume the back key; the
 * lifecycle overrides notify the host on start and an optional DetachListener on detach.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.event.EventBusRegistrar;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    /**
     * Same object as hostActivity, copied in onCreate and typed as FragmentHost; onStart notifies
     * the host only when this is non-null.
     */
    protected com.zennero.travel.ui.fragment.FragmentHost mainActivity;
    public MainActivity hostActivity;
    protected String title;
    protected String pageName;
    protected DetachListener detachListener;
    /**
     * Set false in onCreate and true at the start of onDestroy; the three send methods drop
     * requests while it is true.
     */
    protected boolean destroyed;
    /**
     * When true, setPageName immediately calls trackPageStart; subclasses clear it before
     * setPageName to name a page without starting tracking.
     */
    protected boolean autoTrackPage = true;
    public BaseFragment parentFragment;
    public boolean stopped = false;

    /**
     * Read once when the class is loaded, so a later language change in the same process does not
     * update it.
     */
    protected static final boolean isChineseLocale = LanguageUtils.isChinese();

    /**
     * 返回当前fragment是否拦截返回键
     */
    public abstract boolean shouldInterceptBack();

    public final void setStatusBarColor2(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their current
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21 && hostActivity != null && hostActivity.getWindow() != null) {
            hostActivity.getWindow().setStatusBarColor(color);
        }
    }

    protected final void hideKeyboard(View fromView) {
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && fromView != null) {
            inputMethodManager.hideSoftInputFromWindow(fromView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected final void hideSoftInputFromFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, and then there is no window token to
        // hide the keyboard from.
        if (inputMethodManager.isActive() && hostActivity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(hostActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Expects rootView to contain left_arrow_iv; the arrow is made visible with the gray back
     * drawable and taps on it go to goBack, which subclasses may override.
     */
    public final void initToolbar(View rootView, final String title) {
        if (rootView != null) {
            setTitle(rootView, title);
            final ImageView backBtn = (ImageView) rootView.findViewById(R.id.left_arrow_iv);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setBackground(getResources().getDrawable(R.drawable
                    .img_44x_gray_back));
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Hands the click to VdsAgent before the fragment's own back handling runs.
                    VdsAgent.onClick(this, v);
                    goBack();
                }
            });
        }
    }

    /**
     * Unlike trackPageEnd this one can be overridden; both skip the analytics call when pageName
     * is empty.
     */
    public void trackPageStart() {
        if (!StringUtils.isEmpty(pageName)) {
            com.umeng.analytics.MobclickAgent.onPageStart(pageName);
        }
    }

    public final void trackPageEnd() {
        if (!StringUtils.isEmpty(pageName)) {
            com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
        }
    }

    public final void sendRequest(Request request) {
        if (!destroyed) {
            // Requests made after onDestroy are dropped rather than queued.
            ApiClient.addRequest(request, this);
        }
    }

    public final void sendRequestWithRetry(Request request, DefaultRetryPolicy retryPolicy) {
        if (!destroyed) {
            ApiClient.addRequestWithRetry(request, this, retryPolicy);
        }
    }

    public final void sendRequestWithFlag(Request request, DefaultRetryPolicy retryPolicy) {
        if (!destroyed) {
            ApiClient.addRequestWithRetry(request, 101, retryPolicy);
        }
    }

    public void goBack() {
        // Uses the host activity's back handling, so the fragment leaves through the same path as
        // the hardware back key.
        hostActivity.onBackPressed();
    }

    public void onSelected() {
    }

    public final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public final void setDetachListener(final DetachListener detachListener) {
        this.detachListener = detachListener;
    }

    public final void setPageName(final String name) {
        // pageName must be stored before trackPageStart reads it.
        this.pageName = name;
        if (autoTrackPage) {
            trackPageStart();
        }
    }

    public final void setTitle(final View rootView, final String title) {
        this.title = title;
        if (rootView != null) {
            final TextView titleTv = (TextView) rootView.findViewById(R.id.toolbar_title);
            final ImageView planeTitleIv = (ImageView) rootView.findViewById(R.id.plane_title_iv);
            final RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(R.id.flights_result_title_layout);
            final TextView departureTv = (TextView) rootView.findViewById(R.id.departure_title_tv);
            final TextView arriveTv = (TextView) rootView.findViewById(R.id.arrive_title_tv);
            final TextView dateTv = (TextView) rootView.findViewById(R.id.date_title_tv);
            // The "##" test comes before "#" because every "##" title also contains "#". Split on
            // "#", "A##B" would give ["A","","B"] and an empty arrival. Example: "A##B##C" shows
            // the round-trip plane icon with departure A, arrival B and date C.
            if (title.contains("##")) {//roundtrip
                titleTv.setVisibility(View.GONE);
                planeTitleIv.setImageResource(R.drawable.img_roundtrip_plane);
                titleLayout.setVisibility(View.VISIBLE);
                departureTv.setText(title.split("##")[0]);
                arriveTv.setText(title.split("##")[1]);
                // String.split drops trailing empty strings, so "A##B" or "A##B##" yields two
                // parts, and the date view keeps whatever text it already had.
                if (title.split("##").length > 2) {
                    dateTv.setText(title.split("##")[2]);
                }
            } else if (title.contains("#")) {
                titleTv.setVisibility(View.GONE);
                planeTitleIv.setImageResource(R.drawable.img_plane_title);
                titleLayout.setVisibility(View.VISIBLE);
                departureTv.setText(title.split("#")[0]);
                arriveTv.setText(title.split("#")[1]);
                if (title.split("#").length > 2) {
                    dateTv.setText(title.split("#")[2]);
                }
            } else {
                // Only this branch checks titleTv for null; a layout without toolbar_title gets no
                // plain title.
                if (titleTv != null) {
                    titleLayout.setVisibility(View.GONE);
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(title);
                }

            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is MainActivity; any other activity throws ClassCastException
        // here.
        hostActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // onAttach runs before onCreate, so hostActivity is already set when it is copied.
        mainActivity = hostActivity;
    }

    @Override
    public void onDestroy() {
        // Raised first, so sendRequest calls made during the rest of teardown are ignored.
        destroyed = true;
        super.onDestroy();
        EventBusRegistrar.unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (detachListener != null) {
            // Runs after super.onDetach, once the fragment is no longer attached.
            detachListener.onDetached();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Any error this listener receives only hides the host's shared progress layout;
                // the error itself is not reported.
                hostActivity.progressLayout.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onResume() {
        // Cleared on each resume; nothing in this class sets it back to true.
        stopped = false;
        View v = getView();
        // setting a listener, even a null one, makes the root view clickable so it consumes touches
        if (v != null && !v.hasOnClickListeners()) {
            v.setOnClickListener(null);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mainActivity != null) {
            mainActivity.onFragmentStart(this);
        }
    }

    /**
     * Set through setDetachListener and invoked from onDetach when a caller needs to know this
     * fragment has detached.
     */
    public interface DetachListener {
        void onDetached();
    }
}
