package com.evvoto.horoscope.astrology.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app language ("en", "hi" or "en_in") to a context. The choice is kept in the
 * LANGUAGE_CONSTANT preferences, where SharedPrefUtil reads and writes it too.
 */
public class LocaleHelper {
    private static final String PREFS = "LANGUAGE_CONSTANT";
    private static final String KEY = "LANGUAGE_CONSTANT";

    /** Context with the stored language applied (English when none is stored). */
    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY, "en");
    }

    /** Stores the language and applies it to the context's resources. */
    public static Context setLocale(Context context, String language) {
        prefs(context).edit().putString(KEY, language).apply();
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Context localized = context.createConfigurationContext(configuration);
        // The resources made for this configuration may be a cached set that a screen has since
        // switched to another language by hand (NewHomeActivity.setLangRecreate): set them again.
        Resources localizedResources = localized.getResources();
        localizedResources.updateConfiguration(configuration, localizedResources.getDisplayMetrics());
        return localized;
    }

    private static Locale toLocale(String language) {
        if (language == null) {
            return Locale.ENGLISH;
        }
        String[] parts = language.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT))
                : new Locale(language);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
