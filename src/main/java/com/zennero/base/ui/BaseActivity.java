/*
 * Keeps a stack of BaseFragment screens in one container, linked through each fragment's
 * previous-fragment reference and mirrored by the FragmentManager back stack. Adding a fragment
 * links it to the current one, makes it current, and commits an add to the back stack under a
 * random tag. Closing pops the back stack, moves current back along the link, and calls
 * showFragment on the newly uncovered fragment with the class and extra bundle of the fragment
 * that closed. The navigation helpers repeat that close. Lifecycle callbacks are forwarded to
 * LifecycleDispatcher and page tracking, and the current fragment's tag and container id survive
 * activity recreation through the saved state.
 */
package com.zennero.base.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.lifecycle.LifecycleDispatcher;
import com.zennero.base.util.EventTracker;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

/**
 * All activity should extend this class for the universal progress layout service.
 * 所有activity都继承这个类，实现统一的加载浮层
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Keys used in the saved-state bundle by onSaveInstanceState and onCreate.
     */
    public static String CONTAINER_FRAGMENT_ID = "CONTAINER_FRAGMENT_ID";
    public static String CURRENT_FRAGMENT = "CURRENT_FRAGMENT";
    public static String TAG = "TAG";

    /**
     * The container view id that every add uses; it is restored in onCreate from saved state when
     * present.
     */
    public int mContainerFragmentId;
    /**
     * Set true in onStop and false again in onStart or onRestart.
     */
    public boolean mIsBackground;
    //当前显示的fragment
    protected BaseFragment currentFragment;

    protected void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are saved only when a current fragment exists, so the container id is not
        // restored after a recreation that had none.
        if (currentFragment != null) {
            outState.putString(CURRENT_FRAGMENT, currentFragment.getTag());
            outState.putInt(CONTAINER_FRAGMENT_ID, mContainerFragmentId);
        }
        super.onSaveInstanceState(outState);
    }

    public BaseFragment getSelectedFragment() {
        return currentFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LifecycleDispatcher.getInstance().dispatchMainActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back acts only when the current fragment reports itself not displayable; with no current
        // fragment, back does nothing because super is not called.
        if (currentFragment != null && !currentFragment.isDisplayable()) {
            doGoBack();
        }
    }

    public void doGoBack() {
        // At home with an empty back stack the app exits; anywhere else only the top fragment
        // closes.
        if (isHome() && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            exit();
        } else {
            closeCurrentFragment();
        }
    }

    /**
     * 退出App
     */
    protected void exit() {
        finish();
        // Ends the whole process right after finishing this activity.
        System.exit(0);
    }

    public final void closeCurrentFragment() {
        // isDestroyed exists only from API 17 on, so the check is limited to versions above
        // JELLY_BEAN.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed()) {
            return;
        }
        try {
            InputUtil.hideKeyboard(getWindow().getDecorView().getRootView());
            // A current fragment with no previous link is the root, and closing it exits the app.
            if (currentFragment != null && currentFragment.getPreviousFragment() != null) {
                // If a previous fragment exists but the back stack is empty, nothing is popped and
                // the current fragment is kept.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    if (currentFragment.isFullScreen()) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    }
                    getSupportFragmentManager().popBackStack();
                    // The closing fragment is held before currentFragment moves, so its class and
                    // extra bundle can be passed to the fragment now on top.
                    BaseFragment back2fragment = currentFragment;
                    back2fragment.onPopped();
                    setCurrentFragment(currentFragment.getPreviousFragment());
                    Class backFragmentClass = null;
                    Bundle currentFragmentExtra = null;
                    if (back2fragment != null) {
                        backFragmentClass = back2fragment.getClass();
                    }
                    if (back2fragment != null) {
                        currentFragmentExtra = back2fragment.getExtraBundle();
                    }
                    if (currentFragment != null) {
                        currentFragment.showFragment(backFragmentClass, currentFragmentExtra);
                    }
                }
            } else {
                exit();
            }
        } catch (Exception e) {
            // Any exception during closing is printed and swallowed, and the progress layout below
            // is still hidden.
            e.printStackTrace();
        }
        hideProgressLayout();
    }

    /**
     * 返回主页
     */
    public void goHome() {
        // Closes the top fragment again and again until the subclass's isHome returns true.
        while (!isHome()) {
            closeCurrentFragment();
        }
    }

    public void back2NavigatePage(int i) {
        // The bound re-reads the back stack count each pass while j grows. For example, with 5
        // entries and i=1: j=0 checks 0<4 and closes; j=1 checks 1<3 and closes; j=2 checks 2<2
        // and stops, so 2 fragments close.
        for (int j = 0; j < getSupportFragmentManager().getBackStackEntryCount() - i && !isHome(); j++) {
            closeCurrentFragment();
        }
    }

    public abstract boolean isHome();

    /**
     * 关闭直到加载的fragment
     *
     * @param fragementClass
     * @return:找到返回true，没找到返回false
     */

    public final boolean back2Fragment(Class<? extends BaseFragment> fragementClass) {
        // The chain is checked first, so the loop runs only when the class is present; matching is
        // by exact class, not by subclass.
        if (hasFragment(fragementClass)) {
            while (currentFragment != null && fragementClass != currentFragment.getClass()) {
                closeCurrentFragment();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 关闭在数组里的fragment
     *
     * @param fragments
     */
    public final void closeTopFragment(Class<? extends BaseFragment>... fragments) {
        // Closes the run of top fragments whose class is in the array and stops at the first one
        // that is not.
        while (currentFragment != null) {
            if (NumberFormatUtil.contains(fragments, currentFragment.getClass())) {
                closeCurrentFragment();
            } else {
                return;
            }
        }
    }

    public final BaseFragment findFragment(Class<? extends BaseFragment> fragementClass) {
        BaseFragment findFragment = currentFragment;
        // Walks from the top along the previous links and returns the nearest fragment of exactly
        // this class, or null.
        while (findFragment != null) {
            if (findFragment.getClass() == fragementClass) {
                return findFragment;
            }else {
                findFragment = findFragment.getPreviousFragment();
            }
        }
        return null;
    }

    public final boolean hasFragment(Class<? extends BaseFragment> fragementClass) {
        BaseFragment findFragment = currentFragment;
        while (findFragment != null) {
            if (findFragment.getClass() == fragementClass) {
                return true;
            }else {
                findFragment = findFragment.getPreviousFragment();
            }
        }
        return false;
    }

    /**
     * 关闭栈顶连续的weex页面
     */

    public final void closeWeexFragment() {
        BaseFragment findFragment = currentFragment;
        // Closes top fragments while they are WeexFragment instances, following the previous link
        // of each fragment it closes.
        while (findFragment instanceof WeexFragment) {
            closeCurrentFragment();
            findFragment = findFragment.getPreviousFragment();
        }
    }

    /**
     * @param i 返回页面数量
     */
    public void back2Page(int i) {
        int back = i;
        // Clamps the count to the back stack size; for example, i=5 with 3 entries closes at most
        // 3, and fewer if isHome turns true first.
        if (back > getSupportFragmentManager().getBackStackEntryCount()) {
            back = getSupportFragmentManager().getBackStackEntryCount();
        }
        for (int j = 0; j < back && !isHome(); j++) {
            closeCurrentFragment();
        }
    }



    /**
     * 加入新fragment
     *
     * @param newFragment      新加入的fragment
     * @param currentFragment: 当前生命周期响应的fragment，生命周期已经结束，activity异常重启,不响应此方法
     */
    public void addFragmentView(BaseFragment newFragment, BaseFragment currentFragment) {
        // Adds only if the fragment making the request is still current, so a call from a fragment
        // that was left behind or restarted does nothing.
        if (currentFragment != null && currentFragment.isCurrentFragment()) {
            addFragmentInternal(mContainerFragmentId, newFragment);
        }
    }

    public void addFragmentView(BaseFragment newFragment) {
        addFragmentInternal(mContainerFragmentId, newFragment);
    }

    public abstract void setContainerFragmentId();

    private void addFragmentInternal(int containerViewId, BaseFragment newFragment) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed()) {
            return;
        }
        InputUtil.hideKeyboard(getWindow().getDecorView().getRootView());
        if (currentFragment != null) {
            // The link is set before the add, so closing the new fragment later returns to this
            // one.
            newFragment.setPreviousFragment(currentFragment);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The tag is what onSaveInstanceState stores and what onCreate looks up to restore
        // currentFragment.
        String tag = UUID.randomUUID().toString();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // An already added fragment is ignored, and currentFragment does not change.
        if (!newFragment.isAdded()) {
            if (newFragment.isFullScreen()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            setCurrentFragment(newFragment);
            ft.add(containerViewId, newFragment, tag);

            ft.addToBackStack(null);
            // Allowing state loss lets the add go ahead even after the activity state was saved.
            ft.commitAllowingStateLoss();
        }
    }



    /**
     * @param fragment        需要替换的fragment
     * @param withOutAnimaton 是否动画
     */

    public void replaceFragmentView(BaseFragment fragment, boolean withOutAnimaton) {
        // The current fragment is closed before the new one is added, so the new one links to the
        // fragment that was below it.
        closeCurrentFragment();
        fragment.setTransitionEnabled(withOutAnimaton);
        addFragmentView(fragment);
    }


    public abstract boolean checkNetworkIsEnable();

    public abstract boolean checkNetworkIsEnable(final boolean isShowToast);

    public abstract void showProgressLayout();

    public abstract void hideProgressLayout();

    public abstract boolean isProgressLayoutShown();

    public abstract void showNewLoading();

    public abstract void hideNewLoading();

    public abstract void showErrorPage();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentFragment is restored from the FragmentManager by its saved tag, and only when no
        // current fragment is set yet.
        if (savedInstanceState != null && currentFragment == null && savedInstanceState.containsKey(CURRENT_FRAGMENT)) {
            String fragmentTag = savedInstanceState.getString(CURRENT_FRAGMENT);
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(CONTAINER_FRAGMENT_ID)) {
            mContainerFragmentId = savedInstanceState.getInt(CONTAINER_FRAGMENT_ID);
        }
        LifecycleDispatcher.getInstance().dispatchMainActivityCreate(savedInstanceState, this);
        // Records this activity as the app's current activity on every create.
        BaseApp.mCurrentActivity = this;
        EventTracker.trackPage(this, "create");
    }


    @Override
    protected void onStart() {
        super.onStart();
        LifecycleDispatcher.getInstance().dispatchMainActivityOnStart();
        mIsBackground = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LifecycleDispatcher.getInstance().dispatchMainActivityOnReStart();
        mIsBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().dispatchMainActivityStop();
        mIsBackground = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().dispatchMainActivityDestroy();
        EventTracker.trackPage(this, "destroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleDispatcher.getInstance().dispatchMainActivityResume();
        MobclickAgent.onResume(this);
        // Hides the keyboard 500 ms after resume through a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputUtil.hideKeyboard(getWindow().getDecorView().getRootView());
            }
        }, 500);
        EventTracker.trackPage(this, "resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LifecycleDispatcher.getInstance().dispatchMainActivityPause();
        MobclickAgent.onPause(this);
        EventTracker.trackPage(this, "pause");
    }

    public abstract View getRootView();

    public abstract Bitmap getRootBitmap();

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The VdsAgent hook runs before the platform's own handling of the new intent.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        LifecycleDispatcher.getInstance().dispatchMainActivityNewIntent(intent);
    }
}
