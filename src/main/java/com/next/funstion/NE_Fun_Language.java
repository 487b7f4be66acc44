package com.next.funstion;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language saved by Dialog_NE_Setting ("KEY_LANGUAGE": "en" or "vi") to the activity
 * and the application. With nothing saved, the device language stays.
 */
public class NE_Fun_Language {

    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    public static void changeLanguage(Activity activity) {
        String language = new NE_Fun_Pref(activity).getString(KEY_LANGUAGE, "");
        if (language.equals("")) {
            return;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(activity.getResources(), locale);
        updateResources(activity.getApplication().getResources(), locale);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
