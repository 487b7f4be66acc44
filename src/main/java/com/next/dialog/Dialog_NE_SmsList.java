/*
 * A dialog that shows a grid of SMS preview images above a row of tab toggles added at runtime;
 * tapping a cell hands that NE_Sms to ReadyListener. Each addSlot1 tab carries its own list.
 * Checking a tab copies that list into listItem, the list object the adapter reads, unchecks the
 * other content tabs and restores that tab's saved scroll position. Positions are saved per tab
 * name in listTabSelect when scrolling stops, and show() reapplies the current tab's position. The
 * Review, More and spec slots add views to the same tab row; the Review and More toggles open
 * another screen instead of switching lists.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.next.bean.NE_Sms;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.main.NE_StoreActivity;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Dialog_NE_SmsList extends Dialog {
    private ReadyListener readyListener;

    public interface ReadyListener {
        void onItemClick(NE_Sms object);
    }

    /**
     * The adapter always reads this field. Tab switches clear and refill it in place, so the list
     * passed in must support clear and addAll.
     */
    List<NE_Sms> listItem = new ArrayList<>();
    private Activity activity;
    private ImageAdapter adapter;
    /**
     * Grid cell size in pixels, read in onCreate and used to resize every preview.
     */
    int w_item, h_item;
    /**
     * -111 means no cell background; any other value is set as a background resource on each cell.
     */
    int bg = -111;
    /**
     * One entry per addSlot1 tab, holding that tab's first visible grid position; entries are
     * matched by tab name, and the first match wins.
     */
    List<Obj_TabSelect> listTabSelect = new ArrayList<>();
    int indexaselected = 0;
    int countError = 0;
    boolean isCountError = true;

    public Dialog_NE_SmsList(Activity macti, List<NE_Sms> listItem, ReadyListener readyListener) {
        super(macti, R.style.DialogTheme);
        bg = -111;
        this.activity = macti;
        this.listItem = listItem;
        this.readyListener = readyListener;
    }

    public Dialog_NE_SmsList(Activity macti, List<NE_Sms> listItem, int bg, ReadyListener readyListener) {
        super(macti, R.style.DialogTheme);
        this.bg = bg;
        this.activity = macti;
        this.listItem = listItem;
        this.readyListener = readyListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_framesmain);
        NE_Fun_DialogManager.screenBrightness(this);
        setCanceledOnTouchOutside(true);
        // The dimensions must be read before the adapter binds any cell, hence before
        // initGenden().
        w_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitem);
        h_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitemh);
        initGenden();
    }

    public void setListItem(List<NE_Sms> listItem) {
        // Only refreshes an adapter that already exists; if initGenden found no items, no adapter
        // was attached, and setting a list later does not attach one.
        this.listItem = listItem;
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    private GridView lv;

    private void initGenden() {
        lv = (GridView) findViewById(R.id.lvItem);
        // With a null or empty list the grid gets no adapter and no click or scroll listeners.
        if (listItem == null || listItem.size() == 0) return;
        adapter = new ImageAdapter();
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes listItem, the same list the adapter is showing.
                readyListener.onItemClick(listItem.get(position));
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                try {
                    // The position is saved only when scrolling stops, for the tab named by
                    // tabSelected; a NullPointerException is caught and leaves the saved value
                    // unchanged.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        for (Obj_TabSelect obj : listTabSelect) {
                            if (obj.getNameTab() != null && obj.getNameTab().equals(tabSelected)) {
                                obj.setSelectIndex(lv.getFirstVisiblePosition());
                                break;
                            }
                        }
                    }
                } catch (NullPointerException e) {
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * Holds only addSlot1 toggles, so checking one content tab can uncheck the others.
     */
    List<ToggleButton> listTab = new ArrayList<>();

    @Override
    public void show() {
        // lv is set in onCreate, which first runs inside super.show(), so the saved position is
        // restored only on the second and later shows.
        if (lv != null) {
            try {
                for (Obj_TabSelect obj : listTabSelect) {
                    if (obj.getNameTab() != null && obj.getNameTab().equals(tabSelected)) {
                        lv.setSelection(obj.getSelectIndex());
                        break;
                    }
                }
            } catch (NullPointerException e) {
            }
        }

        super.show();
    }

    public class ImageAdapter extends BaseAdapter {
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public int getCount() {
            // Cell count follows listItem, which tab switches change in place.
            return listItem.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.item_dialog_frames, parent, false);
                holder = new ViewHolder();
                assert view != null;
                holder.imageView = (ImageView) view.findViewById(R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Applied on every bind so recycled cells also get the background.
            if (bg != -111)
                view.setBackgroundResource(bg);
            NE_Sms sms = listItem.get(position);
            Picasso.with(getContext())
                    .load(sms.getPreview())
                    .priority(Picasso.Priority.HIGH)
                    .error(R.drawable.bgimgloaderor2)
                    .placeholder(R.color.placeholderSialogFramesMain).resize(w_item, h_item).centerInside()
                    .into(holder.imageView);

            return view;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }

    int count1 = 0;

    /**
     * Adds a content tab whose list replaces listItem when it is checked. The tab row exists only
     * after onCreate, so tabs added earlier are not displayed.
     */
    public void addSlot1(final String name, final int res, final List<NE_Sms> list) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = mInflater.inflate(R.layout.dialogne_framestab, null);
        final ToggleButton tb = (ToggleButton) container.findViewById(R.id.tb);
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView tvw = (TextView) container.findViewById(R.id.name);
        icon.setImageResource(res);
        tvw.setText(name);
        // The first tab is checked before its listener is set, so no change event fires and the
        // grid starts with the list passed to the constructor.
        if (count1 == 0) {
            tabSelected = name;
            tb.setChecked(true);
        }
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tabSelected = name;
                    // Clears and refills listItem in place, so the adapter and the click listener
                    // see the new items.
                    listItem.clear();
                    listItem.addAll(list);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    // Unchecking the other toggles fires their listeners with isChecked false, and
                    // those calls do nothing.
                    for (ToggleButton item : listTab) {
                        if (!item.equals(tb) && item.isChecked())
                            item.setChecked(false);
                    }
                    // Posted so the saved position is applied after the grid has taken in the new
                    // data.
                    lv.post(new Runnable() {
                        @Override
                        public void run() {
                            for (Obj_TabSelect obj : listTabSelect) {
                                if (obj.getNameTab().equals(tabSelected)) {
                                    lv.setSelection(obj.getSelectIndex());
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });

        // Registered after the listener, so tabs appear in the row in call order, with matching
        // entries in listTabSelect and listTab.
        listTabSelect.add(new Obj_TabSelect(name));
        listTab.add(tb);
        // The row is looked up lazily and looked up again while it is still null.
        if (llSlot1 == null) llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
        // Counts only addSlot1 calls; the Review, More and spec slots do not change it.
        count1++;
    }

    private LinearLayout llSlot1;
    String tabSelected = "";

    /**
     * Pairs a tab name with the grid position last saved for it; a new entry starts at 0.
     */
    class Obj_TabSelect {
        private String nameTab;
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

    /**
     * Adds a Review toggle that calls NE_Store_Common.gotoDetailApp and then unchecks itself. It
     * is not added to listTab, so content tabs never uncheck it.
     */
    public void addSlotRate() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = mInflater.inflate(R.layout.dialogne_framestab, null);
        final ToggleButton tb = (ToggleButton) container.findViewById(R.id.tb);
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView tvw = (TextView) container.findViewById(R.id.name);
        icon.setImageResource(R.drawable.ico_review);
        tvw.setText(R.string.Review);

        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NE_Store_Common.gotoDetailApp(activity);
                tb.setChecked(false);
            }
        });

        if (llSlot1 == null) llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }

    }

    /**
     * Adds a More toggle that starts NE_StoreActivity and then unchecks itself, so it never stays
     * selected.
     */
    public void addSlotMoreApp() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = mInflater.inflate(R.layout.dialogne_framestab, null);
        final ToggleButton tb = (ToggleButton) container.findViewById(R.id.tb);
        ImageView icon = (ImageView) container.findViewById(R.id.icon);
        TextView tvw = (TextView) container.findViewById(R.id.name);
        icon.setImageResource(R.drawable.ico_more);
        tvw.setText("More");

        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent myIntent = new Intent(activity, NE_StoreActivity.class);
                activity.startActivity(myIntent);
                tb.setChecked(false);
            }
        });

        if (llSlot1 == null) llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
    }

    /**
     * Adds the dialogne_framespec layout to the tab row, with no listener and no entry in listTab
     * or listTabSelect.
     */
    public void addSpec() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = mInflater.inflate(R.layout.dialogne_framespec, null);
        if (llSlot1 == null) llSlot1 = (LinearLayout) findViewById(R.id.slottab);
        if (llSlot1 != null) {
            llSlot1.addView(container);
        }
    }

}
