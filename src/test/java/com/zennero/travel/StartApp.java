package com.zennero.travel;

import android.app.Activity;

import com.zennero.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app under Robolectric as Android would (Application App, the manifest's
 * launcher LaunchActivity) against stubs/server, prints the screen that is shown with its visible
 * texts and saves a screenshot to target/start.png.
 *
 * <p>mvn -B -q test-compile exec:exec@start
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {

        @Test
        public void start() throws Exception {
            StubServer.startForTests();
            Activity shown = StartSupport.launch(8000);
            StartSupport.print(shown, System.out);
            File png = new File("target/start.png");
            StartSupport.screenshot(shown, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }
}
