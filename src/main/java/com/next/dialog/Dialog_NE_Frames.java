/*
 * Shows a grid of photo thumbnails to pick from, with an optional strip of tabs that each swap a
 * different photo list into the same grid. The dialog keeps its own copy of the list, and tab
 * clicks and setList refill that copy in place and tell the shared ImageAdapter to redraw. A
 * per-tab Obj_TabSelect record stores the last idle scroll position, so switching back to a tab
 * restores it. A normal pick goes to the ReadyListener and closes the dialog, while entries whose
 * URL names a promoted app open a store page instead.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.next.bean.NE_App;
import com.next.bean.NE_Photo;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.funstion.NE_Fun_Pref;
import com.next.main.NE_StoreActivity;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Dialog_NE_Frames extends Dialog {

    private Activity activity;
    private GridView lv;
    /**
     * The grid's data. setListItem replaces it, while setList and tab clicks clear and refill it
     * in place, and the adapter reads this field each time it draws.
     */
    List<NE_Photo> listItem = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * -111 means no background override; any other value is a drawable resource applied to every
     * grid cell in getView.
     */
    int bg = -111;
    private ReadyListener readyListener;
    /**
     * Window dim amount. It is 0.8 unless setDim changes it before onCreate runs.
     */
    private float dim = 0.8f;

    public interface ReadyListener {
        public void onItemClick(NE_Photo item);
    }

    /**
     * The list is copied, so tab switches and setList refill the dialog's own list and never the
     * caller's. A null list gives an empty one, so getCount and setList never have to check for
     * null.
     */
    public Dialog_NE_Frames(Activity macti, List<NE_Photo> listItem,
                            int bg, ReadyListener readyListener) {
        super(macti, R.style.DialogTheme);
        this.bg = bg;
        this.activity = macti;
        this.listItem = new ArrayList<NE_Photo>();
        this.readyListener = readyListener;
        if (listItem != null) {
            this.listItem.addAll(listItem);
        }
    }

    public Dialog_NE_Frames(Activity macti, List<NE_Photo> listItem,
                            ReadyListener readyListener) {
        super(macti, R.style.DialogTheme);
        this.bg = -111;
        this.activity = macti;
        this.listItem = new ArrayList<NE_Photo>();
        this.readyListener = readyListener;
        if (listItem != null) {
            this.listItem.addAll(listItem);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored preference picks the layout: false or unset gives the normal layout, and true
        // gives the big one. Both layouts must contain lvItem, because initGenden casts it to
        // GridView.
        boolean showMode = new NE_Fun_Pref(activity).getBoolean("KEY_DialogRow", false);
        if (!showMode) {
            setContentView(R.layout.dialogne_framesmain);
        } else {
            setContentView(R.layout.dialogne_framesmain_big);
        }
        // The dim amount is read from dim here, so setDim only has an effect if it is called
        // before the dialog is first shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = dim;
        this.getWindow().setAttributes(lp);

        // getView resizes every thumbnail to a w_item by w_item square.
        w_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitem);
        h_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitemh);
        initGenden();
        setCanceledOnTouchOutside(true);
    }

    /**
     * The new list is copied, so later tab switches refill the dialog's own list and not the
     * caller's. No adapter is created here when none exists yet.
     */
    public void setListItem(List<NE_Photo> listItem) {
        this.listItem = new ArrayList<NE_Photo>(listItem);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    int h_item;

    private void initGenden() {
        View view1 = findViewById(R.id.view1);
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        lv = (GridView) findViewById(R.id.lvItem);
        // With an empty start list no adapter is set here. setList creates one later, but tab
        // clicks and setListItem only notify an existing adapter, so they show nothing until then.
        if (listItem != null && listItem.size() > 0) {
            adapter = new ImageAdapter();
            lv.setAdapter(adapter);
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NE_Photo photo = listItem.get(position);
                String url = photo.getUrl();
                // Promoted app entries open the store page instead of being picked
                if (url.contains(NE_Common.APP_TATTOOC) || url.contains(NE_Common.APP_MEMEC)) {
                    if (NE_Store_Common.appCenter == null) {
                        NE_Store_Common.gotoDetailApp(activity, url);
                    } else {
                        // If the app center has an entry for the marked app, its package name is
                        // used; if it has none, the raw URL is passed instead.
                        NE_App app = null;
                        if (url.contains(NE_Common.APP_TATTOOC)) {
                            app = NE_Store_Common.appCenter.getTattooApp(activity);
                        } else if (url.contains(NE_Common.APP_MEMEC)) {
                            app = NE_Store_Common.appCenter.getMemeApp(activity);
                        }
                        if (app != null) {
                            NE_Store_Common.gotoDetailApp(activity, app.getPackageName());
                        } else {
                            NE_Store_Common.gotoDetailApp(activity, url);
                        }
                    }
                } else {
                    // The readyListener must be non-null by the time a normal item is tapped. It
                    // receives the photo before the dialog closes.
                    readyListener.onItemClick(listItem.get(position));
                    dismiss();
                }
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                try {
                    // Only the idle state records a position, so a tab switch during a fling keeps
                    // the position from the last time scrolling stopped.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // Remember the scroll position of the current tab
                        for (Obj_TabSelect item : listTabSelect) {
                            if (item.getNameTab() != null && item.getNameTab().equals(tabSelected)) {
                                item.setSelectIndex(lv
                                        .getFirstVisiblePosition());
                                break;
                            }
                        }

                    }
                } catch (NullPointerException e) {
                }
            }
        });
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder {
        /**
         * Stored as the cell's tag, so a recycled cell reuses its ImageView lookup.
         */
        ImageView imageView;
    }

    int w_item;

    /**
     * The Class ImageAdapter.
     */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads listItem live, so each notifyDataSetChanged after a refill picks up the new
            // size.
            return listItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null. The click listener and getView resolve positions against listItem
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = activity.getLayoutInflater().inflate(
                        R.layout.item_dialog_frames, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = (ImageView) view.findViewById(R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Set on every bind, including recycled cells. With the -111 default, the layout's own
            // background is left alone.
            if (bg != -111) {
                view.setBackgroundResource(bg);
            }
            final NE_Photo photo = listItem.get(position);
            String url = photo.getUrlThuml();
            // Asset thumbnails always load from getUrlThuml. Other thumbnails use getUrlThuml only
            // while NE_Common.isLoadFromBucket is true, and getUrlThumlAT otherwise.
            if (!(url.contains("android_asset"))) {
                if (!NE_Common.isLoadFromBucket) {
                    url = photo.getUrlThumlAT();
                }
            }
            // Final copy so the anonymous Callback can reach this cell's ImageView for the
            // fallback load.
            final ViewHolder holder1=holder;
            Picasso.with(activity).load(url).placeholder(R.drawable.progress_animation).resize(w_item, w_item).centerInside()
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // While the bucket is in use, each success pays back one counted
                            // failure, and the count never goes below zero.
                            if (NE_Common.isLoadFromBucket) {
                                if (countError > 0) {
                                    countError--;
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // Too many failures: stop loading from the bucket
                            if (countError > 10) {
                                NE_Common.isLoadFromBucket = false;
                            }
                            // The count is checked before it is raised. Starting from 0 with no
                            // successes, errors one to eleven bring it to 11, and the twelfth
                            // error clears the static flag, which changes the URL choice for every
                            // later getView.
                            if (NE_Common.isLoadFromBucket) {
                                countError++;
                            }
                            // Whatever the flag is, the failed cell is retried once from
                            // getUrlThumlAT, with no callback.
                            Picasso.with(activity)
                                    .load(photo.getUrlThumlAT()).placeholder(R.drawable.progress_animation).resize(w_item, w_item).centerInside()
                                    .into(holder1.imageView);
                        }
                    });
            return view;
        }
    }

    /**
     * Shared by all cells of this dialog: the net number of failed bucket loads.
     */
    int countError = 0;

    @Override
    public void show() {
        super.show();
    }

    /**
     * One record is added per addSlot1 call and per setList call with a new name. Lookups stop at
     * the first matching name, so a repeated name reuses the earliest record.
     */
    List<Obj_TabSelect> listTabSelect = new ArrayList<>();
    int indexaselected = 0;

    /**
     * lv must already be set by onCreate. The posted restore runs after tabSelected becomes name
     * below, so it scrolls to the new tab's saved index. For example, on tab "A", setList("B",
     * list) jumps to B's stored index, or to 0 for a new B. Nothing is posted when name is already
     * the current tab.
     */
    public void setList(String name, List<NE_Photo> list) {
        if (listItem == null) {
            listItem = new ArrayList<NE_Photo>();
        }
        listItem.clear();
        listItem.addAll(list);
        // Unlike a tab click, this creates the adapter when initGenden skipped it because the
        // start list was empty.
        if (adapter == null) {
            adapter = new ImageAdapter();
            lv.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (!tabSelected.equals(name)) {
            lv.post(new Runnable() {
                @Override
                public void run() {
                    for (Obj_TabSelect item : listTabSelect) {
                        if (item.getNameTab().equals(tabSelected)) {
                            lv.setSelection(item.getSelectIndex());
                            break;
                        }
                    }
                }
            });
        }
        tabSelected = name;
        boolean isHave = false;
        for (Obj_TabSelect item : listTabSelect) {
            if (item.getNameTab().equals(name)) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            listTabSelect.add(new Obj_TabSelect(name));
        }
    }

    List<ToggleButton> listTab = new ArrayList<>();

    /**
     * Name of the checked tab. It stays empty until the first addSlot1 or setList call.
     */
    String tabSelected = "";
    int count1 = 0;

    /**
     * Each call appends one tab in call order. The first tab is checked before its listener is
     * attached, so no callback fires and the grid keeps its current list. The tab's list is held
     * by reference and copied into listItem each time the tab is checked.
     */
    public void addSlot1(final String name, int res, final List<NE_Photo> list) {
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = mInflater
                .inflate(R.layout.dialog_framestab, null);
        final ToggleButton tb = (ToggleButton) container.findViewById(R.id.tb);
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView tvw = (TextView) container.findViewById(R.id.name);
        Picasso.with(activity).load(res).priority(Picasso.Priority.HIGH).into(icon);
        tvw.setText(name);
        if (count1 == 0) {
            tabSelected = name;
            tb.setChecked(true);
        }
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checking a tab refills the dialog's list and unchecks every other tab, so exactly
                // one tab stays checked. Each unchecked tab fires this listener with isChecked
                // false, which does nothing, but a tap on the selected tab checks it again.
                if (!isChecked && name.equals(tabSelected))
                    tb.setChecked(true);
                if (isChecked) {
                    tabSelected = name;
                    listItem.clear();
                    listItem.addAll(list);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    for (ToggleButton item : listTab) {
                        if (item.equals(tb))
                            continue;
                        if (item.isChecked()) {
                            item.setChecked(false);
                        }
                    }
                    // Deferred with post, so the selection is applied after this callback returns
                    // and the grid has been notified of the new data.
                    lv.post(new Runnable() {
                        @Override
                        public void run() {
                            for (Obj_TabSelect item : listTabSelect) {
                                if (item.getNameTab().equals(tabSelected)) {
                                    lv.setSelection(item.getSelectIndex());
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });
        listTabSelect.add(new Obj_TabSelect(name));
        listTab.add(tb);
        // The strip is looked up once and then kept. If slottab is not found, the tab view is not
        // attached, but the tab is still recorded in listTab and listTabSelect, and the lookup is
        // retried on the next call.
        if (llSlot1 == null) {
            llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        }
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
        count1++;
    }

    /**
     * Pairs a tab name with the first visible grid position saved when scrolling last stopped on
     * that tab. It starts at 0.
     */
    class Obj_TabSelect {
        private String nameTab = "";
        private int selectIndex = 0;

        public Obj_TabSelect(String nameTab) {
            this.nameTab = nameTab;
        }

        public String getNameTab() {
            return nameTab;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
    }

    private LinearLayout llSlot1;

    /**
     * Adds a review entry to the same strip. It is not put in listTab, so tab clicks never uncheck
     * it, and it has no scroll record.
     */
    public void addSlotRate() {
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = mInflater
                .inflate(R.layout.dialog_framestab, null);
        final ToggleButton tb = (ToggleButton) container.findViewById(R.id.tb);
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView tvw = (TextView) container.findViewById(R.id.name);
        icon.setImageResource(R.drawable.ico_review);
        tvw.setText(R.string.Review);
        // This acts as a button, not a tab. It opens the store page and unchecks itself; the
        // resulting callback with false does nothing.
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (!isChecked)
                    return;
                NE_Store_Common.gotoDetailApp(activity);
                tb.setChecked(false);
            }
        });
        if (llSlot1 == null) {
            llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        }
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
    }

    /**
     * Adds a "More" entry to the strip, outside listTab, like the review slot.
     */
    public void addSlotMoreApp() {
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = mInflater
                .inflate(R.layout.dialog_framestab, null);
        final ToggleButton tb = (ToggleButton) container.findViewById(R.id.tb);
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView tvw = (TextView) container.findViewById(R.id.name);
        icon.setImageResource(R.drawable.ico_more);
        tvw.setText("More");
        // Same pattern as the review slot: a tap starts NE_StoreActivity once, and the reset to
        // unchecked does nothing.
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (!isChecked)
                    return;
                Intent myIntent = new Intent(activity,
                        NE_StoreActivity.class);
                activity.startActivity(myIntent);
                tb.setChecked(false);
            }
        });
        if (llSlot1 == null) {
            llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        }
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
    }

    /**
     * Appends the dialog_framespec layout after the slots added so far, with no listener and no
     * tab record.
     */
    public void addSpec() {
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View container = mInflater
                .inflate(R.layout.dialog_framespec, null);
        if (llSlot1 == null) {
            llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        }
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
    }

    public void setDim(float dim) {
        this.dim = dim;
    }

}
