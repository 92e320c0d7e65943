/*
 * Caches a row's child views by id and offers chained setters for text and colour, plus child
 * click and long-click wiring. getView finds each id once; every setter goes through it and
 * returns the holder so calls can chain. The click listeners ask the adapter for its listener and
 * read the holder's adapter position only when the click happens. So a listener set on the adapter
 * after binding still gets clicks, and positions reflect rows that have moved since binding.
 */
package com.mm.medicalman.mylibrary.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRecyclerAdapter: looks child views up by id once and keeps them, and sets
 * text on them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views found so far, keyed by id; a null from findViewById is stored but reads back as a
     * miss, so that id is searched again next time.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseRecyclerAdapter<?, ?> adapter;
    /**
     * The RecyclerView the adapter passes in, handed to child listeners as their parent argument.
     */
    private final ViewGroup parent;

    BaseViewHolder(BaseRecyclerAdapter<?, ?> adapter, ViewGroup parent, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.parent = parent;
    }

    /**
     * The first call for an id searches the row's view tree; later calls return the cached view.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // Casts without a check: an id whose view is not a TextView throws ClassCastException here
        // and in every text setter below.
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setTextRes(int viewId, int textResId) {
        getTextView(viewId).setText(textResId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorResId) {
        getTextView(viewId).setTextColor(ContextCompat.getColor(itemView.getContext(), colorResId));
        return this;
    }

    /** Reports clicks on this child view to the adapter's OnItemChildClickListener. */
    public BaseViewHolder setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
                // NO_POSITION means the holder has no adapter position, for example while its item
                // is being removed; the click is then dropped.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemChildClick(parent, v, position);
                }
            }
        });
        return this;
    }

    /** Reports long clicks on this child view to the adapter's OnItemChildLongClickListener. */
    public BaseViewHolder setItemChildLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                OnItemChildLongClickListener listener = adapter.getOnItemChildLongClickListener();
                int position = getAdapterPosition();
                // Returning false when there is no listener or position leaves the long click
                // unconsumed.
                return listener != null && position != RecyclerView.NO_POSITION
                        && listener.onItemChildLongClick(parent, v, position);
            }
        });
        return this;
    }
}
