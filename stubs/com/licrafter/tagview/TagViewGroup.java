// Stand-in for the tagview library's TagViewGroup (tag-on-picture views, not served): a small
// working replacement. It fills its parent, draws a dot at its percent position and lays its tag
// views (ITagView children) out beside the dot, stacked and centred on it, on the side each
// tag's direction names. A tap on a tag or on the dot, a long press and a drag are reported to
// the listeners; a drag moves the group. Touches that hit neither dot nor tag pass through.
package com.licrafter.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.licrafter.tagview.views.ITagView;

public class TagViewGroup extends ViewGroup {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private final int radius;
    private float percentX = 0.5f;
    private float percentY = 0.5f;
    private OnTagGroupClickListener clickListener;
    private OnTagGroupDragListener dragListener;

    public TagViewGroup(Context context) {
        super(context);
        radius = (int) (6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = tagAt(e);
                if (clickListener != null && index >= 0) {
                    clickListener.onTagClick(TagViewGroup.this, (ITagView) getChildAt(index), index);
                } else if (clickListener != null) {
                    clickListener.onCircleClick(TagViewGroup.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onLongPress(TagViewGroup.this);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (dragListener == null) {
                    return false;
                }
                setPercent(Math.max(0, Math.min(1, percentX - distanceX / getWidth())),
                        Math.max(0, Math.min(1, percentY - distanceY / getHeight())));
                dragListener.onDrag(TagViewGroup.this, percentX, percentY);
                return true;
            }
        });
    }

    public void setPercent(float percentX, float percentY) {
        this.percentX = percentX;
        this.percentY = percentY;
        requestLayout();
        invalidate();
    }

    public void setOnTagGroupClickListener(OnTagGroupClickListener listener) {
        clickListener = listener;
    }

    public void setOnTagGroupDragListener(OnTagGroupDragListener listener) {
        dragListener = listener;
    }

    private int centerX() {
        return (int) (percentX * getWidth());
    }

    private int centerY() {
        return (int) (percentY * getHeight());
    }

    private int tagAt(MotionEvent e) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                    && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredHeight();
        }
        int top = centerY() - total / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int left = ((ITagView) child).getDirection() == DIRECTION.LEFT_CENTER
                    ? centerX() - radius * 2 - w : centerX() + radius * 2;
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawCircle(centerX(), centerY(), radius, paint);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && tagAt(event) < 0
                && Math.hypot(event.getX() - centerX(), event.getY() - centerY()) > radius * 2) {
            return false;
        }
        detector.onTouchEvent(event);
        return true;
    }

    public interface OnTagGroupClickListener {
        void onTagClick(TagViewGroup group, ITagView tag, int index);

        void onCircleClick(TagViewGroup group);

        void onLongPress(TagViewGroup group);
    }

    public interface OnTagGroupDragListener {
        void onDrag(TagViewGroup group, float percentX, float percentY);
    }
}
