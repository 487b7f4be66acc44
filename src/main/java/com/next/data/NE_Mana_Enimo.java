/*
 * Returns sticker packs as fresh lists of NE_Photo built from asset URIs, one asset folder per
 * method. Every entry uses the one-argument NE_Photo constructor, which marks it as an asset and
 * leaves its folder null. Because of that, NE_Photo's URL getters return the URI unchanged and add
 * no host. Each call builds a new ArrayList, so a caller may change its list without affecting
 * other callers.
 */
package com.next.data;

import com.next.bean.NE_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji and meme sticker packs of the editor, one asset folder each.
 */
public class NE_Mana_Enimo {

    /**
     * Adds three stickers and then the meme app image, so the pack has four entries and the app
     * image is last, at index 3.
     */
    public static List<NE_Photo> listEnimoMeme() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Meme";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        // Promotes the meme app: its URL carries NE_Common.APP_MEMEC.
        urlName = NE_Common.APP_MEMEC + ".png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }

    /**
     * Three entries from the VangDen folder, in file order 1 to 3, so the list index is the file
     * number minus one.
     */
    public static List<NE_Photo> listVangDen() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/VangDen";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }

    /**
     * Reads the Noen folder, which the method name does not spell out, so search by the folder
     * string when adding files.
     */
    public static List<NE_Photo> listNoenFull() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Noen";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }

    /**
     * Animal pack of three; each call creates new NE_Photo objects.
     */
    public static List<NE_Photo> listEnimoAnimal() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Animal";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }

    /**
     * Chibi pack; 3.png is at index 2.
     */
    public static List<NE_Photo> listEnimoChibi() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Chibi";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }

    /**
     * Reads the Halloween folder, which is named differently from the method.
     */
    public static List<NE_Photo> listHalloFull() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Halloween";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "3.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        return listItem;
    }
}
