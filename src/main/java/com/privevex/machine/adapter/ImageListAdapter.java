/*
 * Shows a list of image strings in a RecyclerView, one ImageView per entry, and
 * ImageLoaderUtil.displayImage loads each picture. setImages only swaps the list reference, so the
 * caller must notify the adapter afterwards for the new images to appear.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevex.machine.R;
import com.privevex.machine.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setImages is called. Passing null to
     * setImages makes getItemCount throw.
     */
    private List<String> images = new ArrayList<>();

    public void setImages(List<String> images) {
        this.images = images;
    }

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The size check cannot fail for positions RecyclerView asks for, since the count comes
        // from the same list.
        if(images != null && images.size() > 0) {
            ImageLoaderUtil.displayImage(holder.imageView, images.get(position));
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        ImageViewHolder viewHolder = new ImageViewHolder(view);
        return viewHolder;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }
}
