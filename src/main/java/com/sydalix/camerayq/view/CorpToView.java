/*
 * Shows a bitmap for cropping in an Android image view: one finger pans it (or edits the crop box
 * in free mode), two fingers pinch-zoom it, and public methods rotate, flip or pick a crop box
 * shape. Every image transform lives in matrix, which onDraw applies to the bitmap; each gesture
 * starts from the currentMatrix snapshot, and each transform method resyncs that snapshot
 * afterwards. The view and crop rectangles are created on the first onDraw, once the view has a
 * size, so the preset and free-box methods depend on that draw having happened. While isClip is
 * false, onDraw adds the box, grid, corner dots and a dimming mask. getClipRectImage renders the
 * view without that overlay and cuts the box out.
 */
package com.sydalix.camerayq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CorpToView extends ImageView {


    /**
     * 用mode来表示当前的状态
     */
    private int mode = NONE;
    /**
     * none
     */
    private static final int NONE = 0;
    /**
     * drag
     */
    private static final int DRAG = 1;
    /**
     * zoom: twp finger
     */
    private static final int ZOOM = 2;

    /**
     * matrix
     */
    private Matrix matrix = new Matrix();
    /**
     * matrix is what onDraw applies; currentMatrix is its snapshot at gesture start. Each move
     * copies the snapshot back into matrix before adding the total offset or scale, so the changes
     * from successive events don't pile up.
     */
    private Matrix currentMatrix = new Matrix();

    /**
     * 保存多点触摸的startPoint and lastPoint
     */
    private PointF startPoint = new PointF();
    /**
     * startPoint stays at the finger-down spot, so image panning uses the whole-gesture offset.
     * lastPoint is updated after every move, so the crop box gets per-event deltas.
     */
    private PointF lastPoint = new PointF();

    /**
     * 默认是不可裁剪的
     */
    private boolean isClip = true;


    /**
     * 是否是第一次绘制调用onDraw（）方法
     */
    private boolean isFirstDraw = true;

    /**
     * When true, which happens only in free mode, a touch on the box edges, corners or interior
     * edits the box instead of panning the image.
     */
    private boolean isPull = false;

    private boolean isShuiping = true;

    /**
     * 裁剪框点击检测的误差
     */
    private static final float TOUCH_FIELD = 10;
    /**
     * 角的长度
     */
    private static final float BORDER_CORNER_LENGTH = 30;

    /**
     * 手指触摸位置
     */
    private int touchPosition;
    /**
     * 触摸在裁剪框之外
     */
    private static final int POS_OUT_OF_CLIP_RECT = -1;
    /**
     * 触摸在裁剪框四个角
     */
    private static final int POS_TOP_LEFT = 0;
    private static final int POS_TOP_RIGHT = 1;
    private static final int POS_BOTTOM_LEFT = 2;
    private static final int POS_BOTTOM_RIGHT = 3;
    /**
     * 触摸在裁剪框四个边
     */
    private static final int POS_TOP = 4;
    private static final int POS_BOTTOM = 5;
    private static final int POS_LEFT = 6;
    private static final int POS_RIGHT = 7;
    /**
     * 触摸在裁剪框内部
     */
    private static final int POS_CENTER = 8;

    /**
     * 两指放大时的中心点
     */
    private PointF centerPointForZoom;

    /**
     * 两指缩放时初始距离
     */
    private float twoFingerDistanceBeforeZoom;

    /**
     * 裁剪框
     */
    private RectF clipRect;
    /**
     * View bounds with origin (0, 0), captured on the first draw; box clamping, fitting and the
     * mask all read it.
     */
    private RectF viewRectF;

    /**
     * 裁剪框paint
     */
    private Paint clipRectBorderPaint;
    private Paint clipRectGuidelinePaint;
    private Paint clipRectCornerPaint;
    private Paint maskLayoutPaint;

    /**
     * 图片路径
     */
    private String mImagePath;
    /**
     * The scaled bitmap that onDraw paints through matrix. Rotations and flips change only matrix,
     * never these pixels.
     */
    private Bitmap mBmpToCrop;

    /**
     * 控制图片是否可用
     */
    private boolean isChecked = true;

    public CorpToView(Context context) {
        super(context);
        init(context);
    }

    public CorpToView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the overlay paints once. The border is a 6 px stroke, and the mask paint keeps alpha
     * 150 of 255, so the image stays visible through it.
     */
    private void init(Context context) {
        //设置画笔抗锯齿等
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        //初始化裁剪框的paint
        clipRectBorderPaint = new Paint();
        clipRectBorderPaint.setStyle(Paint.Style.STROKE);
        clipRectBorderPaint.setColor(Color.parseColor("#AAFFFFFF"));
        clipRectBorderPaint.setStrokeWidth(6);

        clipRectGuidelinePaint = new Paint();
        clipRectGuidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));
        clipRectGuidelinePaint.setStrokeWidth(1);

        clipRectCornerPaint = new Paint();
        clipRectCornerPaint.setColor(Color.parseColor("#555555"));

        maskLayoutPaint = new Paint();
        maskLayoutPaint.setColor(Color.parseColor("#555555"));
        maskLayoutPaint.setAlpha(150);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getWidth and getHeight are only meaningful after layout, so the view rectangle, the
        // default box and the image offset are set on the first draw rather than in the
        // constructors. viewRectF must come first because the box is centered in it.
        if (isFirstDraw) {

            setViewRectF();
            setClipRectDefaultPosition();
            if (mBmpToCrop != null) {
                setPictureDefaultPosition();
            }
            isFirstDraw = false;
        }

        if (mBmpToCrop != null) {

            canvas.drawBitmap(mBmpToCrop, matrix, null);


            // The box, corners, grid and mask are painted only while isClip is false; with it true
            // only the transformed bitmap shows.
            if (!isClip) {

                //画裁剪框
                canvas.drawRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, clipRectBorderPaint);
                //画裁剪框的四个角
                draw4RoundCorner(canvas);
                //画裁剪框中的网格线
                drawGuideLines(canvas);
                //绘制蒙版图层
                drawMaskLayer(canvas);
            }


        }
    }

    /**
     * False makes onTouchEvent ignore gestures, though it still consumes them and redraws.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClip(boolean isClip) {
        this.isClip = isClip;
        invalidate();
    }

    public boolean isClip() {
        return this.isClip;
    }




    /**
     * Returns true for every event, so the view keeps receiving the rest of each gesture even
     * while touch handling is switched off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isChecked) {
            // ACTION_MASK strips the pointer index, so down and up events of a second finger match
            // POINTER_DOWN and POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    mode = DRAG;
                    startPoint.set(event.getX(), event.getY());
                    lastPoint.set(event.getX(), event.getY());
                    // Keeps a scrolling parent from taking over the gesture once the finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);

                    touchPosition = detectTouchPosition(event.getX(), event.getY());

                    // Only a touch outside the box snapshots the matrix here; otherwise
                    // currentMatrix keeps the value synced by the last finger-up or transform
                    // call.
                    if (touchPosition == POS_OUT_OF_CLIP_RECT) {
                        currentMatrix.set(matrix);
                    }

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = ZOOM;
                    twoFingerDistanceBeforeZoom = calculateFingersSlideDistance(event);
                    // Below 10 px the fingers are treated as one spot and the gesture does not
                    // zoom, which keeps the scale ratio away from a near-zero divisor.
                    if (twoFingerDistanceBeforeZoom > TOUCH_FIELD) {
                        centerPointForZoom = calculateCenterPointForZoom(event);
                        currentMatrix.set(matrix);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:

                    // With isPull false the box is fixed, so any drag pans the image wherever it
                    // starts. In free mode only a drag that starts outside the box pans.
                    if (mode == DRAG) {
                        if (!isPull) {
                            moveImage(event);
                        } else if (touchPosition == POS_OUT_OF_CLIP_RECT) {
                            moveImage(event);
                        } else {
                            moveOrChangeClipRect(event);
                        }
                    } else if (mode == ZOOM) {
                        float distanceAfterSlide = calculateFingersSlideDistance(event);
                        if (distanceAfterSlide > TOUCH_FIELD && twoFingerDistanceBeforeZoom > TOUCH_FIELD) {
                            // The scale is relative to the pinch start and is applied to the
                            // snapshot about the midpoint captured then: fingers 200 px apart that
                            // spread to 300 px give 1.5.
                            float scale = distanceAfterSlide / twoFingerDistanceBeforeZoom;
                            matrix.set(currentMatrix);
                            matrix.postScale(scale, scale, centerPointForZoom.x, centerPointForZoom.y);
                        }
                    }

                    // Must come after the box edits, which read the previous point to get this
                    // event's delta.
                    lastPoint.set(event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    currentMatrix.set(matrix);
                    break;
                // Lifting one of two fingers ends the pinch without resuming the drag; the
                // remaining finger is ignored until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    currentMatrix.set(matrix);
                    break;


                default:
            }
        }

        invalidate();
        return true;
    }

    /**
     * Scales uniformly: landscape images fit width w, while portrait and square ones fit height h.
     * For example, 2160 x 1080 with w = 1080 gives factor 0.5 and a 1080 x 540 result. The factor
     * is kept in mScale, a new bitmap is returned, and null input gives null.
     */
    private Bitmap scaleImage(Bitmap bitmap, float w, float h) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = w / width;
        float heightScale = h / height;
        // 竖图按高度缩放，横图按宽度缩放
        if (width <= height) {
            scale = heightScale;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        mScale = scale;
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Offsets last applied by setPictureDefaultPosition.
     */
    float dx = 0.0f;
    float dy = 0.0f;
    /**
     * Factor from the latest scaleImage call.
     */
    private float mScale = 0.0f;

    /**
     * 显示图片
     *
     * @param path
     */
    public void showImage(String path) {
        // Decodes the file at full size, then shrinks it. Because scaleImage uses only the
        // matching target, landscape images come out 1080 wide and portrait or square ones 1200
        // tall. Unlike the bitmap overload, this leaves matrix as it is.
        mImagePath = path;
        mBmpToCrop = BitmapFactory.decodeFile(path);
        Log.e("kd","path="+path);
        // A missing or undecodable file leaves no bitmap, and the view draws nothing.
        if (mBmpToCrop == null) {
            return;
        }

        if (mBmpToCrop.getWidth() > mBmpToCrop.getHeight()){
            float scale=mBmpToCrop.getWidth()/1080;
            mBmpToCrop = scaleImage(mBmpToCrop, 1080, mBmpToCrop.getHeight()/scale);
        }else{
            float scale=mBmpToCrop.getHeight()/1200;
            mBmpToCrop = scaleImage(mBmpToCrop, mBmpToCrop.getWidth()/scale, 1200);
        }
        Log.e("kd","getWidth="+mBmpToCrop.getWidth());
        Log.e("kd","getHeight="+mBmpToCrop.getHeight());
        invalidate();
    }

    /**
     * 显示传入的bitmap
     *
     * @param bitmap
     */
    public void showImage(Bitmap bitmap) {
        // Fits to 900 wide or 1000 tall in the same way, then replaces matrix with a translation
        // centering the bitmap on (540, 600), half of the 1080 and 1200 targets used above. A 900
        // x 600 result is moved by (90, 300), and earlier pans, zooms and rotations are discarded.
        mBmpToCrop = bitmap;
        if (mBmpToCrop.getWidth() > mBmpToCrop.getHeight()){
            float scale=mBmpToCrop.getWidth()/900;
            mBmpToCrop = scaleImage(mBmpToCrop, 900, mBmpToCrop.getHeight()/scale);
        }else{
            float scale=mBmpToCrop.getHeight()/1000;
            mBmpToCrop = scaleImage(mBmpToCrop, mBmpToCrop.getWidth()/scale, 1000);
        }
        matrix.setTranslate(540 - this.mBmpToCrop.getWidth() / 2,
                600 - this.mBmpToCrop.getHeight() / 2);
        currentMatrix.set(matrix);
        invalidate();
    }

    public void rotateRight() {
        // preRotate turns the bitmap about its own center in bitmap coordinates, before the
        // existing pan and zoom, so it spins in place. Syncing currentMatrix keeps the next
        // gesture from undoing the turn.
        matrix.preRotate(90, mBmpToCrop.getWidth() / 2, mBmpToCrop.getHeight() / 2);
        currentMatrix.set(matrix);
        invalidate();
    }

    public void rotateLeft() {
        matrix.preRotate(-90, mBmpToCrop.getWidth() / 2, mBmpToCrop.getHeight() / 2);
        currentMatrix.set(matrix);
        invalidate();
    }

    public void rotateShuiPing() {
        // postScale by -1 mirrors the displayed image across the vertical line x = 540 in view
        // coordinates, after all other transforms.
        matrix.postScale(-1, 1, 540, 600);
        currentMatrix.set(matrix);
        invalidate();
    }

    public void rotateTop() {
        matrix.preRotate(180, mBmpToCrop.getWidth() / 2, mBmpToCrop.getHeight() / 2);
        currentMatrix.set(matrix);
        invalidate();
    }

    private void setViewRectF() {
        viewRectF = new RectF();
        viewRectF.left = 0;
        viewRectF.top = 0;
        viewRectF.right = getWidth();
        viewRectF.bottom = getHeight();
    }

    /**
     * On a 1080 x 1200 view the default box spans 140..940 by 200..1000. Unlike the presets, it is
     * not shrunk to fit a smaller view.
     */
    private void setClipRectDefaultPosition() {
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 800) / 2;
        clipRect.top = (viewRectF.height() - 800) / 2;
        clipRect.right = clipRect.left + 800;
        clipRect.bottom = clipRect.top + 800;
    }

    /**
     * 原图
     */
    public void setYuantu() {
        // Hides the overlay and locks the box; clipRect keeps its last position.
        isClip = true;
        isPull = false;
        invalidate();
    }

    /**
     * Free mode centers an 800 x 800 box (shrunk to fit a smaller view) and, alone among the modes,
     * allows the box to be dragged and resized.
     */
    public void setZiyou() {
        isClip = false;
        isPull = true;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 800) / 2;
        clipRect.top = (viewRectF.height() - 800) / 2;
        clipRect.right = clipRect.left + 800;
        clipRect.bottom = clipRect.top + 800;
        fitClipRectInView();
        invalidate();
    }

    /**
     * Each ratio preset centers a fixed-size box in the view, for example 800 x 800 for 1:1, shrunk
     * to fit a smaller view. They all set isPull to false, so the box cannot be resized in these
     * modes.
     */
    public void set1_1() {
        // Needs viewRectF, which only the first draw sets, so the presets and free mode are meant
        // to be called after the view has drawn once.
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 800) / 2;
        clipRect.top = (viewRectF.height() - 800) / 2;
        clipRect.right = clipRect.left + 800;
        clipRect.bottom = clipRect.top + 800;
        fitClipRectInView();
        invalidate();
    }

    public void set2_3() {
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        // On a 1080 x 1200 view this box spans 240..840 by 150..1050; the other presets differ
        // only in size.
        clipRect.left = (viewRectF.width() - 600) / 2;
        clipRect.top = (viewRectF.height() - 900) / 2;
        clipRect.right = clipRect.left + 600;
        clipRect.bottom = clipRect.top + 900;
        fitClipRectInView();
        invalidate();
    }

    public void set3_2() {
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 900) / 2;
        clipRect.top = (viewRectF.height() - 600) / 2;
        clipRect.right = clipRect.left + 900;
        clipRect.bottom = clipRect.top + 600;
        fitClipRectInView();
        invalidate();
    }

    public void set3_4() {
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 750) / 2;
        clipRect.top = (viewRectF.height() - 1000) / 2;
        clipRect.right = clipRect.left + 750;
        clipRect.bottom = clipRect.top + 1000;
        fitClipRectInView();
        invalidate();
    }

    public void set4_3() {
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 1000) / 2;
        clipRect.top = (viewRectF.height() - 750) / 2;
        clipRect.right = clipRect.left + 1000;
        clipRect.bottom = clipRect.top + 750;
        fitClipRectInView();
        invalidate();
    }

    public void set9_16() {
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 540) / 2;
        clipRect.top = (viewRectF.height() - 960) / 2;
        clipRect.right = clipRect.left + 540;
        clipRect.bottom = clipRect.top + 960;
        fitClipRectInView();
        invalidate();
    }

    public void set16_9() {
        isClip = false;
        isPull = false;
        clipRect = new RectF();
        clipRect.left = (viewRectF.width() - 960) / 2;
        clipRect.top = (viewRectF.height() - 540) / 2;
        clipRect.right = clipRect.left + 960;
        clipRect.bottom = clipRect.top + 540;
        fitClipRectInView();
        invalidate();
    }


    public void setPictureDefaultPosition() {

        // Adds to matrix rather than resetting it. dx is |540 - width/2|, and dy is |600 -
        // height/2|, or 0 for bitmaps over 1000 tall. A 1080 x 540 bitmap moves by (0, 330), which
        // puts its center at y = 600.
        if (mBmpToCrop.getHeight() > 1000){
            dy = 0;
        }else{
            dy = -(600 - this.mBmpToCrop.getHeight() / 2);
        }
        dx = -(540 - this.mBmpToCrop.getWidth() / 2);
        if (dx < 0) {
            dx = dx * (-1);
        }
        if (dy < 0) {
            dy = dy * (-1);
        }
        matrix.postTranslate(dx,
                dy);
        currentMatrix.set(matrix);
    }

    public void setCenter() {
        // A scale of 1 leaves matrix as it is, so the call only resyncs currentMatrix and redraws.
        matrix.postScale(1, 1, 540, 600);
        currentMatrix.set(matrix);
        invalidate();
    }

    /**
     * With the overlay already hidden, returns the scaled bitmap without any of matrix's
     * transforms. Otherwise it hides the overlay, leaving isClip true afterwards, and crops from
     * the rendered view, so pans, zooms, rotations and flips are included.
     */
    public Bitmap getClipRectImage() {
        if (!isClip) {
            isClip = true;
        } else {
            return mBmpToCrop;
        }
        invalidate();
        destroyDrawingCache();
        // buildDrawingCache renders the view again with isClip now true, so the captured pixels
        // hold the image without the box, grid or mask.
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        // Box coordinates are truncated to whole pixels, and the crop is scaled so that its longer
        // side is 800: a 600 x 900 box becomes 533 x 800.
        return scaleImage(Bitmap.createBitmap(getDrawingCache(), (int) clipRect.left, (int) clipRect.top, (int) clipRect.width(), (int) clipRect.height()), 800, 800);//得到缓存的bitmap
    }

    /**
     * Stretches to exactly w x h with separate x and y factors, so the aspect ratio can change:
     * 400 x 200 to 100 x 100 uses 0.25 and 0.5.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void moveImage(MotionEvent event) {
        // The offset is measured from the finger-down point and applied to the snapshot, so each
        // move replaces the previous one rather than adding to it.
        float dx = event.getX() - startPoint.x;
        float dy = event.getY() - startPoint.y;
        matrix.set(currentMatrix);
        matrix.postTranslate(dx, dy);
    }

    private void moveOrChangeClipRect(MotionEvent event) {
        // Uses the delta since the previous event because the box is changed in place. A corner
        // moves its two adjoining edges, and each edge is clamped on its own.
        float dx = event.getX() - lastPoint.x;
        float dy = event.getY() - lastPoint.y;

        switch (touchPosition) {
            case POS_CENTER:
                moveWholeClipRect(dx, dy);
                break;
            case POS_LEFT:
                changeClipRectLeft(dx);
                break;
            case POS_TOP:
                changeClipRectTop(dy);
                break;
            case POS_RIGHT:
                changeClipRectRight(dx);
                break;
            case POS_BOTTOM:
                changeClipRectBottom(dy);
                break;
            case POS_TOP_LEFT:
                changeClipRectLeft(dx);
                changeClipRectTop(dy);
                break;
            case POS_TOP_RIGHT:
                changeClipRectRight(dx);
                changeClipRectTop(dy);
                break;
            case POS_BOTTOM_LEFT:
                changeClipRectLeft(dx);
                changeClipRectBottom(dy);
                break;
            case POS_BOTTOM_RIGHT:
                changeClipRectRight(dx);
                changeClipRectBottom(dy);
                break;
            default:
                break;
        }
    }

    private PointF calculateCenterPointForZoom(MotionEvent event) {
        // Only pointers 0 and 1 count; any further fingers are ignored.
        float x = event.getX(1) + event.getX(0);
        float y = event.getY(1) + event.getY(0);
        return new PointF(x / 2, y / 2);
    }

    private float calculateFingersSlideDistance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The top and bottom strips span the full width, while the left and right strips run only
     * between the box's top and bottom, so no area is darkened twice.
     */
    private void drawMaskLayer(Canvas canvas) {
        // top
        PointF leftTop = new PointF();
        PointF rightBottom = new PointF();
        leftTop.set(0, 0);
        rightBottom.set(viewRectF.width(), clipRect.top);
        canvas.drawRect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y, maskLayoutPaint);
        // Bottom
        leftTop.set(0, clipRect.bottom);
        rightBottom.set(viewRectF.width(), viewRectF.height());
        canvas.drawRect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y, maskLayoutPaint);
        // Left
        leftTop.set(0, clipRect.top);
        rightBottom.set(clipRect.left, clipRect.bottom);
        canvas.drawRect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y, maskLayoutPaint);
        // Right
        leftTop.set(clipRect.right, clipRect.top);
        rightBottom.set(viewRectF.width(), clipRect.bottom);
        canvas.drawRect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y, maskLayoutPaint);
    }

    private void drawGuideLines(Canvas canvas) {
        //垂直的网格线
        float lineWidth = clipRect.width() / 3;
        canvas.drawLine(clipRect.left + lineWidth, clipRect.top, clipRect.left + lineWidth, clipRect.bottom, clipRectGuidelinePaint);
        canvas.drawLine(clipRect.right - lineWidth, clipRect.top, clipRect.right - lineWidth, clipRect.bottom, clipRectGuidelinePaint);

        //水平的网格线
        float lineHeight = clipRect.height() / 3;
        canvas.drawLine(clipRect.left, clipRect.top + lineHeight, clipRect.right, clipRect.top + lineHeight, clipRectGuidelinePaint);
        canvas.drawLine(clipRect.left, clipRect.bottom - lineHeight, clipRect.right, clipRect.bottom - lineHeight, clipRectGuidelinePaint);
    }

    private void draw4RoundCorner(Canvas canvas) {
        // A dot of radius 12 is centered on each corner, so half of each dot lies outside the box.
        canvas.drawCircle(clipRect.left, clipRect.top, 12, clipRectCornerPaint);
        canvas.drawCircle(clipRect.right, clipRect.top, 12, clipRectCornerPaint);
        canvas.drawCircle(clipRect.left, clipRect.bottom, 12, clipRectCornerPaint);
        canvas.drawCircle(clipRect.right, clipRect.bottom, 12, clipRectCornerPaint);
    }

    private int detectTouchPosition(float x, float y) {
        //先检测是否在中间
        if (x > clipRect.left + TOUCH_FIELD && x < clipRect.right - TOUCH_FIELD && y > clipRect.top + TOUCH_FIELD && y < clipRect.bottom - TOUCH_FIELD) {
            return POS_CENTER;
        }
        //四个边
        if (x > clipRect.left + BORDER_CORNER_LENGTH && x < clipRect.right - BORDER_CORNER_LENGTH) {
            if (y > clipRect.top - TOUCH_FIELD && y < clipRect.top + TOUCH_FIELD) {
                return POS_TOP;
            } else if (y > clipRect.bottom - TOUCH_FIELD && y < clipRect.bottom + TOUCH_FIELD) {
                return POS_BOTTOM;
            }
        }
        if (y > clipRect.top + BORDER_CORNER_LENGTH && y < clipRect.bottom - BORDER_CORNER_LENGTH) {
            if (x > clipRect.left - TOUCH_FIELD && x < clipRect.left + TOUCH_FIELD) {
                return POS_LEFT;
            } else if (x > clipRect.right - TOUCH_FIELD && x < clipRect.right + TOUCH_FIELD) {
                return POS_RIGHT;
            }
        }
        //四个角
        if (x > clipRect.left - TOUCH_FIELD && x < clipRect.left + BORDER_CORNER_LENGTH) {
            if (y > clipRect.top - TOUCH_FIELD && y < clipRect.top + BORDER_CORNER_LENGTH) {
                return POS_TOP_LEFT;
            } else if (y > clipRect.bottom - BORDER_CORNER_LENGTH && y < clipRect.bottom + TOUCH_FIELD) {
                return POS_BOTTOM_LEFT;
            }
        }

        if (x > clipRect.right - BORDER_CORNER_LENGTH && x < clipRect.right + TOUCH_FIELD) {
            if (y > clipRect.top - TOUCH_FIELD && y < clipRect.top + BORDER_CORNER_LENGTH) {
                return POS_TOP_RIGHT;
            } else if (y > clipRect.bottom - BORDER_CORNER_LENGTH && y < clipRect.bottom + TOUCH_FIELD) {
                return POS_BOTTOM_RIGHT;
            }
        }
        return POS_OUT_OF_CLIP_RECT;
    }

    /**
     * A box larger than the view is shrunk about its center, keeping its ratio, until it fits in
     * the view; the presets center their box in the view, so it then lies inside it.
     */
    private void fitClipRectInView() {
        // The scale is capped at 1, so a box that already fits is never grown. A 1000 x 750 box in
        // a 720 x 1000 view gets 0.72 and is inset by 140 and 105, becoming 720 x 540 at left 0.
        float scale = Math.min(1, Math.min(viewRectF.width() / clipRect.width(), viewRectF.height() / clipRect.height()));
        clipRect.inset(clipRect.width() * (1 - scale) / 2, clipRect.height() * (1 - scale) / 2);
    }

    private void changeClipRectLeft(float dx) {
        clipRect.left += dx;
        preventClipRectLeftOverView();
    }

    private void moveWholeClipRect(float dx, float dy) {
        // The size is saved first and right and bottom are rebuilt from it, so the box only
        // slides. left is held within [view left, view right - width]: an 800-wide box at left 200
        // in a 1080 view pushed by 150 stops at 280.
        float width = clipRect.width();
        float height = clipRect.height();
        clipRect.left += dx;
        if (clipRect.left < viewRectF.left) {
            clipRect.left = viewRectF.left;
        }
        if (clipRect.left > viewRectF.right - width) {
            clipRect.left = viewRectF.right - width;
        }
        clipRect.top += dy;
        if (clipRect.top < viewRectF.top) {
            clipRect.top = viewRectF.top;
        }
        if (clipRect.top > viewRectF.bottom - height) {
            clipRect.top = viewRectF.bottom - height;
        }
        clipRect.right = clipRect.left + width;
        clipRect.bottom = clipRect.top + height;
    }

    private void changeClipRectTop(float dy) {
        clipRect.top += dy;
        preventClipRectTopOverView();
    }

    private void changeClipRectRight(float dx) {
        clipRect.right += dx;
        preventClipRectRightOverView();
    }

    private void changeClipRectBottom(float dy) {
        clipRect.bottom += dy;
        preventClipRectBottomOverView();
    }

    private void preventClipRectLeftOverView() {
        // The view clamp runs before the 60 px minimum, so the minimum wins. With right at 400,
        // dragging left to 370 sets it back to 340. The other three edges follow the same pattern.
        if (clipRect.left < viewRectF.left) {
            clipRect.left = viewRectF.left;
        }
        if (clipRect.width() < 60) {
            clipRect.left = clipRect.right - 60;
        }
    }

    private void preventClipRectTopOverView() {
        if (clipRect.top < viewRectF.top) {
            clipRect.top = viewRectF.top;
        }
        if (clipRect.height() < 60) {
            clipRect.top = clipRect.bottom - 60;
        }
    }

    private void preventClipRectRightOverView() {
        if (clipRect.right > viewRectF.right) {
            clipRect.right = viewRectF.right;
        }
        if (clipRect.width() < 60) {
            clipRect.right = clipRect.left + 60;
        }
    }

    private void preventClipRectBottomOverView() {
        if (clipRect.bottom > viewRectF.bottom) {
            clipRect.bottom = viewRectF.bottom;
        }
        if (clipRect.height() < 60) {
            clipRect.bottom = clipRect.top + 60;
        }
    }

    public Bitmap getBitmap() {
        // Returns the scaled bitmap without the view's pan, zoom, rotation or flip, which live
        // only in matrix.
        return mBmpToCrop;
    }
}
