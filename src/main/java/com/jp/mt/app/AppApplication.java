package com.jp.mt.app;

import android.app.Application;

/**
 * The app's Application: holds the logged-in user and the app options.
 */
public class AppApplication extends Application {
}
