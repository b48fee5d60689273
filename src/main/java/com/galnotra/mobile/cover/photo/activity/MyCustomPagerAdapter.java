/*
 * Feeds a ViewPager with one page per URL string, loading each image into an inflated item layout
 * through Glide. getCount reports the array length, and instantiateItem inflates a page, starts an
 * asynchronous image load, adds the page to the container and returns the page view as the page's
 * key object. isViewFromObject and destroyItem both treat that key as the page's LinearLayout
 * root, so the three methods agree on the same object.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnotra.mobile.cover.photo.GlideApp;
import com.galnotra.mobile.cover.photo.R;

public class MyCustomPagerAdapter extends PagerAdapter {

    Activity activity;
    String[] separated_urls;
    LayoutInflater layoutInflater;

    public MyCustomPagerAdapter(Activity activity, String[] separated_urls) {
        this.activity = activity;
        this.separated_urls = separated_urls;
        // The inflater is fetched once from the activity and reused for every page.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return separated_urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the key, so identity
        // comparison matches a page to its view.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflating with attachToRoot false returns the item's own root, not the container, and
        // gives it the container's layout params. The page is added explicitly below.
        View itemView = layoutInflater.inflate(R.layout.item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // Caches both the downloaded data and the decoded result on disk, cross-fades the image
        // in, and shows no_image_available if the URL fails to load.
        GlideApp.with(activity).
                load(separated_urls[position]).
                error(R.drawable.no_image_available).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide's normal handling in
                        // place, so the error drawable or the loaded image is still set on the
                        // ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).transition(DrawableTransitionOptions.withCrossFade()).
                into(imageView);
        // The pager expects instantiateItem to have added the page to the container before
        // returning it.
        container.addView(itemView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((LinearLayout) object);
    }
}
