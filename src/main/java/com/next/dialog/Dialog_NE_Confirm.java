/*
 * Builds a yes/no dialog whose text and buttons come from fields set through setters. init reads
 * those fields only in onCreate, which Dialog runs on the first show, so setters called afterwards
 * do not change the views. The OK, No and close buttons each dismiss the dialog and report to the
 * listener in a fixed order. Only back or a touch outside reaches onCancel.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import java.util.Locale;

/**
 * Question with OK and No buttons and an optional title and close button. Content, title, close
 * button and button labels are set before show(). OK and No close the dialog; back or a tap
 * outside cancels it.
 */
public class Dialog_NE_Confirm extends Dialog {

    public interface ReadyListener {
        void onOkDone();

        void onOkProgress();

        void onNo();

        void onClose();

        void onCancel();

        void onRememberChecked(boolean isChecked);
    }

    private ReadyListener readyListener;
    /**
     * 0 keeps the message already in the layout; any other value is read as a string resource id.
     */
    private int contentRes = 0;
    /**
     * -1 hides the title view; any other value is used as a string resource id.
     */
    private int titleRes = -1;
    private boolean showClose = true;
    /**
     * 0 keeps the layout's label; nameBtnNo follows the same rule.
     */
    private int nameBtnOk = 0;
    private int nameBtnNo = 0;

    public Dialog_NE_Confirm(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_confirm);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        TextView tvwTitle = (TextView) findViewById(R.id.tvwTitle);
        if (titleRes == -1)
            tvwTitle.setVisibility(View.GONE);
        else
            tvwTitle.setText(titleRes);
        if (contentRes != 0)
            ((TextView) findViewById(R.id.tvwMess)).setText(contentRes);

        Button btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not run the cancel listener, so the close button reports onClose
                // and not onCancel.
                dismiss();
                readyListener.onClose();
            }
        });

        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        if (nameBtnOk != 0)
            btnOk.setText(nameBtnOk);
        // Upper-cases with Locale.US so the label does not depend on the device language; under a
        // Turkish locale, for example, i would become a dotted capital.
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onOkProgress runs while the dialog is still showing and onOkDone runs after
                // dismiss, so the listener can act both before and after the dialog closes.
                readyListener.onOkProgress();
                dismiss();
                readyListener.onOkDone();
            }
        });

        Button btnNo = (Button) findViewById(R.id.dialog_negative);
        if (nameBtnNo != 0)
            btnNo.setText(nameBtnNo);
        btnNo.setText(btnNo.getText().toString().toUpperCase(Locale.US));
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                readyListener.onNo();
            }
        });

        // Fired by the back key or a touch outside, which setCanceledOnTouchOutside enabled, and
        // not by any of the three buttons.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                readyListener.onCancel();
            }
        });
    }

    public void setContent(int res) {
        contentRes = res;
    }

    /**
     * Title string resource; -1 shows no title.
     */
    @Override
    public void setTitle(int res) {
        // Only stores the id; unlike Dialog.setTitle it changes no window title, and init later
        // applies it to tvwTitle.
        titleRes = res;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setNameBtnOk(int res) {
        nameBtnOk = res;
    }

    public void setNameBtnNo(int res) {
        nameBtnNo = res;
    }
}
