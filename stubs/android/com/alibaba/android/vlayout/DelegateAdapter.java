// Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout, not served): joins its
// sub-adapters into one list. Each sub-adapter's items follow the previous one's, are created and
// bound by it (its view types kept apart from the others'), and are laid out by its LayoutHelper:
// their share of the row, their margins and gaps.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Binds with the item's position in the whole list too. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final VirtualLayoutManager mLayoutManager;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    private final Map<Long, Integer> mTypes = new HashMap<>();
    private final List<long[]> mTypeKeys = new ArrayList<>();
    /**
     * Every change in a sub-adapter, even a range insert or removal, refreshes the whole list in
     * this stub; vlayout's DelegateAdapter passes range changes on, shifted by the sub-adapter's
     * start position.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    /**
     * hasConsistItemType is ignored here, so view types of different sub-adapters are kept apart;
     * vlayout shares them across sub-adapters when it is true.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = findAdapterIndex(position);
                return index < 0 ? VirtualLayoutManager.TOTAL_SPAN
                        : mHelpers.get(index).getSpanSize(position, VirtualLayoutManager.TOTAL_SPAN);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapters(List<? extends Adapter> adapters) {
        for (Adapter a : mAdapters) a.unregisterAdapterDataObserver(mObserver);
        mAdapters.clear();
        mHelpers.clear();
        for (Adapter a : adapters) addAdapter(a);
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        mAdapters.add(adapter);
        mHelpers.add(adapter.onCreateLayoutHelper());
        adapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    public void clear() {
        setAdapters(new ArrayList<Adapter>());
    }

    public int getAdaptersCount() {
        return mAdapters.size();
    }

    /** Index of the sub-adapter that holds the item at this position, or -1; sets the helpers' start positions. */
    protected int findAdapterIndex(int position) {
        int start = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            mHelpers.get(i).setStartPosition(start);
            if (position < start + count) return i;
            start += count;
        }
        return -1;
    }

    /** The item's position in its own sub-adapter, from its position in the whole list. */
    public int findOffsetPosition(int absolutePosition) {
        int index = findAdapterIndex(absolutePosition);
        return index < 0 ? -1 : absolutePosition - offsetOf(index);
    }

    private int offsetOf(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) start += mAdapters.get(i).getItemCount();
        return start;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : mAdapters) count += a.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = findAdapterIndex(position);
        Adapter a = mAdapters.get(index);
        int local = a.getItemViewType(position - offsetOf(index));
        long key = ((long) System.identityHashCode(a) << 32) | (local & 0xffffffffL);
        Integer type = mTypes.get(key);
        if (type == null) {
            type = mTypeKeys.size();
            mTypes.put(key, type);
            mTypeKeys.add(new long[]{index, local});
        }
        mTypeKeys.set(type, new long[]{index, local});
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long[] key = mTypeKeys.get(viewType);
        return mAdapters.get((int) key[0]).onCreateViewHolder(parent, (int) key[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = findAdapterIndex(position);
        Adapter a = mAdapters.get(index);
        int local = position - offsetOf(index);
        a.onBindViewHolder(holder, local);
        a.onBindViewHolderWithOffset(holder, local, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect out, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int index = position < 0 ? -1 : findAdapterIndex(position);
                if (index < 0) return;
                LayoutHelper h = mHelpers.get(index);
                GridLayoutManager.SpanSizeLookup lookup = mLayoutManager.getSpanSizeLookup();
                int total = VirtualLayoutManager.TOTAL_SPAN;
                int start = offsetOf(index), end = start + mAdapters.get(index).getItemCount() - 1;
                int column = lookup.getSpanIndex(position, total);
                int row = lookup.getSpanGroupIndex(position, total);
                out.left = column == 0 ? h.mMarginLeft : h.getHGap() / 2;
                out.right = column + lookup.getSpanSize(position) >= total ? h.mMarginRight : h.getHGap() / 2;
                out.top = row == lookup.getSpanGroupIndex(start, total) ? h.mMarginTop : h.getVGap();
                out.bottom = row == lookup.getSpanGroupIndex(end, total) ? h.mMarginBottom : 0;
            }
        });
    }
}
