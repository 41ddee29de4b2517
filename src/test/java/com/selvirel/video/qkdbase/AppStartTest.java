/*
 * Checks the app's start in the test process: Robolectric creates QkdApplication from the
 * manifest, its onCreate stores itself in ContextUtil and starts MyService, and the manifest's
 * launcher intent leads to MainActivity.
 */
package com.selvirel.video.qkdbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.norvarel.framework.keepalive.jfkeepalive.service.MyService;
import com.selvirel.util.ContextUtil;
import com.selvirel.video.qkdbase.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentOpensMainAfterTheApplicationStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(QkdApplication.class, app.getClass());
        assertSame(app, ContextUtil.getContext());
        // getNextStartedService removes and returns the oldest recorded service start, so this
        // must be the service the application started first.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the launcher component's name; asSubclass throws if that class
        // is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the launcher screen must
        // survive a full launch.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        assertEquals(MainActivity.class, activity.getClass());
    }
}
