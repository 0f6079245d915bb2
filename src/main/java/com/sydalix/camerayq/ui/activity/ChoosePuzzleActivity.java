/*
 * Builds a collage step by step. Each tap on add opens ChooseImageActivity, and each returned path
 * is appended to paths; every append rebuilds both option strips and redraws. Taps in the strips
 * only change the background and frame indexes and redraw. save writes the last drawn mBitmap.
 * paths, frameList, background, frame and mBitmap are the state these steps share, and draw reads
 * all of them.
 */
package com.sydalix.camerayq.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalix.camerayq.R;
import com.sydalix.camerayq.base.BaseActivity;
import com.sydalix.camerayq.ui.adapter.HaibaoPuzzleAdapter;
import com.sydalix.camerayq.ui.adapter.HeadAdapter;
import com.sydalix.camerayq.ui.adapter.PuzzleAdapter;
import com.sydalix.camerayq.ui.bean.ListBean;
import com.sydalix.camerayq.ui.bean.MatrixBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collage screen: two to five pictures, added one at a time through ChooseImageActivity, drawn on a
 * 1080-wide canvas over the background picked in the first strip and under the frame picked in the
 * second one (poster frames, or head frames when the type extra is 1).
 */
public class ChoosePuzzleActivity extends BaseActivity {

    RelativeLayout toolBarOnBack;
    TextView toolBarTitle;
    Toolbar toolBar;
    private ImageView ivPuzzle;
    private RecyclerView rcyPuzzle;
    private RecyclerView rcyFrame;
    private boolean isHead;
    /**
     * Picked paths in the order they were picked; picture i is drawn with matrix i. It holds at
     * most five because the add button stops there.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * The frames drawn over the pictures, null until there are two pictures.
     */
    private List<Integer> frameList;
    /**
     * Index of the background in ListBean.getPuzzleZiyou, reset to 0 whenever the picture count
     * changes.
     */
    private int background;
    /**
     * Index into frameList, reset to 0 together with background.
     */
    private int frame;
    /**
     * The last drawn collage, 1080 by 1440 pixels; save compresses this bitmap.
     */
    private Bitmap mBitmap;

    @Override
    protected int getContentId() {
        return R.layout.activity_choose_puzzle;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Any type other than 1, including a missing extra, gives the poster frames.
        isHead = getIntent().getIntExtra("type", 0) == 1;
        toolBarTitle.setText(isHead ? R.string.puzzle_head : R.string.puzzle_haibao);
        toolBar.setBackgroundResource(R.color.bg_toolbar);
        toolBarOnBack.setOnClickListener(v -> finish());
        ivPuzzle = findViewById(R.id.iv_puzzle);
        rcyPuzzle = findViewById(R.id.rcy_puzzle);
        rcyFrame = findViewById(R.id.rcy_frame);
        rcyPuzzle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcyFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            // Caps the collage at five pictures; a sixth tap only shows a toast.
            if (paths.size() < 5) {
                // The request code is not checked on return: onActivityResult goes by the result
                // code alone.
                startActivityForResult(new Intent(this, ChooseImageActivity.class), 1);
            } else {
                Toast.makeText(this, R.string.puzzle_full, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    /**
     * ChooseImageActivity answers with result code 2 and the picked path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves the collage as it was.
        if (resultCode == 2) {
            // The path is appended first, then initList picks the lists for the new count, then
            // draw uses them.
            paths.add(data.getStringExtra("path"));
            initList();
            draw();
        }
    }

    /**
     * Fills both strips with the options for the number of pictures; the choices go back to the
     * first ones.
     */
    private void initList() {
        List<Integer> puzzleList;
        switch (paths.size()) {
            case 1:
                // One picture has no layout or frames yet: frameList stays null, so draw shows the
                // picture over background 0 without a frame.
                return;
            case 2:
                puzzleList = ListBean.getPuzzleList2();
                frameList = isHead ? ListBean.getH_2() : ListBean.getHaibao2();
                break;
            case 3:
                puzzleList = ListBean.getPuzzleList3();
                frameList = isHead ? ListBean.getH_3() : ListBean.getHaibao3();
                break;
            case 4:
                puzzleList = ListBean.getPuzzleList4();
                frameList = isHead ? ListBean.getH_4() : ListBean.getHaibao4();
                break;
            // Covers five pictures, since the add cap keeps the count from going higher.
            default:
                puzzleList = ListBean.getPuzzleList5();
                frameList = isHead ? ListBean.getH_5() : ListBean.getHaibao5();
                break;
        }
        // The new lists can be shorter than the old ones, so both indexes go back to the first
        // entry.
        background = 0;
        frame = 0;
        PuzzleAdapter puzzleAdapter = new PuzzleAdapter(this, puzzleList, true);
        puzzleAdapter.setZiyouList(this, ListBean.getPuzzleZiyou(), true);
        // draw decodes the background from getPuzzleZiyou at the tapped position, not from
        // puzzleList.
        puzzleAdapter.setOnClick(position -> {
            background = position;
            draw();
        });
        rcyPuzzle.setAdapter(puzzleAdapter);
        // The head and poster strips use different adapters, but each only stores the tapped
        // position in frame and redraws.
        if (isHead) {
            HeadAdapter headAdapter = new HeadAdapter(this, frameList);
            headAdapter.setOnClick(position -> {
                frame = position;
                draw();
            });
            rcyFrame.setAdapter(headAdapter);
        } else {
            HaibaoPuzzleAdapter haibaoAdapter = new HaibaoPuzzleAdapter(this, frameList);
            haibaoAdapter.setOnClick(position -> {
                frame = position;
                draw();
            });
            rcyFrame.setAdapter(haibaoAdapter);
        }
    }

    /**
     * Draws the background, picture i 500 wide at matrix i, then the frame, and shows the result.
     */
    private void draw() {
        // A new 1080 by 1440 ARGB_8888 bitmap at 4 bytes per pixel, so each redraw allocates 1080
        // × 1440 × 4 = 6,220,800 bytes.
        mBitmap = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        Rect rect = new Rect(0, 0, 1080, 1440);
        // The background is stretched to fill the whole canvas, whatever its own size.
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), ListBean.getPuzzleZiyou().get(background)), null, rect, null);
        // Must hold at least as many matrices as there are pictures, up to five.
        List<Matrix> matrixList = MatrixBean.getMatrixList();
        for (int i = 0; i < paths.size(); i++) {
            Bitmap picture = BitmapFactory.decodeFile(paths.get(i));
            // Both axes use the width ratio, so the aspect ratio is kept: a 2000 by 1500 picture
            // gets the factor 0.25 and becomes 500 by 375. preScale applies this scale before
            // matrix i's own mapping.
            matrixList.get(i).preScale(500f / picture.getWidth(), 500f / picture.getWidth());
            canvas.drawBitmap(picture, matrixList.get(i), null);
        }
        // Skipped with one picture, because initList has not set a frame list yet.
        if (frameList != null) {
            // Drawn last and stretched to the full canvas, so it lies over the pictures.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), frameList.get(frame)), null, rect, null);
        }
        ivPuzzle.setImageBitmap(mBitmap);
    }

    /**
     * Writes the collage into the cache folder and shows it in ImageActivity, which can keep it.
     */
    private void save() {
        // Needs two pictures; by then draw has run and mBitmap is set.
        if (paths.size() < 2) {
            Toast.makeText(this, R.string.puzzle_less, Toast.LENGTH_SHORT).show();
            return;
        }
        // Named by the current time in milliseconds, in the app's external cache folder.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Compressed as JPEG at quality 100.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error no screen opens; the stack trace is only printed.
            return;
        }
        startActivity(new Intent(this, ImageActivity.class).putExtra("path", file.getPath()));
    }
}
