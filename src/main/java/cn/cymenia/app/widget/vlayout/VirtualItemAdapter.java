/*
 * Gives the vlayout sub-adapters a shared base. The item count and view type come from hooks that
 * subclasses can override, and each view holder is inflated from the layout that getLayoutId picks
 * for its type. Each item view gets a click handler that maps the list position to this adapter's
 * own. Click listeners are held here and read by subclasses through the getters.
 */
package cn.cymenia.app.widget.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * A vlayout sub-adapter of getDataCount() items of one layout: it inflates them, reports taps on
 * them to its item click listener, and leaves binding to onBindViewHolderWithOffset.
 */
public abstract class VirtualItemAdapter<VH extends VirtualItemViewHolder> extends DelegateAdapter.Adapter<VH> {
    /**
     * Set from the parent when a holder is created, so it is null before any item is shown.
     */
    protected Context context;
    private final int layoutResId;
    private VirtualAdapter.OnItemClickListener onItemClickListener;
    private VirtualAdapter.OnItemChildClickListener onItemChildClickListener;

    /**
     * The no-argument form keeps 0, so a subclass that uses it must override getLayoutId or
     * getItemView, or there is no layout to inflate.
     */
    public VirtualItemAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public VirtualItemAdapter() {
        this(0);
    }

    /**
     * Zero by default, so a subclass that does not override it shows nothing.
     */
    public int getDataCount() {
        return 0;
    }

    public int getDefItemViewType(int position) {
        return 0;
    }

    /** Clears what the adapter shows, before the page loads again. */
    public void reset() {
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public void setOnItemClickListener(VirtualAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Reports item taps to the given listener. */
    public void setCacheClearable(cn.rensatix.app.CacheClearable listener) {
        onItemClickListener = listener::onItemClick;
    }

    public VirtualAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(VirtualAdapter.OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public VirtualAdapter.OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The holder built is always a plain VirtualItemViewHolder, so VH must be that class
        // itself, or using the holder as a subclass type fails.
        VH holder = (VH) new VirtualItemViewHolder(getItemView(getLayoutId(viewType), parent));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // The list's adapter is the DelegateAdapter: the item's own position is its place in this one.
            RecyclerView.Adapter<?> list = holder.getBindingAdapter();
            if (list instanceof DelegateAdapter) position = ((DelegateAdapter) list).findOffsetPosition(position);
            // NO_POSITION means the holder is no longer bound, for example while a removal is
            // animating, so the tap is dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }
}
