/*
 * Holds one menu app from the feed: its name, its package, the package checked for updates and the
 * feed's version number, all fixed by the constructor. The install flag is the only mutable state;
 * it starts false and changes only through setInstall.
 */
package com.next.bean;

import java.io.Serializable;

/**
 * A menu app of the app center feed; version is the feed's versionCode of that app.
 */
public class NE_App implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String packageName;
    private String packageNameUpdate;
    private int version;
    private boolean install;

    public NE_App(String name, String packageName, String packageNameUpdate, int version) {
        this.name = name;
        this.packageName = packageName;
        this.packageNameUpdate = packageNameUpdate;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageNameUpdate() {
        return packageNameUpdate;
    }

    public int getVersion() {
        return version;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }
}
