package cn.cymenia.app.widget.vlayout;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * The vlayout adapter of a page: joins its sub-adapters, asks its load-more listener for the next
 * page when the list is scrolled to its end while load more is on, and shows an empty view in
 * place of the list while the list has no items.
 */
public class VirtualAdapter extends DelegateAdapter {
    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter<?> adapter, View view, int position);
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean loadMoreEnd;
    private RecyclerView recyclerView;
    private View emptyView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0 && !rv.canScrollVertically(1) && loadMoreEnabled && !loading && !loadMoreEnd && loadMoreListener != null) {
                loading = true;
                loadMoreListener.onLoadMoreRequested();
            }
        }
    };

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showEmpty();
        }
    };

    public VirtualAdapter(VirtualLayoutManager layoutManager) {
        super(layoutManager);
        registerAdapterDataObserver(emptyObserver);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        setRecyclerView(recyclerView);
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    /**
     * Shown in the list's place while the list has no items; the list must be set first. A view
     * inflated without attaching is added before the list, or before its refresh layout, which
     * lays out one child only.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (emptyView.getParent() == null && recyclerView != null) {
            View list = recyclerView.getParent() instanceof SwipeRefreshLayout ? (View) recyclerView.getParent() : recyclerView;
            ViewGroup parent = (ViewGroup) list.getParent();
            parent.addView(emptyView, parent.indexOfChild(list));
        }
        showEmpty();
    }

    private void showEmpty() {
        if (getItemCount() > 0) loadMoreEnd = false;
        if (emptyView == null || recyclerView == null) return;
        boolean empty = getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
