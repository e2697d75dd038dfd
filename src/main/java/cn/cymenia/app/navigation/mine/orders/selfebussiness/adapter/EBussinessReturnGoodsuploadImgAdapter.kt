/*
 * Shows a grid of image paths for a return request, loading each one through Glide with an upload
 * placeholder. Each row has a close icon. Both the photo and the close icon report clicks to one
 * listener with the row position, and the listener tells them apart by the view it receives. The
 * list is replaced wholesale through setImages.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.leavlInvisible
import cn.rensatix.app.show

class EBussinessReturnGoodsuploadImgAdapter :
    RecyclerView.Adapter<EBussinessReturnGoodsuploadImgAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById(R.id.upload_photo)
        val closePhoto: ImageView = itemView.findViewById(R.id.close_photo)
    }

    var clickListener: OnImageClickListener? = null
    private var images: List<String> = arrayListOf()

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_upload_goods_img, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val image = viewHolder.itemView
        Glide.with(image.context).load(images[position])
            .placeholder(R.drawable.return_goods_upload_photo)
            .centerCrop().into(viewHolder.photo)

        // An entry equal to "" makes its close icon invisible while keeping its space, and any
        // other entry shows the icon. Both branches run on every bind, so recycled rows never
        // carry over the old state.
        if (images[position] == "")
            viewHolder.closePhoto.leavlInvisible()
        else viewHolder.closePhoto.show()

        //图片的点击
        viewHolder.photo.setOnClickListener { clickListener?.onClick(it, position) }
        //关闭的点击
        viewHolder.closePhoto.setOnClickListener { clickListener?.onClick(it, position) }
    }

    /**
     * The list is kept by reference and not copied, and every row rebinds after the call.
     */
    fun setImages(data: List<String>) {
        images = data
        notifyDataSetChanged()
    }

    fun setOnImageClickListener(clickListener: OnImageClickListener) {
        this.clickListener = clickListener
    }

    fun interface OnImageClickListener {
        fun onClick(view: View, position: Int)
    }

}
