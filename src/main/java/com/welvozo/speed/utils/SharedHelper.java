package com.welvozo.speed.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user id (the uid every request sends) in SharedPreferences.
 */
public class SharedHelper {

    private static final String FILE_NAME = "user";
    private static final String KEY_UID = "uid";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved uid, or "" when nobody is logged in.
     */
    public static String readId(Context context) {
        return getPreferences(context).getString(KEY_UID, "");
    }

    public static void saveId(Context context, String uid) {
        getPreferences(context).edit().putString(KEY_UID, uid).apply();
    }

    /**
     * Logs out: removes the saved uid.
     */
    public static void clear(Context context) {
        getPreferences(context).edit().remove(KEY_UID).apply();
    }
}
