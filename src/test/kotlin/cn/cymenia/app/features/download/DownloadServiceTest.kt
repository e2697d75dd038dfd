/*
 * Checks that the download service fetches a new package from the stub server into the app's
 * external cache and asks the system to install it through a file provider. The test enables
 * external storage and install requests, starts the service with a download summary, waits for the
 * install activity and checks its intent and the saved file's content.
 */
package cn.cymenia.app.features.download

import android.content.Intent
import android.os.Environment
import cn.rensatix.app.settle
import cn.rensatix.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @Test
    fun theNewPackageIsDownloadedAndHandedToTheInstallerThroughTheFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        // Mounted external storage gives the service somewhere to write the package.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Lets the app request package installs, so the service can start the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val summary = DownloadSummary().apply { url = StubServer.ensureStarted().baseUrl + "files/xtwj-1.1.0.apk" }
        val start = Intent(app, DownloadService::class.java).putExtra(DownloadService.EXTRA_SUMMARY, summary)
        // startCommand passes flags 0 and start id 1, as the system would for a first start.
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)

        // The download runs in the background; the install is started from the application context
        // once it ends.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is shared through the app's file provider, not as a file path.
        assertEquals("com.example.store.fileprovider", install.data!!.authority)
        // The provider path apk_file maps to the apk_file folder in the external cache dir checked
        // below.
        assertEquals("/apk_file/" + DownloadService.APK_NAME, install.data!!.path)
        val file = java.io.File(app.externalCacheDir, "apk_file/" + DownloadService.APK_NAME)
        // The saved file must match the stub server's seed file byte for byte as text.
        assertEquals(java.io.File("stubs/server/seed/xtwj-1.1.0.apk").readText(), file.readText())
    }
}
