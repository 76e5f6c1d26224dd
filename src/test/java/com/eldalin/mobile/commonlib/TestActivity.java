package com.eldalin.mobile.commonlib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldalin.mobile.mobileui.R;

/** A host activity in an AppCompat theme, as an app gives the library's views and dialogs. */
public class TestActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
    }
}
