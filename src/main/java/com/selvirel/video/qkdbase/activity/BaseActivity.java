/*
 * Gives page activities one fixed onCreate: subclasses supply only the layout id and override
 * whichever empty hooks they need.
 */
package com.selvirel.video.qkdbase.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets the page's layout, then runs it: resetState, initData, openFeedAndFinish.
 */
public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook runs, so its views already exist when resetState,
        // initData and openFeedAndFinish run.
        setContentView(getLayoutId());
        resetState();
        initData();
        openFeedAndFinish();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void openFeedAndFinish() {
    }

    public void resetState() {
    }

    protected void setPageTitle(String title) {
        setTitle(title);
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
