/*
 * Lets the user type into an EditText placed over panelSms and turns the whole panel into a
 * bitmap. OK renders the bitmap, dismisses, and then calls onOk. Cancel, the back key and an
 * outside tap all go through cancel, which fires onCancel.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.next.bean.NE_Sms;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import java.util.Locale;

/**
 * Text bubble composer. setItem (after show) puts the entry's bubble behind the text box and uses
 * its text colour; OK draws the bubble with the typed text into a bitmap for the listener.
 */
public class Dialog_NE_SMS extends Dialog {

    public interface ReadyListener {
        void onOk(Bitmap bitmap);

        void onCancel();
    }

    private ReadyListener readyListener;
    /**
     * The bubble container; its laid-out size is the size of the output bitmap.
     */
    private View panelSms;
    private EditText edtSms;

    public Dialog_NE_SMS(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_sms);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        panelSms = findViewById(R.id.panelSms);
        edtSms = (EditText) findViewById(R.id.tvw);

        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = renderBubble();
                dismiss();
                readyListener.onOk(bitmap);
            }
        });

        Button btnNo = (Button) findViewById(R.id.dialog_negative);
        btnNo.setText(btnNo.getText().toString().toUpperCase(Locale.US));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so the OnCancelListener runs and the caller is
                // told; OK uses dismiss and so never triggers onCancel.
                cancel();
            }
        });

        // Also fires on back and on a tap outside, since setCanceledOnTouchOutside is true.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                readyListener.onCancel();
            }
        });
    }

    public void setItem(NE_Sms sms) {
        panelSms.setBackgroundResource(sms.getRes());
        edtSms.setTextColor(sms.getColor());
        // Moves focus to the text so the user can type at once.
        edtSms.requestFocus();
    }

    private Bitmap renderBubble() {
        // Focus, cursor and hint are turned off only for the capture, so the bitmap shows the
        // typed text without a caret or placeholder; with empty text the bubble is drawn blank.
        edtSms.clearFocus();
        edtSms.setCursorVisible(false);
        edtSms.setHint(null);
        // The size comes from the laid-out panel; a panel not yet measured has a width or height
        // of 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(panelSms.getWidth(), panelSms.getHeight(), Bitmap.Config.ARGB_8888);
        panelSms.draw(new Canvas(bitmap));
        // Restores the hint and cursor so the text box looks as before if the dialog is shown
        // again.
        edtSms.setHint(R.string.CaptionHint);
        edtSms.setCursorVisible(true);
        return bitmap;
    }
}
