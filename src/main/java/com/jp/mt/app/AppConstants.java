package com.jp.mt.app;

/**
 * App-wide constants: the app's folders and screen width (set at start), event keys, version.
 */
public class AppConstants {
    // app-owned folders; downloads wipe IMAGE_DIR and VIDEO_DIR
    public static String ROOT_DIR = "";
    public static String IMAGE_DIR = "";
    public static String VIDEO_DIR = "";
    public static String CACHE_DIR = "";
    public static int SCREEN_WIDTH;
    public static String VERSION_NAME = "";
    // width of the confirmation dialogs
    public static final int DIALOG_WIDTH = 280;
    // the product type that shows price, sales and commission
    public static final String TYPE_A = "P";

    // event keys
    public static final String SHOW_LIST_CHANGED = "SHOW_LIST_CHANGED";
    public static final String SWITCH_GOODS_TAB = "SWITCH_GOODS_TAB";
    public static final String SHARE_LOG_EVENT = "SHARE_LOG_EVENT";
    public static final String RELOAD_ADDRESS = "RELOAD_ADDRESS";
    public static final String RELOAD_USER_INFO = "RELOAD_USER_INFO";
}
