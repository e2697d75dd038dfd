/*
 * On a successful recommendation load, appends the sentences to the fragment's list, marks the
 * first one selected and refreshes the adapter; other states are ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.FindGoodsBottomSheetDialogFragment
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.bean.circle.RecommendSentenceList

class RecommendationObserver(
    val fragment: FindGoodsBottomSheetDialogFragment,
) : Observer<Resource2<FindGoodRecommendationBean>?> {
    override fun onChanged(result: Resource2<FindGoodRecommendationBean>?) {
        if (result is Resource2.Success) {
            fragment.sentences
                .addAll(result.data.recommendSentenceList as ArrayList<RecommendSentenceList>)
            fragment.sentences[0].state = true
            // A null id on the first sentence falls back to 1.
            fragment.selectedId =
                fragment.sentences[0].id ?: 1

            fragment.adapter
                .notifyDataSetChanged()
        }
    }
}
