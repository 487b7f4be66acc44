/*
 * Lists every image path of the external media store, newest first, in a grid, and keeps the
 * picked ones in listSelected, which both the click listener and the adapter read to draw the
 * marks. With a limit of 1 a single tap finishes at once; otherwise taps toggle paths and
 * onOkClick finishes.
 */
package com.next.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.collagelib.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to KEY_NUMBER_PHOTO images of the media store and returns their paths in "all_path".
 */
public class MultiPickActivity extends Activity {
	private List<String> listPath = new ArrayList<String>();
	private List<String> listSelected = new ArrayList<String>();
	private int numberPhoto;
	private int wItem;
	private PickAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multipick);
		// Defaults to single pick when the caller sends no limit.
		numberPhoto = getIntent().getIntExtra("KEY_NUMBER_PHOTO", 1);
		// Side of each cell, a third of the screen width, used for the row height and the Picasso
		// resize.
		wItem = getResources().getDisplayMetrics().widthPixels / 3;
		// Must run before the empty check below, which reads listPath.
		loadPhotos();

		TextView tvwNoMedia = (TextView) findViewById(R.id.tvwNoMedia);
		tvwNoMedia.setVisibility(listPath.size() == 0 ? View.VISIBLE : View.GONE);

		GridView gvPhoto = (GridView) findViewById(R.id.gvPhoto);
		adapter = new PickAdapter(this);
		gvPhoto.setAdapter(adapter);
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = listPath.get(position);
				if (numberPhoto == 1) {
					listSelected.clear();
					listSelected.add(path);
					returnResult();
					return;
				}
				// Taps on an unpicked photo are ignored once numberPhoto are picked; remove takes
				// the String as an object and drops its first equal entry.
				if (listSelected.contains(path)) {
					listSelected.remove(path);
				} else if (listSelected.size() < numberPhoto) {
					listSelected.add(path);
				}
				// Redraws the cells so each viewSelected mark matches listSelected.
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void loadPhotos() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves listPath empty, which shows tvwNoMedia.
		if (cursor == null) {
			return;
		}
		int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		while (cursor.moveToNext()) {
			listPath.add(cursor.getString(column));
		}
		cursor.close();
	}

	public void onOkClick(View view) {
		returnResult();
	}

	private void returnResult() {
		Intent data = new Intent();
		// Paths in the order they were picked; onOkClick with nothing picked still sends an empty
		// array with RESULT_OK.
		data.putExtra("all_path", listSelected.toArray(new String[listSelected.size()]));
		setResult(RESULT_OK, data);
		finish();
	}

	class PickAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public PickAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return listPath.size();
		}

		public Object getItem(int position) {
			return listPath.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_multipick, parent, false);
				holder = new ViewHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.viewSelected = convertView.findViewById(R.id.viewSelected);
				// Set once per inflated view; recycled views keep the height.
				holder.img.getLayoutParams().height = wItem;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = listPath.get(position);
			Picasso.with(MultiPickActivity.this).load(new File(path)).placeholder(R.color.grey)
					.resize(wItem, wItem).centerCrop().into(holder.img);
			// Set on every bind because a recycled view may carry the mark of another photo.
			holder.viewSelected.setVisibility(listSelected.contains(path) ? View.VISIBLE : View.GONE);
			return convertView;
		}

		class ViewHolder {
			ImageView img;
			View viewSelected;
		}
	}
}
