/*
 * Persists the custom DNS list and the selected server as JSON strings under separate keys in the
 * private "DNS_DATA" preferences. When reading, a missing value becomes an empty list or a blank
 * DnsServer.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvovo.coupleanimewastickers.model.DnsServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DnsStorage {
    public static void saveCustomDns(Context context, ArrayList<DnsServer> servers){
        SharedPreferences.Editor editor = context.getSharedPreferences("DNS_DATA",
                Context.MODE_PRIVATE).edit();
        // commit() writes synchronously and blocks the caller until the data is stored, unlike the
        // apply() used when saving the selection.
        editor.putString("CUSTOM_DNS", new Gson().toJson(servers)).commit();
    }

    public static ArrayList<DnsServer> loadCustomDns(Context context){
        // With no stored key the default "" makes Gson return null, which the next line turns into
        // an empty list.
        ArrayList<DnsServer> servers=new Gson().fromJson(context.getSharedPreferences("DNS_DATA",
                Context.MODE_PRIVATE).getString("CUSTOM_DNS", ""), new TypeToken<ArrayList<DnsServer>>() {}.getType());
        return servers==null?new ArrayList<>():servers;
    }

    public static void saveSelectedDns(DnsServer server, Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences("DNS_DATA",
                Context.MODE_PRIVATE).edit();
        editor.putString("SELECTED_DNS", new Gson().toJson(server)).apply();
    }


    public static DnsServer loadSelectedDns(Context context){
        DnsServer server=new Gson().fromJson(context.getSharedPreferences("DNS_DATA",
                Context.MODE_PRIVATE).getString("SELECTED_DNS", ""),DnsServer.class);
        return server==null?new DnsServer():server;
    }
}
