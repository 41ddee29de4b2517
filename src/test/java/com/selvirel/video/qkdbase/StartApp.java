/*
 * Launches the app in Robolectric the same way AppStartTest does, but asserts nothing. It prints
 * the application class and the started activity, marked as finishing or resumed. It fails only if
 * the launch itself throws.
 */
package com.selvirel.video.qkdbase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, as the launcher does, and prints what started (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Started: " + activity.getComponentName().getClassName()
                + (activity.isFinishing() ? " (finishing)" : " (resumed)"));
    }
}
