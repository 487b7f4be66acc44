/*
 * A dialog for editing a caption: the user types text, picks a font, style, alignment, size, color
 * and shadow, and the OK button hands the EditText and the shadow flag to the ReadyListener.
 * NE_Fun_Pref keeps the state between openings; size and shadow are written as soon as they
 * change, and the text is written whenever the dialog is dismissed or cancelled. Views are looked
 * up in init(), which runs from onCreate on the first show(), so setCaption has to be called after
 * the dialog has been shown. Font list, color and size pickers are child dialogs that report back
 * through callbacks that write into edtValue.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.next.funstion.NE_Fun_Pref;
import com.next.main.NE_Time;
import com.next.nextgridlib.R;
import com.next.view.ButtonIcon;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Dialog_NE_Caption extends Dialog implements View.OnClickListener {

    public interface ReadyListener {
        void onOk(EditText edtView, boolean isShadow);
    }

    private ReadyListener readyListener;
    private Activity mActivity;

    private EditText edtValue;
    Dialog_NE_FontList dialog_font;
    private Button btnOk, btnTime, btnClose, bB, bI,  bN,btnFonts;
    private ButtonIcon bRight, bLeft, bCenter, bColor;
    private CheckBox tbShadow;

    private NE_Fun_Pref pref;
    private int textSize;
    public static final String KEY_CAPTION_SIZE = "KEY_CAPTION_SIZE";
    final String KEY_CAPTION_TEXT = "KEY_CAPTION_TEXT";
    final String KEY_SHADOW = "KEY_SHADOW";

    Dialog_NE_ListSelector dialogN_ListSelector;
    Typeface typeface;

    /**
     * The listener is only stored here; views and preferences do not exist until onCreate runs.
     */
    public Dialog_NE_Caption(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        mActivity = activity;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_caption);
        init();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before onCreate, when neither edtValue nor pref has been
        // created yet.
        if (edtValue != null)
            pref.set(KEY_CAPTION_TEXT, edtValue.getText().toString());
        super.dismiss();
    }

    @Override
    public void cancel() {
        if (edtValue != null)
            pref.set(KEY_CAPTION_TEXT, edtValue.getText().toString());
        super.cancel();
    }

    /**
     * Copies text color and gravity from the caption view, applies the stored size, reloads the
     * last saved text (empty if none) and paints the given background color behind it.
     */
    public void setCaption(TextView tvwCaption, int bgColor) {
        edtValue.setTextColor(tvwCaption.getTextColors());
        edtValue.setGravity(tvwCaption.getGravity());
        edtValue.setTextSize(textSize);
        edtValue.setText(pref.getString(KEY_CAPTION_TEXT, ""));
        edtValue.setBackgroundColor(bgColor);
    }



    private void init() {
        pref = new NE_Fun_Pref(mActivity);
        edtValue = (EditText) findViewById(R.id.tvw);
        btnOk = (Button) findViewById(R.id.btnOk);
        btnTime = (Button) findViewById(R.id.btnTime);
        btnClose = (Button) findViewById(R.id.btnClose);
        bB = (Button) findViewById(R.id.btnB);
        bI = (Button) findViewById(R.id.btnI);
        bRight = (ButtonIcon) findViewById(R.id.btnRight);
        bN = (Button) findViewById(R.id.btnN);
        bLeft = (ButtonIcon) findViewById(R.id.btnLeft);
        bCenter = (ButtonIcon) findViewById(R.id.btnCenter);
        bColor = (ButtonIcon)findViewById(R.id.btnColor);
        btnFonts = (Button) findViewById(R.id.btnF);
        tbShadow = (CheckBox) findViewById(R.id.tbShadow);

        // The size defaults to 20 when nothing has been stored.
        textSize = pref.getInt(KEY_CAPTION_SIZE, 20);
        edtValue.setTextSize(textSize);
        String fontPath = "fonts/brushsbi.ttf";
        Typeface tf = Typeface.createFromAsset(mActivity.getAssets(), fontPath);
        edtValue.setTypeface(tf);
        // The loaded font is kept in the field so the bold, italic and normal buttons can restyle
        // the current face instead of the default one.
        typeface = tf;

        btnOk.setOnClickListener(this);
        btnTime.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        bB.setOnClickListener(this);
        bRight.setOnClickListener(this);
        bN.setOnClickListener(this);
        bI.setOnClickListener(this);
        bLeft.setOnClickListener(this);
        bCenter.setOnClickListener(this);
        btnFonts.setOnClickListener(this);
        bColor.setOnClickListener(this);

        // Locale.US keeps the uppercase mapping from depending on the device language, such as the
        // dotted and dotless i in Turkish.
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnClose.setText(btnClose.getText().toString().toUpperCase(Locale.US));

        boolean check = pref.getBoolean(KEY_SHADOW, false);
        // The listener is attached before setChecked so that restoring a stored true fires it and
        // applies the shadow; a stored false changes nothing and the text keeps no shadow.
        tbShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtValue.setShadowLayer(2, 1, 1, Color.BLACK);
                } else {
                    edtValue.setShadowLayer(0, 0, 0, Color.BLACK);
                }
                pref.set(KEY_SHADOW, isChecked);
            }
        });
        tbShadow.setChecked(check);

        final Button btnFSize = (Button) findViewById(R.id.btnFSize);
        btnFSize.setText(mActivity.getString(R.string.FontSize) + ": " + textSize);
        btnFSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> listItem = new ArrayList<>();
                listItem.add("12");
                listItem.add("14");
                listItem.add("16");
                listItem.add("18");
                listItem.add("20");
                listItem.add("25");
                listItem.add("30");
                listItem.add("45");
                listItem.add("60");
                listItem.add("72");
                listItem.add("85");
                listItem.add("100");

                // The selector is built once and reuses the list captured by this first click;
                // later clicks build an identical list that is only used for indexOf below.
                if (dialogN_ListSelector == null)
                    dialogN_ListSelector = new Dialog_NE_ListSelector(mActivity, listItem, new Dialog_NE_ListSelector.ReadyListener() {
                        @Override
                        public void onOk(int index) {
                            // The picked index maps back to the string list, for example index 5
                            // gives "25" and textSize becomes 25, which is shown on the button,
                            // stored and applied.
                            textSize = Integer.valueOf(listItem.get(index));
                            btnFSize.setText(mActivity.getString(R.string.FontSize) + ": " + textSize);
                            pref.set(KEY_CAPTION_SIZE, textSize);
                            edtValue.setTextSize(textSize);
                        }
                    });
                // A stored size that is not one of the listed values gives indexOf a result of -1.
                dialogN_ListSelector.setIndex_selected(listItem.indexOf(String.valueOf(textSize)));
                dialogN_ListSelector.show();

            }
        });

    }

    @Override
    public void onClick(View v) {

        // Each check is independent, so a click runs only the block whose view matches; OK passes
        // the stored shadow flag, which the checkbox keeps current.
        if (v.equals(btnOk)) {
            readyListener.onOk(edtValue, pref.getBoolean(KEY_SHADOW, false));
            dismiss();
        }
        if (v.equals(btnTime)) {
            final String time = NE_Time.getTimeString(mActivity, GregorianCalendar.getInstance());
            edtValue.setText(time);
        }
        if (v.equals(btnClose)) {
            dismiss();
        }
        // typeface is the brush font set in init() until a font is chosen from the font list.
        if (v.equals(bB)) {
            edtValue.setTypeface(typeface, Typeface.BOLD);
        }
        if (v.equals(bI)) {
            edtValue.setTypeface(typeface, Typeface.ITALIC);

        }
        if (v.equals(bN)) {
            edtValue.setTypeface(typeface, Typeface.NORMAL);
        }
        if (v.equals(bRight)) {
            edtValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        }
        if (v.equals(bLeft)) {
            // With no horizontal flag the text falls to the left while staying vertically
            // centered.
            edtValue.setGravity(Gravity.CENTER_VERTICAL);

        }
        if (v.equals(bCenter)) {
            edtValue.setGravity(Gravity.CENTER);

        }

        if (v.equals(btnFonts)) {
            if (dialog_font == null)
                dialog_font = new Dialog_NE_FontList(mActivity, new Dialog_NE_FontList.ReadyListener() {
                    @Override
                    public void onOk(Typeface ty, String name) {

                        typeface = ty;
                        edtValue.setTypeface(ty);
                        // The asset folder and extension are stripped for the button label, so
                        // "fonts/brushsbi.ttf" is shown as "brushsbi", and the button is drawn in
                        // that font.
                        btnFonts.setText(name.replace("fonts/", "").replace("fonts2/", "").replace(".ttf", "").replace(".otf", ""));
                        btnFonts.setTypeface(ty);

                    }
                });
            // The current text, trimmed, is handed to the font list, which is built once and
            // reused.
            dialog_font.setText(edtValue.getText().toString().trim());
            dialog_font.show();
        }

        if (v.equals(bColor)) {
         Dialog_NE_Color dialog_ne_color= new Dialog_NE_Color(mActivity, new Dialog_NE_Color.ReadyListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk(int color) {
                    // A color of zero is skipped, so the text color stays as it was.
                    if (color!=0){
                        edtValue.setTextColor(color);
                    }
                }
            });
            dialog_ne_color.show();
        }

    }

}
