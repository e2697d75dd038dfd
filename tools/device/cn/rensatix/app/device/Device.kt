package cn.rensatix.app.device

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cn.rensatix.stub.StubServer
import com.blankj.utilcode.util.ActivityUtils
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The device's part of the start command (tools/run-app): under Robolectric it starts the launcher
 * activity (after the stub backend, which BASE_URL then points at), or a named one with extras as `am start` does, then runs a script of user actions and
 * prints the screen as text after each step. Not a test: surefire runs it only when named.
 *
 * System properties: device.start (activity class, empty = launcher), device.extras
 * (key=value;key:int=1;key:bool=true), device.script (steps separated by ';'):
 *   tap:<id or text>   type:<id>=<text> ($sms: the last SMS code)   swipe:<pager id> (to its next page)   back   wait:<ms>   png:<file>
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Device {
    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun run() {
        val server = StubServer.ensureStarted() // the backend first: BASE_URL points at it
        val app = RuntimeEnvironment.getApplication()
        // the user has allowed the permissions the manifest asks for, as on a set-up device
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.let { shadowOf(app).grantPermissions(*it) }
        val start = System.getProperty("device.start").orEmpty()
        val intent = if (start.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setComponent(ComponentName(app.packageName, start))
        System.getProperty("device.extras").orEmpty().split(';').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        launch(intent)
        settle()
        print("start")
        for (step in System.getProperty("device.script").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            // $sms stands for the code of the last SMS the backend sent, as the phone would show it
            val arg = step.substringAfter(':', "").replace("\$sms", server.log.lastOrNull { it.startsWith("SMS to") }?.substringAfterLast(' ').orEmpty())
            when (step.substringBefore(':')) {
                "tap" -> clickable(find(arg) ?: error("no view '$arg' on screen")).performClick()
                "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
                "swipe" -> when (val pager = find(arg)) {
                    is ViewPager2 -> pager.currentItem += 1
                    is ViewPager -> pager.currentItem += 1
                    else -> error("no pager '$arg' on screen")
                }
                "back" -> dialog()?.onBackPressed() ?: stack.lastOrNull()?.get()?.onBackPressed()
                "wait" -> { Thread.sleep(arg.toLong()); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong())) }
                "png" -> png(File(arg))
                else -> error("unknown step '$step'")
            }
            settle()
            print(step)
        }
    }

    private fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs the main looper, starts what the app started and closes what finished. */
    private fun settle() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity
            val top = stack.lastOrNull()
            when {
                next != null -> launch(next)
                top != null && top.get().isFinishing -> {
                    stack.removeAt(stack.size - 1).pause().stop().destroy()
                    stack.lastOrNull()?.restart()?.start()?.resume()
                }
                else -> return
            }
        }
    }

    /** The showing dialog, unless its screen has closed (a device drops such a window; Robolectric keeps it listed). */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && ActivityUtils.isActivityAlive(it.ownerActivity ?: it.context) }

    private fun root(): View? = dialog()?.window?.decorView ?: stack.lastOrNull()?.get()?.window?.decorView

    private fun find(key: String, view: View? = root()): View? {
        if (view == null || !view.isShown) return null
        if (idName(view) == key || (view is TextView && view.text.toString() == key)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(key, view.getChildAt(i))?.let { return it }
        return null
    }

    /** A touch lands on the view or, when it takes no clicks, on its nearest ancestor that does. */
    private fun clickable(v: View): View = if (v.isClickable || v.parent !is View) v else clickable(v.parent as View)

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun print(step: String) {
        val top = stack.lastOrNull()?.get()
        println("=== after '$step': ${top?.javaClass?.name ?: "no activity"}${if (dialog() != null) " + dialog" else ""}")
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        root()?.let { dump(it, 0) }
    }

    private fun dump(v: View, depth: Int) {
        if (!v.isShown) return
        val parts = mutableListOf(v.javaClass.simpleName)
        idName(v)?.let { parts += "#$it" }
        if (v is TextView && v.text.isNotEmpty()) parts += "\"${v.text}\""
        if (v is TextView && v.text.isEmpty() && !v.hint.isNullOrEmpty()) parts += "hint=\"${v.hint}\""
        v.contentDescription?.let { parts += "desc=\"$it\"" }
        if (v is Checkable) parts += if (v.isChecked) "checked" else "unchecked"
        if (!v.isEnabled) parts += "disabled"
        if (v.isSelected) parts += "selected"
        val plain = v is ViewGroup && parts.size == 1
        if (!plain) println("  ".repeat(depth) + parts.joinToString(" "))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), if (plain) depth else depth + 1)
    }

    private fun png(file: File) {
        val v = root() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(v.width, 1), maxOf(v.height, 1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${file.absolutePath}")
    }
}
