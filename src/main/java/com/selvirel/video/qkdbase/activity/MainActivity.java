package com.selvirel.video.qkdbase.activity;

import android.app.Activity;

/**
 * The launcher screen, and the one RouterUtil.startMain opens.
 */
public class MainActivity extends Activity {
}
