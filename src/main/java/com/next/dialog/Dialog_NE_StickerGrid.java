/*
 * Shows a grid of NE_Photo thumbnails from a list the caller supplies; tapping a cell hands that
 * photo to ReadyListener.onItemClick and closes the dialog. onCreate calls initGenden, which
 * builds the adapter and click listener only when the list has items. setListItem either refreshes
 * that adapter or, once the views exist, builds it. Thumbnail loads share a failure counter that
 * can switch this dialog to the alternate thumbnail URL.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.next.bean.NE_Photo;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.nextgridlib.R;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Dialog_NE_StickerGrid extends Dialog
{

	public Dialog_NE_StickerGrid(Activity _act, List<NE_Photo> _listItem, ReadyListener _readyListener)
	{
		super(_act, R.style.DialogTheme);
		activity = _act;
		listItem = _listItem;
		readyListener = _readyListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_frames);

		// Both sides read h_itemdialogframe, so every thumbnail is resized into a square.
		w_item = activity.getResources().getDimensionPixelOffset(R.dimen.h_itemdialogframe);
		h_item = activity.getResources().getDimensionPixelOffset(R.dimen.h_itemdialogframe);
		initGenden();

		setCanceledOnTouchOutside(true);
		NE_Fun_DialogManager.screenBrightness(this, 0.9f);
	}

	int w_item, h_item;

	private ImageAdapter adapter;

	private GridView lv;

	/**
	 * Held by reference, not copied, so the adapter shows the caller's list as it is at draw time.
	 */
	List<NE_Photo> listItem = new ArrayList<NE_Photo>();

	// after more than 10 failed loads, thumbnails come from the alternate URL
	int countError = 0;
	/**
	 * Stays true until a failure finds countError above 10; once it is false, neither successes
	 * nor failures change countError again.
	 */
	boolean isCountError = true;

	/**
	 * Before onCreate both adapter and lv are null, so the list is only stored, and onCreate picks
	 * it up.
	 */
	public void setListItem(List<NE_Photo> listItem)
	{
		this.listItem = listItem;
		if (null != adapter)
			adapter.notifyDataSetChanged();
		else if (lv != null)
			initGenden();
	}

	private void initGenden()
	{
		lv = (GridView) findViewById(R.id.lvItem);
		// With a null or empty list no adapter or click listener is set, so the grid stays blank
		// until setListItem brings a list.
		if (listItem == null || listItem.size() == 0)
			return;
		adapter = new ImageAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				// listItem is read at tap time, so a list swapped in by setListItem gives the
				// current photo for the position.
				readyListener.onItemClick(listItem.get(position));
				Dialog_NE_StickerGrid.this.dismiss();
			}
		});
	}

	private Activity activity;

	public class ImageAdapter extends BaseAdapter
	{
		final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		public ImageAdapter()
		{

		}

		@Override
		public int getCount()
		{
			return listItem.size();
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
			View vi = convertView;
			if (vi == null)
			{
				vi = activity.getLayoutInflater().inflate(R.layout.item_dialogframes, parent, false);
				holder = new ViewHolder();
				assert vi != null;
				holder.imgIcon = (ImageView) vi.findViewById(R.id.img1);
				vi.setTag(holder);
			}
			else
				holder = (ViewHolder) vi.getTag();
			final NE_Photo item = listItem.get(position);
			String url = item.getUrlThuml();
			// Example with no successes in between: failures raise countError to 11, and the
			// twelfth clears isCountError; from then on every new binding in this dialog loads
			// getUrlThumlAT directly.
			if(countError>10&&!isCountError)
				url =item.getUrlThumlAT();
			Picasso.with(activity).load(url).placeholder(R.drawable.progress_animation).resize(w_item, h_item).centerInside().into(holder.imgIcon, new Callback()
			{

				@Override
				public void onSuccess()
				{
					if(isCountError)
					{
					if(countError>0)
					countError--;
					}
				}

				@Override
				public void onError()
				{
					if(countError>10)
						isCountError	= false;
					if(isCountError)
					countError++;
					// The fallback load has no callback, so its own failure is not counted.
					Picasso.with(activity).load(item.getUrlThumlAT()).placeholder(R.drawable.progress_animation).resize(w_item, h_item).centerInside()
							.into(holder.imgIcon);
				}
			});
			return vi;
		}

		class ViewHolder
		{
			ImageView imgIcon;
		}

	}

	public interface ReadyListener
	{
		void onItemClick(NE_Photo photo);
	}

	private ReadyListener readyListener;

	public void setReadyListener(ReadyListener readyListener)
	{
		this.readyListener = readyListener;
	}

}
