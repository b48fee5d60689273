/*
 * Shows a list of image URLs, taken from the "data" extra, as swipeable full-screen pages,
 * starting at the "position" extra. Each page is inflated when the pager asks for it. Glide loads
 * the image with every disk-cache strategy and hides the page's spinner on success or failure, and
 * a matrix touch handler adds zoom. The done button just finishes the screen.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.pinchtozoom.ImageMatrixTouchHandler;
import com.galnotra.mobile.cover.photo.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen, zoomable pager over a product's image URLs (extra "data"), opened at "position".
 */
public class ImageViewerActivity extends BaseActivity {

    public List<String> imageList = new ArrayList<>();
    public int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ButterKnife.bind(this);

        ViewPager viewpager = findViewById(R.id.view_pager);
        // The list from the intent replaces the initial empty list and may be null when the extra
        // is absent.
        imageList = getIntent().getStringArrayListExtra("data");
        pos = getIntent().getIntExtra("position", 0);
        // With no images, no adapter is set and the pager stays blank.
        if (imageList != null && imageList.size() > 0) {
            viewpager.setAdapter(new TouchImageAdapter(this, imageList));
            // Called after the adapter is set. ViewPager clamps an out-of-range position into 0 to
            // count minus 1.
            viewpager.setCurrentItem(pos);
        }
    }

    @OnClick(R.id.tvImageDone)
    public void tvImageDoneClick() {
        finish();
    }

    class TouchImageAdapter extends PagerAdapter {
        private List<String> list;
        private Activity activity;

        TouchImageAdapter(Activity activity, List<String> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_full_image, container, false);
            ImageView imageView = v.findViewById(R.id.ivImage);
            final ProgressBar progressBar = v.findViewById(R.id.progress_bar);
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(v);
            GlideApp.with(activity)
                    .load(list.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide handle the failure as usual; the listener
                            // only hides the spinner. onResourceReady does the same for a loaded
                            // image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
            // A new handler is made for each page, so every page keeps its own zoom state.
            imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned from instantiateItem for this position.
            container.removeView((View) object);
        }
    }
}
