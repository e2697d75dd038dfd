package cn.cymenia.app.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.base.viewmodel.DisposableViewModel
import cn.rensatix.app.ApiFactory
import cn.rensatix.app.FindGoodsApi
import cn.rensatix.app.UserPreferences

/** The web pages' view model: the logged-in form of a page's address, and read counts. */
class WebViewModel : DisposableViewModel() {

    /** The address with the user's token added as the token parameter (unchanged when logged out). */
    fun buildAuthUrl(url: String?): LiveData<String> {
        val address = url.orEmpty()
        val token = UserPreferences.getInstance().token
        val result = if (token.isEmpty()) address else address + (if (address.contains('?')) "&" else "?") + "token=" + token
        return MutableLiveData(result)
    }

    /** Counts one read of the find-goods content with this id. */
    fun requestData(id: String) {
        val contentId = id.toIntOrNull() ?: return
        addDisposable(
            ApiFactory.getInstance().create(FindGoodsApi::class.java).addContentReadCount(contentId)
                .subscribe({}, { it.printStackTrace() })
        )
    }
}
