/*
 * Shows facts about one image file in a dialog: its name, parent folder, size, pixel width and
 * height, and last-modified time formatted by NE_Time. All values are read once in onCreate, and
 * the close button only dismisses.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.main.NE_Time;

import java.io.File;
import java.util.Calendar;

/**
 * Shows a file's name, folder, size, pixel size and date.
 */
public class Dialog_NE_DetailFile extends Dialog {

    private Activity mActivity;
    private File file;

    public Dialog_NE_DetailFile(Activity activity, File file) {
        super(activity, R.style.DialogTheme);
        mActivity = activity;
        this.file = file;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_detailfile);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image header, so no pixel memory is allocated; if the file cannot be
        // decoded, outWidth and outHeight stay -1 and the view shows -1 x -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        Calendar calendar = Calendar.getInstance();
        // lastModified returns 0 for a missing file, so the time shown would be the epoch start.
        calendar.setTimeInMillis(file.lastModified());

        ((TextView) findViewById(R.id.tvwName)).setText(file.getName());
        ((TextView) findViewById(R.id.tvwFolder)).setText(file.getParent());
        ((TextView) findViewById(R.id.tvwSize)).setText(Formatter.formatFileSize(mActivity, file.length()));
        ((TextView) findViewById(R.id.tvwResolution)).setText(options.outWidth + " x " + options.outHeight);
        ((TextView) findViewById(R.id.tvwDate)).setText(NE_Time.getTimeString(mActivity, calendar));

        // Dismiss rather than cancel; the dialog sets no cancel listener, so either way it simply
        // closes.
        Button btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
