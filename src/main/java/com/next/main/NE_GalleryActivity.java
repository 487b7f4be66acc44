/*
 * listFile is rebuilt in onResume from the image files of the save folder and shared by the
 * adapter and the click listener; each cell shows one file through Picasso as a square crop a
 * third of the screen wide.
 */
package com.next.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_ResuitActivity;
import com.next.funstion.NE_Fun_Setting;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The photos of the save folder, newest first; a tap opens the photo's result screen.
 */
public class NE_GalleryActivity extends Activity {
	private List<File> listFile = new ArrayList<File>();
	private GalleryAdapter adapter;
	private TextView tvwNoPhoto;
	private int w_item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NE_Fun_Setting.setFullScreen(this);
		setContentView(R.layout.activity_gallery);
		tvwNoPhoto = (TextView) findViewById(R.id.tvwNoPhoto);
		w_item = getResources().getDisplayMetrics().widthPixels / 3;

		GridView gvPhoto = (GridView) findViewById(R.id.gvPhoto);
		adapter = new GalleryAdapter();
		gvPhoto.setAdapter(adapter);
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NE_Fun_ResuitActivity.start(NE_GalleryActivity.this, listFile.get(position).getPath());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not in onCreate, picks up files saved or removed while another screen
		// was on top.
		loadList();
	}

	private void loadList() {
		listFile.clear();
		// listFiles is null when the folder is missing or unreadable, which leaves the list empty.
		File[] files = new File(NE_Common.getPathToSave(this)).listFiles();
		if (files != null) {
			for (File f : files) {
				// Lowercased so .JPG and .PNG match too; isFile skips subfolders.
				String name = f.getName().toLowerCase();
				if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")))
					listFile.add(f);
			}
		}
		Collections.sort(listFile, new Comparator<File>() {

			@Override
			public int compare(File f1, File f2) {
				// Arguments reversed so later modification times come first.
				return Long.compare(f2.lastModified(), f1.lastModified());
			}
		});
		// The adapter reads listFile directly, so it must be told once the list is rebuilt.
		adapter.notifyDataSetChanged();
		NE_Fun_ItemActivity.setVisiableView(tvwNoPhoto, listFile.size() == 0 ? View.VISIBLE : View.GONE);
	}

	public void onBackClick(View view) {
		finish();
	}

	class GalleryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listFile.size();
		}

		@Override
		public Object getItem(int position) {
			return listFile.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled cell when there is one; only ImageViews are made here, so the
			// cast holds.
			ImageView img = (ImageView) convertView;
			if (img == null) {
				img = new ImageView(NE_GalleryActivity.this);
				img.setLayoutParams(new AbsListView.LayoutParams(w_item, w_item));
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// Called on every bind so a recycled cell shows the new file; Picasso replaces any
			// earlier request aimed at the same ImageView.
			Picasso.with(NE_GalleryActivity.this).load(listFile.get(position)).resize(w_item, w_item).centerCrop().into(img);
			return img;
		}
	}
}
