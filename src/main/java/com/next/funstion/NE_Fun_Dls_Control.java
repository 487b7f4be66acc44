package com.next.funstion;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Downloads a file (a promoted app's .apk) into a folder through the system DownloadManager.
 */
public class NE_Fun_Dls_Control {

    /**
     * The file keeps the name the URL ends with. activityClassName (the calling screen) is not
     * needed: the system notification tells the user when the file is there.
     */
    public void startDownload(Activity activity, String url, String folderPath, String activityClassName) {
        Uri uri = Uri.parse(url);
        // The file name is the URL's last path segment, e.g. ".../files/app.apk" gives "app.apk";
        // any query is left out.
        String fileName = uri.getLastPathSegment();
        File folder = new File(folderPath);
        // The result is ignored; a folder that already exists is fine.
        folder.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);
        // The notification shows while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id returned is not kept, so this class can't ask about progress later.
        dm.enqueue(request);
    }
}
