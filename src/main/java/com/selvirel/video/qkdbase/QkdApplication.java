/*
 * When the process starts, stores the application as the ContextUtil context before other code can
 * read it, then starts MyService.
 */
package com.selvirel.video.qkdbase;

import android.app.Application;
import android.content.Intent;

import com.norvarel.framework.keepalive.jfkeepalive.service.MyService;
import com.selvirel.util.ContextUtil;

public class QkdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.setContext(this);
        startService(new Intent(this, MyService.class));
    }
}
