/*
 * Shows a full-screen, swipeable gallery built from a list of WebModel objects passed as a
 * parcelable list under "data", starting at the index under "position". When the list has entries,
 * onCreate installs a pager adapter. Each page inflates a layout, loads its model's getUrl() with
 * Glide, enables pinch zoom and hides its spinner once the image is ready. The done button and the
 * back key both close the screen.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivityOfOrders extends AppCompatActivity {

    /**
     * Overwritten in onCreate from the intent, and becomes null if the "data" extra is absent.
     */
    public List<WebModel> imageList = new ArrayList<>();
    public int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer_orders);
        ButterKnife.bind(this);


        ViewPager viewpager = (ViewPager) findViewById(R.id.view_pager);
        imageList = getIntent().getParcelableArrayListExtra("data");
        // Missing position means the first page, index 0.
        pos = getIntent().getIntExtra("position", 0);
        // No adapter is set for a null or empty list, leaving an empty pager. The adapter must
        // exist before setCurrentItem, or the pager has no pages to move to.
        if(imageList != null && imageList.size() > 0){
            viewpager.setAdapter(new TouchImageAdapter(this,imageList));
            // Indexes past either end are clamped by ViewPager. For example, position 5 with 2
            // items opens the second item.
            viewpager.setCurrentItem(pos);

        }


    }

    @OnClick(R.id.tvImageDoneOrder)
    public void tvImageDoneClick(){
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * ViewPager builds and discards pages as the user swipes, normally holding the visible page
     * plus one on each side.
     */
    class TouchImageAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        List<WebModel> list = new ArrayList<>();
        private Activity activity;
        public TouchImageAdapter(Activity activity,List<WebModel> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned from instantiateItem is the view itself, so identity decides a
            // match.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = layoutInflater.inflate(R.layout.item_full_image, container, false);
            ImageView imageView = (ImageView) v.findViewById(R.id.ivImage);
            final ProgressBar progress_bar=(ProgressBar) v.findViewById(R.id.progress_bar);
            // Adding the page here is required; ViewPager only uses what the adapter puts into the
            // container.
            container.addView(v);
            GlideApp.with(activity)
                    .load(((WebModel) list.get(position)).getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // With false, Glide handles the failure as usual, and the progress bar
                            // is left showing.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                           progress_bar.setVisibility(View.GONE);
                            // With false, Glide still sets the image on the view and runs the
                            // cross-fade.
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);

            // A fresh touch handler per page keeps each page's zoom independent.
            imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the page view, so removing it undoes instantiateItem.
            container.removeView((View) object);
        }
    }

}
