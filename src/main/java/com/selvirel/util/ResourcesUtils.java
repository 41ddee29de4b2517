/*
 * Loads a drawable by id through ContextUtil's context, which must already be set.
 */
package com.selvirel.util;

import android.graphics.drawable.Drawable;

public class ResourcesUtils {
    public static Drawable getDrawable(int id) {
        return ContextUtil.getContext().getResources().getDrawable(id);
    }
}
