/*
 * Displays the bitmap given at construction in an ImageView. On OK it dismisses the dialog and
 * passes that same bitmap object to the listener; Cancel, the back key or a tap outside dismisses
 * it with no callback.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import java.util.Locale;

/**
 * Shows a picked photo; OK hands it to the listener, Cancel drops it.
 */
public class Dialog_NE_PickImage extends Dialog {

    public interface ReadyListener {
        void onOk(Bitmap bitmap);
    }

    /**
     * Passed through as given; the dialog neither copies nor recycles it.
     */
    private Bitmap bitmap;
    private ReadyListener readyListener;

    public Dialog_NE_PickImage(Activity activity, Bitmap bitmap, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        this.bitmap = bitmap;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_pickimage);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        ((ImageView) findViewById(R.id.img)).setImageBitmap(bitmap);

        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                readyListener.onOk(bitmap);
            }
        });

        Button btnNo = (Button) findViewById(R.id.dialog_negative);
        btnNo.setText(btnNo.getText().toString().toUpperCase(Locale.US));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no callback on this path, nor on back or an outside tap, so the caller
                // hears only of OK.
                dismiss();
            }
        });
    }
}
