package com.next.funstion;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Sets the visibility of a view of the host when the layout has it.
 */
public class NE_Fun_visiableView {

    public static void set(Activity activity, int id, int visibility) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void set(Dialog dialog, int id, int visibility) {
        View view = dialog.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
