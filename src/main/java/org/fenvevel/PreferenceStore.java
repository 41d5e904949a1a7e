/*
 * Keeps a date string and a data-usage string in one private SharedPreferences file through static
 * accessors; init must run first, since every getter and setter uses the static prefs and editor
 * it sets.
 */
package org.fenvevel;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    static SharedPreferences prefs;
    static SharedPreferences.Editor editor;
    public static String dataUsageKey = "data_usage";
    public static String dateKey = "date";


    public static String getDate() {
        // Returns "12/12/12" when no date has been stored yet.
        return prefs.getString(dateKey, "12/12/12");
    }

    public static String getDataUsage() {
        return prefs.getString(dataUsageKey, "0.0");
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static void setDataUsage(String data_usage_string) {
        editor.putString(dataUsageKey, data_usage_string);
        // Both setters reuse the one editor from init, and commit writes synchronously before
        // returning.
        editor.commit();
    }

    public static void setDate(String date_string) {
        editor.putString(dateKey, date_string);
        editor.commit();
    }
}
