package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.navigation.mine.IntegralMallVM

/** The integral mall's auto-login fetch: posts the mall address, or an error with the server's message. */
fun IntegralMallCoroutine(viewModel: IntegralMallVM, liveData: MutableLiveData<Resource<String>>): suspend () -> Unit = {
    val response = viewModel.awaitSingle(ApiFactory.getInstance().create(UserApi::class.java).genAutoLogin())
    if (response.code == 1) liveData.value = Resource.success(response.data?.url)
    else liveData.value = Resource.error(null, response.msg)
}
