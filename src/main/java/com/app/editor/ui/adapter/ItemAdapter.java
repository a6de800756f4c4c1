/*
 * Builds each row as a square frame holding an image and a small badge, and sends every row click
 * to the subclass. The adapter learns its RecyclerView only when attached and calls initialize
 * only after that, so initialize, getContext and getResources can all rely on the list being set.
 */
package com.app.editor.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the picker adapters: each row is an image with a badge; a click on a row goes to
 * onItemClick. Context and resources come from the RecyclerView it is attached to.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> implements View.OnClickListener {
    public RecyclerView recyclerView;

    /**
     * Holds the two child views made for each row. Filling them in onBindViewHolder is left to
     * subclasses.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View badgeView;

        public ItemViewHolder(FrameLayout row) {
            super(row);
            imageView = new ImageView(row.getContext());
            badgeView = new View(row.getContext());
            row.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image is added first, so the badge lies over it. The badge is 16 by 16 pixels,
            // not dp, and is pinned to the top end corner.
            row.addView(badgeView, new FrameLayout.LayoutParams(16, 16, Gravity.TOP | Gravity.END));
        }
    }

    public abstract int getLayoutId();

    public abstract void initialize();

    public abstract void onItemClick(View view);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stored before initialize runs, because getContext and getResources read it.
        this.recyclerView = recyclerView;
        initialize();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        // Width is taken from the parent's height at creation time and height matches the parent,
        // which makes each row square.
        row.setLayoutParams(new RecyclerView.LayoutParams(parent.getHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter is the single listener for all rows. onItemClick receives the row itself,
        // not the image or the badge.
        row.setOnClickListener(this);
        return new ItemViewHolder(row);
    }

    @Override
    public void onClick(View view) {
        onItemClick(view);
    }

    public Context getContext() {
        // Calling this before the adapter is attached to a list throws, because recyclerView is
        // still null.
        return recyclerView.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }
}
