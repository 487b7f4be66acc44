package com.next.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button used for the icon buttons of the layouts (icon and label set in XML).
 */
public class ButtonIcon extends Button {

    public ButtonIcon(Context context) {
        super(context);
    }

    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
