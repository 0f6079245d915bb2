/*
 * Callers set the image loader and image list, optionally the style, animation and listeners, then
 * call start. start installs a fresh adapter and, for two or more images, posts turnTask on the
 * view's own message queue. turnTask advances one page and reposts itself, so the cycle runs until
 * start clears it or the view leaves the window. An internal page listener keeps the count
 * indicator current independently of the one a caller sets.
 */
package com.zx.taokesdk.core.other.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.taokesdk.core.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per image, loaded by the ImageLoader, turning to the next page every
 * few seconds after start(). Style 0 shows no indicator, any other a "page/count" text.
 */
public class Banner extends FrameLayout {

    private static final int DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final TextView numIndicator;
    /**
     * Holds the caller's list itself, not a copy, and the adapter, the indicator and turnTask all
     * read it.
     */
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnBannerListener bannerListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last: with 3 images, page 2 goes to (2+1)%3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numIndicator = new TextView(context);
        numIndicator.setVisibility(GONE);
        addView(numIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Kept apart from pageChangeListener, so replacing the caller's listener never stops the
        // indicator updating.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows one-based numbering, so position 0 of 5 reads 1/5.
                numIndicator.setText((position + 1) + "/" + images.size());
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        numIndicator.setVisibility(bannerStyle == 0 ? GONE : VISIBLE);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The class needs an accessible no-argument constructor; if creating it fails, the
            // trace is printed and the pager keeps its current transformer.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Only one caller listener is attached at a time; the earlier one is removed first.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = onPageChangeListener;
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Tells the listener the position of a tapped page.
     */
    public void setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
    }

    public void setImages(List<?> imageUrls) {
        // Takes effect only at the next start, which builds the adapter from this list.
        images = imageUrls;
    }

    /**
     * Shows the images set, from the first, and starts turning the pages when there are two or
     * more.
     */
    public void start() {
        // Clears any pending turn first; otherwise a second start would run two chains and turn
        // pages twice as often.
        removeCallbacks(turnTask);
        viewPager.setAdapter(new BannerPagerAdapter());
        numIndicator.setText("1/" + images.size());
        // A single image does not turn, and an empty list never reaches the modulo in turnTask.
        if (images.size() > 1) {
            postDelayed(turnTask, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating task when the view leaves the window; it resumes only on the next
        // start.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // setImageLoader must have been called before start, since every page is filled
            // through it.
            imageLoader.displayImage(getContext(), images.get(position), imageView);
            imageView.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.onBannerClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
