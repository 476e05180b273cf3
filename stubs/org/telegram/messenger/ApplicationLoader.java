package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the host messenger app's Application: keeps the application context.
 */
public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
