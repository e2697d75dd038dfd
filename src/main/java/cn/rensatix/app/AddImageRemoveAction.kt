/*
 * Removes the tapped row's media from the adapter's list when invoked as a view callback, then
 * notifies the adapter so that later rows rebind with their shifted positions.
 */
package cn.rensatix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.cymenia.app.navigation.circle.goodStuff.adapter.AddImageAdapter
import com.luck.picture.lib.entity.LocalMedia

internal class AddImageRemoveAction(
    private val adapter: AddImageAdapter,
    private val holder: AddImageAdapter.ViewHolder
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        onRemove(p1)
    }

    fun onRemove(view: View) {
        val position = holder.adapterPosition
        // NO_POSITION means the holder has no current adapter position, so nothing is removed.
        if (position != RecyclerView.NO_POSITION) {
            if (adapter.mediaList.size > position) {
                val datas = adapter.mediaList as ArrayList<LocalMedia>
                datas.removeAt(position)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, adapter.mediaList.size)
            }
        }
    }

}
