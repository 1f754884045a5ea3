package com.example.multibarcode;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Edits the default SharedPreferences that AppSettings reads, under the same keys and defaults:
 * server, user, warehouses, reader mode, price display and the permission flags.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
