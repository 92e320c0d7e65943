package com.mm.medicalman.mylibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of T shown with one row layout. Subclasses fill a row in
 * {@link #convert(BaseViewHolder, int, Object)}; the holder looks its views up by id. Row clicks go
 * to the OnRVItemClickListener. P is the presenter or listener that rows report to
 * ({@link #setPresenter}).
 */
public abstract class BaseRecyclerAdapter<T, P> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected Context mContext;
    protected List<T> data = new ArrayList<>();
    protected P presenter;
    protected P mListener;

    private final RecyclerView recyclerView;
    private final int itemLayoutId;
    private OnRVItemClickListener onRVItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public BaseRecyclerAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.recyclerView = recyclerView;
        this.itemLayoutId = itemLayoutId;
        this.context = recyclerView.getContext();
        this.mContext = context;
    }

    /** Fills the row at position with item. */
    protected abstract void convert(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(this, recyclerView, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onRVItemClickListener.onRVItemClick(recyclerView, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The adapter's own list; changes to it show after notifyDataSetChanged(). */
    public List<T> getData() {
        return data;
    }

    /** Shows this list (kept, not copied); null empties the rows. */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void replaceData(List<T> list) {
        setData(list);
    }

    public void setItems(List<T> list) {
        setData(list);
    }

    /** Appends the list's items after the current rows. */
    public void addMoreData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addData(List<T> list) {
        addMoreData(list);
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        this.mListener = presenter;
    }

    public void setPayListener(P listener) {
        setPresenter(listener);
    }

    public void setOnRVItemClickListener(OnRVItemClickListener listener) {
        this.onRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }
}
