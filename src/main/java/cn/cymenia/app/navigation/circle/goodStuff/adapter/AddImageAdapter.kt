/*
 * Shows the picked pictures and videos as thumbnail rows with a trailing add tile, and gives back
 * the file paths to upload. mediaList is the only state. getItemCount, getItemViewType and
 * onBindViewHolder all work out the add tile from its size, so the caller replaces the list
 * through the setter and notifies the adapter. Tapping the add tile calls listener.onAddImage.
 * Tapping a delete button removes that entry here and tells RecyclerView.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.GlideOptions
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.rensatix.app.dp
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.rensatix.app.throttleClick
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * @ Classname AddImageAdapter
 * @ Description 上传图片适配器
 */
class AddImageAdapter(
    val context: Context
) :
    RecyclerView.Adapter<AddImageAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * On delete this is replaced with a filtered copy rather than changed in place.
     */
    var mediaList: List<LocalMedia> = ArrayList()

    var listener: AddImageListener? = null

    /**
     * Picks one path per entry: the crop result when cut but not compressed, and the compressed
     * file whenever compressed. Otherwise it uses androidQToPath if that is not empty, else the
     * original path. Unlike onBindViewHolder, this step checks androidQToPath.
     */
    fun getPaths(): List<String> {
        val list = ArrayList<String>()
        mediaList.forEach {
            list.add(if (it.isCut && !it.isCompressed) it.cutPath
            else if (it.isCompressed || it.isCut && it.isCompressed) it.compressPath
            else if (!TextUtils.isEmpty(it.androidQToPath))
                it.androidQToPath
            else
                it.path
            )
        }
        return list
    }

    /**
     * Below MAX_IMAGE_COUNT one extra row is the add tile: 3 media give 4 rows, while 9 give 9
     * rows and no add tile.
     */
    override fun getItemCount(): Int {
        return if (mediaList.size < MAX_IMAGE_COUNT)
            mediaList.size + 1
        else
            mediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddItem(position)) TYPE_ADD else TYPE_IMAGE
    }

    /**
     * The add tile always sits just past the last media entry, for example at position 3 when
     * there are 3 entries.
     */
    private fun isAddItem(position: Int): Boolean {
        return position == mediaList.size
    }

    /**
     * Both view types share one layout, and onBindViewHolder switches the icon and delete button
     * per type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = inflater.inflate(R.layout.add_image_filter, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_ADD) {
            holder.selectImage.setImageResource(R.drawable.ic_add_a_picture)
            holder.selectImage.throttleClick { listener?.onAddImage() }
            holder.deleteImage.hide()
        } else {
            holder.deleteImage.show()

            // Reads layoutPosition at click time, not the position passed at bind, so the entry
            // removed matches where the row is now.
            holder.deleteImage.throttleClick {
                mediaList = mediaList.filterIndexed { index, _ ->
                    index != holder.layoutPosition
                }
                notifyItemRemoved(holder.layoutPosition)
                // From nine images to eight the add slot comes back at the end.
                if (mediaList.size == MAX_IMAGE_COUNT - 1) notifyItemInserted(mediaList.size)
            }

            val media: LocalMedia = mediaList[position]
            // An entry with an empty path keeps its delete button and handler but gets no image
            // load.
            if (TextUtils.isEmpty(media.path)) return
            val path: String = if (media.isCut && !media.isCompressed) {
                // 裁剪过
                media.cutPath
            } else if (media.isCompressed || media.isCut && media.isCompressed) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                media.compressPath
            } else {
                // 原图
                media.path
            }
            // Holders are recycled, so the duration view must be hidden explicitly for images.
            if (PictureMimeType.isHasVideo(media.mimeType)) {
                holder.videoDuration.show()
            } else {
                holder.videoDuration.hide()
            }
            Glide.with(holder.itemView).run {
                // A content path with no crop or compression is parsed into a Uri for Glide, while
                // crop and compress outputs go in as plain strings.
                val uri = if (PictureMimeType.isContent(path) &&
                    !media.isCut &&
                    !media.isCompressed
                ) {
                    Uri.parse(path)
                } else {
                    path
                }

                load(uri).transform(RoundedCorners(6.dp))
                    .apply(GlideOptions.options).into(holder.selectImage)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectImage: ImageView = itemView.findViewById(R.id.selectImage)
        val deleteImage: ImageView = itemView.findViewById(R.id.deleteSelectImage)
        val videoDuration: ImageView = itemView.findViewById(R.id.videoDuration)
    }

    interface AddImageListener {
        fun onAddImage()
    }

    companion object {
        /**
         * 最多可选图片数
         */
        const val MAX_IMAGE_COUNT = 9

        // 条目类型
        const val TYPE_ADD = 1
        const val TYPE_IMAGE = 2
    }
}
