/*
 * Shows a post's image list as a swiping banner, one MultiType row per list.
 */
package cn.cymenia.app.navigation.circle.goodStuff.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BannerImageLoader
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import com.youth.banner.Banner

class BlogDetailImagesAdapter : ItemViewBinder<List<String>, BlogDetailImagesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_blog_detail_image_banner, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: List<String>) {
        // On each bind the banner gets a new BannerImageLoader, style 1 and the given images, then
        // start runs. The ?. chain stops if the view or any returned value is null.
        holder.itemView.findViewById<Banner>(R.id.imageBanner)?.run {
            setImageLoader(BannerImageLoader())
                ?.setBannerStyle(1)
                ?.setImages(item)
                ?.start()
        }
    }
}
