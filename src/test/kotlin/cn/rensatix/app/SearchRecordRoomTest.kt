/*
 * Checks that a saved search keyword reaches the Room database file. The save task reports true on
 * the first save and false when the same keyword is saved again. After the app's database is
 * closed, a fresh Room instance on the same file finds the keyword exactly once for that mobile
 * number.
 */
package cn.rensatix.app

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import cn.cymenia.app.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SearchRecordRoomTest {
    private val io = Executors.newSingleThreadExecutor()

    /**
     * Runs the block on the single background thread, since Room refuses main-thread queries by
     * default, then idles the main looper so values posted from there are set before the asserts.
     */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun searchRecordsAreKeptAcrossARestart() {
        UserPreferences.getInstance().userMobile = "13800000001"
        val saved = MutableLiveData<Boolean>()
        onIo { SaveSearchKeywordTask("手机壳", saved).invoke() }
        assertEquals(true, saved.value)
        onIo { SaveSearchKeywordTask("手机壳", saved).invoke() }
        assertEquals(false, saved.value)

        // the database file the app opened (its instance outlives a test, so an earlier test's folder may hold it)
        val file = onIo { AppDatabase.getDatabase().openHelper.writableDatabase.path }!!
        AppDatabase.getDatabase().close()
        val reopened = Room.databaseBuilder(XTWJApplication.context, AppDatabase::class.java, file).build()
        val records = onIo { reopened.userSearchRecordDao().findByMobile("13800000001") }
        assertEquals(listOf("手机壳"), records.map { it.recordValue })
        reopened.close()
    }
}
