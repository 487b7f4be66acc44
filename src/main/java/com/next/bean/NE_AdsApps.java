/*
 * Holds one promoted app as read from the app center feed: display name, package name and id, icon
 * URL, priority, two flags and two YouTube strings. The constructor sets every field and getters
 * expose them. Priority is the only field with a setter, so it alone can change after the object
 * is built.
 */
package com.next.bean;

import java.io.Serializable;

/**
 * A promoted app of the app center feed.
 */
public class NE_AdsApps implements Serializable {

    /**
     * Kept at 1 because the class is Serializable; this is the number Java checks when a stored
     * stream is read back, and it does not change when fields are added, removed or retyped.
     */
    private static final long serialVersionUID = 1L;

    private String name1;
    private String packageName;
    private String packageId;
    private String iconUrl;
    private int priority;
    private boolean enable;
    private boolean icon;
    private String youtubePopup;
    private String youtubeResuilt;

    public NE_AdsApps(String name1, String packageName, String packageId, String iconUrl, int priority,
                      boolean enable, boolean icon, String youtubePopup, String youtubeResuilt) {
        this.name1 = name1;
        this.packageName = packageName;
        this.packageId = packageId;
        this.iconUrl = iconUrl;
        this.priority = priority;
        this.enable = enable;
        this.icon = icon;
        this.youtubePopup = youtubePopup;
        this.youtubeResuilt = youtubeResuilt;
    }

    public String getName1() {
        return name1;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The only setter, so priority is the one value a caller can change on an existing object.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isIcon() {
        return icon;
    }

    public String getYoutubePopup() {
        return youtubePopup;
    }

    public String getYoutubeResuilt() {
        return youtubeResuilt;
    }
}
