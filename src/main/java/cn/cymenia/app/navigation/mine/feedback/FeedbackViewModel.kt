/*
 * Sends feedback text to a FeedbackRepository that is created lazily on first use, passing this
 * view model twice to the callback; release also reads repository.value, so it creates a
 * repository if none exists yet.
 */
package cn.cymenia.app.navigation.mine.feedback

import cn.rensatix.app.FeedbackCallback
import cn.rensatix.app.FeedbackRepository
import cn.cymenia.app.base.viewmodel.BaseViewModel

class FeedbackViewModel : BaseViewModel() {

    private val repository: Lazy<FeedbackRepository> = lazy { FeedbackRepository.newInstance() }

    fun submitFeedback(content: String) {

        val params = FeedbackRepository.Params(content)

        repository.value.syncFeedback(params, FeedbackCallback(this@FeedbackViewModel, this@FeedbackViewModel))
    }

    @Override
    override fun release() {
        repository.value.release()
    }
}
