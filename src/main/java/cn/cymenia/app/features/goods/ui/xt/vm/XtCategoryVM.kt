/*
 * Loads first-level and second-level categories. Each call makes a new LiveData, passes it to the
 * matching request object together with a callback built from this ViewModel, and returns it at
 * once. The caller then observes the result when it arrives.
 */
package cn.cymenia.app.features.goods.ui.xt.vm

import androidx.lifecycle.MutableLiveData
import cn.rensatix.app.CategoryRequest
import cn.rensatix.app.EmptyRequest
import cn.rensatix.app.FirstCategoryCallback
import cn.rensatix.app.FirstCategoryRequest
import cn.rensatix.app.Resource
import cn.rensatix.app.XtCategoryObserver
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.goods.xt.XtFirstCategoryBean
import cn.cymenia.domin.bean.goods.xt.XtSecondCategoryBean

class XtCategoryVM : BaseViewModel() {

    private val firstCategoryRepo: FirstCategoryRequest by lazy {
        FirstCategoryRequest()
    }

    private val secondCategoryRepo: CategoryRequest by lazy {
        CategoryRequest()
    }

    fun loadFirstCategories(): MutableLiveData<Resource<List<XtFirstCategoryBean>>> {
        val data = MutableLiveData<Resource<List<XtFirstCategoryBean>>>()
        firstCategoryRepo.execute(EmptyRequest(), FirstCategoryCallback(this, data, this))
        return data
    }

    fun loadSecondCategories(req: CategoryRequest.Params): MutableLiveData<Resource<XtSecondCategoryBean>> {
        val data = MutableLiveData<Resource<XtSecondCategoryBean>>()
        secondCategoryRepo.execute(req, XtCategoryObserver(this, data, this))
        return data
    }

    /**
     * Both repos are lazy, so release creates any repo that was never used before releasing it.
     */
    override fun release() {
        firstCategoryRepo.release()
        secondCategoryRepo.release()
    }

}
