/*
 * Displays the activity_library layout and has no other behaviour.
 */
package com.sydalix.camerayq.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sydalix.camerayq.R;

public class LibraryActivity extends AppCompatActivity
{

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_library );
    }
}
