package com.next.bean;

import com.next.data.NE_Common;

import java.io.Serializable;

/**
 * One image of a catalogue: either local asset URIs, or a file name inside a folder of the image
 * hosts (the primary "bucket" host and the alternate "AT" host of NE_Common).
 */
public class NE_Photo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String thumb;
    private String name;
    private String folder;
    private boolean asset;

    /**
     * An asset image uses the same URI for thumb and full image, and has no folder.
     */
    public NE_Photo(String url) {
        this.thumb = url;
        this.name = url;
        this.asset = true;
    }

    /**
     * No asset flag here, so asset is false and URLs get a host and folder.
     */
    public NE_Photo(String name, String folder) {
        this.thumb = name;
        this.name = name;
        this.folder = folder;
    }

    public NE_Photo(String urlThumb, String url, boolean isAsset) {
        this.thumb = urlThumb;
        this.name = url;
        this.asset = isAsset;
    }

    public NE_Photo(String thumb, String name, String folder) {
        this.thumb = thumb;
        this.name = name;
        this.folder = folder;
    }

    /**
     * With no folder, the stored string is already a complete URL or URI and comes back unchanged.
     * Otherwise no separator is added, so folder must end with "/". For example, URL_BUCKET +
     * "Frame/" + "a.png" gives ".../bucket/Frame/a.png".
     */
    private String getUrl(String host, String file) {
        if (folder == null) {
            return file;
        }
        return host + folder + file;
    }

    public String getUrlThuml() {
        return getUrl(NE_Common.URL_BUCKET, thumb);
    }

    public String getUrlThumlAT() {
        return getUrl(NE_Common.URL_AT, thumb);
    }

    public String getUrlFull() {
        return getUrl(NE_Common.URL_BUCKET, name);
    }

    public String getUrlFullAT() {
        return getUrl(NE_Common.URL_AT, name);
    }

    /**
     * Returns the raw name, with no host or folder added.
     */
    public String getUrl() {
        return name;
    }

    public boolean isAsset() {
        return asset;
    }
}
