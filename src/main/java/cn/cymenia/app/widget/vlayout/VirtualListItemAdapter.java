/*
 * Keeps a list of items as the data of a sub-adapter, with its size as the item count. The list
 * can be replaced, extended or cleared, and each of these is followed by a full data-set change
 * notice.
 */
package cn.cymenia.app.widget.vlayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A vlayout sub-adapter with one item per element of its list. */
public abstract class VirtualListItemAdapter<T, VH extends VirtualItemViewHolder> extends VirtualItemAdapter<VH> {
    protected List<T> items;

    public VirtualListItemAdapter(int layoutResId, List<T> items) {
        super(layoutResId);
        // The list given is kept, not copied, so addData and reset change the caller's list and
        // need it to be mutable; null becomes a new empty list.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public VirtualListItemAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public VirtualListItemAdapter(List<T> items) {
        this(0, items);
    }

    public List<T> getData() {
        return items;
    }

    public void setNewData(List<T> data) {
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }
}
