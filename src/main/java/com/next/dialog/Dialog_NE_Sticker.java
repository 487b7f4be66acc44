/*
 * Shows a grid of thumbnails in a dialog. The source list, image URLs and click handling all
 * depend on the integer type of an NE_HL handed to setList. setList copies that NE_HL's photos
 * (types 0, 8, 10, 11, 12), strings (type 1) or Sms items (any other type) into one of three
 * backing lists and then calls fill. ImageAdapter reads the same type to pick the list it counts
 * and draws, and the item click listener routes the tapped entry to one ReadyListener method by
 * type. Per-tab scroll positions live in listTabSelect: they are saved when scrolling stops and
 * restored after each fill. setList needs onCreate to have run first, because the grid view is
 * only found there.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.next.bean.NE_App;
import com.next.bean.NE_HL;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.store.NE_Store_Common;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Dialog_NE_Sticker extends Dialog
{
	/**
	 * Backing lists for the three content kinds; setList refills only the one matching the current
	 * type, and the others keep their earlier contents.
	 */
	private List<NE_Photo> listPhoto = new ArrayList<NE_Photo>();
	private List<String> listStr = new ArrayList<String>();
	private List<NE_Sms> listSms = new ArrayList<NE_Sms>();
	// -111 keeps the item layout's own background
	int bg = -111;
	/**
	 * One entry per distinct lastChoice string passed to fill, each holding the first visible grid
	 * position last saved for that tab.
	 */
	private List<Obj_TabSelect> listTabSelect = new ArrayList<Obj_TabSelect>();
	int indexaselected = 0;
	/**
	 * Counts failed thumbnail loads in this dialog while NE_Common.isLoadFromBucket is set;
	 * successes lower it again, but never below zero.
	 */
	int countError = 0;
	/**
	 * Name of the tab whose entry the scroll listener updates; fill sets it to lastChoice.
	 */
	String tabSelected = "";

	/**
	 * Pairs a tab name with the first visible grid position saved for it; a new entry starts at
	 * position 0.
	 */
	class Obj_TabSelect
	{
		private String nameTab;
		private int selectIndex = 0;

		public Obj_TabSelect(String _nameTab)
		{
			nameTab = _nameTab;
			selectIndex = 0;
		}

		public String getNameTab()
		{
			return nameTab;
		}

		public int getSelectIndex()
		{
			return selectIndex;
		}

		public void setSelectIndex(int selectIndex)
		{
			this.selectIndex = selectIndex;
		}
	}

	/**
	 * bg is a drawable resource id applied as the background of every grid cell, or -111 to leave
	 * the item layout's background as it is.
	 */
	public Dialog_NE_Sticker(Activity _act, int bg, ReadyListener _readyListener)
	{
		super(_act, R.style.DialogTheme);
		this.bg = bg;
		activity = _act;
		readyListener = _readyListener;
	}

	public Dialog_NE_Sticker(Activity _act, ReadyListener _readyListener)
	{
		super(_act, R.style.DialogTheme);
		this.bg = -111;
		activity = _act;
		readyListener = _readyListener;
	}

	/**
	 * The cell size is read from dimension resources before initGenden builds the adapter, because
	 * getView resizes every thumbnail to w_item by w_item pixels.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogne_sticker);

		NE_Fun_DialogManager.screenNoBrightness(this);

		w_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitem);
		h_item = activity.getResources().getDimensionPixelOffset(R.dimen.whframetabitemh);
		initGenden();
		setCanceledOnTouchOutside(true);
	}

	public void setReadyListener(ReadyListener _readyListener)
	{
		readyListener = _readyListener;
	}

	int w_item, h_item;

	private ImageAdapter adapter;
	private GridView lv;

	/**
	 * Finds the grid and attaches an adapter that stays empty until setList sets hl, then wires
	 * the click and scroll listeners; view1, when the layout has it, closes the dialog on tap.
	 */
	private void initGenden()
	{
		View view1 = findViewById(R.id.view1);
		if (view1 != null)
		{
			view1.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Dialog_NE_Sticker.this.dismiss();
				}
			});
		}
		lv = (GridView) findViewById(R.id.lvItem);

		adapter = new ImageAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Types 0, 8, 10 and 12 read listPhoto. Type 8 goes to onItemClickEffect. A URL
				// containing NE_Common.APP_TATTOOC or APP_MEMEC is passed to
				// NE_Store_Common.gotoDetailApp instead of being reported. Anything else goes to
				// onItemClickPHO. Type 11 also reads listPhoto but is handled further down.
				if (hl != null && (hl.getType() == 0 || hl.getType() == 8 || hl.getType() == 10 || hl.getType() == 12))
				{
					NE_Photo p = listPhoto.get(position);
					if (hl.getType() == 8)
						readyListener.onItemClickEffect(Dialog_NE_Sticker.this, p, position);
					else
					{
						String link = p.getUrl();
						if (link.contains(NE_Common.APP_TATTOOC) || link.contains(NE_Common.APP_MEMEC))
						{

							// Without an app center the raw link is passed on; with one, the
							// matching app's package name is preferred, and the link is the
							// fallback when no app is returned.
							if (NE_Store_Common.appCenter == null)
							{
								NE_Store_Common.gotoDetailApp(activity, link);
							}
							else
							{
								NE_App app = null;
								if (link.contains(NE_Common.APP_TATTOOC))
									app = NE_Store_Common.appCenter.getTattooApp(activity);
								else if (link.contains(NE_Common.APP_MEMEC))
									app = NE_Store_Common.appCenter.getMemeApp(activity);

								if (app != null)
									NE_Store_Common.gotoDetailApp(activity, app.getPackageName());
								else
									NE_Store_Common.gotoDetailApp(activity, link);
							}

						}
						else
							readyListener.onItemClickPHO(Dialog_NE_Sticker.this, p, position);
					}
				}
				else if (hl != null && hl.getType() == 2)
				{
					NE_Sms s = listSms.get(position);
					readyListener.onItemClickSMS(Dialog_NE_Sticker.this, s, position);
				}
				else if (hl != null && hl.getType() == 1)
				{
					String s = listStr.get(position);
					readyListener.onItemClickSTR(Dialog_NE_Sticker.this, s, position);
				}
				else if (hl != null && hl.getType() == 11)
				{
					NE_Photo p = listPhoto.get(position);
					readyListener.onItemClickGridFrame(Dialog_NE_Sticker.this, p, position);
				}
				else if (hl != null)
				{
					NE_Sms s = listSms.get(position);
					readyListener.onItemClickFreeList(Dialog_NE_Sticker.this, s, position, hl.getType());
				}
			}

		});
		lv.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				try
				{
					// remember the scroll position of the current tab
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					{
						// Only the first entry named tabSelected is updated; fill never adds a
						// second entry with the same name, so this is that tab's single entry.
						for (Obj_TabSelect obj : listTabSelect) {
							if (obj.getNameTab() != null && obj.getNameTab().equals(tabSelected)) {
								obj.setSelectIndex(lv.getFirstVisiblePosition());
								break;
							}
						}
					}
				}
				catch (NullPointerException e)
				{

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

			}
		});
	}

	private Activity activity;

	/**
	 * A null _hl returns before anything changes. Otherwise the list for the new type is cleared
	 * and refilled from hl's list, so a null or empty source leaves an empty grid. lastChoice
	 * names the tab whose scroll position fill restores and then tracks.
	 */
	public void setList(final String lastChoice, NE_HL _hl)
	{
		if(_hl == null)
			return;
		
		hl = _hl;
		
		if (hl.getType() == 0 || hl.getType() == 8 || hl.getType() == 11 || hl.getType() == 10 || hl.getType() == 12)
		{
			if (listPhoto == null)
				listPhoto = new ArrayList<NE_Photo>();
			listPhoto.clear();
			List<NE_Photo> temp = hl.getListPhoto();
			if (temp != null && temp.size() > 0)
			{
				listPhoto.addAll(temp);
			}
		}
		else if (hl.getType() == 1)
		{
			if (listStr == null)
				listStr = new ArrayList<String>();
			listStr.clear();
			List<String> temp = hl.getListStr();
			if (temp != null && temp.size() > 0)
			{
				listStr.addAll(temp);
			}
		}
		else
		{
			if (listSms == null)
				listSms = new ArrayList<NE_Sms>();
			listSms.clear();
			List<NE_Sms> temp = hl.getListSms();
			if (temp != null && temp.size() > 0)
			{
				listSms.addAll(temp);
			}
		}

		fill(lastChoice);
	}

	NE_HL hl;

	/**
	 * Setting the adapter again moves the grid back to the top, so the saved position has to be
	 * restored in a posted Runnable that runs after layout.
	 */
	private void fill(String lastChoice)
	{
		if (adapter == null)
			adapter = new ImageAdapter();
		lv.setAdapter(adapter);
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
		// The Runnable runs after fill returns, so it sees tabSelected already set to lastChoice
		// below. Example: returning to tab "A", saved at position 12, scrolls to 12, while a tab
		// seen for the first time gets a new entry at 0.
		lv.post(new Runnable()
		{
			@Override
			public void run() {
				for (Obj_TabSelect t : listTabSelect) {
					if (t.getNameTab().equals(tabSelected)) {
						lv.setSelection(t.getSelectIndex());
						break;
					}
				}
			}
		});
		tabSelected = lastChoice;
		boolean isHave = false;
		for (Obj_TabSelect t : listTabSelect) {
			if (t.getNameTab().equals(lastChoice)) {
				isHave = true;
				break;
			}
		}
		if (!isHave) {
			listTabSelect.add(new Obj_TabSelect(lastChoice));
		}
	}

	/**
	 * Counts and draws from whichever backing list hl's type selects; getItem returns null, so the
	 * click handler reads the lists by position instead.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		public ImageAdapter()
		{

		}

		@Override
		public int getCount()
		{
			// With no hl yet the grid shows nothing; the type groups here match those in setList.
			return (hl == null ? 0
					: ((hl.getType() == 0 || hl.getType() == 8 || hl.getType() == 11 || hl.getType() == 10 || hl.getType() == 12) ? listPhoto.size()
							: (hl.getType() == 1 ? listStr.size() : listSms.size())));
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			final ViewHolder holder;
			// Recycled cells reuse the ImageView stored in their tag instead of searching the
			// layout again.
			View vi = convertView;
			if (vi == null)
			{
				vi = activity.getLayoutInflater().inflate(R.layout.item_dialog_sticker, parent, false);
				holder = new ViewHolder();
				assert vi != null;
				holder.imageView = (ImageView) vi.findViewById(R.id.img);
				vi.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) vi.getTag();
			}
			// Applied on every bind, so recycled cells get the custom background too.
			if (bg != -111)
				vi.setBackgroundResource(bg);

			if ( (hl.getType() == 12 || hl.getType() == 0 || hl.getType() == 8 || hl.getType() == 11 || hl.getType() == 10))
			{
				final NE_Photo photo = listPhoto.get(position);
				// Asset URLs are loaded as given; other links switch to getUrlThumlAT once
				// NE_Common.isLoadFromBucket is false.
				String link = photo.getUrlThuml();
				if (!link.contains("android_asset") && !NE_Common.isLoadFromBucket)
					link = photo.getUrlThumlAT();
				// on failure fall back to the alternate thumbnail; after more than 10 failures stop using the bucket
				Picasso.with(activity).load(link).placeholder(R.drawable.progress_animation).resize(w_item, w_item).centerInside().into(holder.imageView, new Callback()
				{

					@Override
					public void onSuccess()
					{
						if (NE_Common.isLoadFromBucket && countError > 0)
							countError--;
					}

					@Override
					public void onError()
					{
						// Example with no successes in between: errors one to eleven raise
						// countError to 11, and the twelfth sees 11 > 10 and clears
						// NE_Common.isLoadFromBucket. That flag is shared, so later bindings in
						// any Dialog_NE_Sticker then take getUrlThumlAT for non-asset links.
						if (countError > 10)
							NE_Common.isLoadFromBucket = false;
						if (NE_Common.isLoadFromBucket)
							countError++;
						// The retry has no callback, so a second failure is not counted.
						Picasso.with(activity).load(photo.getUrlThumlAT()).placeholder(R.drawable.progress_animation).resize(w_item, w_item).centerInside()
								.into(holder.imageView);

					}
				});

			}
			else if (hl.getType() == 1)
			{
				String url = listStr.get(position);
				Picasso.with(activity).load(url).placeholder(R.drawable.progress_animation).resize(w_item, w_item).centerInside().into(holder.imageView);

			}
			else
			{
				final NE_Sms sms = listSms.get(position);
				Picasso.with(activity).load(sms.getPreview()).placeholder(R.drawable.progress_animation).resize(w_item, w_item).centerInside().into(holder.imageView);
			}

			return vi;
		}

		class ViewHolder
		{
			ImageView imageView;
		}

	}

	/**
	 * Receives taps: onItemClickEffect for type 8, onItemClickPHO for types 0, 10 and 12 when the
	 * URL is not a store link, onItemClickGridFrame for type 11, onItemClickSTR for type 1,
	 * onItemClickSMS for type 2, and onItemClickFreeList for every other type. Each gets this
	 * dialog, and none of the paths here dismisses it.
	 */
	public interface ReadyListener
	{
		void onItemClickFreeList(Dialog dialog, NE_Sms sms, int position, int type);

		void onItemClickEffect(Dialog dialog, NE_Photo photo, int position);

		void onItemClickPHO(Dialog dialog, NE_Photo photo, int position);

		void onItemClickSMS(Dialog dialog, NE_Sms sms, int position);

		void onItemClickSTR(Dialog dialog, String string, int position);

		void onItemClickGridFrame(Dialog dialog, NE_Photo photo, int position);
	}

	private ReadyListener readyListener;

	@Override
	public void show()
	{
		super.show();
	}

}
