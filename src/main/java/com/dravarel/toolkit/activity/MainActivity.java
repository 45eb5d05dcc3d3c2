package com.dravarel.toolkit.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.about.AboutBottomSheet;

/**
 * Launcher activity: shows the About sheet, which finishes this activity when dismissed.
 */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new AboutBottomSheet().show(getSupportFragmentManager(), "about");
        }
    }
}
