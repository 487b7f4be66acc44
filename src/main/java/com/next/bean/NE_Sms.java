package com.next.bean;

/**
 * A text bubble or a border frame: preview drawable, drawable shown, and the text colour.
 */
public class NE_Sms {

    /**
     * preview and res are drawable resource ids; color is an ARGB int.
     */
    private int preview;
    private int res;
    private int color;

    public NE_Sms(int preview, int res, int color) {
        this.preview = preview;
        this.res = res;
        this.color = color;
    }

    public int getPreview() {
        return preview;
    }

    public int getRes() {
        return res;
    }

    public int getColor() {
        return color;
    }
}
