/*
 * Three static entry points, each ending in either an Intent launch or NE_Installer.goToAppGP. The
 * package comes from NE_Common.getHDPhotoEditorPackage, except in gotoEditor, which uses its pkg
 * argument. freeEditor checks installation first, gotoEditor tries the launch and falls back on
 * failure, and submitEditor goes straight to goToAppGP. The same package string is passed as both
 * arguments of goToAppGP.
 */
package com.next.funstion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.store.NE_Installer;

/**
 * Hand-off to the HD Photo Editor app: open a photo in it when it is installed, otherwise open its
 * store page to install it.
 */
public class NE_Fun_Edior {

    /**
     * Request code handed back to the activity's onActivityResult with the picked image.
     */
    private static final int REQUEST_EDITOR = 305;

    public static void freeEditor(Activity activity, View view, String path) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_press));
        String pkg = NE_Common.getHDPhotoEditorPackage();
        if (NE_Installer.isInstalled(activity, pkg)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_EDITOR);
        } else {
            new NE_Installer(activity).goToAppGP(pkg, pkg);
        }
    }

    public static void gotoEditor(Activity activity, String pkg, String name, String path) {
        // The custom action is bound to pkg, so an app without a matching activity raises
        // ActivityNotFoundException and leads to the store page instead; the path travels under
        // the key "patch".
        Intent intent = new Intent("go.com.atsdev.hdphotoeditor");
        intent.setPackage(pkg);
        intent.putExtra("patch", path);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new NE_Installer(activity).goToAppGP(pkg, pkg);
        }
    }

    public static void submitEditor(Activity activity, Button button, String path, String extra) {
        String pkg = NE_Common.getHDPhotoEditorPackage();
        new NE_Installer(activity).goToAppGP(pkg, pkg);
    }
}
