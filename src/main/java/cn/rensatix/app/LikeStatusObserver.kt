/*
 * Observes a like or unlike result and, on success, copies the returned state and count onto the
 * bean, then redraws the whole list.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.DiscoverGoodStuffFragment
import cn.cymenia.domin.bean.circle.GeneralGoodStuffBean
import cn.cymenia.domin.bean.circle.GeneralStateWrapper

/**
 *  点赞/取消点赞
 */
class LikeStatusObserver(private val fragment: DiscoverGoodStuffFragment,
                         private val bean: GeneralGoodStuffBean): Observer<Resource2<GeneralStateWrapper>> {

    override fun onChanged(t: Resource2<GeneralStateWrapper>?) {
        // Only Success updates the bean; a null value and any other state are ignored.
        if (t is Resource2.Success) {
            val wrapper = t.data
            bean.likeStatus = wrapper.state
            // The count goes through calcPercent before it is stored.
            bean.likeCount = calcPercent(wrapper.number)
            fragment.goodStuffAdapter?.notifyDataSetChanged()
        }
    }
}
