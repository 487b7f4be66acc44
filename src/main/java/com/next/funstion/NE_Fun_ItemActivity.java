package com.next.funstion;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.next.view.ScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Helpers of the editor screen: view visibility, file names, bitmap flips and turns, fitting the
 * panel to the photo, decoding a picked photo and saving the result.
 */
public class NE_Fun_ItemActivity {

    private static long lastTime = 0;

    public static void setVisiableView(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility)
            view.setVisibility(visibility);
    }

    /**
     * A new file name from the current time in milliseconds; a second call in the same
     * millisecond still gets a later, different name.
     */
    public static synchronized String getfileName() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return "Photo_" + lastTime + ".jpg";
    }

    public static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        return 0;
    }

    /**
     * mode 1 flips upside down (vertical), mode 2 left to right (horizontal).
     */
    public static Bitmap flip(Bitmap src, int mode) {
        Matrix matrix = new Matrix();
        if (mode == 1)
            matrix.preScale(1, -1);
        else
            matrix.preScale(-1, 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static Bitmap rotate(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Gives panel, overlay, border and every layer but the frame the size of the frame photo, or
     * of mainpanel when there is no frame photo (or it has no size yet), centred in mainpanel.
     */
    public void refreshFrame(FrameLayout mainpanel, FrameLayout panel, ScaleImageView frame,
                             List<View> layers, ImageView overlay, ImageView borderpanel) {
        int w, h;
        if (frame != null && frame.getWidth() > 0 && frame.getHeight() > 0) {
            w = frame.getWidth();
            h = frame.getHeight();
        } else {
            w = mainpanel.getWidth();
            h = mainpanel.getHeight();
        }
        fit(panel, w, h);
        fit(overlay, w, h);
        fit(borderpanel, w, h);
        for (View v : layers) {
            if (v != frame)
                fit(v, w, h);
        }
    }

    private void fit(View v, int w, int h) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = w;
        lp.height = h;
        if (lp instanceof FrameLayout.LayoutParams)
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
        v.setLayoutParams(lp);
    }

    /**
     * Decodes the photo at uri, one pixel in sample per side, turned upright from its EXIF
     * orientation when rotate is true. Null when it cannot be read.
     */
    public Bitmap getPhotoFromURI2(Activity activity, Uri uri, boolean rotate, int sample) {
        ContentResolver cr = activity.getContentResolver();
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = cr.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null || !rotate)
                return bitmap;
            int degrees = exifToDegrees(readOrientation(cr, uri));
            if (degrees == 0)
                return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The EXIF orientation of the photo at uri, read from its file or, for a content uri, from its
     * stream; normal when it cannot be read.
     */
    public static int readOrientation(ContentResolver cr, Uri uri) {
        InputStream in = null;
        try {
            ExifInterface exif;
            if ("file".equals(uri.getScheme())) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in = cr.openInputStream(uri);
                exif = new ExifInterface(in);
            } else {
                return ExifInterface.ORIENTATION_NORMAL;
            }
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_NORMAL;
        } finally {
            close(in);
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Writes bitmap as a JPEG to dir + fileName, has the media scanner pick it up, and returns its
     * file Uri; null when the file cannot be written.
     */
    public Uri saveToSdCard(Activity activity, String dir, String shortDir, String fileName,
                            Bitmap bitmap, Object extra) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
                return null;
            out.flush();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        NE_Fun_File.scanFile(activity, file.getPath());
        return Uri.fromFile(file);
    }
}
