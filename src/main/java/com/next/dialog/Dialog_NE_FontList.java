/*
 * Builds two lists when the dialog is created: asset paths, and the Typefaces loaded from them, by
 * scanning the fonts and then the fonts2 asset folders. FontAdapter reads both lists by position
 * to draw each row, and the click listener reads them by the same position to report the choice
 * before dismissing. setText changes the one preview string shared by every row and refreshes the
 * adapter once it exists. The lists are filled only in onCreate, so they are empty until the
 * dialog is first shown.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the font files under the assets' fonts/ and fonts2/, each row previewing the text in its
 * font; a tap hands the typeface and its asset path to the ReadyListener.
 */
public class Dialog_NE_FontList extends Dialog {

    public interface ReadyListener {
        void onOk(Typeface typeface, String path);
    }

    private Activity mActivity;
    private ReadyListener readyListener;
    /**
     * Kept index-aligned with listTypeface: addFonts appends to both in the same step, so position
     * n in either list names the same font.
     */
    private List<String> listPath = new ArrayList<String>();
    private List<Typeface> listTypeface = new ArrayList<Typeface>();
    /**
     * Empty means each row previews its own file name instead of a caller's text.
     */
    private String text = "";
    private FontAdapter adapter;

    public Dialog_NE_FontList(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        mActivity = activity;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_fontlist);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);

        // fonts is scanned first, so its files take the top rows; a folder that is missing or
        // fails to list adds nothing.
        addFonts("fonts");
        addFonts("fonts2");

        ListView lvItem = (ListView) findViewById(R.id.lvItem);
        adapter = new FontAdapter();
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readyListener.onOk(listTypeface.get(position), listPath.get(position));
                dismiss();
            }
        });
    }

    /**
     * Matches .ttf and .otf names without regard to case, so "A.TTF" is accepted and other files
     * are skipped; files keep the order the asset manager lists them in.
     */
    private void addFonts(String folder) {
        String[] names;
        try {
            names = mActivity.getAssets().list(folder);
        } catch (IOException e) {
            return;
        }
        if (names == null)
            return;
        for (String name : names) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                String path = folder + "/" + name;
                listPath.add(path);
                listTypeface.add(Typeface.createFromAsset(mActivity.getAssets(), path));
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        // Before onCreate the adapter is null; the stored text is then picked up when the adapter
        // is built.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listPath.size();
        }

        @Override
        public Object getItem(int position) {
            return listPath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if (vi == null)
                vi = mActivity.getLayoutInflater().inflate(R.layout.item_fontlist, parent, false);
            TextView tvwName = (TextView) vi.findViewById(R.id.tvwName);
            TextView tvwPreview = (TextView) vi.findViewById(R.id.tvwPreview);
            String path = listPath.get(position);
            // Drops the folder prefix, so "fonts2/Sans.ttf" shows as "Sans.ttf".
            tvwName.setText(path.substring(path.indexOf('/') + 1));
            // With preview text set, every row shows the same words, each in its own typeface.
            tvwPreview.setText(text.length() > 0 ? text : path.substring(path.indexOf('/') + 1));
            tvwPreview.setTypeface(listTypeface.get(position));
            return vi;
        }
    }
}
