package com.next.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Package checks and store pages. A "-focus" suffix on a package name is a feed tag, not part of
 * the package.
 */
public class NE_Installer {
	private Context mContext;

	public NE_Installer(Context mContext) {
		this.mContext = mContext;
	}

	public boolean isInstalled(String packageName) {
		return isInstalled(mContext, packageName);
	}

	public static boolean isInstalled(Context mContext, String packageName) {
		try {
			mContext.getPackageManager().getPackageInfo(packageName.replace("-focus", ""), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the store page of packageId; a packageId that is a link (such as an .apk URL) is opened
	 * as it is.
	 */
	public void goToAppGP(String packageName, String packageId) {
		String id = packageId.replace("-focus", "");
		if (id.contains("://")) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(id)));
			return;
		}
		try {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
