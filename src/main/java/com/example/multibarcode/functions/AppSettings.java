/*
 * Static accessors over the app's default SharedPreferences, each tied to one fixed key and
 * returning a built-in default when that key is absent. Callers such as the search adapter pass an
 * activity only as the Context for looking up the preferences. Keys are case-sensitive, so a key
 * must be spelled here exactly as it is where the value is written. Every permission flag defaults
 * to false, so a flag that was never stored counts as not granted.
 */
package com.example.multibarcode.functions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class AppSettings
{
    public static String getServerName(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("serverName", "www.server.example");
    }

    /**
     * commit writes synchronously and blocks until the value is stored. The method returns true
     * whatever commit reports.
     */
    public static Boolean setServerName(AppCompatActivity activity, String serverName)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putString("serverName", serverName);
        editor.commit();

        return true;
    }

    public static String getRaktarkodok(AppCompatActivity activity)
    {
        // Defaults to "1" when no codes are stored.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("raktarkodok", "1");
    }

    public static String getFelhasznalo(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("felhasznalo", "raktaros");
    }

    public static String getVonalkodOlvasasModja(AppCompatActivity activity)
    {
        // Defaults to "scanner" when no mode is stored.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("barcode_reader_mode", "scanner");
    }

    /**
     * Defaults to "nincs", which makes the search list hide its price column. "brutto" selects
     * gross prices, and any other value selects net prices.
     */
    public static String getEgysegarMegjelenites(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("egysegar_megjelenites", "nincs");
    }

    /**
     * The returned Boolean is boxed from the stored primitive and falls back to false, the same as
     * every other permission getter below.
     */
    public static Boolean getJogosultsagBevetjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("bevetjog", false);
    }

    public static Boolean getJogosultsagKiadasellenorzesjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("kiadasellenorzes", false);
    }

    public static Boolean getJogosultsagPolcsorrendjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("polcsorrend", false);
    }

    public static Boolean getJogosultsagLeltarjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("leltar", false);
    }

    public static Boolean getJogosultsagKomissiofuggetlenjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("komissiofuggetlen", false);
    }

    public static Boolean getJogosultsagLejaratiIdoModositasjog(AppCompatActivity activity)
    {
        // The key starts with capitals, unlike the other permission keys, and must be matched
        // exactly.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("LejaratiIdoModositas", false);
    }

    public static Boolean getJogosultsagAlappolcjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("alappolcjog", false);
    }

    public static Boolean getJogosultsagVonalkodTorlesjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("vonalkodtorles", false);
    }

    public static Boolean getJogosultsagVonalkodBetarolasjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("vonalkodbetarolas", false);
    }

    public static Boolean getJogosultsagAttarolasjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("attarolas", false);
    }

    public static Boolean getJogosultsagVonalkodosazonositasjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("vonalkodosazonositas", false);
    }

    public static Boolean getJogosultsagSzovegeskeresesjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("szovegeskereses", false);
    }

    public static Boolean getJogosultsagKiadasjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("kiadas", false);
    }

    public static Boolean getJogosultsagJovairoszamlakjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("jovairoszamlak", false);
    }

    public static Boolean getJogosultsagPolckeszletjog(AppCompatActivity activity)
    {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("polckeszlet", false);
    }
}
