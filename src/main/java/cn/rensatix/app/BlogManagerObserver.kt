/*
 * Observer that receives an ObjectResponse of GeneralStateWrapper through BaseObserver and
 * publishes its data to liveData as Resource2.Success.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.navigation.circle.goodStuff.viewmodel.BlogManagerViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

class BlogManagerObserver(
    private val vm: BlogManagerViewModel,
    private val liveData:MutableLiveData<Resource2<GeneralStateWrapper>>,
    context: BaseViewModel,
    showLoading: Boolean
) :  BaseObserver<ObjectResponse<GeneralStateWrapper>>(context,showLoading) {


    override fun handleResult(result: ObjectResponse<GeneralStateWrapper>) {
        val body = result.data
        if (body != null) {
             // Only a non-null data body reaches liveData; when data is null, liveData keeps
             // whatever value it had before.
             liveData.value =  Resource2.Success(body)
        } else {
            Resource2.Loading
        }
    }
}
