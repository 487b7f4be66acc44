package com.next.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Photo view that takes the size of its image, scaled to fit the space it is given with the
 * image's aspect ratio kept.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        int maxW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dw : MeasureSpec.getSize(widthMeasureSpec);
        int maxH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dh : MeasureSpec.getSize(heightMeasureSpec);
        float scale = Math.min((float) maxW / dw, (float) maxH / dh);
        setMeasuredDimension(Math.round(dw * scale), Math.round(dh * scale));
    }
}
