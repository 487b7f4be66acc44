/*
 * Static helpers for deleting, checking and media-scanning single paths and for creating the save
 * and temp folders, plus two ways to turn a picked Uri into a path: a MediaStore DATA lookup, or a
 * copy into the temp folder. Only the copy is an instance method.
 */
package com.next.funstion;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.next.data.NE_Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class NE_Fun_File {

    public static boolean deleteFile(String path) {
        // False when nothing is at path or the delete fails; a directory goes only when empty.
        return new File(path).delete();
    }

    public static boolean isExistingFile(String path) {
        return new File(path).exists();
    }

    public static void scanFile(Context context, String path) {
        // Null MIME types let the scanner infer the type from the extension; with a null callback
        // the caller is never told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void createDefaultFolder() {
        new File(NE_Common.getPathToSave(null)).mkdirs();
        new File(NE_Common.SDCARD_TEMP_FILE).mkdirs();
    }

    /**
     * File path of a file:// uri or of a MediaStore content uri; null when it has none.
     */
    public static String getPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // moveToFirst is false for an empty result, so a Uri with no row falls through to
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the content of the uri into a new file of the temp folder and returns its path, or
     * null when the uri cannot be read.
     */
    public String getPathFromInputStreamUri(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            File folder = new File(NE_Common.SDCARD_TEMP_FILE);
            folder.mkdirs();
            File file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at end of stream; a read may fill less
            // than the buffer, hence write(buffer, 0, read).
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
