/*
 * Gives the cart screen its network calls and turns the server cart into the flat row list the
 * adapter shows. Each public request calls showLoading, then runs one of five lazily built use
 * cases. The use case reports to a callback object that gets this view model and a fresh
 * MutableLiveData, which is also returned. Callers must observe the LiveData each call returns,
 * because none is kept in a field. buildCartList lays out one header followed by its goods for
 * each store, then one invalid header with its items. release cancels all five use cases.
 */
package cn.cymenia.app.features.cart

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.AddGoodsToCartCallback
import cn.rensatix.app.AddGoodsToCartUseCase
import cn.rensatix.app.CartChildGoodsBean
import cn.rensatix.app.CartDataCallback
import cn.rensatix.app.CartDataObserver
import cn.rensatix.app.CartInvalidItem
import cn.rensatix.app.CartListCallback
import cn.rensatix.app.CartListItem
import cn.rensatix.app.CartResultObserver
import cn.rensatix.app.CartTitleState
import cn.rensatix.app.GetCartListUseCase
import cn.rensatix.app.ServiceProvider2
import cn.rensatix.app.UpdateCartGoodsNumUseCase
import cn.rensatix.app.DeleteCartGoodsCallback
import cn.rensatix.app.DeleteCartGoodsUseCase
import cn.rensatix.app.ParentTitleState
import cn.rensatix.app.ReSelectCartGoodsSkuUseCase
import cn.rensatix.app.Resource
import cn.rensatix.app.StringUtils2
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.cart.XtCartBean
import cn.cymenia.domin.bean.cart.XtCartChildItem
import cn.cymenia.domin.bean.cart.XtCartGroupItem
import cn.cymenia.domin.bean.cart.XtCartInvalidItem
import com.blankj.utilcode.util.CollectionUtils

class XtCartVM : BaseViewModel() {

	/**
	 * Each use case is built on first use from ServiceProvider2.provideFirstApi().
	 */
	private val listRepo by lazy { GetCartListUseCase(ServiceProvider2.provideFirstApi()) }
	private val updateRepo by lazy { UpdateCartGoodsNumUseCase(ServiceProvider2.provideFirstApi()) }
	private val selectRepo by lazy { DeleteCartGoodsUseCase(ServiceProvider2.provideFirstApi()) }
	/**
	 * Despite the field name, this holds the add-to-cart use case, and addGoodsToCart runs it.
	 */
	private val deleteRepo by lazy { AddGoodsToCartUseCase(ServiceProvider2.provideFirstApi()) }
	private val checkoutRepo by lazy { ReSelectCartGoodsSkuUseCase(ServiceProvider2.provideFirstApi()) }

	fun fetchCart(req: GetCartListUseCase.Params): androidx.lifecycle.MutableLiveData<Resource<CartUIModel>> {
		showLoading()
		val mld = androidx.lifecycle.MutableLiveData<Resource<CartUIModel>>()

		listRepo.execute(req, CartListCallback(this, mld, this))

		return mld
	}

	/**
	 * Sends the same request type through the same list use case as fetchCart; only the callback
	 * differs (CartDataCallback instead of CartListCallback).
	 */
	fun updateRepo(req: GetCartListUseCase.Params): androidx.lifecycle.MutableLiveData<Resource<CartUIModel>> {
		showLoading()
		val mld = androidx.lifecycle.MutableLiveData<Resource<CartUIModel>>()

		listRepo.execute(req, CartDataCallback(this, mld, this))

		return mld
	}

	/**
	 * Example: two stores with 2 and 1 goods and one invalid item give 7 rows: header, goods,
	 * goods, header, goods, invalid header, invalid item. Null or empty lists add no rows, so an
	 * empty cart gives an empty list.
	 */
	internal fun buildCartList(bean: XtCartBean): ArrayList<CartListItem> {
		val itemList = ArrayList<CartListItem>()

		if (CollectionUtils.isNotEmpty(bean.storeList)) {
			for (i in 0 until (bean.storeList?.size ?: 0)) {
				val group: XtCartGroupItem? = bean.storeList?.get(i)

				val storeName = StringUtils2.nullToEmpty(group?.storeName)

				val header = CartTitleState(storeName)
				// Row types are 1 for store headers, 2 for goods, -101 for the invalid header and
				// 102 for invalid items; each row kind is marked with its own value.
				header.setItemType(1)
				itemList.add(header)

				for (j in 0 until (group?.skusList?.size ?: 0)) {
					val child: XtCartChildItem? = group?.skusList?.get(j)
					// Null fields fall back to -1 for ids, 1 for quantity and an empty string for
					// text, so a partly null server item still yields a row.
					val childItem = CartChildGoodsBean(
						cartGoodsId = child?.productId ?: -1L,
						cartGoodsTitle = StringUtils2.nullToEmpty(child?.title),
						cartGoodsImage = StringUtils2.nullToEmpty(child?.imageUrl),
						cartGoodsPrice = StringUtils2.nullToEmpty(child?.price),
						cartGoodsCount = child?.quantity ?: 1,
						cartGoodsSkuName = StringUtils2.nullToEmpty(child?.skuName?.toString()),
						cartGoodsSkuId = child?.skuId ?: -1L,
					)
					childItem.setItemType(2)
					// index of the store this goods belongs to
					childItem.cartChildParentId = i
					// cartStoreId is filled from the product id, not from any store value.
					childItem.cartStoreId = child?.productId ?: -1L
					itemList.add(childItem)

				}
			}
		}

		// The invalid block always comes after every store row and is added only when unableList
		// has entries.
		if (CollectionUtils.isNotEmpty(bean.unableList)) {
			val groupData = ParentTitleState("失效宝贝")
			groupData.setItemType(-101)
			itemList.add(groupData)

			for (k in 0 until (bean.unableList?.size ?: 0)) {
				val invalid: XtCartInvalidItem? = bean.unableList?.get(k)
				val title = StringUtils2.nullToEmpty(invalid?.title)
				val flagInfo = StringUtils2.nullToEmpty(invalid?.flagInfo)
				val imgUrl = StringUtils2.nullToEmpty(invalid?.imageUrl)
				val price = StringUtils2.nullToEmpty(invalid?.price)
				val invalidItem = CartInvalidItem(title, flagInfo, imgUrl, price, invalid?.skuId ?: -1L)
				invalidItem.setItemType(102)
				invalidItem.cartStoreId = invalid?.productId ?: -1L
				itemList.add(invalidItem)
			}
		}

		return itemList
	}

	/**
	 * Here the LiveData is created before showLoading; the other requests call showLoading first,
	 * with the same result.
	 */
	fun updateGoodsNum(req: UpdateCartGoodsNumUseCase.Params): MutableLiveData<Resource<String>> {

		val res = MutableLiveData<Resource<String>>()
		showLoading()

		updateRepo.execute(req, CartDataObserver(this,res, this))

		return res
	}

	fun deleteCartGoods(req: DeleteCartGoodsUseCase.DeleteCartGoodsReq): MutableLiveData<Resource<String>> {
		showLoading()

		val res = MutableLiveData<Resource<String>>()
		selectRepo.execute(req, DeleteCartGoodsCallback(this,res, this))
		return res
	}

	fun addGoodsToCart(req: AddGoodsToCartUseCase.AddGoodsToCartReq): MutableLiveData<Resource<String>> {
		showLoading()
		val res = MutableLiveData<Resource<String>>()
		deleteRepo.execute(req, AddGoodsToCartCallback(this,res, this))
		return res
	}

	fun reSelectSku(req: ReSelectCartGoodsSkuUseCase.ReSelectCartGoodsSkuReq): MutableLiveData<Resource<String>> {
		showLoading()
		val res = MutableLiveData<Resource<String>>()
		checkoutRepo.execute(req, CartResultObserver(this,res, this))
		return res
	}

	/**
	 * Row list plus two amount strings, all mutable and nullable, passed inside Resource to
	 * fetchCart and updateRepo observers.
	 */
	data class CartUIModel(
		var rebateAmount: String?,
		var totalAmount: String?,

		var itemList: ArrayList<CartListItem>?,
	)

	/**
	 * Reading a lazy field here builds any use case that was never used before cancelling it.
	 */
	override fun release() {
		updateRepo.cancel()
		listRepo.cancel()
		selectRepo.cancel()
		deleteRepo.cancel()
		checkoutRepo.cancel()
	}
}
