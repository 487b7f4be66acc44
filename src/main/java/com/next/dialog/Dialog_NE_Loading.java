/*
 * Shows a progress dialog with a message line. The message view exists only after onCreate, so a
 * setText call made before the dialog is first created is dropped, not stored.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

public class Dialog_NE_Loading extends Dialog {

    TextView tvwMess = null;

    public Dialog_NE_Loading(Activity macti) {
        super(macti, com.next.collagelib.R.style.DialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_progress);
        tvwMess = (TextView) findViewById(R.id.tvwMess);

        NE_Fun_DialogManager.screenNoBrightness(this);
    }

    /**
     * Takes a string resource id. The String overload below follows the same rule and is ignored
     * before creation.
     */
    public void setText(int res) {
        if (tvwMess != null) {
            tvwMess.setText(res);
        }
    }

    public void setText(String mes) {
        if (tvwMess != null) {
            tvwMess.setText(mes);
        }
    }

}
