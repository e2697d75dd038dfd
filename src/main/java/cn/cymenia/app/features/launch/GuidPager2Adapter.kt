/*
 * Supplies ViewPager2 with one page per drawable resource id in the given list. Each page inflates
 * item_guid_image and shows the id at its position in guidImage, and the page count is the list
 * size.
 */
package cn.cymenia.app.features.launch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.R

class GuidPager2Adapter(
    private val imageList: ArrayList<Int>
) :
    RecyclerView.Adapter<GuidPager2Adapter.GuidPage2ViewHolder>() {

    override fun getItemCount(): Int {
        return imageList.size
    }

    override fun onBindViewHolder(holder: GuidPage2ViewHolder, position: Int) {
        // Views are recycled, so the image is set again on every bind.
        holder.itemView.findViewById<ImageView>(R.id.guidImage).setImageResource(imageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidPage2ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_guid_image, parent, false)
        return GuidPage2ViewHolder(view)
    }

    class GuidPage2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
