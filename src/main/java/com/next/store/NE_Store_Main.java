/*
 * Keeps a menu list of apps and a list of ad entries, and builds filtered and ordered views of
 * them for the current device. Menu lookups scan listMenuApp for the first entry whose name or
 * package contains a marker. Ad views drop or change entries with priority 3 or 4 based on the
 * country from NE_Locate, check installs through NE_Installer or PackageManager, and put
 * uninstalled apps first. Several methods change the stored lists in place by shuffling, removing
 * or rewriting priorities, so results depend on which calls came before. thisApp and focusApp are
 * looked up lazily and cached.
 */
package com.next.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.next.bean.NE_AdsApps;
import com.next.bean.NE_App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.GregorianCalendar;
import java.util.List;

public class NE_Store_Main implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<NE_App> listMenuApp;
	private List<NE_AdsApps> listAdsApp;
	private List<NE_AdsApps> listIconInApp;
	/**
	 * Set once in the constructor and never refreshed, so getDateTime keeps returning the
	 * construction date.
	 */
	private GregorianCalendar dateTime;// use now is day ,month ,year
	private NE_App thisApp;
 private NE_App focusApp;
 
	public NE_Store_Main(Activity mActivity, List<NE_App> listMenuApp,
			List<NE_AdsApps> listAdsApp) {
		this.listMenuApp = listMenuApp;
		this.listAdsApp = listAdsApp;
		Calendar c = Calendar.getInstance();
		dateTime = new GregorianCalendar();
		dateTime.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		
	}

	public void initThisApp(Activity mActivity) {
		for (int i = 0; i < listMenuApp.size(); i++) {
			NE_App app = listMenuApp.get(i);
			// Removing "-focus" lets an entry whose package carries that marker still match the
			// running app; if nothing matches, thisApp keeps its previous value.
			if (app.getPackageName().replace("-focus", "")
					.equals(mActivity.getApplicationContext().getPackageName())) {
				thisApp = app;
				break;
			}
		}
	}
	
	public void initFocusApp(Activity mActivity) {
        for (int i = 0; i < listMenuApp.size(); i++) {
            NE_App app = listMenuApp.get(i);
            // Matches on the name, not the package; if no name matches, focusApp stays null and
            // getFocusApp rescans on each call.
            if (app.getName().contains("-focus")) {
                focusApp = app;
                break;
            }
        }
    }
	
	public NE_App getTattooApp(Activity mActivity) {
		NE_App appTattoo = null;
		
		// Returns the first entry whose name contains "-tattoo", or null; the meme, camera and
		// allupdate lookups below work the same way with their own markers.
		for (int i = 0; i < listMenuApp.size(); i++) {
			NE_App app = listMenuApp.get(i);
			if (app.getName().contains("-tattoo")) {
				appTattoo = app;
				break;
			}
		}
		
		return appTattoo;
	}
	
	public NE_App getAllUpdateApp(Activity mActivity) {
		NE_App app = null;
		
		for (int i = 0; i < listMenuApp.size(); i++) {
			NE_App a = listMenuApp.get(i);
			if (a.getName().contains("allupdate")) {
				app = a;
				break;
			}
		}
		
		return app;
	}
	
	public NE_App getMemeApp(Activity mActivity) {
        NE_App appMeme = null;
        
        for (int i = 0; i < listMenuApp.size(); i++) {
            NE_App app = listMenuApp.get(i);
            if (app.getName().contains("-meme")) {
                appMeme = app;
                break;
            }
        }
        
        return appMeme;
    }

	public NE_App getCameraApp(Activity mActivity) {
		NE_App appCamera = null;
		try {
			for (int i = 0; i < listMenuApp.size(); i++) {
				NE_App app = listMenuApp.get(i);
				if (app.getName().contains("-camera")) {
					appCamera = app;
					break;
				}
			}
		} catch (NullPointerException e) {
		}
		return appCamera;
	}
	public List<NE_App> getListMenuApp(Activity mActivity) {
		for (int i = 0; i < listMenuApp.size(); i++) {
			NE_App app = listMenuApp.get(i);
			// Install flags are refreshed for every entry except the running app, compared by
			// exact package; the stored list is then shuffled and returned as-is.
			if (!app.getPackageName().equals(
					mActivity.getApplicationContext().getPackageName()))
				app.setInstall(new NE_Installer(mActivity)
						.isInstalled(app.getPackageName()));
		}
		Collections.shuffle(listMenuApp);
		return listMenuApp;
	}

	public List<NE_AdsApps> getListAdsAppFull(Activity mActivity) {
		List<NE_AdsApps> list;
		try {
			// Loops over a copy so removals from listAdsApp do not break the loop. Outside the
			// NE_Locate.vn country, entries with priority 3 or 4 are removed for good. Inside it,
			// 3 becomes 1 and 4 becomes 2, and these values persist for later calls.
			for (NE_AdsApps app : new ArrayList<>(listAdsApp)) {
				if (app.getPriority() == 3) {
					if (NE_Locate.getUserCountry(mActivity).equals(NE_Locate.vn)) {
						app.setPriority(1);
					} else {
						listAdsApp.remove(app);
					}
				}

				if (app.getPriority() == 4) {
					if (NE_Locate.getUserCountry(mActivity).equals(NE_Locate.vn)) {
						app.setPriority(2);
					} else {
						listAdsApp.remove(app);
					}
				}
			}
			List<NE_AdsApps> Linstalled = new ArrayList<>();
			List<NE_AdsApps> LNotinstalled = new ArrayList<>();

			for (NE_AdsApps app : listAdsApp) {
				if (!new NE_Installer(mActivity).isInstalled(app
						.getPackageName()))
					LNotinstalled.add(app);

				else
					Linstalled.add(app);
			}
			list = new ArrayList<>();
			// Collections.sort is stable, so shuffling first keeps equal priorities in random
			// order; e.g. priorities [1,2,1] give the 2 first, then the two 1s in shuffled order.
			Collections.shuffle(LNotinstalled);
			Collections.sort(LNotinstalled, new CProirity());
			list.addAll(LNotinstalled);
			// Installed apps are appended unsorted after all uninstalled ones.
			list.addAll(Linstalled);
		} catch (ConcurrentModificationException e) {
			// Callers get null instead of a list when the ad list changed during iteration.
			list = null;

		}
		return list;

	}

	public List<NE_AdsApps> getListAdsApp(Context mContext) {
		List<NE_AdsApps> t;
		try {
			for (NE_AdsApps app : new ArrayList<>(listAdsApp)) {
				// Disabled entries are removed from listAdsApp itself, not just from this result.
				if (!app.isEnable())
					listAdsApp.remove(app);
			}

			PackageManager pm = mContext.getPackageManager();
			boolean app_installed = false;
			t = new ArrayList<>();
			for (NE_AdsApps app : listAdsApp) {
				String packageName = app.getPackageName().replace("-focus", "");
				app_installed = false;

				try {
					// Throws NameNotFoundException when the package is absent, which leaves
					// app_installed false, so only uninstalled apps are added.
					pm.getPackageInfo(packageName,
							PackageManager.GET_ACTIVITIES);
					app_installed = true;
				} catch (PackageManager.NameNotFoundException e) {

				}

				if (!app_installed)
					t.add(app);
			}

		} catch (ConcurrentModificationException e) {
			t = null;

		}
		return t;

	}

	/**
	 * Works on a copy, so the priority changes and removals here do not change listAdsApp's
	 * membership, though the shared entries still get their priority rewritten. Returns null when
	 * there are no ads.
	 */
	public List<NE_AdsApps> getListNoRandom(Activity mActivity) {
		List<NE_AdsApps> list = new ArrayList<>();
		if (listAdsApp != null && listAdsApp.size() > 0) {
			list.addAll(listAdsApp);
		}
		try {
			if (list != null )
				if(list.size() > 0){
			for (NE_AdsApps app : new ArrayList<>(list)) {
				if (app.getPriority() == 3) {
					if (NE_Locate.getUserCountry(mActivity).equals(NE_Locate.vn)) {
						app.setPriority(1);
					} else {
						list.remove(app);
					}
				}
				if (app.getPriority() == 4) {
					if (NE_Locate.getUserCountry(mActivity).equals(NE_Locate.vn)) {
						app.setPriority(2);
					} else {
						list.remove(app);
					}
				}
			}

			PackageManager pm = mActivity.getPackageManager();
			boolean app_installed = false;

			List<NE_AdsApps> t = new ArrayList<>();
			for (NE_AdsApps app : list) {
				String packageName = app.getPackageName().replace("-focus", "");
				app_installed = false;

				try {
					pm.getPackageInfo(packageName,
							PackageManager.GET_ACTIVITIES);
					app_installed = true;
				} catch (PackageManager.NameNotFoundException e) {

				}

				if (!app_installed)
					t.add(app);
			}
				// The result keeps listAdsApp's order, with no priority sort.
				return t;
			}
		} catch (ConcurrentModificationException e) {
		}
		// Also reached after a ConcurrentModificationException.
		return null;
	}

	public List<NE_AdsApps> getListIconInApp(Activity mActivity) {
		if (listIconInApp == null)
			listIconInApp = new ArrayList<>();

		// The same list object is cleared and refilled on each call, so a list returned earlier
		// changes too.
		listIconInApp.clear();
		for (int i = 0; i < listAdsApp.size(); i++) {
			NE_AdsApps app = listAdsApp.get(i);
			if (app.isIcon()
					&& !new NE_Installer(mActivity).isInstalled(app
							.getPackageName())) {
				listIconInApp.add(app);
			}
		}
		return listIconInApp;
	}

	public static class CProirity implements Comparator<NE_AdsApps> {

		@Override
		public int compare(NE_AdsApps o1, NE_AdsApps o2) {
			// Subtracting o1 from o2 sorts by descending priority; e.g. o1=1, o2=2 gives 1, so o2
			// comes first.
			return o2.getPriority() - o1.getPriority();
		}

	}

	public GregorianCalendar getDateTime() {
		return dateTime;
	}

	public void setListMenuApp(List<NE_App> listMenuApp) {
		this.listMenuApp = listMenuApp;
	}

	public NE_App getThisApp(Activity mActivity) {
		if (thisApp != null) {
			// A cached entry whose package carries "-focus" never equals the activity's package,
			// so it triggers a rescan on each call; a failed rescan returns the old value.
			if (!thisApp.getPackageName().equals(mActivity.getPackageName()))
				initThisApp(mActivity);
		} else {

			initThisApp(mActivity);

		}
		return thisApp;
	}
	
	  public NE_App getFocusApp(Activity mActivity) {
	        if (focusApp == null) {
	           
	            initFocusApp(mActivity);
	        }
	        return focusApp;
	    }

	public void setThisApp(NE_App thisApp) {
		this.thisApp = thisApp;
	}



}
