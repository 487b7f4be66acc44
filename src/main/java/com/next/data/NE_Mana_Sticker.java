/*
 * Returns each sticker pack as a new list of three asset NE_Photo entries, named 1.png, 2.png and
 * 3.png, in a folder under Sticker in the app's assets. Every method follows the same pattern: it
 * builds the file URI from the asset prefix, the folder and the file name, then wraps it with the
 * one-argument NE_Photo constructor. That constructor sets asset to true and leaves the folder
 * null, so NE_Photo's URL getters return the URI itself and never add a network host to these
 * entries.
 */
package com.next.data;

import com.next.bean.NE_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker packs of the editor, one asset folder each.
 */
public class NE_Mana_Sticker {

    public static List<NE_Photo> listStickyFlower() {
        List<NE_Photo> listItem = new ArrayList<>();

        // The folder has no leading or trailing slash; the "/" added on each line supplies the
        // separator before the file name.
        String folder = "Sticker/Flower";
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
     * Valentine pack. To add a file, add another pair of urlName and add lines at the place where
     * it belongs in the list.
     */
    public static List<NE_Photo> listStickyValentine() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Valentine";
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
     * Love pack from Sticker/Love; each list index equals the file number minus one, so 1.png is
     * at index 0.
     */
    public static List<NE_Photo> listLoveAll() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Love";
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
     * Chat pack; 3.png sits at index 2.
     */
    public static List<NE_Photo> listStickerChat() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Chat";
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
     * Reads the Feel folder, which does not match the method name, so keep both in mind when
     * renaming.
     */
    public static List<NE_Photo> listStickyBubblefeel() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Feel";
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
     * Tag pack of three; each call allocates new NE_Photo objects instead of sharing them between
     * calls.
     */
    public static List<NE_Photo> listStickyTag() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Tag";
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
     * Cute pack. urlName is reassigned right before each add, so every NE_Photo takes the name set
     * on the line above it.
     */
    public static List<NE_Photo> listStickyCute() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Cute";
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

    public static List<NE_Photo> listStickyTrace() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Trace";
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
     * GauBong pack, read from the folder of the same name.
     */
    public static List<NE_Photo> listStickyGauBong() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/GauBong";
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
     * Asset paths are case-sensitive, so the folder string must match the asset directory's case
     * exactly.
     */
    public static List<NE_Photo> listStickyAndroidEmoji() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/AndroidEmoji";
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
     * listStickyEmoji4 and listStickyEmoji5 differ only in their folder string.
     */
    public static List<NE_Photo> listStickyEmoji4() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Emoji4";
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

    public static List<NE_Photo> listStickyEmoji5() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Emoji5";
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
     * A sticker pack taken from Sticker/WhiteBorder; it is separate from the frames of
     * NE_Mana_Border.
     */
    public static List<NE_Photo> listStickyWhiteBorder() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/WhiteBorder";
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
     * Reads the Snowman folder; the method name spells it differently, so match on the folder
     * string.
     */
    public static List<NE_Photo> listStickySnownman() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Snowman";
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
     * Panda pack; the result is an ArrayList, so a caller can add or remove entries without
     * changing the next call's result.
     */
    public static List<NE_Photo> listStickyPanda() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Panda";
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
     * Tree pack; its three URIs end in Sticker/Tree/1.png through Sticker/Tree/3.png.
     */
    public static List<NE_Photo> listStickyTree() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "Sticker/Tree";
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
