package com.next.main;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * Date and time as text, in the formats of the context's locale.
 */
public class NE_Time {

	public static String getTimeString(Context context, Calendar calendar) {
		return DateFormat.getDateFormat(context).format(calendar.getTime()) + " "
				+ DateFormat.getTimeFormat(context).format(calendar.getTime());
	}
}
