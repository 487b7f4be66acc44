/*
 * Reads three saved preferences through NE_Fun_Pref when the dialog is created and shows them in
 * two radio groups and a checkbox. All three are written back only when OK is pressed; closing any
 * other way saves nothing. The language is compared with the value loaded at the start: only a
 * change stores the new code, calls NE_Fun_Language.changeLanguage and then onChangeLanguage, and
 * onOk runs after that in every case.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.funstion.NE_Fun_Language;
import com.next.funstion.NE_Fun_Pref;

/**
 * Settings: the photo source (KEY_METHOD_SELECTPHOTO 170/180/190), the big rows of the picker
 * dialogs (KEY_DialogRow) and the language (KEY_LANGUAGE "en"/"vi").
 */
public class Dialog_NE_Setting extends Dialog {

    public interface ReadyListener {

        void onOk();

        void onChangeLanguage();
    }

    private Activity mActivity;
    private ReadyListener readyListener;
    private NE_Fun_Pref pref;
    /**
     * The language shown when the dialog opened, which OK uses to tell whether the choice changed.
     */
    private String language;

    public Dialog_NE_Setting(Activity mActivity, ReadyListener readyListener) {
        super(mActivity, R.style.DialogTheme);
        this.mActivity = mActivity;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_setting);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        pref = new NE_Fun_Pref(mActivity);
        init();
    }

    private void init() {
        final RadioGroup rgMethod = (RadioGroup) findViewById(R.id.rgMethod);
        final CheckBox cbDialogRow = (CheckBox) findViewById(R.id.cbDialogRow);
        final RadioGroup rgLanguage = (RadioGroup) findViewById(R.id.rgLanguage);
        Button btnOk = (Button) findViewById(R.id.btnOk);

        // 170 is the default; any stored value other than 180 or 190 shows as 170 and is written
        // back as 170 on OK.
        int method = pref.getInt("KEY_METHOD_SELECTPHOTO", 170);
        if (method == 180) {
            rgMethod.check(R.id.rbMethod180);
        } else if (method == 190) {
            rgMethod.check(R.id.rbMethod190);
        } else {
            rgMethod.check(R.id.rbMethod170);
        }

        cbDialogRow.setChecked(pref.getBoolean("KEY_DialogRow", false));

        // With no saved language the current one of the screen is shown.
        String current = mActivity.getResources().getConfiguration().locale.getLanguage().equals("vi") ? "vi" : "en";
        // A stored value other than "vi" selects the English button, so OK will store "en" in its
        // place.
        language = pref.getString(NE_Fun_Language.KEY_LANGUAGE, current);
        rgLanguage.check(language.equals("vi") ? R.id.rbVietnamese : R.id.rbEnglish);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = rgMethod.getCheckedRadioButtonId();
                if (checked == R.id.rbMethod180) {
                    pref.set("KEY_METHOD_SELECTPHOTO", 180);
                } else if (checked == R.id.rbMethod190) {
                    pref.set("KEY_METHOD_SELECTPHOTO", 190);
                } else {
                    pref.set("KEY_METHOD_SELECTPHOTO", 170);
                }
                pref.set("KEY_DialogRow", cbDialogRow.isChecked());

                // There are only two outcomes: anything other than the Vietnamese button,
                // including no selection, maps to "en".
                String newLanguage = rgLanguage.getCheckedRadioButtonId() == R.id.rbVietnamese ? "vi" : "en";
                if (!newLanguage.equals(language)) {
                    pref.set(NE_Fun_Language.KEY_LANGUAGE, newLanguage);
                    // On a change the order is save, changeLanguage, onChangeLanguage, and then
                    // the onOk below.
                    NE_Fun_Language.changeLanguage(mActivity);
                    readyListener.onChangeLanguage();
                }
                readyListener.onOk();
                dismiss();
            }
        });
    }
}
