/*
 * Checks how BaseObserver routes answers from the stub backend. Answers records each answer in the
 * list of the callback that received it, so the tests can count where each one went. One test logs
 * in by SMS code and sees the user info reach handleResult. It then logs out and sees the next
 * call land in onEmpty, with AccountManager reporting logged out. The other test sends a malformed
 * number and sees the message reach handleBusinessError and the view model's state LiveData.
 */
package cn.rensatix.app

import cn.cymenia.app.base.viewmodel.BaseViewModel
import cn.cymenia.domin.bean.base.BaseResponse
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {
    /**
     * The server's log is where logIn finds the SMS code that was sent.
     */
    private val server = StubServer.ensureStarted()
    private val api = ApiClient.instance().createService(UserApi::class.java)
    private val viewModel = object : BaseViewModel() {
        override fun release() {
        }
    }

    /**
     * Each callback only records its argument, so a test asserts which callback an answer reached
     * and how often.
     */
    private class Answers<T : BaseResponse>(viewModel: BaseViewModel) : BaseObserver<T>(viewModel) {
        val results = ArrayList<T>()
        val businessErrors = ArrayList<T>()
        val empties = ArrayList<T>()

        override fun onEmpty(result: T) {
            empties.add(result)
        }

        override fun handleResult(result: T) {
            results.add(result)
        }

        override fun handleBusinessError(result: T) {
            businessErrors.add(result)
        }
    }

    private fun logIn(mobile: String) {
        api.sendSms("", mobile, 1).blockingFirst()
        // The code is the last word of the newest log line naming this number, so an earlier SMS
        // to the same number does not count.
        val code = server.log.last { "SMS to $mobile" in it }.substringAfterLast(' ')
        UserPreferences.getInstance().token = api.login(mobile, code, "", "", "", "", "", "", "", "", "").blockingFirst().data!!.accessToken!!
    }

    @Test
    fun aDeadTokenEndsTheLogin() {
        logIn("13800000002")
        val live = Answers<BaseResponse>(viewModel)
        api.getUserInfo().subscribe(live)
        assertEquals(1, live.results.size)
        assertTrue(AccountManager.isLoggedIn())

        api.logout().blockingFirst()
        val dead = Answers<BaseResponse>(viewModel)
        api.getUserInfo().subscribe(dead)
        assertEquals(0, dead.empties.single().tokenStatus) // -101: the screens open the login
        assertFalse(AccountManager.isLoggedIn())
    }

    @Test
    fun anErrorCodeReachesItsObserverAndTheScreen() {
        val answers = Answers<BaseResponse>(viewModel)
        api.sendSms("", "12345", 1).subscribe(answers)
        assertTrue(answers.results.isEmpty())
        assertEquals("手机号格式错误", answers.businessErrors.single().msg)
        assertEquals("手机号格式错误", viewModel.getStateLiveData().value!!.content)
    }
}
