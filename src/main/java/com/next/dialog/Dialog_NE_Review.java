/*
 * Fills the rating text by formatting the ratecontent string with the app name, then offers two
 * buttons. Rate sends the user to the store through NE_Store_Common.gotoDetailApp and closes;
 * later only closes. Nothing is saved here about whether the user rated.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.store.NE_Store_Common;

/**
 * Asks the user to rate the app; the rate button opens this app's store page.
 */
public class Dialog_NE_Review extends Dialog {

    private Activity mActivity;

    public Dialog_NE_Review(Activity mActivity) {
        super(mActivity, R.style.DialogTheme);
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_review);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        TextView tvwContent = (TextView) findViewById(R.id.tvwContentRate);
        // ratecontent is used as a format pattern, so it needs a %s slot for the app name; without
        // one the name is dropped.
        tvwContent.setText(String.format(mActivity.getString(R.string.ratecontent), mActivity.getString(R.string.app_name)));

        Button btnRate = (Button) findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NE_Store_Common.gotoDetailApp(mActivity);
                dismiss();
            }
        });

        Button btnLater = (Button) findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
