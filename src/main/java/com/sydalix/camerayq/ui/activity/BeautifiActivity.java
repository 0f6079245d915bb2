/*
 * Edits one image file, whose path comes from the "path" intent extra, through five tool panels:
 * crop and rotate, filter, sticker, label and photo frame. onViewClicked dispatches clicks by view
 * id to the matching init method and to setChecked. Each init method shows its own panel layout,
 * hides the other four, and builds that panel's adapter on first use and reuses it after. mBitmap
 * is the working bitmap shared by the filter and crop-confirm steps, and gpuImage holds the image
 * that filters are applied to. Saving either flattens drawArea together with the sticker layer or,
 * in the clip panel, writes iv.getClipRectImage() alone.
 */
package com.sydalix.camerayq.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.base.BaseActivity;
import com.sydalix.camerayq.ui.adapter.ClipAdapter;
import com.sydalix.camerayq.ui.adapter.LabelAdapter;
import com.sydalix.camerayq.ui.adapter.PhotoFrameAdapter;
import com.sydalix.camerayq.ui.bean.ListBean;
import com.sydalix.camerayq.ui.beautifi.FilterEffect;
import com.sydalix.camerayq.ui.beautifi.adapter.FilterAdapter;
import com.sydalix.camerayq.ui.beautifi.util.EffectService;
import com.sydalix.camerayq.ui.dialog.EditDialog;
import com.sydalix.camerayq.ui.dialog.SaveDialog;
import com.sydalix.camerayq.ui.label.utils.DataRepo;
import com.sydalix.camerayq.ui.label.utils.TagGroupModelUtil;
import com.sydalix.camerayq.ui.label.views.TagImageView;
import com.sydalix.camerayq.ui.sticker.App;
import com.sydalix.camerayq.ui.sticker.camera.adapter.StickerToolAdapter;
import com.sydalix.camerayq.ui.sticker.camera.util.EffectUtil;
import com.sydalix.camerayq.ui.sticker.customview.MyImageViewDrawableOverlay;
import com.sydalix.camerayq.util.BitmapUtils;
import com.sydalix.camerayq.view.CorpToView;
import com.bumptech.glide.Glide;
import com.by.zhangying.adhelper.ADHelper;
import com.licrafter.tagview.TagViewGroup;
import com.licrafter.tagview.views.ITagView;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The onCreate order matters: the views must be bound before init reads them, and initClip runs
 * last so the crop panel is the panel showing on start.
 */
public class BeautifiActivity extends BaseActivity {

    CorpToView iv;
    RecyclerView rcyPhoto;
    RecyclerView rcyClip;
    RecyclerView rcyFilter;
    @BindView(R.id.layout_photo)
    RelativeLayout layoutPhoto;
    @BindView(R.id.layout_clip)
    LinearLayout layoutClip;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    LinearLayout layoutLabel;
    /**
     * Filled from EffectService's local filters the first time the filter panel opens; initLabel
     * reloads it as well.
     */
    private List<FilterEffect> mFilterList;
    /**
     * Filters are applied to whatever image was last set here, which is the decoded file at start
     * and the cropped bitmap after a crop is confirmed.
     */
    private GPUImage gpuImage;
    ImageView photoFrame;
    // 可绘制的View
    private MyImageViewDrawableOverlay mImageView;
    /**
     * Root of the sticker layer, inflated once in initView; initClip detaches it from drawArea and
     * initStickerToolBar re-attaches it.
     */
    private View overlay;
    @BindView(R.id.rbt_clip)
    RadioButton rbtClip;
    @BindView(R.id.rbt_filter)
    RadioButton rbtFilter;
    @BindView(R.id.rbt_label)
    RadioButton rbtLabel;
    @BindView(R.id.rbt_photo)
    RadioButton rbtPhoto;
    @BindView(R.id.rbt_paster)
    RadioButton rbtPaster;
    @BindView(R.id.rcy_paster)
    GridView rcyPaster;
    @BindView(R.id.layout_paster)
    LinearLayout layoutPaster;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_onBack)
    RelativeLayout toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;

    RelativeLayout drawArea;
    private String path;
    /**
     * Current working bitmap, replaced by each filter result and by each confirmed crop.
     */
    private Bitmap mBitmap;

    private PhotoFrameAdapter photoFrameAdapter;
    private FilterAdapter filterAdapter;
    private ClipAdapter clipAdapter;
    /**
     * Holds either the crop list or the rotate list, so the same adapter position means a
     * different action depending on which sub-mode is active.
     */
    private List<Integer> clipList;
    RecyclerView rcyLabel;
    private LabelAdapter labelAdapter;
    private View label;
    private TagImageView mLabelview;
    /**
     * Guards the one-time inflation of the label layer, so repeat visits to the label panel keep
     * the existing tags.
     */
    private boolean isFirst = true;
    @BindView(R.id.rbt_choose_clip)
    RadioButton rbtChooseClip;//任意裁剪
    private boolean isChooseClip = false;//是否选择了裁剪

    /**
     * A tap on a tag is forwarded to the label view, and a long press on a group opens a confirm
     * dialog before that group is removed.
     */
    private TagViewGroup.OnTagGroupClickListener mTagGroupClickListener = new TagViewGroup.OnTagGroupClickListener() {
        @Override
        public void onTagClick(TagViewGroup group, ITagView view, int position) {
            mLabelview.onTagClicked(group, view, position);
        }

        @Override
        public void onCircleClick(TagViewGroup group) {

        }

        @Override
        public void onLongPress(TagViewGroup group) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BeautifiActivity.this);
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("确定", (dialog, which) -> {
                        mLabelview.removeTagGroup(group);
                        dialog.dismiss();
                    })
                    .setTitle("删除标签组")
                    .setMessage("你确定要删除该标签组吗？")
                    .create().show();
        }
    };
    /**
     * Drag positions are forwarded to the label view, which moves the tag group.
     */
    private TagViewGroup.OnTagGroupDragListener mTagGroupDragListener = new TagViewGroup.OnTagGroupDragListener() { //拖动事件
        @Override
        public void onDrag(TagViewGroup tagGroup, float x, float y) {
            mLabelview.onDrag(tagGroup, x, y);
        }
    };

    /**
     * 获取布局文件id
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_beautifi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautifi);
        ButterKnife.bind(this);
        init();
        initView();
        initClip();
    }

    /**
     * All five tool buttons are registered in rbtList so setChecked can keep exactly one of them
     * checked.
     */
    public void init() {
        rbtList.add(rbtClip);
        rbtList.add(rbtFilter);
        rbtList.add(rbtPaster);
        rbtList.add(rbtLabel);
        rbtList.add(rbtPhoto);
        path = getIntent().getStringExtra("path");
        iv.showImage(path);
        toolBarTitle.setText(R.string.app_beautifi);
        toolBar.setBackgroundResource(R.color.bg_toolbar);
        // BitmapFactory.decodeFile returns null if the path cannot be decoded, and that null would
        // be handed straight to gpuImage.
        mBitmap = BitmapFactory.decodeFile(path);
        gpuImage = new GPUImage(this);
        gpuImage.setImage(mBitmap);
        toolBarSetting.setImageResource(R.drawable.head_save);
        // In the clip panel the save depends on iv.isClip(): when it is true, the whole draw area
        // is saved, and when it is false, only iv.getClipRectImage() is saved. Every other panel
        // saves the flattened draw area.
        toolBarSetting.setOnClickListener((v) -> {
            if (rbtClip.isChecked()) {
                if (iv.isClip()) {
                    savePicture();
                } else {
                    new BitmapUtils.SavePicToFileTask().execute(iv.getClipRectImage());
                }
            } else {
                savePicture();
            }
            // The dialog opens right after the save task starts, without waiting for it to finish;
            // its callback requests a rewarded video ad whose completion callback is empty.
            new SaveDialog(this, () -> {
                ADHelper.getInstance().showVideoAD(this, () -> {
                    //激励视频回调

                });
            }).show();

        });
    }


    /**
     * Shows the filter panel and builds the filter list and horizontal adapter on the first call
     * only.
     */
    public void initFilter() {
        layoutFilter.setVisibility(View.VISIBLE);
        layoutClip.setVisibility(View.GONE);
        layoutPaster.setVisibility(View.GONE);
        layoutLabel.setVisibility(View.GONE);
        layoutPhoto.setVisibility(View.GONE);
        iv.setClip(true);
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        } else {
            mFilterList = EffectService.getInst().getLocalFilters();
            rcyFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            filterAdapter = new FilterAdapter(this, mFilterList);
            rcyFilter.setAdapter(filterAdapter);
        }
        // The click listener is set again on every visit, which replaces the previous one rather
        // than adding another.
        filterAdapter.setOnClick((position, filter) -> {
            // Each filter is applied to gpuImage's own image, not to the last result, so filters
            // replace one another: picking A and then B shows B on the source, not B on top of A.
            gpuImage.setFilter(filter);
            mBitmap = gpuImage.getBitmapWithFilterApplied();
            iv.showImage(mBitmap);
        });
    }

    /**
     * Shows the frame panel; the thumbnail and frame lists are read once, when the adapter is
     * first created.
     */
    public void initPhotoFrame() {
        iv.setYuantu();
        layoutFilter.setVisibility(View.GONE);
        layoutClip.setVisibility(View.GONE);
        layoutPaster.setVisibility(View.GONE);
        layoutLabel.setVisibility(View.GONE);
        layoutPhoto.setVisibility(View.VISIBLE);
        if (photoFrameAdapter != null) {
            photoFrameAdapter.notifyDataSetChanged();
        } else {
            List<Integer> thumbList = ListBean.getPhotoList();
            List<Integer> frameList = ListBean.getPhotoFrameList();
            rcyPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            photoFrameAdapter = new PhotoFrameAdapter(BeautifiActivity.this, thumbList);
            rcyPhoto.setAdapter(photoFrameAdapter);
            // Positions in the thumbnail list thumbList are used as indexes into frameList. Both
            // lists must be the same length and in the same order.
            photoFrameAdapter.setOnClick(position -> Glide.with(BeautifiActivity.this)
                    .load(frameList.get(position))
                    .into(photoFrame));
        }
    }

    /**
     * Detaches the sticker layer so it is hidden while cropping; this also runs from onCreate,
     * before any panel button has been pressed.
     */
    public void initClip() {
        if (overlay != null) {
            drawArea.removeView(overlay);
        }
        layoutClip.setVisibility(View.VISIBLE);
        layoutFilter.setVisibility(View.GONE);
        layoutPaster.setVisibility(View.GONE);
        layoutLabel.setVisibility(View.GONE);
        layoutPhoto.setVisibility(View.GONE);

        // Both the crop sub-mode button and the main clip button are checked, so the clip actions
        // below start in crop mode.
        rbtChooseClip.setChecked(true);
        rbtClip.setChecked(true);

        // After the first call, the crop list is reloaded only when the clip button itself was
        // pressed, since onViewClicked sets isChooseClip just before calling here; this resets the
        // adapter if the rotate list was showing.
        if (clipAdapter != null) {
            //如果已经选择了裁剪，,并发生数据改变
            if (isChooseClip) {
                clipList = ListBean.getClipList();
                clipAdapter.setmList(this, clipList, 0);
                clipAdapter.notifyDataSetChanged();
            }
        } else {
            clipList = ListBean.getClipList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rcyClip.setLayoutManager(layoutManager);
            clipAdapter = new ClipAdapter(this, clipList);
            rcyClip.setAdapter(clipAdapter);
        }
        // Positions 0 to 3 act in both sub-modes: for example, position 2 calls set1_1 in crop
        // mode and rotateShuiPing otherwise. Positions 4 to 8 act only in crop mode and do nothing
        // in rotate mode.
        clipAdapter.setOnClick(position -> {
            switch (position) {
                case 0:
                    if (rbtChooseClip.isChecked()) {
                        iv.setYuantu();
                    } else {
                        iv.rotateLeft();
                    }
                    break;
                case 1:
                    if (rbtChooseClip.isChecked()) {
                        iv.setZiyou();
                    } else {
                        iv.rotateRight();
                    }
                    break;
                case 2:
                    if (rbtChooseClip.isChecked()) {
                        iv.set1_1();
                    } else {
                        iv.rotateShuiPing();
                    }
                    break;
                case 3:
                    if (rbtChooseClip.isChecked()) {
                        iv.set2_3();
                    } else {
                        iv.rotateTop();
                    }
                    break;
                case 4:
                    if (rbtChooseClip.isChecked())
                        iv.set3_2();
                    break;
                case 5:
                    if (rbtChooseClip.isChecked())
                        iv.set3_4();
                    break;
                case 6:
                    if (rbtChooseClip.isChecked())
                        iv.set4_3();
                    break;
                case 7:
                    if (rbtChooseClip.isChecked())
                        iv.set9_16();
                    break;
                case 8:
                    if (rbtChooseClip.isChecked())
                        iv.set16_9();
                    break;
            }
        });
    }

    /**
     * Builds a square sticker layer sized by screen width, so a 1080-pixel-wide screen gives 1080
     * by 1080, and adds it to drawArea.
     */
    public void initView() {
        //绘制表情文字的view初始化
        overlay = LayoutInflater.from(this).inflate(R.layout.view_drawable_overlay, null);
        mImageView = overlay.findViewById(R.id.drawable_overlay);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(App.getAppInstance().getScreenWidth(), App.getAppInstance().getScreenWidth());

        mImageView.setLayoutParams(layoutParams);
        overlay.setLayoutParams(layoutParams);
        drawArea.addView(overlay);
    }

    /**
     * Inflates the label layer on the first call only, sized to the same screen-width square as
     * the sticker layer, with edit mode and both tag listeners set.
     */
    public void initLabel() {
        if (isFirst) {
            {
                label = LayoutInflater.from(this).inflate(R.layout.view_drawable_label, null);
                mLabelview = label.findViewById(R.id.drawable_label);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(App.getAppInstance().getScreenWidth(), App.getAppInstance().getScreenWidth());
                mLabelview.setLayoutParams(layoutParams);
                label.setLayoutParams(layoutParams);
                drawArea.addView(label);
                mLabelview.setEditMode(true);
                // DataRepo.tagGroupList is pointed at the label view's own tag model list, so
                // other code reading it sees the tags placed here.
                DataRepo.tagGroupList = mLabelview.getTagGroupModels();

                mLabelview.setTagGroupClickListener(mTagGroupClickListener);
                mLabelview.setTagGroupDragListener(mTagGroupDragListener);
            }
            isFirst = false;
        }
        layoutFilter.setVisibility(View.GONE);
        layoutClip.setVisibility(View.GONE);
        layoutPaster.setVisibility(View.GONE);
        layoutLabel.setVisibility(View.VISIBLE);
        layoutPhoto.setVisibility(View.GONE);
        iv.setClip(true);
        if (labelAdapter != null) {
            labelAdapter.notifyDataSetChanged();
        } else {
            mFilterList = EffectService.getInst().getLocalFilters();
            rcyLabel.setLayoutManager(new GridLayoutManager(this, 4));
            labelAdapter = new LabelAdapter(this);
            rcyLabel.setAdapter(labelAdapter);
            // A grid tap adds a tag group with the chosen name and empty second and third values;
            // this listener is set once, with the adapter.
            labelAdapter.setOnClick(labelName -> mLabelview.addTagGroup(TagGroupModelUtil.createTagGroup(labelName, "", "")));
        }


    }


    /**
     * Shows the sticker panel and rebuilds the sticker grid adapter on every visit.
     */
    private void initStickerToolBar() {
        iv.setClip(true);
        // The layer is removed before it is added because Android throws when a view that already
        // has a parent is added again; this also places it above drawArea's other children.
        if (overlay != null) {
            drawArea.removeView(overlay);
        }
        drawArea.addView(overlay);
        layoutClip.setVisibility(View.GONE);
        layoutFilter.setVisibility(View.GONE);
        layoutPaster.setVisibility(View.VISIBLE);
        layoutLabel.setVisibility(View.GONE);
        layoutPhoto.setVisibility(View.GONE);
        rcyPaster.setAdapter(new StickerToolAdapter(this, EffectUtil.addonList));
        // A tap adds the sticker at that position in EffectUtil.addonList onto mImageView; the
        // result callback is ignored.
        rcyPaster.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> EffectUtil.addStickerImage(mImageView, BeautifiActivity.this, EffectUtil.addonList.get(position), (result) -> {
        }));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Filled in init, in the order clip, filter, paster, label, photo; setChecked walks this list.
     */
    private List<RadioButton> rbtList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Panel buttons other than clip clear isChooseClip, so the next clip visit reloads the crop
     * list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_choose_clip:
                clipList = ListBean.getClipList();
                clipAdapter.setmList(this, clipList, 0);
                clipAdapter.notifyDataSetChanged();
                iv.setYuantu();
                break;
            case R.id.rbt_choose_rotate:
                clipList = ListBean.getRotateList();
                clipAdapter.setmList(this, clipList, 0);
                clipAdapter.notifyDataSetChanged();
                break;
            // Cancel leaves the crop unapplied and goes to the filter panel.
            case R.id.iv_cancel:
                initFilter();
                setChecked(rbtFilter);
                break;
            // Confirming a crop makes the cropped rect the new working bitmap and the new filter
            // source, then moves to the filter panel, so later filters act on the cropped image.
            case R.id.iv_sure:
                mBitmap = iv.getClipRectImage();
                iv.showImage(mBitmap);
                iv.setYuantu();
                gpuImage.setImage(mBitmap);
                initFilter();
                setChecked(rbtFilter);
                break;
            case R.id.toolBar_onBack:
                finish();
                break;
            // Hides the frame overlay, because cropping is done without it.
            case R.id.rbt_clip:
                isChooseClip = true;
                photoFrame.setVisibility(View.GONE);
                initClip();
                setChecked(rbtClip);
                break;
            case R.id.rbt_filter:
                isChooseClip = false;

                initFilter();
                setChecked(rbtFilter);
                break;
            case R.id.rbt_paster:
                isChooseClip = false;

                initStickerToolBar();
                setChecked(rbtPaster);
                break;
            case R.id.rbt_label:
                isChooseClip = false;

                initLabel();
                setChecked(rbtLabel);
                break;
            // Opens the frame panel and loads a default frame image into photoFrame before any
            // thumbnail is tapped.
            case R.id.rbt_photo:
                isChooseClip = false;
                setChecked(rbtPhoto);
                initPhotoFrame();
                iv.setChecked(true);
                photoFrame.setVisibility(View.VISIBLE);
                Glide.with(BeautifiActivity.this)
                        .load("https://cdn.photoframes.example/pt/photo_frame_1.png")
                        .into(photoFrame);
                break;
            // Both ids open the same edit dialog, whose three values become a new tag group.
            case R.id.tv_xinqing:  //心情
            case R.id.tv_didian:  //地点
                new EditDialog(this,
                        (feeling, place, name) -> mLabelview.addTagGroup(TagGroupModelUtil.createTagGroup(feeling, place, name))).show();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps exactly one tool button checked by hand; iv.setChecked gets true only for the clip
     * button, and any button not in rbtList unchecks all five.
     */
    public void setChecked(RadioButton rbt) {
        if (rbt == rbtClip) {
            iv.setChecked(true);
        } else {
            iv.setChecked(false);
        }
        for (int i = 0; i < rbtList.size(); i++) {
            if (rbt == rbtList.get(i)) {
                rbt.setChecked(true);
            } else {
                rbtList.get(i).setChecked(false);
            }
        }
    }

    /**
     * 保存图片（与编辑同步）
     */
    private void savePicture() {
        // Flattens whatever is drawn in drawArea through its drawing cache.
        drawArea.setDrawingCacheEnabled(true);
        drawArea.buildDrawingCache();
        // The cache is copied, and the copy is what the stickers are drawn onto and what gets
        // saved.
        Bitmap bitmap = Bitmap.createBitmap(drawArea.getDrawingCache());

        // 绘制图片
        Canvas canvas = new Canvas(bitmap);
        // EffectUtil draws mImageView's stickers onto the copied bitmap before it is written to
        // file.
        EffectUtil.applyOnSave(canvas, mImageView);
        // 保存图片
        new BitmapUtils.SavePicToFileTask().execute(bitmap);
    }
}
