/*
 * BaseObserver passes the suggestion response to handleResult. That method wraps each suggested
 * word with the typed words' start and end indexes and posts the list as a success.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.app.features.search.SearchForViewModel
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.search.KeySearchBeanWrapper
import cn.cymenia.domin.bean.search.KeywordAssociationBean

/**
 * Posts the backend's suggestions for the typed words, each marked where the typed words stand in it (-1: nowhere).
 */
class KeywordSearchCallback(
    private val searchModel: SearchForViewModel,
    private val inputWords: String,
    private val liveData: MutableLiveData<Resource2<MutableList<KeySearchBeanWrapper>>>,
    model: BaseViewModel
) : BaseObserver<ObjectResponse<KeywordAssociationBean>>(model) {

    override fun handleResult(result: ObjectResponse<KeywordAssociationBean>) {
        // A null data or word list gives an empty success list.
        val words = result.data?.wordList.orEmpty()
        liveData.value = Resource2.Success(words.map {
            val start = it.indexOf(inputWords)
            // The end index is exclusive: for typed "ab" in "cab", start is 1 and end is 3. When
            // the words are not found, both are -1.
            KeySearchBeanWrapper(it, start, if (start == -1) -1 else start + inputWords.length)
        }.toMutableList())
    }
}
