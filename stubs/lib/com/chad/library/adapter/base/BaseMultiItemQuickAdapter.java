// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this app's callers.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    int layoutId(int viewType) {
        return mLayouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /**
     * Inserts the sub-items even when the item is already expanded, while the library skips an
     * item that is already expanded.
     */
    @SuppressWarnings("unchecked")
    public void expand(int position, boolean animate) {
        IExpandable item = (IExpandable) mData.get(position);
        List<T> subItems = item.getSubItems();
        item.setExpanded(true);
        mData.addAll(position + 1, subItems);
        if (animate) notifyItemRangeInserted(position + 1, subItems.size());
        else notifyDataSetChanged();
    }

    public void collapse(int position, boolean animate) {
        IExpandable item = (IExpandable) mData.get(position);
        int count = item.getSubItems().size();
        item.setExpanded(false);
        mData.subList(position + 1, position + 1 + count).clear();
        if (animate) notifyItemRangeRemoved(position + 1, count);
        else notifyDataSetChanged();
    }
}
