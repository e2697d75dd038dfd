/*
 * Bundles a goods list with a blogger, an article and an optional topic and category, and makes
 * the bundle Parcelable by hand. writeToParcel and the Parcel constructor must keep the same
 * order: the goods count and each goods, then blogger, article, and a 0/1 flag before each
 * optional field.
 */
package cn.cymenia.app.navigation.circle.goodStuff

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

@Keep
data class GoodStuffDetailModel constructor(
    val goodsBean: List<GeneralGoodsBean>,
    val blogger: BloggerModel,
    val article: BlogModel,
    val topic: BlogTopic? = null,
    val cate: BlogCate? = null
) : Parcelable {
    /**
     * Reads the count, then reads that many parcelables with this class's loader; a count of 0
     * gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        goodsBean = arrayListOf<GeneralGoodsBean>().let { list ->
            repeat(parcel.readInt()) {
                list.add(parcel.readParcelable(GoodStuffDetailModel::class.java.classLoader))
            }
            list
        },
        blogger = BloggerModel.CREATOR.createFromParcel(parcel),
        article = BlogModel.CREATOR.createFromParcel(parcel),
        topic = if (parcel.readInt() != 0) BlogTopic.CREATOR.createFromParcel(parcel) else null,
        cate = if (parcel.readInt() != 0) BlogCate.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        goodsBean.let {
            parcel.writeInt(it.size)
            it.forEach { bean -> parcel.writeParcelable(bean, flags) }
        }
        blogger.writeToParcel(parcel, 0)
        article.writeToParcel(parcel, 0)
        // Example: if topic is null and cate is set, this writes 0, then 1 and cate's fields; the
        // reader gets a null topic and a BlogCate.
        topic?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        cate?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator by the name CREATOR; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<GoodStuffDetailModel> {
        override fun createFromParcel(parcel: Parcel): GoodStuffDetailModel {
            return GoodStuffDetailModel(parcel)
        }

        override fun newArray(size: Int): Array<GoodStuffDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
