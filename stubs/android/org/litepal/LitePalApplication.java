/*
 * Stand-in for LitePal's LitePalApplication (LitePal is not served by a registry here): only the
 * members the app calls. The app uses no LitePal database API.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** The application's context, set as it is created. */
    public static Context getContext() {
        // Gives null before the context is set, unlike LitePal, which throws then.
        return context;
    }
}
