/*
 * Binds rows of home-screen ads into a vlayout list, where each row is a DynamicActivityData whose
 * itemType picks one of five layouts. On bind, the row's type selects a helper that looks up fixed
 * ImageViews in the holder, loads each entry's imageUrl into them with Glide behind a placeholder,
 * and attaches an AdClickListener built from this adapter, the entry and the row type. The rows
 * are stacked by a single LinearLayoutHelper.
 */
package cn.cymenia.app.navigation.home.main.homeAds

import android.view.View
import android.widget.ImageView

import cn.rensatix.app.AdCallback
import cn.rensatix.app.AdClickListener
import cn.rensatix.app.ArrayUtils
import com.bumptech.glide.Glide
import cn.rensatix.app.R

import cn.cymenia.app.navigation.home.main.dynamicActivity.DynamicActivityData
import cn.cymenia.app.navigation.home.main.dynamicActivity.DynamicContentData
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.app.widget.vlayout.VirtualMultiListItemAdapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class DynamicAdsAdapter : VirtualMultiListItemAdapter<DynamicActivityData, VirtualItemViewHolder>(ArrayUtils.createList()) {

    /**
     * Starts null and is set from outside; each AdClickListener gets the adapter itself, so it can
     * reach this field when clicked rather than only the value present at bind time.
     */
    var ad: AdCallback? = null
    init {
        // Types 1 to 4 fill as many image slots as their number, but type 5 fills only two.
        addItemType(1, R.layout.item_dynamic_ads_one)
        addItemType(2, R.layout.item_dynamic_ads_two)
        addItemType(3, R.layout.item_dynamic_ads_three)
        addItemType(4, R.layout.item_dynamic_ads_four)
        addItemType(5, R.layout.item_dynamic_ads_five)
    }

    /**
     * position indexes this adapter's own items and helperPosition is unused. An itemType outside
     * 1 to 5 matches no branch, so the holder is left as it was.
     */
    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, helperPosition: Int) {
        val item = items[position]
        when (item.itemType) {
            1 -> bindOneAd(item, holder)
            2 -> bindTwoAds(item, holder)
            3 -> bindThreeAds(item, holder)
            4 -> bindFourAds(item, holder)
            5 -> bindFiveAds(item, holder)
        }
    }

    /**
     * Type 5 uses only activities[0] and activities[1]; the list must hold at least two entries or
     * get(1) throws, and any entries after the second are not shown.
     */
    private fun bindFiveAds(item: DynamicActivityData?, holder: VirtualItemViewHolder?) {
        val iv5One = holder?.getView<ImageView?>(R.id.adFiveOne)
        val iv5Two = holder?.getView<ImageView?>(R.id.adFiveTwo)
        iv5One?.run {
            // If item is null, ads5 is null too, so Glide gets a null model and bindItemClick
            // attaches nothing.
            val ads5 = item?.activities?.get(0)
            Glide.with(this)
                .load(ads5?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            // The -1 fallback applies only when item is null, and then ads5 is also null, so -1
            // never reaches a listener.
            bindItemClick(this, ads5, item?.itemType ?: -1)
        }
        iv5Two?.run {
            val ads5 = item?.activities?.get(1)
            Glide.with(this)
                .load(ads5?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads5, item?.itemType ?: -1)
        }
    }

    /**
     * Fills four slots from activities[0] to activities[3] in order, so the row needs at least
     * four entries.
     */
    private fun bindFourAds(item: DynamicActivityData?, holder: VirtualItemViewHolder?) {
        val iv4One = holder?.getView<ImageView?>(R.id.adFourOne)
        val iv4Two = holder?.getView<ImageView?>(R.id.adFourTwo)
        val iv4Three = holder?.getView<ImageView?>(R.id.adFourThree)
        val iv4Four = holder?.getView<ImageView?>(R.id.adFourFour)
        iv4One?.run {
            val ads4 = item?.activities?.get(0)
            Glide.with(this)
                .load(ads4?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads4, item?.itemType ?: -1)
        }
        iv4Two?.run {
            val ads4 = item?.activities?.get(1)
            Glide.with(this)
                .load(ads4?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads4, item?.itemType ?: -1)

        }
        iv4Three?.run {
            val ads4 = item?.activities?.get(2)
            Glide.with(this)
                .load(ads4?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads4, item?.itemType ?: -1)

        }
        iv4Four?.run {
            val ads4 = item?.activities?.get(3)
            Glide.with(this)
                .load(ads4?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads4, item?.itemType ?: -1)
        }
    }

    /**
     * Fills three slots from activities[0] to activities[2], so the row needs at least three
     * entries.
     */
    private fun bindThreeAds(item: DynamicActivityData?, holder: VirtualItemViewHolder?) {
        val iv3One = holder?.getView<ImageView?>(R.id.adThreeOne)
        val iv3Two = holder?.getView<ImageView?>(R.id.adThreeTwo)
        val iv3Three = holder?.getView<ImageView?>(R.id.adThreeThree)
        iv3One?.run {
            val ads3 = item?.activities?.get(0)
            Glide.with(this)
                .load(ads3?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads3, item?.itemType ?: -1)
        }
        iv3Two?.run {
            val ads3 = item?.activities?.get(1)
            Glide.with(this)
                .load(ads3?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads3, item?.itemType ?: -1)
        }
        iv3Three?.run {
            val ads3 = item?.activities?.get(2)
            Glide.with(this)
                .load(ads3?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads3, item?.itemType ?: -1)
        }
    }

    /**
     * Fills two slots from activities[0] and activities[1]; the same layout of steps as the
     * five-type helper but with the type-2 view ids.
     */
    private fun bindTwoAds(item: DynamicActivityData?, holder: VirtualItemViewHolder?) {
        val iv2One = holder?.getView<ImageView?>(R.id.adTwoOne)
        val iv2Two = holder?.getView<ImageView?>(R.id.adTwoTwo)
        iv2One?.run {
            val ads2 = item?.activities?.get(0)
            Glide.with(this)
                .load(ads2?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads2, item?.itemType ?: -1)
        }
        iv2Two?.run {
            val ads2 = item?.activities?.get(1)
            Glide.with(this)
                .load(ads2?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads2, item?.itemType ?: -1)
        }
    }

    /**
     * Shows only activities[0]; any further entries in a type-1 row are ignored.
     */
    private fun bindOneAd(item: DynamicActivityData?, holder: VirtualItemViewHolder?) {
        val iv1One = holder?.getView<ImageView?>(R.id.adsOneOne)
        iv1One?.run {
            val ads1 = item?.activities?.get(0)
            Glide.with(this)
                .load(ads1?.imageUrl)
                .placeholder(R.drawable.loading_placeholder_rect)
                .into(this)
            bindItemClick(this, ads1, item?.itemType ?: -1)
        }
    }

    /**
     * A listener is set only when both the view and the entry exist. Each listener also carries
     * the row's itemType, so the same entry behaves per its row type.
     */
    private fun bindItemClick(iv: View?, ads: DynamicContentData?, itemType: Int) {
        if (iv != null && ads != null) {
            iv.setOnClickListener(AdClickListener(this, ads, itemType))
        }
    }

    /**
     * One helper serves the whole adapter, so rows stack vertically in the order of items.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
}
