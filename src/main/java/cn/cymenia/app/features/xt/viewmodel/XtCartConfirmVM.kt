/*
 * Loads an order preview and submits orders for the cart confirmation screen, and each request
 * returns a new LiveData that its callback fills. The preview bean is turned into ConfirmData by
 * buildConfirmDataFromBean. That method builds one QMUISection per store through
 * buildStoreItemFromBean, with each SKU as a DiffItem child, and adds a summary bean and the
 * address. Both request objects are created lazily and released together in release().
 */
package cn.cymenia.app.features.xt.viewmodel

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.CartStore
import cn.rensatix.app.ConfirmCallback
import cn.rensatix.app.CreateOrderApi
import cn.rensatix.app.CreateOrderCallback
import cn.rensatix.app.DiffItem
import cn.rensatix.app.ParentSectionData
import cn.rensatix.app.PriceFormatter
import cn.rensatix.app.Resource
import com.qmuiteam.qmui.widget.section.QMUISection
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.XtConfirmOrderChildBean
import cn.rensatix.app.XtConfirmOrderParentBean
import cn.rensatix.app.XtConfirmOrderSummaryDataBean
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.address.UserAddressBean
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderBean
import cn.cymenia.domin.bean.cart.XtCartConfirmOrderChildList
import cn.cymenia.domin.bean.order.XtCreateOrderBean

class XtCartConfirmVM : BaseViewModel() {

    /**
     * Created on first use, and release() reads both properties, so it builds any that no request
     * has touched yet.
     */
    private val confirmApi: CartStore by lazy { CartStore() }
    private val createOrderApi: CreateOrderApi by lazy { CreateOrderApi() }

    data class ConfirmData(
        val address: UserAddressBean?,
        val listData: ArrayList<QMUISection<ParentSectionData, DiffItem>>,
        val summaryData: XtConfirmOrderSummaryDataBean
    )

    /**
     * Each call makes its own LiveData, so the caller must observe the instance returned here;
     * this view model is passed to the callback in two argument positions.
     */
    fun previewOrder(request: CartStore.Params): MutableLiveData<Resource<ConfirmData>> {
        val liveData = MutableLiveData<Resource<ConfirmData>>()
        confirmApi.execute(request, ConfirmCallback(this, liveData, this))
        return liveData
    }

    /**
     * Missing values get defaults instead of failing: a store with null storeId, storeTkmoney,
     * storeAmount and quantity becomes id -1, with cash back and price formatted from 0.0 and
     * count 1.
     */
    internal fun buildConfirmDataFromBean(bean: XtCartConfirmOrderBean): ConfirmData {
        val listData = arrayListOf<QMUISection<ParentSectionData, DiffItem>>()
        // A null cartView or storeList yields an empty section list, and stores keep their order.
        bean.cartView?.storeList?.forEach { store ->
            val parentBean = XtConfirmOrderParentBean(
                id = store.storeId ?: -1L,
                title = StringUtils2.safeString(store.storeName),
                cashBack = PriceFormatter.format(
                    value = store.storeTkmoney ?: 0.0
                ),
                expressDelivery = StringUtils2.safeString(store.mode),
                parentPrice = PriceFormatter.format(
                    value = store.storeAmount ?: 0.0
                ),
                parentCount = store.quantity ?: 1
            )
            val storeItem = buildStoreItemFromBean(parentBean, store.skusList)
            listData.add(storeItem)
        }

        val summaryBean = XtConfirmOrderSummaryDataBean(
            integral = StringUtils2.safeString(bean.creditsInfo),
            platformCoupon = bean.couponList,
            selectedCoupon = "",
            rebateAmount = bean.rebateAmount,
            totalAmount = bean.totalAmount
        )

        return ConfirmData(
            address = bean.address,
            listData = listData,
            summaryData = summaryBean,
        )
    }

    /**
     * Its one caller leaves out isFooter, so every section built here is a non-footer section.
     */
    private fun buildStoreItemFromBean(
        parentBean: XtConfirmOrderParentBean,
        childList: List<XtCartConfirmOrderChildList>?,
        isFooter: Boolean = false,
    ): QMUISection<ParentSectionData, DiffItem> {
        val parent = ParentSectionData(parentBean)

        val dataList = arrayListOf<DiffItem>()
        // A null childList gives a section with no items, and a SKU with null skuId and quantity
        // becomes id -1 and count 1.
        childList?.forEach { item ->
            val child = XtConfirmOrderChildBean(
                id = item.skuId ?: -1L,
                imageUrl = StringUtils2.safeString(item.imageUrl),
                title = StringUtils2.safeString(item.title),
                subTitle = StringUtils2.safeString(item.skuName),
                price = PriceFormatter.format(
                    value = item.price ?: 0.0
                ),
                count = item.quantity ?: 1,
            )
            dataList.add(DiffItem(child))
        }

        return QMUISection(parent, dataList, isFooter)
    }

    fun createOrder(req: CreateOrderApi.Request): MutableLiveData<Resource<XtCreateOrderBean>> {
        val orderLiveData = MutableLiveData<Resource<XtCreateOrderBean>>()
        createOrderApi.execute(req, CreateOrderCallback(this, orderLiveData, this))
        return orderLiveData
    }

    override fun release() {
        confirmApi.release()
        createOrderApi.release()
    }
}
