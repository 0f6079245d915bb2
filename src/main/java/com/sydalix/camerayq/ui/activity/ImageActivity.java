/*
 * Displays one image whose path comes from the launching intent's "path" extra, loaded into iv
 * with Glide. onViewClicked is wired by the view binding and handles three actions. It can copy
 * the file into the directory from SDCardUtils, show a toast and close. It can share the file
 * through BitmapUtils, or it can just close.
 */
package com.sydalix.camerayq.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.util.BitmapUtils;
import com.sydalix.camerayq.util.SDCardUtils;
import com.bumptech.glide.Glide;

public class ImageActivity extends AppCompatActivity
{
    ImageView iv;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_image );
        ButterKnife.bind( this );
        // ButterKnife.bind must run first so that iv is set before Glide uses it as the target.
        Glide.with( this )
             .load( getIntent().getStringExtra( "path" ) )
             .into( iv );
    }

    public void onViewClicked( View view )
    {
        switch( view.getId() )
        {
            case R.id.iv_load:
                SDCardUtils.copyFile( getIntent().getStringExtra( "path" ), SDCardUtils.getZwydBigHeadRootDirectoryPath() );
                Toast.makeText( this, "保存成功", Toast.LENGTH_SHORT )
                     .show();
                finish();
                break;
            case R.id.iv_share:
                BitmapUtils.shareImg( this, getIntent().getStringExtra( "path" ) );
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
