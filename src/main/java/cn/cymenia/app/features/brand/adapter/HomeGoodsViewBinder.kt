/*
 * Renders a featured brand block: a header with the brand's name and logo, a "more" view, and a
 * horizontally scrolling, snapping strip of that brand's goods. Each holder builds its own inner
 * RecyclerView and HorizontalBrandGoodsAdapter once, in init, and registers itself as that
 * adapter's ChildClickListener; later binds only swap the goods list. A tap on a goods card goes
 * from the adapter to holder.onChildClick and then to this binder's listener.
 */
package cn.cymenia.app.features.brand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.BrandMoreClickListener
import cn.rensatix.app.ChildClickListener
import cn.rensatix.app.GoodsClickListener
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import cn.rensatix.app.R
import cn.rensatix.app.nonNullText
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.brand.BrandGoodsBean

class HomeGoodsViewBinder : ItemViewBinder<BrandGoodsBean, HomeGoodsViewBinder.ViewHolder>(){


    /**
     * Read at tap time, not at bind time, so it can be set after holders exist. While it is null,
     * goods taps are dropped.
     */
    var listener: GoodsClickListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_brand_featured, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BrandGoodsBean) {
        // Header views are looked up with findViewById on every bind rather than being cached in
        // the holder.
        val title = holder.itemView.findViewById<TextView>(R.id.featureTitle)
        title.text=item.tbBrandName.nonNullText()
        val icon = holder.itemView.findViewById<ImageView>(R.id.featureIcon)
        Glide.with(icon).load(item.brandLogo).into(icon)
        // A new BrandMoreClickListener holding this binder and the current item is attached on
        // each bind, so a recycled block does not keep the previous brand's handler.
        holder.itemView.findViewById<TextView>(R.id.brand_more).setOnClickListener(BrandMoreClickListener(this,item))
        holder.setItems(item.items)
    }

    /**
     * This is an inner class so onChildClick can reach the outer binder's listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ChildClickListener {

        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

        private val goodsAdapter : HorizontalBrandGoodsAdapter
        init {

            recyclerView.layoutManager = LinearLayoutManager(itemView.context).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            // LinearSnapHelper settles each fling so the card nearest the centre lines up, instead
            // of stopping mid-card.
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            goodsAdapter = HorizontalBrandGoodsAdapter()
            recyclerView.adapter = goodsAdapter
            goodsAdapter.listener = this
        }

        fun setItems(list: List<GeneralGoodsBean>?){
            // A null list empties the strip, so no goods of the holder's previous brand stay.
            goodsAdapter.setGoods(list ?: emptyList())
            // A full refresh is needed here because setGoods only replaces the list reference and
            // notifies nothing.
            goodsAdapter.notifyDataSetChanged()
        }

        override fun onChildClick(position: Int, item: GeneralGoodsBean, adapter: RecyclerView.Adapter<*>) {
            listener?.onGoodsClick(position, item,adapter)
        }
    }
}
