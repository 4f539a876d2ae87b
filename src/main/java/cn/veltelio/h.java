/*
 * Starts session tracking for an Application. It stores the Application as the SDK Context. When
 * e.a has set a configuration with autoSession on, it also registers callbacks that submit a
 * page-view event named after each Activity class on every resume.
 */
package cn.veltelio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.veltelio.common.model.event.PageViewEvent;

/**
 * 会话：配置了自动会话时，每个 Activity 进入前台记一次页面浏览事件
 */
public final class h {

    private h() {
    }

    public static void a(Application application) {
        ContextHolder.setContext(application);
        // e.a must run first. If it hasn't, or autoSession is false, no tracking starts although
        // the Context was still set.
        if (e.config == null || !e.config.autoSession) {
            return;
        }
        // Each call adds another listener, so calling a twice with autoSession on submits two
        // events per resume.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                PageViewEvent event = new PageViewEvent();
                // getSimpleName gives the bare class name, e.g. MainActivity, so same-named
                // classes in different packages are not told apart.
                event.pageName = activity.getClass().getSimpleName();
                event.submit();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
