/*
 * Shows the device's images in a three-column grid, newest first, and hands the tapped image's
 * path onward. The scan runs off the main thread. It decodes every media-store image and caches
 * the decodable ones in the shared Constants lists, so later screens reuse it without another
 * scan. A tap re-checks that the file still decodes, then either opens BeautifiActivity with the
 * path (extra type 1) or returns the path to the caller with result code 2. onCreate binds views
 * before the toolbar or list code touches them.
 */
package com.sydalix.camerayq.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.entity.ImageBean;
import com.sydalix.camerayq.ui.adapter.ChooseImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageActivity extends AppCompatActivity {

    /**
     * These fields are package-private so ChooseImageActivity_ViewBinding can assign them; they
     * stay null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView mRecyclerView;
    /**
     * After loading, this points at the same object as Constants.imageList rather than a copy.
     */
    private List<String> list = new ArrayList<>();
    private ChooseImageAdapter adapter;
    RelativeLayout toolBarOnBack;
    TextView toolBarTitle;
    Toolbar toolBar;
    TextView tvLoad;

    protected void initToolbar(){
        // Finishing here sets no result, so a caller that expected a path gets Android's default
        // RESULT_CANCELED.
        toolBarOnBack.setOnClickListener(view -> {
            finish();
        });
        toolBarTitle.setText(R.string.chooseImage);
        toolBar.setBackgroundResource(R.color.bg_toolbar);
    }
    private void initList(){
        // When Constants.isFinish is true the cached list is used as is and no scan thread is
        // started.
        if(!Constants.isFinish){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    // Scan the media store once and cache the decodable images
                    // A second screen waits here for a scan still in progress, so it never
                    // shows the shared list while it is being filled.
                    synchronized (ChooseImageActivity.class) {
                        // The null check sits inside the lock so only the first thread to get in
                        // fills both lists; later ones find them non-null and skip the query.
                        if (Constants.imageList == null) {
                            Constants.imageList = new ArrayList<>();
                            Constants.imageBeans = new ArrayList<>();
                            Cursor cursor = getContentResolver().query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                                    null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                            while (cursor.moveToNext()) {
                                String path = cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                                // Each image is fully decoded only to test it; a file that fails
                                // to decode is left out of both lists, which grow together so
                                // index i matches in each.
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                if (bitmap != null) {
                                    Constants.imageList.add(path);
                                    ImageBean bean = new ImageBean();
                                    bean.setPath(path);
                                    Constants.imageBeans.add(bean);
                                }
                            }
                            cursor.close();
                        }
                    }
                    list = Constants.imageList;
                    // The list is filled off the main thread but views may only be touched on it,
                    // so adapter setup is posted here.
                    runOnUiThread(() -> {
                        GridLayoutManager layoutManager = new GridLayoutManager(ChooseImageActivity.this, 3);
                        mRecyclerView.setLayoutManager(layoutManager);
                        adapter = new ChooseImageAdapter(ChooseImageActivity.this, list);
                        mRecyclerView.setAdapter(adapter);
                        // The loading label is hidden only once the adapter is attached.
                        tvLoad.setVisibility(View.GONE);
                        adapter.setOnClick(position -> {
                            // The type extra defaults to 0, so a caller that sets no type gets the
                            // return-a-result branch below.
                            if(getIntent().getIntExtra("type",0)==1){
                                // The file is decoded again at tap time; if it no longer decodes,
                                // a toast is shown and the screen stays open.
                                if(BitmapFactory.decodeFile(list.get(position))==null){
                                    Toast.makeText(ChooseImageActivity.this,"图片解析错误，请重新选择图片",Toast.LENGTH_SHORT).show();
                                }else{
                                    Intent intent = new Intent(ChooseImageActivity.this,BeautifiActivity.class);
                                    intent.putExtra("path",list.get(position));
                                    startActivity(intent);
                                }
                            }else{
                                if(BitmapFactory.decodeFile(list.get(position))==null){
                                    Toast.makeText(ChooseImageActivity.this,"图片解析错误，请重新选择图片",Toast.LENGTH_SHORT).show();
                                }else{
                                    Intent intent = new Intent();
                                    intent.putExtra("path",list.get(position));
                                    // Result code 2 is not RESULT_OK (-1), so the calling activity
                                    // must test for 2 to read the path extra.
                                    setResult(2,intent);
                                    finish();
                                }
                            }
                        });
                    });
                }
            }.start();
        }else{
            // Same grid and click setup as the scan branch; edits to one need copying to the other
            // to keep both paths the same.
            list = Constants.imageList;
            // initList is reached from the worker thread started in onCreate, so UI work is posted
            // here too.
            runOnUiThread(() -> {
                GridLayoutManager layoutManager = new GridLayoutManager(ChooseImageActivity.this, 3);
                mRecyclerView.setLayoutManager(layoutManager);
                adapter = new ChooseImageAdapter(ChooseImageActivity.this, list);
                mRecyclerView.setAdapter(adapter);
                tvLoad.setVisibility(View.GONE);
                adapter.setOnClick(position -> {
                    if(getIntent().getIntExtra("type",0)==1){
                        if(BitmapFactory.decodeFile(list.get(position))==null){
                            Toast.makeText(ChooseImageActivity.this,"图片解析错误，请重新选择图片",Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intent = new Intent(ChooseImageActivity.this,BeautifiActivity.class);
                            intent.putExtra("path",list.get(position));
                            startActivity(intent);
                        }
                    }else{
                        if(BitmapFactory.decodeFile(list.get(position))==null){
                            Toast.makeText(ChooseImageActivity.this,"图片解析错误，请重新选择图片",Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("path",list.get(position));
                            setResult(2,intent);
                            finish();
                        }
                    }
                });
            });
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image);
        ButterKnife.bind(this);
        initToolbar();
        // Loading starts on a worker thread so the media query and decoding never block onCreate.
        new Thread(){
            @Override
            public void run() {
                super.run();
                initList();
            }
        }.start();
    }
}
