// Stand-in for com.service.bsimagepicker (BSImagePicker library, not served by any registry): a
// dialog listing the device's gallery images (MediaStore) in a grid; a tap hands the image's
// content Uri to the host's OnSingleImageSelectedListener with whichButton "GALLERY". Thumbnails
// are drawn by the host's ImageLoaderDelegate. It asks for READ_EXTERNAL_STORAGE if needed. There
// is no camera entry, so the FileProvider authority given to the Builder is not used.
package com.service.bsimagepicker;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain DialogFragment here, where the real picker is a bottom sheet.
 */
public class BSImagePicker extends DialogFragment {

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(Uri uri, String tag, String whichButton);
    }

    /**
     * Never called here, as the stub has no multi-select mode.
     */
    public interface OnMultiImageSelectedListener {
        void onMultiImageSelected(List<Uri> uriList, String tag);
    }

    public interface ImageLoaderDelegate {
        void loadImage(File imageFile, ImageView ivImage);
    }

    /**
     * Has no setters: the options of the real Builder, such as multi-select or grid size, can't be
     * asked for, and build always gives the same single-image picker.
     */
    public static class Builder {
        public Builder(String fileProviderAuthority) {
        }

        public BSImagePicker build() {
            return new BSImagePicker();
        }
    }

    private static final int PERMISSION_REQUEST = 3011;

    private final List<Long> ids = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    private RecyclerView grid;
    private TextView empty;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("Select a picture");
        title.setTextSize(18);
        title.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), (int) (8 * density));
        root.addView(title);
        empty = new TextView(context);
        empty.setText("No pictures found");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, (int) (24 * density), 0, (int) (24 * density));
        empty.setVisibility(View.GONE);
        root.addView(empty);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new Adapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!canRead()) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }
        return root;
    }

    private boolean canRead() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The pictures are listed each time the picker shows, so also once the permission dialog
     * closes with the permission granted, whether or not the host hands its
     * onRequestPermissionsResult on to this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canRead()) {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            dismiss();
        }
    }

    private void loadImages() {
        ids.clear();
        paths.clear();
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                paths.add(cursor.getString(1));
            }
            cursor.close();
        }
        empty.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
        grid.getAdapter().notifyDataSetChanged();
    }

    private Object host() {
        return getParentFragment() != null ? getParentFragment() : getActivity();
    }

    private void select(int position) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids.get(position));
        Object host = host();
        dismiss();
        if (host instanceof OnSingleImageSelectedListener) {
            ((OnSingleImageSelectedListener) host).onSingleImageSelected(uri, getTag(), "GALLERY");
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) (110 * getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            Object host = host();
            if (host instanceof ImageLoaderDelegate && paths.get(position) != null) {
                ((ImageLoaderDelegate) host).loadImage(new File(paths.get(position)), imageView);
            } else {
                imageView.setImageURI(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids.get(position)));
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return ids.size();
        }
    }
}
