/*
 * Sets a dialog window's dim level and turns dimming behind it on, or turns dimming off; the
 * one-argument form uses 0.7.
 */
package com.next.funstion;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dim behind a dialog, called after setContentView.
 */
public class NE_Fun_DialogManager {

    public static void screenBrightness(Dialog dialog) {
        screenBrightness(dialog, 0.7f);
    }

    public static void screenBrightness(Dialog dialog, float dimAmount) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0 leaves the background undimmed and 1 makes it fully dark.
        lp.dimAmount = dimAmount;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void screenNoBrightness(Dialog dialog) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
