package com.next.store;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class NE_Locate {
	public static String vn = "vn";

	/**
	 * The country of the SIM, else of the network, else of the device locale, in lower case.
	 */
	public static String getUserCountry(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String country = tm.getSimCountryIso();
		if (country == null || country.length() != 2)
			country = tm.getNetworkCountryIso();
		if (country == null || country.length() != 2)
			country = Locale.getDefault().getCountry();
		return country.toLowerCase(Locale.US);
	}
}
