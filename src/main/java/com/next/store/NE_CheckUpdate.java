package com.next.store;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.next.bean.NE_App;
import com.next.dialog.Dialog_NE_Update;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;
import net.sjava.advancedasynctask.QueuePriority;
import net.sjava.advancedasynctask.ThreadPriority;

/**
 * Loads the app center in the background and offers an update when the feed lists a newer
 * version of this app than the installed one.
 */
public class NE_CheckUpdate extends AdvancedAsyncTask<String, Void, NE_Store_Main> {

	public interface ReadyListener {
		void onReady(NE_Store_Main objAppMain);

		void onTimeOutOrCancel(NE_Store_Main objAppMain);
	}

	private Activity mActivity;
	private ReadyListener readyListener;

	public NE_CheckUpdate(Activity mActivity, ReadyListener readyListener, AdvancedAsyncTaskCancelTimer cancelTimer) {
		super(QueuePriority.HIGH, ThreadPriority.HIGH, cancelTimer);
		this.mActivity = mActivity;
		this.readyListener = readyListener;
	}

	@Override
	protected NE_Store_Main doInBackground(String... params) {
		return new NE_Store_Common().getMenuAppCenter(mActivity);
	}

	@Override
	protected void onPostExecute(NE_Store_Main objAppMain) {
		if (objAppMain == null) {
			readyListener.onTimeOutOrCancel(null);
			return;
		}
		readyListener.onReady(objAppMain);
		checkUpdate(objAppMain);
	}

	@Override
	protected void onCancelled(NE_Store_Main objAppMain) {
		readyListener.onTimeOutOrCancel(objAppMain);
	}

	private void checkUpdate(NE_Store_Main objAppMain) {
		NE_App thisApp = objAppMain.getThisApp(mActivity);
		if (thisApp == null)
			return;
		try {
			int versionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
			if (thisApp.getVersion() > versionCode)
				new Dialog_NE_Update(mActivity).show();
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
}
