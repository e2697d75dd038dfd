/*
 * Loads coupon lists from the coupon repository on an IO thread and delivers the results on the
 * main thread as LiveData of Resource2. Each subscription is registered through addDisposable from
 * DisposableViewModel.
 */
package cn.cymenia.app.features.coupon

import androidx.lifecycle.MutableLiveData

import cn.rensatix.app.CouponsCallback
import cn.rensatix.app.CouponsResultCallback
import cn.rensatix.app.MallCouponsZipper
import cn.rensatix.app.Resource2
import cn.rensatix.app.RetrofitManager
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.cymenia.domin.improve.bean.goods.MallCoupons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class XtCouponsViewModel : DisposableViewModel() {

    private val repository = RetrofitManager.repository.couponRepository()
    internal val couponsLiveData = MutableLiveData<Resource2<List<MallCoupons>>>()

    /**
     * Returns the shared couponsLiveData, so every call hands back the same object; filling it is
     * left to CouponsResultCallback, which receives this view model.
     */
    fun loadCoupons(id: Long): MutableLiveData<Resource2<List<MallCoupons>>> {
        val disposable = repository.queryCoupons(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CouponsResultCallback(this, this))

        addDisposable(disposable)
        return couponsLiveData
    }

    /**
     * Unlike loadCoupons, this returns a new LiveData on each call. zipWith emits only once both
     * receiveCoupon(id) and queryCoupons(goodsId) have emitted, and MallCouponsZipper combines
     * them; an error from either ends the zip with that error.
     */
    fun loadGoodsCoupons(id: Long, goodsId: Long): MutableLiveData<Resource2<List<MallCoupons>>> {
        val data = MutableLiveData<Resource2<List<MallCoupons>>>()
        val disposable = repository.receiveCoupon(id)
                .zipWith(repository.queryCoupons(goodsId), MallCouponsZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CouponsCallback(data))

        addDisposable(disposable)
        return data
    }
}
