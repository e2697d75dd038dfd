/*
 * Binds a grid of selectable share images. On each bind it loads the image, sets the checkbox from
 * the item and attaches new click listeners built from this adapter and the row position. Those
 * listener objects can reach the data and the OnImageActionListener through the adapter they
 * receive. That listener can be set only through setOnImageActionListener.
 */
package cn.cymenia.app.features.goods.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.ArrayUtils
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.SettingsState
import cn.rensatix.app.ShareImageCheckListener
import cn.rensatix.app.ShareImageClickListener

/**
 * Image grid whose checkbox state mirrors each SettingsState's enabled, with bean.text used as
 * the image source.
 */
class ShareSelectImageAdapter : RecyclerView.Adapter<ShareSelectImageAdapter.ViewHolder>() {

    /**
     * Stays null until setOnImageActionListener is called, because the setter is private.
     */
    var listener: OnImageActionListener? = null
        private set

    interface OnImageActionListener {
        fun onImagePreview(position: Int, bean: SettingsState)

        fun onImageChecked(position: Int, bean: SettingsState)
    }

    /**
     * Both direct assignment and setData replace the list without notifying the view, so a caller
     * must request the redraw.
     */
    var images: List<SettingsState> = ArrayUtils.getEmptyList()

    fun getData(): List<SettingsState> {
        return images
    }

    fun setData(images: List<SettingsState>) {
        this.images = images
    }

    fun setOnImageActionListener(listener: OnImageActionListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.shareSelectedImageSingle)

        val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.shareSelectedImageSingleChecked)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_select_image_inner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = images[position]

        holder.image.let { iv->
            Glide.with(iv)
                .load(bean.text)
                .error(R.drawable.ic_goods_placeholder)
                .placeholder(R.drawable.ic_goods_placeholder)
                .into(iv)
        }

        // Set on every bind, so a recycled checkbox does not keep the previous row's checked
        // state.
        holder.checkBox.isChecked = bean.enabled

        // Both listeners are replaced on every bind and capture the position from that bind; a row
        // that moves without being rebound still carries its old position.
        holder.checkBox.setOnClickListener(ShareImageCheckListener(this, position))

        holder.image.setOnClickListener(ShareImageClickListener(this, position))
    }
}
