/*
 * The path travels as a file Uri in the intent data; the intent names NE_ResuitActivity
 * explicitly, so ACTION_SEND does not choose the target.
 */
package com.next.funstion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.next.main.NE_ResuitActivity;

import java.io.File;

/**
 * Opens the result screen for a saved photo.
 */
public class NE_Fun_ResuitActivity {

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, NE_ResuitActivity.class);
        intent.setAction(Intent.ACTION_SEND);
        intent.setData(Uri.fromFile(new File(path)));
        activity.startActivity(intent);
    }
}
