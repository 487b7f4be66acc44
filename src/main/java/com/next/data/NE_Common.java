/*
 * Gathers app-wide values as statics: the feed and image host prefixes, asset name constants, and
 * helpers that build storage paths and a file name from the Context.
 */
package com.next.data;

import android.content.Context;
import android.os.Environment;

/**
 * App-wide settings: content hosts, folders and the promoted apps.
 */
public class NE_Common {

    /**
     * These are not final, so the hosts can be reassigned at runtime. NE_Photo puts URL_BUCKET or
     * URL_AT directly before the folder and file name, so each must keep its trailing slash.
     */
    public static String URL_APPCENTER = "http://127.0.0.1:18089/appcenter.json";
    public static String URL_BUCKET = "http://127.0.0.1:18089/bucket/";
    public static String URL_AT = "http://127.0.0.1:18089/at/";

    public static boolean isLoadFromBucket = true;

    public static final String APP_TATTOOC = "app_tattoo";
    public static final String APP_TATTOO = "/" + APP_TATTOOC + ".png";
    public static final String APP_MEMEC = "app_meme";

    public static String SDCARD_TEMP_FILE = Environment.getExternalStorageDirectory() + "/Android/temp/";

    public static String getPathToSave(Context context) {
        // Joins the external storage root, a slash and getPathShort, so the short path must not
        // start with a slash of its own.
        return Environment.getExternalStorageDirectory() + "/" + getPathShort(context);
    }

    public static String getPathShort(Context context) {
        return "Pictures/WomanHairstyles/";
    }

    /**
     * For a package named a.b this returns a.b.recent.
     */
    public static String getRecentFileName(Context context) {
        return context.getPackageName() + ".recent";
    }

    public static String getHDPhotoEditorName() {
        return "HD Photo Editor";
    }

    public static String getHDPhotoEditorPackage() {
        return "go.com.atsdev.hdphotoeditor";
    }
}
