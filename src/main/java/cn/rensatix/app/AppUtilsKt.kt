/*
 * Top-level helpers for device facts, app metadata, toasts, resources, installed-package checks,
 * ratio formatting and picture paths. Most of them read through XTWJApplication.context, so that
 * context must be set before first use. Every custom getter is recomputed on each access. The
 * three Android version flags are the exception: they are read once when this file's class loads,
 * and the isAndroid… functions return those cached values. createImagePath builds
 * Pictures/XTWJ/XT_Images/IMG_<millis>.<ext> with the extension lowercased, and does not create
 * the folders.
 */
@file:JvmName("AppUtilsKt")

package cn.rensatix.app

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// 获取数据目录的可用空间
// 返回类型：Long，单位：字节

internal val availableDiskSize: Long
    get() {
        // Measures the volume that holds the app data directory, not external storage.
        val sdcardDir = Environment.getDataDirectory()
        val sf = StatFs(sdcardDir.path)
        val bSize = sf.blockSizeLong
        val bAvailableSize = sf.availableBlocksLong
        // Counts only blocks available to apps, times block size; for example 1,000 free blocks of
        // 4,096 bytes give 4,096,000 bytes.
        return bAvailableSize * bSize
    }

// 获取屏幕的宽度（单位：px）
// 返回类型：Int
internal val screenWidth: Int
    get() {
        val wm = XTWJApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // getRealMetrics reports the full physical display without subtracting system bars, so the
        // width can exceed the app's usable window.
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.widthPixels
    }

// 获取屏幕的高度（单位：px）
// 返回类型：Int
internal val screenHeight: Int
    get() {
        val wm = XTWJApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // Same real-display measurement as screenWidth, read for height.
        wm.defaultDisplay.getRealMetrics(dm)
        return dm.heightPixels
    }

// 获取App的名称
// 返回类型：String
internal val appName: String
    get() = XTWJApplication.context.resources.getString(XTWJApplication.context.applicationInfo.labelRes)

// 获得当前app的包名
// 返回类型：String
internal val appPackageName: String
    get() = XTWJApplication.context.packageName

// 获取App的版本号
// 返回类型：Int
internal val appVersionCode: Int
    get() = XTWJApplication.context.packageManager.getPackageInfo(appPackageName, 0).versionCode

// 获取App的版本名称
// 返回类型：String
internal val appVersionName: String
    get() = XTWJApplication.context.packageManager.getPackageInfo(appPackageName, 0).versionName

// 检测当前app是否处于前台
// 是否处于前台：true ： false
val isAppInForeground: Boolean
    get() {
        val am = XTWJApplication.context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pkgName = XTWJApplication.context.packageName
        // runningAppProcesses may be null; the safe call then skips the loop and the getter
        // returns false.
        val infoList = am.runningAppProcesses
        infoList?.forEach {
            // A match needs both the process name equal to the package name and
            // IMPORTANCE_FOREGROUND; a visible or background main process gives false.
            if (it.processName == pkgName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // forEach is inline, so this return exits the getter itself at the first match.
                return true
            }
        }
        return false
    }

/**
 * Greater than P means Q or later; like the two flags below, this is evaluated once at load time.
 */
private val isAndroidQ: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

private val isAndroidM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

private val isAndroidN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

internal fun isAndroidQOrAbove(): Boolean {
    return isAndroidQ
}

internal fun isAndroidMOrAbove(): Boolean {
    return isAndroidM
}

internal fun isAndroidNOrAbove(): Boolean {
    return isAndroidN
}

internal fun isBelowAndroidN(): Boolean {
    return !isAndroidN
}

// 获取手机设备信息
// 返回当前手机设备的产品、型号、版本号
// 返回类型：String
internal val deviceInfo: String
    get() {
        var info = "brand=" + Build.BRAND + ",model=" + Build.MODEL + ",version=" + Build.VERSION.RELEASE
        if (TextUtils.isEmpty(info)) {
            info = "unknown"
        }
        return info
    }

// type：0 短时提示，1 长时提示
fun String.showToast(type: Int = 0) {
    // A type other than 0 or 1 shows nothing; showToastById below follows the same rule.
    when (type) {
        0 -> ToastUtils.showShort(this@showToast)
        1 -> ToastUtils.showLong(this@showToast)
    }
}

internal fun showToastById(@StringRes stringId: Int, type: Int = 0) {
    when (type) {
        0 -> ToastUtils.showShort(stringId)
        1 -> ToastUtils.showLong(stringId)
    }
}

internal fun getStringById(@StringRes resId: Int): String {
    return XTWJApplication.context.resources.getString(resId)
}

internal fun scanMediaFile(path: String) {
    // An empty path sends nothing; otherwise the scan broadcast is sent for the file URI without
    // checking that the file exists.
    if (TextUtils.isEmpty(path)) {
        return
    }

    XTWJApplication.context.sendBroadcast(
        Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(File(path))
        )
    )
}

/**
 * Only NameNotFoundException is caught and turned into false; any other failure from the package
 * manager propagates.
 */
internal fun isPackageInstalled(pkgName: String): Boolean {
    var pkgInfo: PackageInfo? = null
    try {
        val pkgMgr = XTWJApplication.context.packageManager
        pkgInfo = pkgMgr.getPackageInfo(pkgName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
    }

    return pkgInfo != null
}

/**
 * This property and the five below each check one fixed package name on every access.
 */
internal val isAlipayInstalled: Boolean
    get() = isPackageInstalled("com.eg.android.AlipayGphone")

internal val isWeChatInstalled: Boolean
    get() = isPackageInstalled("com.tencent.mm")

internal val isPinduoduoInstalled: Boolean
    get() = isPackageInstalled("com.xunmeng.pinduoduo")

internal val isVipshopInstalled: Boolean
    get() = isPackageInstalled("com.achievo.vipshop")

internal val isWeiboInstalled: Boolean
    get() = isPackageInstalled("com.sina.weibo")

internal val isQQInstalled: Boolean
    get() = isPackageInstalled("com.tencent.mobileqq")

internal fun Int.percent(base: Int): Float =
    (this.toFloat() / base).let {
        // Rounds to at most two decimals with US symbols so the dot separator parses back with
        // toFloat; 2.percent(3) is 0.666…, formatted "0.67", giving 0.67f. A zero base gives
        // Infinity or NaN, which skip formatting and are returned as they are.
        if (it.isFinite()) DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(it).toFloat() else it
    }

internal fun getColorById(@ColorRes color: Int): Int {
    return ContextCompat.getColor(XTWJApplication.context, color)
}

internal fun getDrawableById(@DrawableRes drawable: Int): Drawable? {
    return ContextCompat.getDrawable(XTWJApplication.context,drawable)
}

internal fun isValidNumber(str: String): Boolean {
    return RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", str)
}

/**
 * Loads the font asset anew on every call; if the asset is absent, createFromAsset throws.
 */
internal fun getTypeface(): Typeface {
    return Typeface.createFromAsset(XTWJApplication.context.assets,"font/bahnschrift.ttf")
}

// 生成图片保存路径

internal fun createImagePath(imageExtension: String): String =
    "${Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES
    ).absolutePath}${File.separator}" +
            "${"XTWJ"}${File.separator}" +
            "${"XT_Images"}${File.separator}" +
            "IMG_${System.currentTimeMillis()}.${imageExtension.toLowerCase(Locale.getDefault())}"
