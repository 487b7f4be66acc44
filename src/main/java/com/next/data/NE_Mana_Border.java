/*
 * Builds the border choices as NE_Sms items, each holding a preview drawable, the drawable that is
 * drawn, and white as the colour.
 */
package com.next.data;

import android.graphics.Color;

import com.next.bean.NE_Sms;
import com.next.collagelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Border frames of the editor. Index 0 is "no border".
 */
public class NE_Mana_Border {

    public static List<NE_Sms> frameList() {
        List<NE_Sms> listItem = new ArrayList<>();

        // Pairs the plain preview with the none drawable and must stay first, since the class
        // comment makes index 0 the no-border slot.
        listItem.add(new NE_Sms(R.drawable.smssimple0, R.drawable.none, Color.WHITE));

        listItem.add(new NE_Sms(R.drawable.borderp1, R.drawable.border1, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.borderp2, R.drawable.border2, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.borderp3, R.drawable.border3, Color.WHITE));

        return listItem;
    }
}
