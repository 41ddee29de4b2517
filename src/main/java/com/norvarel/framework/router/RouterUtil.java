/*
 * Starts MainActivity with the caller's bundle as its extras, from an Activity or from any other
 * Context.
 */
package com.norvarel.framework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvirel.video.qkdbase.activity.MainActivity;

public class RouterUtil {

    /**
     * Opens the main screen with the bundle as its extras.
     */
    public static void startMain(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle);
        // Android only lets a non-Activity context, such as the application, start an activity
        // when this flag is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
