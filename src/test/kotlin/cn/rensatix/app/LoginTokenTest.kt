/*
 * Logs in by SMS code against the stub backend. It sends a code, reads it back from the server
 * log, and sees a code with one extra leading character refused (code 0) and the right one
 * accepted (code 1). It then stores the access token and sees the user info call answer with
 * tokenStatus 1 for that mobile number.
 */
package cn.rensatix.app

import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTokenTest {
    private val server = StubServer.ensureStarted()
    private val api = ApiClient.instance().createService(UserApi::class.java)

    @Test
    fun smsLoginTokenIsSentAsBearerOnTheNextCall() {
        assertEquals(1, api.sendSms("", "13800000001", 1).blockingFirst().code)
        val code = server.log.last { "SMS to 13800000001" in it }.substringAfterLast(' ')
        val wrong = api.login("13800000001", "x$code", "", "", "", "", "", "", "", "", "").blockingFirst()
        assertEquals(0, wrong.code)
        val login = api.login("13800000001", code, "", "", "", "", "", "", "", "", "").blockingFirst()
        assertEquals(1, login.code)

        UserPreferences.getInstance().token = login.data!!.accessToken!!
        val info = api.getUserInfo().blockingFirst()
        assertEquals(1, info.tokenStatus)
        assertEquals("13800000001", info.data!!.mobile)
    }
}
