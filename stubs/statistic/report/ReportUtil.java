package statistic.report;

import android.util.Log;

import com.selvirel.sdk.video.model.ReportInfo;

/**
 * Stand-in for the statistics service, which can't be had here: each report is only logged,
 * with its event name, action and type.
 */
public class ReportUtil {
    private static final String TAG = "ReportUtil";

    public static void reportFeedShortcut(ReportInfo info) {
        Log.i(TAG, "feed_shortcut action=" + info.getAction() + " type=" + info.getType());
    }
}
