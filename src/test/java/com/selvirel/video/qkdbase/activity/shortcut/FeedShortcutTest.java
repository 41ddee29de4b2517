/*
 * Opens each feed shortcut activity with an empty intent and checks three effects. It must finish
 * at once, start MainActivity with its feed name in the type extra, and make exactly one
 * feed-shortcut report, read back from the log that the ReportUtil stub writes.
 */
package com.selvirel.video.qkdbase.activity.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvirel.video.qkdbase.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedShortcutTest {

    @Test
    public void videoShortcutReportsOpensMainOnVideoAndFinishes() {
        assertShortcut(JumpVideoFeedTransitionActivity.class, "video", "type=0");
    }

    @Test
    public void smallVideoShortcutReportsOpensMainOnSmallVideoAndFinishes() {
        assertShortcut(JumpSmallVideoFeedTransitionActivity.class, "small_video", "type=1");
    }

    private static void assertShortcut(Class<? extends Activity> screen, String feed, String reportType) {
        Activity activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(feed, main.getStringExtra("type"));
        // The stub logs each report under the tag ReportUtil, so these log entries count the
        // report calls: action 0, with type 0 for video and type 1 for small video.
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("ReportUtil");
        assertEquals(1, reports.size());
        assertEquals("feed_shortcut action=0 " + reportType, reports.get(0).msg);
    }
}
