/*
 * Turns goods and ad beans from the server into view items for lists and activity blocks, and maps
 * between platform codes, category names and index numbers. Each converter walks its input in
 * order and emits at most one view item per input, so output order follows input order. The item
 * type of every produced view item is set here with setItemType, so these numbers decide how each
 * item is shown. Nothing is cached: every call builds new lists or spans.
 */
package cn.rensatix.app

import android.text.SpannableString
import android.webkit.URLUtil

import cn.cymenia.app.entity.GoodsItemBeanWrapper
import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.app.navigation.home.main.dynamicActivity.DynamicActivityData
import cn.cymenia.app.navigation.home.main.dynamicActivity.DynamicContentData
import cn.cymenia.domin.bean.goods.GoodsItemNormalBean
import cn.cymenia.domin.improve.bean.DynamicAdSpaceBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.GeneralGoodsBean
import cn.cymenia.domin.improve.bean.GoodsWithAdsBean

import com.blankj.utilcode.util.StringUtils

/**
 *@Description: 实体转换
 **/
object GoodsConverter {
    /**
     * 将平台名转成下码
     * @param platform String
     * @return Int
     */
    fun platformToIndex(platform: String) = when (platform) {
        "JD" -> 1
        "PD" -> 2
        "VS" -> 3
        else -> 0
    }

    /**
     * 在标题前加上商品类型图标
     * @param goodsType String
     * @param content String
     * @param addPadding Boolean
     * @return SpannableString
     */
    fun createGoodsTypeIcon(goodsType: String, content: String, addPadding: Boolean = false): SpannableString {
        // The leading word "icon" is placeholder text at indexes 0 to 3 that the image span below
        // is attached to, and the space after it separates icon from title; for content "Milk" the
        // span sits on "icon" and " Milk" follows.
        val titleTemp = "icon $content"
        val spannableTitle = SpannableString(titleTemp)

        // With addPadding only "B" and "C" have their own drawables and every other type gets
        // ic_type_tb; without it "B", "C", "JT" and "PDD" each have one and any other type falls
        // back to ic_goods_tb.
        val drawable = if (addPadding) when (goodsType) {
            "B" -> R.drawable.ic_type_tm.getMMDrawable()
            "C" -> R.drawable.ic_type_tb.getMMDrawable()
            else -> R.drawable.ic_type_tb.getMMDrawable()
        } else when (goodsType) {
            "B" -> R.drawable.ic_goods_tm.getMMDrawable()
            "C" -> R.drawable.ic_goods_tb.getMMDrawable()
            "JT" -> R.drawable.ic_goods_hot.getMMDrawable()
            "PDD" -> R.drawable.ic_goods_pdd.getMMDrawable()
            else -> R.drawable.ic_goods_tb.getMMDrawable()
        }
        // When getMMDrawable yields null the method returns an empty SpannableString rather than
        // the plain title, so the caller gets no text at all.
        if (drawable != null) {

            // A Drawable's bounds start empty, so they must be set before it is put in a span;
            // here it is drawn at its intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The end index 4 is exclusive, so exactly the four characters of "icon" are
                // covered; changing the placeholder text means changing this index as well.
                spannableTitle.setSpan(IconImageSpan(drawable, -100), 0, 4, 17)
        } else return SpannableString("")
        return spannableTitle
    }

    /**
     * 将商城分类名转成平台名
     * @param text String
     * @return String
     */
    fun cateNameToPlatform(text: String): String {
        // The array is read on each call and must hold at least four entries or indexing throws;
        // entry 0 and any text that matches nothing give "TB". With platformToIndex the positions
        // round-trip: cateNames[2] gives "PD", which platformToIndex turns back into 2, while "TB"
        // maps to 0.
        val cateNames = StringUtils.getStringArray(R.array.mall_cate_name)
        return when (text) {
            cateNames[1] -> "JD"
            cateNames[2] -> "PD"
            cateNames[3] -> "VS"
            else -> "TB"
        }
    }

    /**
     * Each space yields at most one DynamicActivityData, and only when its templateItemList is
     * non-null with the count its template demands: "A" takes any non-empty list and gets item
     * type 1, "B" and "E" need exactly 2 items (types 2 and 5), "D" needs 3 (type 3), "C" needs 4
     * (type 4). Other template types and wrong counts are dropped without notice, so a "C" space
     * holding 3 items produces nothing.
     */
    fun buildDynamicActivities(templateList: List<DynamicAdSpaceBean>): ArrayList<DynamicActivityData>{
        val result = arrayListOf<DynamicActivityData>()
        for(itemSpaceBean in templateList) {
            //模版类型
            when (itemSpaceBean.templateType) {
                "A" -> {
                    val data = DynamicActivityData(activities = arrayListOf()).apply {
                        setItemType(1)
                    }
                    //填充内容
                    itemSpaceBean.templateItemList?.apply {
                        if(isNotEmpty()){
                            // Inside apply, this is the template item list itself, which is what
                            // fillActivities receives.
                            fillActivities(this, data)
                            result.add(data)
                        }
                    }
                }
                "B" -> {//展位 两张图
                    val data = DynamicActivityData(activities = arrayListOf()).apply {
                        setItemType(2)
                    }
                    //填充内容
                    itemSpaceBean.templateItemList?.apply {
                        if(size==2){
                            fillActivities(this, data)
                            result.add(data)
                        }
                    }
                }
                "C" -> {//展位 4张图
                    val data = DynamicActivityData(activities = arrayListOf()).apply {
                        setItemType(4)
                    }
                    //填充内容
                    itemSpaceBean.templateItemList?.apply {
                        if(size==4){
                            fillActivities(this, data)
                            result.add(data)
                        }
                    }
                }
                "D" -> {//展位 3张图
                    val data = DynamicActivityData(activities = arrayListOf()).apply {
                        setItemType(3)
                    }
                    //填充内容
                    itemSpaceBean.templateItemList?.apply {
                        if(size==3){
                            fillActivities(this, data)
                            result.add(data)
                        }
                    }
                }
                "E" -> {
                    val data = DynamicActivityData(activities = arrayListOf()).apply {
                        setItemType(5)
                    }
                    //填充内容
                    itemSpaceBean.templateItemList?.apply {
                        if(size==2){
                            fillActivities(this, data)
                            result.add(data)
                        }
                    }
                }
            }
        }
        return result
    }


    /**
     * Builds one DynamicContentData per ad in list order and replaces activityData.activities with
     * that new list, discarding earlier contents; the same instance is returned. Null action and
     * needLogin become 0, the other fields pass through or(), and interLink is carried over as
     * linkForConversion.
     */
    private fun fillActivities(adsList: List<GeneralAdsBean>, activityData: DynamicActivityData): DynamicActivityData {
        val dataList = arrayListOf<DynamicContentData>()
        for (data in adsList) {
            val title = data.title.or()
            val imageUrl = data.imageUrl.or()
            val linkUrl = data.linkUrl.or()
            val pointType = data.pointType.or()
            val action = data.action ?: 0
            val needLogin= data.needLogin ?: 0
            val id = data.id.or()
            val goodsId = data.interLink.or()
            dataList.add(
                DynamicContentData(
                    imageUrl = imageUrl,
                    title = title,
                    linkUrl = linkUrl,
                    pointType = pointType,
                    action = action,
                    needsLogin = needLogin,
                    activityId = id,
                    linkForConversion = goodsId
                )
            )
        }
        activityData.activities = dataList
        return activityData
    }


    /**
     * Maps each bean one to one in order, and empty input gives an empty mutable list. The tb flag
     * only decides the sold count: itemSale when true, which is the default, and itemPddSale when
     * false.
     */
    fun toGoodsItemWrappers(goods: List<GoodsItemNormalBean>, tb: Boolean = true) =
        mutableListOf<GoodsItemBeanWrapper>().apply {
            goods.forEach {
                add(
                    GoodsItemBeanWrapper(
                        type = it.shopType,
                        goodsId = it.itemId,
                        shopSubTitle = it.shortTitle,
                        shopTitle = it.title,
                        imageUrl = it.itemPic,
                        shopDiscountPrice = it.itemEndPrice,
                        shopNoDiscountPrice = it.itemPrice,
                        shopCoupon = it.couponMoney,
                        shopItemEstimateEarn = it.normalTkmoney,
                        shopItemUpgradeEarn = it.upgradeTkmoney,
                        shopItemSold = if (tb) it.itemSale else it.itemPddSale,
                        shopName = it.shopName
                    )
                )
            }
        }

    /**
     * Null or empty input returns an empty read-only list; otherwise each bean becomes one item
     * carrying its goods fields plus, when present, its banner fields. The isNullOrEmpty contract
     * lets goods be used as non-null after the check.
     */
    fun toGoodsWithBannerItems(goods: List<GoodsWithAdsBean>?): List<GoodsWithAdsItemView> =
        if (goods.isNullOrEmpty()) listOf() else mutableListOf<GoodsWithAdsItemView>().apply {
            goods.forEach {
                //广告位
                val bannerImage = it.banner?.imageUrl
                val bannerPoint = it.banner?.pointType
                val bannerLink = it.banner?.linkUrl
                val bannerLogin = it.banner?.needLogin
                val bannerId = it.banner?.id
                val bannerInterLink = it.banner?.interLink
                //商品信息
                val goodsId = it.goodsId
                val title = it.title
                val pictUrl = it.pictUrl
                val originPrice = it.originPrice
                val referLable = it.referLable
                val endPrice = it.endPrice
                val priceLable = it.priceLable
                val topTkmoney = it.topTkmoney
                val couponAmount = it.couponAmount
                val storeName = it.storeName
                val sellCount = it.sellCount
                // platformLable is stored under the view item's platformMsg name.
                val platformLable = it.platformLable
                val platform = it.platform
                val couponUrlForJd = it.couponUrlForJd
                this.add(
                    GoodsWithAdsItemView(
                        goodsId = goodsId,
                        title = title,
                        pictUrl = pictUrl,
                        originPrice = originPrice,
                        referLable = referLable,
                        endPrice = endPrice,
                        priceLable = priceLable,
                        topTkmoney = topTkmoney,
                        couponAmount = couponAmount,
                        storeName = storeName,
                        sellCount = sellCount,
                        platformMsg = platformLable,
                        platform = platform,
                        couponUrlForJd = couponUrlForJd,
                        imageUrl = bannerImage,
                        pointType = bannerPoint,
                        linkUrl = bannerLink,
                        needsLogin = bannerLogin,
                        activityId = bannerId,
                        interLink = bannerInterLink
                    ).apply {
                        // Item type 4 is given only when a banner exists and its imageUrl passes
                        // URLUtil.isValidUrl; a banner whose URL is null or has no scheme, such as
                        // a bare "a.png", gives 117, and so does a missing banner.
                        val banner = it.banner
                        banner?.apply {
                            if (URLUtil.isValidUrl(imageUrl)) {
                                setItemType(4)
                            } else {
                                setItemType(117)
                            }
                        } ?: run {
                            // The elvis branch runs only when banner is null, because apply
                            // returns its non-null receiver.
                            setItemType(117)
                        }
                    }
                )
            }
        }

    /**
     * Same shape as toGoodsWithBannerItems for beans without ads: every ad field is null, every
     * item gets type 117, and highlight is passed through as the video flag. The source names
     * differ here, with goodsTitle feeding title and priceLabel feeding priceLable.
     */
    fun toGoodsWithAdsItems(
        goods: List<GeneralGoodsBean>?,
        highlight: Boolean = false
    ): List<GoodsWithAdsItemView> =
        if (goods.isNullOrEmpty()) listOf() else mutableListOf<GoodsWithAdsItemView>().apply {
            goods.forEach {
                //商品信息
                val goodsId = it.goodsId
                val title = it.goodsTitle
                val pictUrl = it.pictUrl
                val originPrice = it.originPrice
                val referLable = it.referLable
                val endPrice = it.endPrice
                val priceLable = it.priceLabel
                val topTkmoney = it.topTkmoney
                val couponAmount = it.couponAmount
                val storeName = it.storeName
                val sellCount = it.sellCount
                val platformLable = it.platformLable
                val platform = it.platform
                val couponUrlForJd = it.couponUrlForJd

                this.add(
                    GoodsWithAdsItemView(
                        video = highlight,
                        goodsId = goodsId,
                        title = title,
                        pictUrl = pictUrl,
                        originPrice = originPrice,
                        referLable = referLable,
                        endPrice = endPrice,
                        priceLable = priceLable,
                        topTkmoney = topTkmoney,
                        couponAmount = couponAmount,
                        storeName = storeName,
                        sellCount = sellCount,
                        platformMsg = platformLable,
                        platform = platform,
                        couponUrlForJd = couponUrlForJd,
                        imageUrl = null,
                        pointType = null,
                        linkUrl = null,
                        needsLogin = null,
                        activityId = null,
                        interLink = null
                    ).apply {
                        setItemType(117)
                    }
                )
            }
        }
}
