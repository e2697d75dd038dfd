/*
 * Maps each item's own type to a layout id registered with addItemType, which must run before any
 * view is created.
 */
package cn.cymenia.app.widget.vlayout;

import android.util.SparseIntArray;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A vlayout list sub-adapter whose items name their view type, each with its own layout. */
public abstract class VirtualMultiListItemAdapter<T extends MultiItemEntity, VH extends VirtualItemViewHolder>
        extends VirtualListItemAdapter<T, VH> {
    private final SparseIntArray layouts = new SparseIntArray();

    public VirtualMultiListItemAdapter(List<T> items) {
        super(items);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getDefItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type with no registered layout gets 0 from the SparseIntArray, and there is no layout
        // to inflate for 0.
        return layouts.get(viewType);
    }
}
