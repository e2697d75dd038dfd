package cn.cymenia.app.widget.vlayout;

import android.view.View;
import com.chad.library.adapter.base.BaseViewHolder;

/** View holder of the vlayout item adapters: finds and caches its item's views. */
public class VirtualItemViewHolder extends BaseViewHolder {
    public VirtualItemViewHolder(View view) {
        super(view);
    }
}
