// Stand-in for com.milo.base's ApplicationContext (library not served): the running Application,
// found through android.app.ActivityThread.currentApplication(); no init call needed.
package com.milo.base.util;

import android.content.Context;

public class ApplicationContext {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no current Application", e);
        }
    }
}
