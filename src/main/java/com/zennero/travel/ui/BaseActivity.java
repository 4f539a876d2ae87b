/*
 * Base for the app's activities: it tracks which BaseFragment is in front and runs back navigation
 * over two levels of fragment back stacks, the activity's own stack and a parent fragment's child
 * stack. Fragments report themselves through setSelectedFragment. The add and replace helpers call
 * pageEnd on the outgoing fragment and link the new one to a previous fragment, so back presses
 * can walk that chain. Requests go through RequestManager, and an analytics session follows
 * onResume and onPause.
 */
package com.zennero.travel.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.RequestManager;
import com.zennero.travel.ui.fragment.BackHandledInterface;
import com.zennero.travel.ui.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements BackHandledInterface {

    public static final String WHERE_TO_GO_RESULT = "WHERE_TO_GO_RESULT";

    public static final String WHEN_TO_GO_RESULT = "WHEN_TO_GO_RESULT";

    public static final String FLIGHT_RESULT = "FLIGHT_RESULT";

    public BaseFragment mBaseFragment;

    public String mCurrentFragment = "";

    public long mFragmentStartTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        mBaseFragment = selectedFragment;
    }

    /**
     * The current fragment can consume the press by returning true from its own onBackPressed.
     * Otherwise a child fragment with a previous link is popped from its parent's child stack.
     * Failing that, the top activity stack entry is popped and the previous fragment restarts its
     * page.
     */
    @Override
    public void onBackPressed() {
        if (mBaseFragment == null || !mBaseFragment.onBackPressed()) {
            if (mBaseFragment != null) {
                    mBaseFragment.pageEnd();
                    //child fragment
                    if (mBaseFragment.getParentFragment() != null && mBaseFragment.getPreviousFragment() != null) {
                        ((BaseFragment)mBaseFragment.getParentFragment()).pageStart();
                        mBaseFragment.getParentFragment().getChildFragmentManager().popBackStack();
                        mBaseFragment = mBaseFragment.getPreviousFragment();
                    } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        if (1 == getSupportFragmentManager().getBackStackEntryCount()) {
                            mCurrentFragment = "";
                        }
                        getSupportFragmentManager().popBackStack();
                        mBaseFragment = mBaseFragment.getPreviousFragment();
                        if (null != mBaseFragment) {
                            mBaseFragment.pageStart();
                        }
                    }
            }
            // popBackStack only queues the pop, so this count still includes an entry popped above
            // in the same press. With one entry left, this press pops it, and only the next press,
            // seeing zero, reaches the default handling.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                mCurrentFragment = "";
                super.onBackPressed();
            }
        }
    }

    public void back2FrontPage() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        // The count is read before the loop because each immediate pop shrinks the stack. An
        // IllegalStateException from a pop is dropped and the loop goes on, and mBaseFragment is
        // left unchanged.
        for (int i = 0; i < count; i ++) {
            try {
                fm.popBackStackImmediate();
            } catch (IllegalStateException e) {
            }
        }
        mCurrentFragment = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void executeRequest(Request<?> request) {
        RequestManager.addRequest(request, this);
    }

    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
    }

    /**
     * Adds into previousFragment's child manager but links addFragment back to baseFragment, the
     * fragment onBackPressed returns to after popping the child stack. The isAdded check keeps a
     * fragment already in place from being added twice.
     */
    public void addChildFragmentView(int frameLayoutId, BaseFragment previousFragment, BaseFragment baseFragment, BaseFragment addFragment) {
        previousFragment.pageEnd();
        addFragment.setPreviousFragment(baseFragment);
        FragmentManager fm = previousFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Fades in and out going forward; on pop the added fragment slides out to the right and
        // the revealed one has no animation.
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, android.R.anim.slide_out_right);
        if (!addFragment.isAdded()) {
            fragmentTransaction.add(frameLayoutId, addFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void addFragmentView(int frameLayoutId, BaseFragment baseFragment, BaseFragment addFragment) {
        baseFragment.pageEnd();
        addFragment.setPreviousFragment(baseFragment);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, android.R.anim.slide_out_right);
        if (!addFragment.isAdded()) {
            fragmentTransaction.add(frameLayoutId, addFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * mBaseFragment must be set. The current top entry is popped first, and the new fragment
     * inherits its previous link, so back from the replacement skips the replaced fragment. The
     * queued pop runs before this transaction, and commit() throws if state was already saved.
     */
    public void replaceFragmentView(int frameLayoutId, BaseFragment addFragment) {
        mBaseFragment.pageEnd();
        addFragment.setPreviousFragment(mBaseFragment.getPreviousFragment());

        getSupportFragmentManager().popBackStack();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(frameLayoutId, addFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Hides without removing and without a back stack entry, so a back press does not show the
     * fragment again.
     */
    protected void hideFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
