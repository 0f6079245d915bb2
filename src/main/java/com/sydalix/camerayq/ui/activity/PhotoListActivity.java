/*
 * Lists the photos of one folder grouped by their time string, newest group first, and lets the
 * user share or delete the checked photos. orderByDate reads the folder on create; later
 * refreshes, after a delete or an UpdataEvent, reread it through SDCardUtils.getPictures, rebuild
 * groupSet from scratch and call initList. initList sorts imgList into per-time child lists,
 * reverses them, hands them to the expandable list adapter and publishes them as
 * Constants.mgroupList, which OtherActivity pages through by group and child position. initView
 * must run before initList, which uses the views it looks up.
 */
package com.sydalix.camerayq.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.ad.util.Constants;
import com.sydalix.camerayq.base.BaseActivity;
import com.sydalix.camerayq.entity.PhotoList;
import com.sydalix.camerayq.event.UpdataEvent;
import com.sydalix.camerayq.ui.adapter.MyBaseExpandableListAdapter;
import com.sydalix.camerayq.ui.dialog.DeleteDialog;
import com.sydalix.camerayq.util.BitmapUtils;
import com.sydalix.camerayq.util.SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoListActivity extends BaseActivity {
    private MyBaseExpandableListAdapter mAdapter;
    List<PhotoList> imgList;

    ExpandableListView mListView;
    LinearLayout mLlEmpty;
    LinearLayout mLlOperation;
    private boolean isVisible;
    private ArrayList<String> mGroupList = new ArrayList<>();
    private ArrayList<ArrayList<PhotoList>> mChildList;
    /**
     * Distinct time strings of imgList in ascending natural order; it must be rebuilt whenever
     * imgList changes, or initList would keep groups for times no photo has any more.
     */
    TreeSet groupSet = new TreeSet<>();
    List<String> deleteList;
    List<String> shareList;
    String outputFilePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        imgList = orderByDate(SDCardUtils.getZwydBigHeadRootDirectoryPath());
        Constants.imgList = imgList;
        // The list views are looked up even for an empty folder, since a refresh event may fill
        // the list later.
        initView();
        if (imgList != null && imgList.size() > 0) {
            for (PhotoList bean : imgList) {
                groupSet.add(bean.getTime());
            }
            initList();
            mLlEmpty.setVisibility(View.GONE);

        } else {
            Toast.makeText(PhotoListActivity.this, "暂无作品", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 将图片按照时间排序
     */
    public static ArrayList<PhotoList> orderByDate(String dirPath) {
        ArrayList<PhotoList> photos = new ArrayList<PhotoList>();
        File file = new File(dirPath);
        // listFiles returns null when the path is not a readable directory, which leads to an
        // empty result rather than an exception.
        File[] subFile = file.listFiles();
        // 目录不存在或无法读取
        if (subFile == null) {
            return photos;
        }
        Arrays.sort(subFile, new Comparator<File>() {
            @Override
            public boolean equals(Object obj) {
                return true;
            }

            // 根据文件修改时间升序
            @Override
            public int compare(File o1, File o2) {
                // The difference is reduced to its sign because compare must return an int;
                // casting a large long gap straight to int could flip its sign.
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // The sorted order is kept, so photos come out oldest first; initList's reversal turns
        // that into newest first.
        for (File value : subFile) {
            if (value.exists()) {
                // 如果是jpg，png，jpeg，bmp，gif等文件
                int position = value.getPath().lastIndexOf(".");
                if (position > 0) {
                    String extension = value.getPath().substring(position);
                    // Lower-casing makes the match case-insensitive, so PHOTO.JPG counts as .jpg.
                    if (extension.toLowerCase().equals(".jpg") || extension.toLowerCase().equals(".jpeg")
                            || extension.toLowerCase().equals(".bmp") || extension.toLowerCase().equals(".png")
                            || extension.toLowerCase().equals(".gif")) {

                        PhotoList photo = new PhotoList();
                        photo.setPath(value.getPath());
                        // This string decides the photo's group in initList; photos with equal
                        // strings share one group.
                        photo.setTime(SDCardUtils.getFileTime(value));
                        photos.add(photo);

                    }
                }

            }

        }
        return photos;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_photo_list;
    }

    private void initView() {
        mListView = findViewById(R.id.exlist_view);
        mListView.setGroupIndicator(null); // 去掉默认带的箭头

        mLlEmpty = findViewById(R.id.ll_empty);
        mLlOperation = findViewById(R.id.ll_operation);
        mLlOperation.setAlpha(0.8f);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

    }

    /**
     * 按日期分组图片并刷新列表
     */
    public void initList() {
        // Copying the TreeSet gives the groups in ascending order; mChildList gets one empty
        // bucket at the same index for each group.
        mGroupList = new ArrayList<>(groupSet);

        mChildList = new ArrayList<>();
        for (int i = 0; i < mGroupList.size(); i++) {
            mChildList.add(new ArrayList<>());
        }

        // Each photo goes into the bucket whose time equals its own, keeping imgList's order
        // within the bucket.
        for (PhotoList bean : imgList) {
            for (int i = 0; i < mGroupList.size(); i++) {
                if (bean.getTime().equals(mGroupList.get(i))) {
                    mChildList.get(i).add(bean);
                }
            }


        }
//        数据反序，实现最新数据显示在首位

        Collections.reverse(mGroupList);
        // Both lists are reversed together so that group i still matches bucket i. Example: photos
        // p1(A), p2(B), p3(A) in that order, with A before B, give groups [A, B] and buckets [[p1,
        // p3], [p2]], which become [B, A] and [[p2], [p3, p1]].
        Collections.reverse(mChildList);
        for (int i = 0; i < mGroupList.size(); i++) {
            Collections.reverse(mChildList.get(i));
        }

        // The first call builds the adapter and expands every group; later calls reuse it, so
        // groups are expanded only on that first build.
        if (mAdapter == null) {
            mAdapter = new MyBaseExpandableListAdapter(mGroupList, mChildList, PhotoListActivity.this);
            mListView.setAdapter(mAdapter);
            for (int i = 0; i < mGroupList.size(); i++) {
                // 默认展开
                mListView.expandGroup(i);
            }
        } else {
            mAdapter.setList(mGroupList, mChildList);
            // Notified at once: a layout pass ahead of a posted refresh would read the new groups
            // with the old counts.
            mAdapter.setIsRefresh(isVisible);
            mAdapter.notifyDataSetChanged();
        }
        // Reattached on every call; the callback makes mLlOperation visible.
        mAdapter.setExpandOnClick(() -> mLlOperation.setVisibility(View.VISIBLE));
        // Published after the reversal, so OtherActivity's group and child positions index the
        // same newest-first layout this list shows.
        Constants.mgroupList = mChildList;
        // Follows the rebuilt groups, so deleting the last photo shows mLlEmpty again.
        if (Constants.mgroupList.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
        }

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                shareList = new ArrayList<>();
                outputFilePath = null;
                // Only one path is kept: with several photos checked, the last checked one in
                // imgList order is shared. Example: with p1 and p3 checked, p3's path is shared.
                for (PhotoList bean : imgList) {
                    if (bean.isCheck())
                        outputFilePath = bean.getPath();

                }
                if (outputFilePath != null) {

                    BitmapUtils.shareImg(PhotoListActivity.this, outputFilePath);

                } else
                    Toast.makeText(PhotoListActivity.this, "请选择要分享的图片", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_delete:
                // Paths are collected before the dialog opens, so the count it shows and the files
                // it deletes come from the same selection.
                deleteList = new ArrayList<>();
                for (PhotoList bean : imgList) {
                    if (bean.isCheck())
                        deleteList.add(bean.getPath());

                }
                DeleteDialog deleteDialog = new DeleteDialog(PhotoListActivity.this, deleteList.size(), () -> {
                    // Runs after confirmation; with nothing checked it deletes nothing but still
                    // hides mLlOperation and reloads.
                    if (deleteList.size() > 0) {

                        for (int i = 0; i < deleteList.size(); i++) {
                            SDCardUtils.delete(new File(deleteList.get(i)));
                        }
                        Toast.makeText(PhotoListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(PhotoListActivity.this, "请选择要删除的图片", Toast.LENGTH_SHORT).show();

                    mLlOperation.setVisibility(View.GONE);
                    isVisible = false;

                    // The folder is reread rather than removing entries from imgList, so the list
                    // matches what getPictures finds on disk afterwards.
                    imgList = SDCardUtils.getPictures(SDCardUtils.getZwydBigHeadRootDirectoryPath());

                    Constants.imgList = imgList;
                    // A new TreeSet drops any time whose last photo was deleted.
                    groupSet = new TreeSet();
                    for (PhotoList bean : imgList) {
                        groupSet.add(bean.getTime());
                    }


                    initList();
                });
                deleteDialog.show();
                break;
        }
    }


    /*刷新图片列表*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(UpdataEvent event) {
        // The same reload as after a delete, but it leaves mLlOperation and isVisible as they are.
        imgList = SDCardUtils.getPictures(SDCardUtils.getZwydBigHeadRootDirectoryPath());
        Constants.imgList = imgList;
        groupSet = new TreeSet();
        for (PhotoList bean : imgList) {
            groupSet.add(bean.getTime());
        }
        initList();
    }
}
