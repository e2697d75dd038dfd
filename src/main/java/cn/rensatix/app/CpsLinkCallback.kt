/*
 * Turns a link conversion response into LiveData values. Only a non-empty URL posts Success. An
 * error, a business error or an empty URL all post Resource2.Loading, after the base observer's
 * own handling where it applies.
 */
package cn.rensatix.app

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.interceptor.CpsGoodsLinkConverterViewModel
import cn.cymenia.domin.bean.base.ObjectResponse

class CpsLinkCallback(
    @JvmField val model: CpsGoodsLinkConverterViewModel,
    @JvmField val data: MutableLiveData<Resource2<String>>,
    model1: BaseViewModel
) : BaseObserver<ObjectResponse<String>>(model1) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // Loading doubles as the failure value here, so observers cannot tell a failed conversion
        // from a pending one by state alone.
        data.value = Resource2.Loading
    }

    override fun handleResult(result: ObjectResponse<String>) {
        val url = result.data.orEmpty()
        if (!TextUtils.isEmpty(url)) {
            data.value = Resource2.Success(url)
        } else {
            data.value = Resource2.Loading
        }
    }

    override fun handleBusinessError(result: ObjectResponse<String>) {
        super.handleBusinessError(result)
        data.value = Resource2.Loading
    }
}
