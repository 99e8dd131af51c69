package com.ixreza.batak;

import android.os.Bundle;

/**
 * Settings screen: shows every setting that the engines read and writes it to the default
 * SharedPreferences.
 */
public class PreferenceActivity extends android.preference.PreferenceActivity
{
    /**
     * The platform requires super.onCreate to run before the screen adds its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each key in R.xml.preferences becomes one editable setting on this screen.
        addPreferencesFromResource(R.xml.preferences);
    }
}
