/*
 * Positions 0 through list.size()-1 are pictures, and position list.size() is the add tile, so
 * getItemCount and getItemViewType must agree on that split. Every item view is a bare ImageView
 * built in code, with no layout file. It is a fixed 56dp square with 4dp margins, and only its
 * scale type depends on the view type. Binding either loads the picture with Glide or sets the add
 * icon and its click handler.
 */
package com.welvozo.speed.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of square thumbnails, one per LocalMedia (its path is loaded with Glide, a file or a URL),
 * followed by an "add" tile that calls onAddPicClickListener. The list is kept by reference: the
 * caller changes it and calls notifyDataSetChanged.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;
    /**
     * Both sizes are in dp and go through dp() when each holder is created.
     */
    private static final int SIZE_DP = 56;
    private static final int MARGIN_DP = 4;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty, so before setList the adapter shows only the add tile. Passing null to setList
     * makes getItemCount throw.
     */
    private List<LocalMedia> list = new ArrayList<>();

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Stores the caller's list itself and does not notify; the caller must call
     * notifyDataSetChanged.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add tile. For example, three pictures give four items: positions 0–2
        // are pictures and 3 is the add tile.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        int size = dp(SIZE_DP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(dp(MARGIN_DP), dp(MARGIN_DP), dp(MARGIN_DP), dp(MARGIN_DP));
        imageView.setLayoutParams(params);
        // The add icon is centred without cropping, while pictures are cropped to fill the square.
        imageView.setScaleType(viewType == TYPE_ADD ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            // Picture tiles take no clicks; only the add tile has a listener.
            holder.image.setOnClickListener(null);
            Glide.with(context).load(list.get(position).getPath()).into(holder.image);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, and the cast truncates. For example, 56dp
        // at density 2.75 is 154px, and 4dp at 1.5 is 6px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }

    /**
     * Called on each tap of the add tile; with a null listener the tap does nothing.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
