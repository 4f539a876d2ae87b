/*
 * Base class for the app's fragments that ties lifecycle callbacks to page tracking, transitions,
 * view-binding cleanup, presenter attachment and request cancellation. onAttach stores the host as
 * a BaseActivity, and onCreate applies the transition pair that a set*Transitions method chose
 * beforehand. onViewCreated and onHiddenChanged re-apply the status-bar top padding through
 * adjustPadding. From onResume an empty root click listener absorbs taps, and page statistics run
 * from onResume to onPause for classes not excluded by name. The previous fragment is kept by tag
 * in the arguments so it can be found again when the instance is rebuilt.
 */
package com.zennero.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.R;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.EventTracker;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view2.BaseView;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Subclasses get no-op BaseView callbacks, except the two toast methods, which forward to
 * ToastUtils.
 */
public abstract class BaseFragment extends RxFragment implements BaseView {
    /**
     * Set in onAttach. goBack, hideKeyboard, isCurrentFragment and the error listener read it.
     */
    public BaseActivity activity;
    /**
     * Called after super.onDetach has finished; when it is null, nobody is told.
     */
    public DetachListener detachListener;

    /**
     * Written by setTitle and setTitleAndBackButton, even when no TextView is passed.
     */
    protected String pageTitle;

    /**
     * Typed as Object. Only the set*Transitions methods assign it, and only on API 21 and above;
     * applyTransitions hands it to the framework.
     */
    private Object enterTransition;
    private Object returnTransition;

    /**
     * When false, applyTransitions does nothing. It must therefore be cleared before onCreate runs
     * to have any effect.
     */
    private boolean transitionEnabled = true;

    /**
     * False from onCreate until onDestroy sets it, which happens before super.onDestroy runs.
     */
    protected boolean destroyed;

    /**
     * Released and set to null in onDestroyView. Subclasses assign it when they bind views.
     */
    public Unbinder unbinder;

    /**
     * Attached to this view on every onStart; null means there is no presenter.
     */
    protected Presenter presenter;

    /**
     * Set directly by setPreviousFragment, or resolved by tag in onViewCreated.
     */
    private BaseFragment previousFragment;

    /**
     * Saved by showSnapshot and flashBlank, and put back by hideSnapshot.
     */
    Drawable originalBackground;

    protected boolean enabled = true;

    protected String pageName;

    /**
     * Read only by applyTransitions, which runs from onCreate.
     */
    public void setTransitionEnabled(boolean transitionEnabled) { this.transitionEnabled = transitionEnabled; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    protected void showFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        adjustPadding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        LogUtil.info("showFragment_create", getClass().getSimpleName());

        // Uses the pair a subclass chose before this point, or the slide pair when none was
        // chosen.
        applyTransitions();

        EventTracker.trackPage(this, "create");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The padding is re-applied only when the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden) {
            adjustPadding();
        }
        LogUtil.info("showFragment_" + hidden, getClass().getSimpleName());
        EventTracker.trackPage(this, "hidden:" + hidden);
    }

    /**
     * Pushes the root view's content below the status bar and makes the status bar translucent. It
     * does nothing until both the view and the activity exist.
     */
    protected void adjustPadding() {

        if (this.getView() != null && getActivity() != null) {

            LogUtil.info("showFragment_refresh", getClass().getSimpleName());

                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise. The view and activity are checked again inside because either may be
                // gone by then. setTranslucent below always runs straight away.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (BaseFragment.this.getActivity() == null || BaseFragment.this.getView() == null) {
                            return;
                        }
                        // The view's tag caches the top padding including the status bar height
                        int top;
                        // A missing tag makes the unboxing throw NullPointerException, and a tag
                        // of another type throws ClassCastException. Either way the top is
                        // computed once and cached in the tag. Example: status bar 24 px and top
                        // padding 0 give a tag of 24 and padding of 24. The next call reuses 24
                        // and does not add the status bar again.
                        try {
                            top = (Integer) BaseFragment.this.getView().getTag();
                        } catch (Exception e) {
                            top = StatusBarUtils.getStatusBarHeight(BaseFragment.this.getActivity()) + BaseFragment.this.getView().getPaddingTop();
                            BaseFragment.this.getView().setTag(top);
                        }
                        // A cached value of zero or less falls back to the bare status-bar height.
                        if (top <= 0) {
                            top = StatusBarUtils.getStatusBarHeight(BaseFragment.this.getActivity());
                        }
                        BaseFragment.this.getView().setPadding(BaseFragment.this.getView().getPaddingLeft(), top, BaseFragment.this.getView().getPaddingRight(), BaseFragment.this.getView().getPaddingBottom());
                    }
                });
                StatusBarUtils.setTranslucent(getActivity(), null);

        }
    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs only when previousFragment was not set in memory, such as when the instance was
        // rebuilt from its arguments. The tag stored by setPreviousFragment is resolved through
        // the host's fragment manager, and the result is null if no fragment has that tag.
        if (getArguments() != null && previousFragment == null && getArguments().containsKey("PREVIOUS_FRAGMENT_TAG")) {
            String tag = getArguments().getString("PREVIOUS_FRAGMENT_TAG");
            previousFragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        super.onViewCreated(view, savedInstanceState);


        adjustPadding();


    }


    public void restoreState(Bundle savedState) {

    }

    /**
     * Covers the page with the bitmap as the root background and hides each direct child with
     * INVISIBLE, so the layout keeps its size. It calls getView without a null check, so it must
     * run while the view exists.
     */
    public void showSnapshot(Bitmap bitmap) {

        originalBackground = getView().getBackground();

        getView().setBackground(new BitmapDrawable(bitmap));
        if (getView() instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) getView());
            for (int i = 0; i < viewGroup.getChildCount(); i ++) {
                viewGroup.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Works like showSnapshot but with plain white. A Handler on the calling thread's Looper calls
     * hideSnapshot one second later.
     */
    public void flashBlank() {

        originalBackground = getView().getBackground();

        getView().setBackground(new ColorDrawable(Color.WHITE));

        if (getView() instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) getView());
            for (int i = 0; i < viewGroup.getChildCount(); i ++) {
                viewGroup.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                hideSnapshot();

            }
        }, 1000);
    }

    /**
     * Every direct child is set to VISIBLE, including any that were already hidden before the
     * snapshot.
     */
    public void hideSnapshot() {
        // The background is restored for any root view; the children only when the root is a ViewGroup.
        if (getView() != null) {
            getView().setBackground(originalBackground);
        }
        if (getView() instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) getView());
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The slide pair is the default only when neither transition was chosen. A subclass that sets
     * just one of them leaves the other null.
     */
    public void applyTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitionEnabled) {


            if (returnTransition == null && enterTransition == null) {
                setSlideTransitions();
            }

            setEnterTransition(enterTransition);
            setReturnTransition(returnTransition);

        }
    }

    /**
     * This and the three methods below only replace the stored pair, inflated with the application
     * context. The pair takes effect the next time applyTransitions runs.
     */
    public void setSlideTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.fragment_slide_left_enter);
            returnTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.fragment_slide_right_return);
        }
    }

    public void setAlphaTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.fragment_alpha_in);
            returnTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.fragment_alpha_out);
        }
    }

    public void setLeftRightTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.left);
            returnTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.right);
        }
    }

    public void setSlideBottomTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.fragment_slide_bottom_enter);
            returnTransition = TransitionInflater.from(BaseApp.getContext()).inflateTransition(R.transition.fragment_slide_bottom_return);
        }
    }

    /**
     * The title is stored even when textView is null. A non-null TextView is made visible and
     * given the text.
     */
    public void setTitle(TextView textView, String title) {
        pageTitle = title;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }
    }

    public void setBackButton(ImageView backButton) {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // When BaseApp.isDoubleRequest reports true for the view, the click is dropped
                    // and goBack is not called.
                    if (BaseApp.isDoubleRequest(v)) {
                        return;
                    }
                    goBack();
                }
            });
        }
    }

    /**
     * Behaves the same as calling setTitle and then setBackButton.
     */
    public void setTitleAndBackButton(TextView textView, String title, ImageView backButton) {
        pageTitle = title;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (BaseApp.isDoubleRequest(v)) {
                        return;
                    }
                    goBack();
                }
            });
        }
    }

    /**
     * Returns null by default; subclasses override it.
     */
    protected Bundle getExtraBundle() {
        return null;
    }

    /**
     * 返回键交给当前页面：返回 true 表示本页已处理，Activity 不再返回
     */
    public boolean isDisplayable() {
        // Delegates to onBackPressed, so both methods return the same value.
        return onBackPressed();
    }

    /**
     * The default of false leaves back handling to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 本页被关闭（出栈）时调用
     */
    public void onPopped() {

    }

    /**
     * 本页上面的页面被替换时调用
     */
    public void onPageReplaced() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showMessage(message);
    }

    @Override
    public void showErrorCode(int code) {
        // Uses the int overload of ToastUtils.showMessage.
        ToastUtils.showMessage(code);
    }

    public void setProgress(int progress) {

    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy, so code running during teardown already sees it.
        // Requests that RequestManager holds for this fragment are then cancelled.
        destroyed = true;
        super.onDestroy();
        RequestManager.cancelRequests(this);
        EventTracker.trackPage(this, "destroy");
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens before super.onDestroyView. Clearing the root listener drops the click
        // interceptor set in onResume.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (getView() != null) {
            getView().setOnClickListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(detachListener != null) {
            detachListener.onFragmentDetached();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the presenter is re-attached each time the fragment becomes
        // visible.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }



    /**
     * The returned listener hides the host's progress layout through activity, so it assumes the
     * fragment is still attached when an error arrives.
     */
    protected Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                activity.hideProgressLayout();
            }
        };
    }

    /**
     * Override this to return false so that taps pass through the root view.
     */
    protected boolean needsClickInterceptor() {
        return true;
    }

    // An empty listener on the root view keeps clicks from reaching fragments underneath
    private void setClickInterceptor(boolean flag) {
        View view = getView();
        // A root view that already has a listener keeps it, so a subclass's own handler survives.
        // In that case a flag of false changes nothing either.
        if (view == null || view.hasOnClickListeners()) {
            return;
        }
        view.setOnClickListener(flag ? new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }

        } : null);
    }

    protected void hideKeyboard() {
        // Hides the keyboard for whichever view has focus in the activity. Nothing happens when
        // the input method is inactive or nothing is focused.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void hideKeyboardForView(View view) {
        // Returns early for a null view or an EditText, leaving the keyboard up. Any other view
        // supplies its window token.
        if (view instanceof EditText || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive() && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false by default; subclasses override it.
     */
    protected boolean isFullScreen() {
        return false;
    }

    public void setPageName(String page) {
        pageName = page;
    }

    @Override
    public void onResume() {
        // Installed before super.onResume on every resume. Once the root has a listener, this is a
        // no-op.
        if (needsClickInterceptor()) {
            setClickInterceptor(true);
        }
        super.onResume();

        // Pairs with onPageEnd in onPause, both keyed by the simple class name.
        if (showNoResult()) {
            StatService.onPageStart(getContext(), getClass().getSimpleName());
        }
        EventTracker.trackPage(this, "resume");
    }

    // Pages excluded from page statistics
    private boolean showNoResult() {
        // Compares simple names only, so a class with one of these names in any package is
        // excluded from the page start and end calls.
        return !getClass().getSimpleName().equals("LeadingFragment") && !getClass().getSimpleName().equals("NoticeDialogFragment1") && !getClass().getSimpleName().equals("WeexFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showNoResult()) {
            StatService.onPageEnd(getContext(), getClass().getSimpleName());
        }
    }

    public void goBack() {
        // Does nothing while detached. Otherwise it hands back handling to activity.onBackPressed.
        if (activity != null && isAdded()) {
            activity.onBackPressed();
        }
    }

    public boolean tryClose() {
        // Asks the host to close only when this instance is activity.currentFragment, and returns
        // true when it did.
        if (activity != null && isAdded() && isCurrentFragment()) {
            activity.closeCurrentFragment();
            return true;
        }
        return false;
    }

    public interface DetachListener {
        void onFragmentDetached();
    }

    /**
     * Writes nothing into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public final boolean isCurrentFragment() {
        // Compares by identity and reads activity without a null check, so it needs an attached
        // fragment.
        return this == activity.currentFragment;
    }

    /**
     * Stores the previous fragment's tag in the arguments so that onViewCreated can resolve it
     * again. previousFragment must be non-null, and if it has no tag, null is stored.
     */
    public void setPreviousFragment(BaseFragment previousFragment) {
        this.previousFragment = previousFragment;

        Bundle arg = getArguments();
        if (arg == null) {
            arg = new Bundle();
        }
        arg.putString("PREVIOUS_FRAGMENT_TAG", previousFragment.getTag());
        setArguments(arg);
    }

    public BaseFragment getPreviousFragment() {
        return previousFragment;
    }
}
