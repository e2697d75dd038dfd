package cn.rensatix.app.device

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.KeyEvent
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The device's part of the start command (tools/run-app): under Robolectric it starts the launcher
 * activity (after the stub backend, which BASE_URL then points at), or a named one with extras as `am start` does, then runs a script of user actions and
 * prints the screen as text after each step. Not a test: surefire runs it only when named.
 *
 * System properties: device.start (activity class, empty = launcher), device.extras
 * (key=value;key:int=1;key:long=1;key:bool=true), device.script (steps separated by ';'):
 *   tap:<id or text>   type:<id>=<text> ($sms: the last SMS code)   swipe:<pager id> (to its next page)   back   wait:<ms>   png:<file>
 *   start:<activity class> (the extras follow as steps of their own)   relaunch   scroll:<id>   js:<method>[:<args>]
 * Results of finished screens reach the screen that asked for them; an image request is answered with a small PNG.
 * The app's own services that it starts run as on a device: created once, then each start reaches onStartCommand.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Device {
    private val imageRequests = listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK)
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** Screens started together under a screen's own, in start order: each is created when the one above it closes, as on a device. */
    private val waiting = HashMap<ActivityController<out Activity>, List<Intent>>()
    /** The app's services that run, by class name, and the last start id handed to one. */
    private val services = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    @Test
    fun run() {
        val server = StubServer.ensureStarted() // the backend first: BASE_URL points at it
        val app = RuntimeEnvironment.getApplication()
        // the user has allowed the permissions the manifest asks for, as on a set-up device
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.let {
            shadowOf(app).grantPermissions(*it)
            shadowOf(app.packageManager).setCanRequestPackageInstalls("android.permission.REQUEST_INSTALL_PACKAGES" in it)
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED) // its storage is there, as on a device
        val start = System.getProperty("device.start").orEmpty()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(if (start.isEmpty()) launcher else intentOf(start, System.getProperty("device.extras").orEmpty().split(';')))
        settle()
        print("start")
        // the extras of a start step follow it as steps of their own: key=text, key:int=1, key:long=1, key:bool=true
        val steps = ArrayList<String>()
        for (step in System.getProperty("device.script").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            if (steps.lastOrNull()?.startsWith("start:") == true && Regex("[\\w.]+(:(int|long|bool))?=.*").matches(step)) steps[steps.size - 1] += "\t$step"
            else steps += step
        }
        for (step in steps) {
            // $sms stands for the code of the last SMS the backend sent, as the phone would show it
            val arg = step.substringAfter(':', "").replace("\$sms", server.log.lastOrNull { it.startsWith("SMS to") }?.substringAfterLast(' ').orEmpty())
            when (step.substringBefore(':')) {
                "tap" -> tap(arg)
                "start" -> launch(intentOf(arg.substringBefore('\t'), arg.split('\t').drop(1)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                "relaunch" -> { // the screens close, the process and what the app stored stay, the launcher starts again
                    stack.lastOrNull()?.pause()?.stop()
                    while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).apply { get().finish() }.destroy()
                    waiting.clear()
                    while (shadowOf(app).nextStartedActivity != null) Unit
                    launch(launcher)
                }
                "scroll" -> { // to the end of the list or scroll view, a screen at a time (so a list loads more on the way); a list that only runs across, across
                    // scroll:<id>=<text> stops at the first row that shows the text
                    val id = arg.substringBefore('=')
                    val view = find(id) ?: error("no view '$id' on screen")
                    val text = arg.substringAfter('=', "")
                    val list = scrollable(view, false) ?: scrollable(view, true) ?: view
                    val across = !list.canScrollVertically(1) && list.canScrollHorizontally(1)
                    var screens = 0
                    do {
                        if (text.isNotEmpty() && find(text, list) != null) break
                        when {
                            across -> list.scrollBy(maxOf(list.width, 1), 0)
                            list is AbsListView -> list.scrollListBy(list.height)
                            else -> list.scrollBy(0, maxOf(list.height, 1))
                        }
                        // a frame passes, so rows that came in (and the lists inside them) are laid out
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                    } while ((if (across) list.canScrollHorizontally(1) else list.canScrollVertically(1)) && ++screens < 100)
                    if (text.isNotEmpty() && find(text, list) == null) error("no row '$text' in '$id'")
                }
                "js" -> js(arg.substringBefore(':'), arg.substringAfter(':', ""))
                "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
                "swipe" -> when (val pager = find(arg)) {
                    is ViewPager2 -> pager.currentItem += 1
                    is ViewPager -> pager.currentItem += 1
                    else -> error("no pager '$arg' on screen")
                }
                "back" -> when (val root = root()) {
                    stack.lastOrNull()?.get()?.window?.decorView -> stack.last().get().onBackPressed()
                    null -> Unit
                    // a dialog or popup window takes the back key as on a device (it closes, or its screen's handler runs)
                    else -> for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
                }
                "wait" -> { // real time and the app's clock pass together a frame at a time, so an answer is handled as it comes
                    var left = arg.toLong()
                    while (left > 0) {
                        val slice = minOf(16L, left)
                        Thread.sleep(slice)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice))
                        settle()
                        left -= slice
                    }
                }
                "png" -> png(File(arg))
                else -> error("unknown step '$step'")
            }
            settle()
            print(step)
        }
    }

    private fun intentOf(className: String, extras: List<String>): Intent {
        val intent = Intent().setComponent(ComponentName(RuntimeEnvironment.getApplication().packageName, className))
        extras.filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    /** Opens screens started together in their start order: the topmost is created, those under it wait until it closes. */
    private fun open(intents: List<Intent>, cover: Boolean = true) {
        // a singleTop screen started again right after itself takes the later starts as new intents
        val screens = ArrayList<MutableList<Intent>>()
        for (i in intents) if (screens.lastOrNull()?.first()?.component == i.component && singleTop(i.component!!.className)) screens.last() += i else screens += mutableListOf(i)
        val below = stack.lastOrNull()
        launch(screens.last().first(), cover = cover)
        screens.last().drop(1).forEach { launch(it) }
        if (screens.size > 1 && stack.last() !== below) waiting[stack.last()] = screens.dropLast(1).map { it.first() }
    }

    private fun singleTop(className: String) = RuntimeEnvironment.getApplication().let { app ->
        app.packageManager.getActivityInfo(ComponentName(app, className), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
    }

    private fun launch(intent: Intent, className: String = intent.component!!.className, cover: Boolean = true) {
        val top = stack.lastOrNull()?.takeIf { it.get().javaClass.name == className && !it.get().isFinishing }
        // a singleTop screen already on top takes the intent instead of opening again, as the platform does
        if (top != null && singleTop(className)) {
            top.newIntent(intent)
            return
        }
        val cls = Class.forName(className).asSubclass(Activity::class.java)
        if (cover) stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /**
     * Runs the main looper, starts what the app started, answers an image request with a small image, and closes what
     * finished, handing its result to the screen below when that screen asked for it (before that screen resumes, as the platform does).
     */
    private fun settle() {
        val app = RuntimeEnvironment.getApplication()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            val servicesStarted = runServices()
            // what the app started since the last look, in start order (Robolectric hands back the latest first)
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            val own = started.mapNotNull { next ->
                val component = next.component ?: next.resolveActivity(app.packageManager)?.takeIf { it.packageName == app.packageName }
                val top = stack.lastOrNull()
                when {
                    component != null -> return@mapNotNull Intent(next).setComponent(component)
                    top != null && next.action in imageRequests && next.type.orEmpty().startsWith("image/") -> {
                        top.pause()
                        deliver(top, next, Activity.RESULT_OK, Intent().setData(pickedImage()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                        top.resume()
                    }
                    else -> println("started outside the app: $next")
                }
                null
            }
            if (own.isNotEmpty()) return@repeat open(own)
            // a screen that finished under the top one closes; the screens waiting under it now wait under the one above
            stack.dropLast(1).filter { it.get().isFinishing }.forEach {
                val above = stack[stack.indexOf(it) + 1]
                waiting.remove(it)?.let { under -> waiting[above] = under + waiting[above].orEmpty() }
                stack.remove(it)
                it.destroy()
            }
            val top = stack.lastOrNull()
            when {
                top != null && top.get().isFinishing -> {
                    val done = stack.removeAt(stack.size - 1).pause()
                    val under = waiting.remove(done)
                    if (under != null) open(under, cover = false)
                    else stack.lastOrNull()?.restart()?.start()?.apply { deliver(this, done.get().intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }?.resume()
                    done.stop().destroy()
                }
                started.isEmpty() && !servicesStarted -> return
            }
        }
    }

    /**
     * Runs the services the app started, in start order: one of the app's own is created when it does not run yet, then
     * takes the intent in onStartCommand; one that stopped itself is destroyed. Says whether any was started.
     */
    private fun runServices(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        for (intent in started) {
            val component = intent.component?.takeIf { it.packageName == app.packageName }
            if (component == null) { println("started outside the app: $intent"); continue }
            val service = services.getOrPut(component.className) {
                Robolectric.buildService(Class.forName(component.className).asSubclass(Service::class.java), intent).create()
            }
            service.withIntent(intent).startCommand(0, ++startId)
        }
        services.entries.removeIf { (_, service) -> shadowOf(service.get()).isStoppedBySelf.also { if (it) service.destroy() } }
        return started.isNotEmpty()
    }

    /** Hands a result to the screen that started [request] for one (Robolectric records every start; a plain one has request code -1). */
    private fun deliver(to: ActivityController<out Activity>, request: Intent, resultCode: Int, data: Intent?) {
        val shadow = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        val asked = runCatching { ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent::class.java).apply { isAccessible = true }.invoke(shadow, request) }.getOrNull() ?: return
        if (asked.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(asked) >= 0) shadowOf(to.get()).receiveResult(request, resultCode, data)
    }

    /** The photo a user picks: a small PNG in the pictures folder that the app's FileProvider shares, as a content URI. */
    private fun pickedImage(): android.net.Uri {
        val app = RuntimeEnvironment.getApplication()
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/XTWJ/XT_Images/picked.png")
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x3F, 0x7F, 0xBF)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(app, "com.example.store.fileprovider", file)
    }

    /** Calls a method of the page's `android` object (the WebView's JavaScript interface) as the page's script would. */
    private fun js(method: String, args: String) {
        val web = find(null) { it is WebView } as? WebView ?: error("no web page on screen")
        val bridge = shadowOf(web).getJavascriptInterface("android") ?: error("the page has no 'android' object")
        val m = bridge.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
            ?: error("no method '$method' on the page's 'android' object")
        val values = if (m.parameterCount == 0) emptyList() else args.split(',', limit = m.parameterCount)
        val params = m.parameterTypes.mapIndexed { i, type ->
            val v = values.getOrElse(i) { "" }
            when (type) {
                Int::class.javaPrimitiveType -> v.toInt()
                Long::class.javaPrimitiveType -> v.toLong()
                Boolean::class.javaPrimitiveType -> v.toBoolean()
                Double::class.javaPrimitiveType -> v.toDouble()
                else -> v
            }
        }
        m.invoke(bridge, *params.toTypedArray())?.let { println("js: $it") }
    }

    /** The windows on screen, topmost last: each open screen, then the dialogs and popups it shows (those of closed screens are gone, as on a device). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        return stack.map { it.get() }.flatMap { screen ->
            listOf(screen.window.decorView) + views.filter { it.isShown && it != screen.window.decorView && ActivityUtils.getActivityByContext(it.context) === screen }
        }
    }

    private fun root(): View? = windows().lastOrNull()

    private fun tap(key: String) {
        var v = find(key) ?: error("no view '$key' on screen")
        // a touch lands on the view or, when it takes no clicks, on its nearest ancestor that does; a row of a list (an AlertDialog's, a menu's) is its list's item
        while (true) {
            val parent = v.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                return
            }
            // a disabled view takes the touch and does nothing, as on a device
            if (v.isClickable || parent !is View) { if (v.isEnabled) v.performClick(); return }
            v = parent
        }
    }

    private fun scrollable(v: View, across: Boolean): View? = if (if (across) v.canScrollHorizontally(1) else v.canScrollVertically(1)) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { scrollable(v.getChildAt(it), across) } else null

    private fun find(key: String?, view: View? = root(), match: (View) -> Boolean = { idName(it) == key || (it is TextView && it.text.toString() == key) }): View? {
        if (view == null || !view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(key, view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun print(step: String) {
        val top = stack.lastOrNull()?.get()
        val root = root()
        val window = when {
            root == null || root == top?.window?.decorView -> ""
            root.javaClass.simpleName == "DecorView" -> " + dialog"
            else -> " + popup"
        }
        println("=== after '$step': ${top?.javaClass?.name ?: "no activity"}$window")
        // a toast made with utilcode's ToastUtils shows its text in its own view
        ShadowToast.getLatestToast()?.let { toast ->
            (ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text)?.let { println("toast: $it") }
        }
        root?.let { dump(it, 0) }
    }

    private fun dump(v: View, depth: Int) {
        if (!v.isShown) return
        val parts = mutableListOf(v.javaClass.simpleName)
        idName(v)?.let { parts += "#$it" }
        if (v is TextView && v.text.isNotEmpty()) parts += "\"${v.text}\""
        if (v is TextView && v.text.isEmpty() && !v.hint.isNullOrEmpty()) parts += "hint=\"${v.hint}\""
        v.contentDescription?.let { parts += "desc=\"$it\"" }
        if (v is WebView) (v.url ?: shadowOf(v).lastLoadedUrl)?.let { parts += "url=\"$it\"" }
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
