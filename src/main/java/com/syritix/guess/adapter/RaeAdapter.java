package com.syritix.guess.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvaren.swift.Rx;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mDataList. Subclasses create and bind holders with the item of each position;
 * a tap on a row goes through performOnItemClick to the item click listener.
 */
public abstract class RaeAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDataList;
    private Context mContext;
    private onItemClickListener<T> mOnItemClickListener;

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, T item, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return onCreateViewHolder(LayoutInflater.from(mContext), parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final T item = getDataItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performOnItemClick(v.getContext(), holder, item, position);
            }
        });
        onBindViewHolder(holder, position, item, getItemViewType(position));
    }

    protected void performOnItemClick(Context context, VH holder, T item, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(item);
        }
    }

    /**
     * The item at the position, or null when the position is outside the data.
     */
    @Nullable
    public T getDataItem(int position) {
        if (position < 0 || position >= Rx.getCount(mDataList)) {
            return null;
        }
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return Rx.getCount(mDataList);
    }

    /**
     * Position of the item in the data, or -1.
     */
    public int getItemPosition(T item) {
        return mDataList == null ? -1 : mDataList.indexOf(item);
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Empties the data without touching the list that was handed in.
     */
    public void clear() {
        mDataList = new ArrayList<>();
    }

    public void destroy() {
        mDataList = null;
        mOnItemClickListener = null;
    }

    public Context getContext() {
        return mContext;
    }

    public View inflateView(ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public void setOnItemClickListener(onItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener<T> {
        void onItemClick(T item);
    }
}
