/*
 * Describes one entry of the editor's function menu: a label, an icon resource id, a type code
 * and, depending on the type, photo, string or text-bubble lists and a click listener. Each
 * constructor either sets the type itself or takes it from the caller, so the constructor chosen
 * decides how the menu treats the entry. Entries built with a Context load their active flag from
 * preferences under a key made from the icon's resource name. setActive writes the flag back under
 * that same key.
 */
package com.next.bean;

import android.content.Context;
import android.view.View;

import com.next.funstion.NE_Fun_Pref;

import java.util.List;

/**
 * One entry of the editor's function menu. Types: 9 header, 6 listener, 2 text, 7 border,
 * 8 effect, 10 sticker pack, 3 review, 4 more apps, 5 add photo.
 */
public class NE_HL {

    /**
     * onClick passes the entry itself; onItemClick also passes an index, for entries that hold a
     * list of items.
     */
    public interface ReadyListener {
        void onClick(View view, NE_HL button);

        void onItemClick(View view, int index, NE_HL button);
    }

    private String name;
    private int icon;
    private int type;
    private List<NE_Photo> listPhoto;
    private List<String> listStr;
    private List<NE_Sms> listSms;
    private ReadyListener readyListener;
    /**
     * Starts as true; only the two Context constructors and setActive change it.
     */
    private boolean active = true;

    /**
     * An icon-only entry is always a header, type 9, and has no name.
     */
    public NE_HL(int icon) {
        this.icon = icon;
        this.type = 9;
    }

    public NE_HL(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public NE_HL(String name, int icon, ReadyListener readyListener) {
        this.name = name;
        this.icon = icon;
        this.readyListener = readyListener;
        this.type = 6;
    }

    public NE_HL(String name, int icon, ReadyListener readyListener, Context context, boolean active) {
        this.name = name;
        this.icon = icon;
        this.readyListener = readyListener;
        this.type = 6;
        // Asks NE_Fun_Pref for the flag stored under getKey and passes the caller's value next to
        // the key as the fallback, so a saved value replaces the constructor argument.
        this.active = new NE_Fun_Pref(context).getBoolean(getKey(context), active);
    }

    public NE_HL(String name, int icon, List<NE_Photo> listPhoto, List<String> listStr, List<NE_Sms> listSms) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.listStr = listStr;
        this.listSms = listSms;
        this.type = 2;
    }

    public NE_HL(String name, int icon, List<NE_Sms> listSms, int type, ReadyListener readyListener) {
        this.name = name;
        this.icon = icon;
        this.listSms = listSms;
        this.type = type;
        this.readyListener = readyListener;
    }

    public NE_HL(String name, int icon, List<NE_Photo> listPhoto, ReadyListener readyListener, int type) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.readyListener = readyListener;
        this.type = type;
    }

    public NE_HL(String name, int icon, List<NE_Photo> listPhoto, int type) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.type = type;
    }

    public NE_HL(String name, int icon, List<NE_Photo> listPhoto, int type, Context context, boolean active) {
        this.name = name;
        this.icon = icon;
        this.listPhoto = listPhoto;
        this.type = type;
        this.active = new NE_Fun_Pref(context).getBoolean(getKey(context), active);
    }

    /**
     * The unlock is kept under the icon's resource name, which stays the same in every language.
     */
    private String getKey(Context context) {
        // getResourceEntryName throws Resources.NotFoundException unless icon is a real resource
        // id; for an icon whose entry name is ic_border the key is KEY_HL_ACTIVE_ic_border.
        return "KEY_HL_ACTIVE_" + context.getResources().getResourceEntryName(icon);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Sets the field first and then saves it under the same key the constructors read, so memory
     * and storage agree after the call.
     */
    public void setActive(Context context, boolean active) {
        this.active = active;
        new NE_Fun_Pref(context).set(getKey(context), active);
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public List<NE_Photo> getListPhoto() {
        return listPhoto;
    }

    public List<String> getListStr() {
        return listStr;
    }

    public List<NE_Sms> getListSms() {
        return listSms;
    }

    public ReadyListener getReadyListener() {
        return readyListener;
    }
}
