/*
 * Hands code that has no Context the application instance, used as a global one.
 */
package com.mobitide.common.data;

import android.content.Context;
import android.pattern.BaseApplication;

public class MGlobalContext {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
