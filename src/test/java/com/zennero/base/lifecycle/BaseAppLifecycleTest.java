package com.zennero.base.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.zennero.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseAppLifecycleTest.TestApp.class)
public class BaseAppLifecycleTest {

    static final List<Application> created = new ArrayList<>();

    static final LifecycleListener LISTENER = new LifecycleListener() {
        @Override
        public void onAppCreate(Application application) {
            created.add(application);
        }
    };

    /**
     * Registers before the application is created, as App does in its static block.
     */
    public static class TestApp extends BaseApp {
        static {
            LifecycleDispatcher.getInstance().addListener(LISTENER);
        }
    }

    @Test
    public void applicationCreateReachesTheRegisteredListeners() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertTrue(app.isMainProcess());
        assertSame(app, BaseApp.getContext());
        assertTrue(created.contains(app));
        // no activity has been created yet, so the app counts as in the background
        assertTrue(BaseApp.isBackground());
    }

    @Test
    public void aSecondTapOnTheSameViewWithinTheIntervalIsARepeat() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        assertFalse(BaseApp.isDoubleRequest(first, 500));
        assertTrue(BaseApp.isDoubleRequest(first, 500));
        // another view is not a repeat, and an interval of 0 never is
        assertFalse(BaseApp.isDoubleRequest(second, 500));
        assertFalse(BaseApp.isDoubleRequest(second, 0));
        assertFalse(BaseApp.isDoubleRequest(first, 500));
    }
}
