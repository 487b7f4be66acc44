/*
 * Shows a grid of promoted apps taken from a shared, static app-center object, and fetches that
 * object on a background task only when no earlier load has stored it. Both paths out of onCreate
 * end in init, which reads the app list, attaches LEAdapter and a click handler to the grid, and
 * then the progress bar is hidden. A tapped entry whose package id contains ".apk" is downloaded
 * into external storage; any other entry is opened through NE_Installer. Picasso work for this
 * activity is paused in onPause and resumed in onResume.
 */
package com.next.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.next.bean.NE_AdsApps;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_Dls_Control;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_Setting;
import com.next.store.NE_Installer;
import com.next.store.NE_Store_Common;
import com.next.store.NE_Store_Main;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;
import net.sjava.advancedasynctask.QueuePriority;
import net.sjava.advancedasynctask.ThreadPriority;

public class NE_StoreActivity extends Activity {
	private GridView lv;
	private LEAdapter adapter;
	private List<NE_AdsApps> list;
	private ProgressBar prbLoad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NE_Fun_Setting.setFullScreen(this);
		NE_Fun_Setting.setStatusBarColor(this,getResources().getColor(R.color.marketcolor));
		
		setContentView(R.layout.activity_store);
	  	 prbLoad = (ProgressBar) findViewById(R.id.progressBar1);
		 NE_Fun_ItemActivity.setVisiableView(prbLoad, View.VISIBLE);
		 // The task gets a cancel timer of 5000 ms and runs on the library's thread pool; it is
		 // handed one empty string, which doInBackground never reads.
		 if (NE_Store_Common.appCenter == null) {
			 new AdvandAsync(this, new AdvancedAsyncTaskCancelTimer(5000, 5000)).executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(), new String[]{""});
		}else{
			init();
			NE_Fun_ItemActivity.setVisiableView(prbLoad, View.GONE);
		}
	}

 
	@Override
	protected void onResume() {
		// adapter is still null when init found no items. Refreshing here re-runs getView, so
		// badges reflect apps installed while the activity was in the background.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		Picasso.with(this).resumeTag(this);
		
		super.onResume();
	}
	@Override
	protected void onPause() {
	Picasso.with(this).pauseTag(this);
		super.onPause();
	}
	/**
	 * When appCenter is null, list keeps its old value, which starts as null. A null or empty list
	 * returns before any adapter is set, so the grid stays blank and taps do nothing.
	 */
	private void init() {
		 if (NE_Store_Common.appCenter != null) {
			list = NE_Store_Common.appCenter.getListAdsApp(getBaseContext());
		  }
 		  lv = (GridView) findViewById(R.id.lvItem);

		if (list == null || list.size() == 0)
			return;
		adapter = new LEAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Items are read from list by position because LEAdapter.getItem always returns
				// null.
				NE_AdsApps item = list.get(position);
							// package ids pointing at an .apk are downloaded directly, others open the store page
							if(item.getPackageId().contains(".apk"))
							{
								String folderPath = Environment
										.getExternalStorageDirectory()
										+ "/Android/files/";
								new NE_Fun_Dls_Control().startDownload(NE_StoreActivity.this,
										item.getPackageId(), folderPath,
										NE_StoreActivity.class.getCanonicalName());
								
							}
							else
							{
						new NE_Installer(NE_StoreActivity.this).goToAppGP(item.getPackageName(),
								item.getPackageId());
							
							}

			}
		});
	}

	/**
	 * Orders file paths newest first by last-modified time. For example, a first file at 200 and a
	 * second at 100 gives dateSecond.compareTo(dateFirst) = -1, so the first file sorts ahead. A
	 * null or empty path, or any exception, makes the pair compare as equal (0).
	 */
	public class CustomComparator implements Comparator<String> {

		public int compare(String filePathFirst, String filePathSecond) {
			int iCompare = 0;
			try {
				if (filePathFirst != null && filePathSecond != null&&!filePathFirst.equals("")&&!filePathSecond.equals("")) {
				
					File fileFirst = new File(
							filePathFirst
	 					);
					Date dateFirst = new Date(fileFirst.lastModified());

					File fileSecond = new File(
							filePathSecond
			 					);
					Date dateSecond = new Date(fileSecond.lastModified());
					iCompare = dateSecond.compareTo(dateFirst);

				}

			} catch (Exception e) {
			}
			return iCompare;
		}
	}
 
	public void onBackClick(View view) {
		finish();
	}

	public class LEAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;

		private ViewHolder mViewHolder;

		public LEAdapter(Context mContext) {
			super();
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			// A null list counts as zero rows, so the grid can render before any data arrives.
			return list != null && list.size() != 0 ? list.size() : 0;
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through the ViewHolder kept in each view's tag. The mViewHolder field
		 * is overwritten on every call and is only meaningful inside the current call.
		 */
		public View getView(int position, View convertView,
				final ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.item_maket, null);

				mViewHolder = new ViewHolder();
				mViewHolder.imgIcon = (ImageView) convertView
						.findViewById(R.id.img);
				mViewHolder.imgSTT = (ImageView) convertView
						.findViewById(R.id.imageView1);
				mViewHolder.tvwName = (TextView) convertView
						.findViewById(R.id.name);
			 	mViewHolder.view = convertView.findViewById(R.id.view1);
				convertView.setTag(mViewHolder);
			} else
				mViewHolder = (ViewHolder) convertView.getTag();

			final NE_AdsApps item = list.get(position);
			  
			Picasso.with(getBaseContext()).load(item.getIconUrl()).placeholder(R.drawable.icon_load_android).into(
					mViewHolder.imgIcon);
			mViewHolder.tvwName.setText(item.getName1());
			
			 boolean isInstall =NE_Installer.isInstalled(NE_StoreActivity.this, item.getPackageName());
			// Only items with priority 2 or higher that are not installed get the marker view,
			// blue text and the hot badge. The else branch resets all three, because a recycled
			// row would otherwise keep the previous item's highlight.
			if (item.getPriority()>=2&&!isInstall) {
				NE_Fun_ItemActivity.setVisiableView(mViewHolder.view, View.VISIBLE);
				mViewHolder.tvwName.setTextColor(Color.parseColor("#3060b3"));
				mViewHolder.imgSTT.setBackgroundResource(R.drawable.ico_hotapp);
			} else {
				NE_Fun_ItemActivity.setVisiableView(mViewHolder.view, View.INVISIBLE);
				mViewHolder.tvwName.setTextColor(getResources().getColor(R.color.black2));
				mViewHolder.imgSTT.setBackgroundResource(R.drawable.none);
			}

			return convertView;
		}

		class ViewHolder {
			ImageView imgIcon;
			ImageView imgSTT;
			TextView tvwName;
 			View view;
		}
	}
	public class   AdvandAsync extends  AdvancedAsyncTask<String, NE_Store_Main, NE_Store_Main>{

		Activity mActivity;

		public AdvandAsync(Activity mActivity,AdvancedAsyncTaskCancelTimer cancelTimer) {

			// The timer passed in decides when the task is cancelled; the queue and thread
			// priorities are both fixed at HIGH.
			super(QueuePriority.HIGH, ThreadPriority.HIGH,cancelTimer);
			this.mActivity = mActivity;
		}
 		@Override
		protected NE_Store_Main doInBackground(String... params) {
			return new NE_Store_Common().getMenuAppCenter(mActivity);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
					}

		// A load that outlasts the cancel timer still shows its result, or at least stops the
		// progress bar.
		@Override
		protected void onCancelled(NE_Store_Main result) {
			super.onCancelled(result);
			// If the result is null, appCenter is stored as null, so init shows nothing and the
			// next onCreate tries the fetch again.
			onPostExecute(result);
		}

		@Override
		protected void onPostExecute(NE_Store_Main objAppMain) {
			// Storing the result statically lets later instances of this activity skip the fetch
			// and call init directly.
			NE_Store_Common.appCenter = objAppMain;
			init();
			NE_Fun_ItemActivity.setVisiableView(prbLoad, View.GONE);
		}
	}
}
