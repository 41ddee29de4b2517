/*
 * Serves as the routed entry for the video-feed shortcut. Its feed-opening hook reports a
 * feed-shortcut event, starts the main screen through the router with a "type" of "video", and
 * then finishes itself. It shares its layout with the small-video shortcut, blanks the page title
 * on reset and disables swipe-back.
 */
package com.selvirel.video.qkdbase.activity.shortcut;

import android.content.Context;
import android.os.Bundle;

import com.norvarel.framework.annotation.Route;
import com.norvarel.framework.router.RouterUtil;
import com.selvirel.sdk.video.model.ReportInfo;
import com.selvirel.video.qkdbase.R;
import com.selvirel.video.qkdbase.activity.BaseActivity;

import statistic.report.ReportUtil;

@Route(value = "qkan://app/jump_video_feed_transition_activity")
public class JumpVideoFeedTransitionActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_router_manager;
    }

    @Override
    protected void openFeedAndFinish() {
        // The base behavior runs first, before the report and the navigation below.
        super.openFeedAndFinish();
        ReportUtil.reportFeedShortcut(ReportInfo.newInstance()
                .setAction("0")
                .setType("0"));
        // The "type" value and the report type set above are the only differences from the
        // small-video shortcut.
        Bundle bundle = new Bundle();
        bundle.putString("type", "video");
        RouterUtil.startMain(this, bundle);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void resetState() {
        setPageTitle("");
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
