/*
 * Lists the overlay images as four asset NE_Photo entries, 0.png to 3.png in the Overlay folder,
 * built again on every call.
 */
package com.next.data;

import com.next.bean.NE_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay images of the "Effect" entry. Index 0 is "no effect".
 */
public class NE_Mana_Overlay {

    public static List<NE_Photo> getList() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Overlay";
        String asset = "file:///android_asset/";
        String urlName;

        // 0.png is added first so the no-effect choice keeps index 0 and each real overlay's index
        // equals its file number.
        urlName = "0.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }
}
