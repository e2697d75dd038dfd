/*
 * Provides a base activity for screens. onCreate locks portrait, calls onPreCreate, sets the
 * layout from getLayoutId, then runs initViews and initData, so subclasses supply those hooks.
 * Clicks pass through a double-click filter before reaching onClickSafe. One progress dialog is
 * created lazily and reused. Runtime permissions are narrowed to those not yet granted and
 * requested under code 11; the answer returns through onRequestPermissionsResult to the listener
 * stored by the latest requestPermissions call.
 */
package cn.cymenia.app.base.ui

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.PermissionActionWrapper
import cn.rensatix.app.PermissionCallback
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.isAppInForeground

/**
 * The lint suppression covers an activity class with no manifest entry; being abstract, this class
 * is never launched itself.
 */
@SuppressLint("Registered")
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * 全局的activity
     */
    var activity: AppCompatActivity? = null
    /**
     * 进度框
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Only the latest requestPermissions caller is kept here, so a second request before the first
     * result arrives replaces the first listener.
     */
    private var permissionListener: PermissionCallback? = null

    /**
     * This is the default set for checkPermissions and requestPermissionsFor; getPermissions and
     * the companion getRequiredPermissions return this same array instance.
     */
    val requiredPermissions: Array<String?> = arrayOf(
        android.Manifest.permission.READ_PHONE_STATE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    fun getPermissions(): Array<String?> = requiredPermissions

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 点击事件，包含防双击逻辑
     *
     * @param v view
     */
    final override fun onClick(v: View?) {
        // Null views are dropped, and ViewUtils.isSafeClick decides whether the click passes.
        // Because onClick is final, subclasses handle clicks in onClickSafe.
        if (v != null && ViewUtils.isSafeClick(v)) {
            onClickSafe(v)
        }
    }

    /**
     * 实现setContentView之前的一些操作
     */
    @CallSuper
    open fun onPreCreate() {

    }


    @SuppressLint("SourceLockedOrientationActivity")
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0（API 26）上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // The orientation is set before super.onCreate; on API 26 exactly it is left as
            // declared.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Until this assignment activity is null, and requestPermissions returns without calling
        // its listener.
        activity = this
        // onPreCreate runs before any content view exists, so overrides cannot look up layout
        // views yet.
        onPreCreate()
        // 初始化布局
        if (getLayoutId() > 0) {
            // A getLayoutId of 0 or less skips setContentView, and initViews then runs with no
            // inflated layout.
            setContentView(getLayoutId())
        }
        // initViews runs before initData, so data loading can rely on views already built.
        initViews(savedInstanceState)
        initData()
    }

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     *
     */
    abstract fun initData()

    /**
     * 安全的点击事件
     *
     * @param v
     */
    open fun onClickSafe(v: View?) {}

    /**
     * 显示加载进度框
     */
    fun showProgressDialog(message: String = getString(R.string.dialog_loading_data)) {
        // The dialog is built once, and its message and non-cancelable flag are set only then;
        // later calls show that same instance, still with its first message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage(message)
            progressDialog?.setCancelable(false)
        }
        progressDialog?.show()
    }

    /**
     * 关闭进度框
     */
    fun dismissProgress() {
        // This does nothing if no dialog was ever built or it is already hidden.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Every resources lookup passes through here. A fontScale other than 1, for example 1.3, is
     * reset to 1 and written back with updateConfiguration, so text ignores the system font size.
     * If any step throws, the unmodified super.getResources() result is returned instead.
     */
    override fun getResources(): Resources {
        var resources: Resources
        try {
            resources = super.getResources()
            val configuration = resources.configuration
            /**
             * 解决更改系统字体大小导致 app 的字体大小也发生变化的问题
             */
            if (configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } catch (e: Exception) {
            resources = super.getResources()
        }

        return resources
    }

    override fun onResume() {
        super.onResume()
        // The clipboard check runs on every resume, including returns from other screens.
        ClipboardUtils.checkClipboard()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        val v = currentFocus
        if (v != null) {
            val token = v.windowToken
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }



    /**
     * 显示键盘
     *
     * @param editText 输入框
     */
    fun showKeyboard(editText: EditText?) {
        if (editText != null) {
            // Focus is requested first so the input method targets this field; flag 0 asks for a
            // plain, non-forced show.
            editText.requestFocus()
            val inputManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(editText, 0)
        }
    }

    override fun onStop() {
        super.onStop()
        // Each stop of any subclass writes isAppInForeground into the companion-wide openState, so
        // the most recently stopped activity sets its value.
        openState = isAppInForeground
    }

    /**
     * 请求动态权限
     *
     * @param permissions 动态权限
     */
    fun requestPermissions(permissions: Array<String?>?, listener: PermissionCallback) {
        // This returns without calling listener when permissions is null or before onCreate has
        // set activity.
        if (permissions == null || activity == null) {
            return
        }
        permissionListener = listener
        val permissionList: MutableList<String?> = ArrayList()
        for (permission in permissions) {
            // Each entry must be non-null, because the !! throws on a null one. For example, with
            // READ_PHONE_STATE granted and WRITE_EXTERNAL_STORAGE not, only WRITE_EXTERNAL_STORAGE
            // is requested.
            val result = ContextCompat.checkSelfPermission(activity!!, permission!!)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission)
            }
        }
        // If every permission is already granted, the listener is called at once and no system
        // dialog appears. Otherwise the answer arrives later in onRequestPermissionsResult under
        // PERMISSION_REQUEST_CODE.
        if (permissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity!!,
                permissionList.toTypedArray(),
                PERMISSION_REQUEST_CODE
            )
        } else {
            listener.onPermissionGranted()
        }
    }

    /** The loading dialog and the permission request under the names the screens call them. */
    fun showProgress() = showProgressDialog()

    fun showLoading() = showProgressDialog()

    /**
     * These defaults request requiredPermissions with a PermissionActionWrapper around an empty
     * action.
     */
    fun closeProgressDialog() = dismissProgress()

    fun requestPermissionsFor(
        permissions: Array<String?>? = requiredPermissions,
        listener: PermissionCallback = PermissionActionWrapper {}
    ) = requestPermissions(permissions, listener)

    fun requestPermission(permissions: Array<String?>?, action: () -> Unit) = checkPermissions(permissions, action)

    /**
     * 检查动态权限，全部授予后执行 action
     *
     * @param permissions 动态权限
     */
    fun checkPermissions(permissions: Array<String?>? = requiredPermissions, action: () -> Unit) {
        // The action is wrapped as a PermissionCallback and passed to requestPermissions, which
        // stores it as the pending listener.
        requestPermissions(permissions, PermissionActionWrapper(action))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to super.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults returns without calling the listener.
            if (grantResults.isEmpty()) {
                return
            }
            val permissionList: MutableList<String> = ArrayList()
            // grantResults and permissions are parallel arrays. For example, [GRANTED, DENIED] for
            // [READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE] yields a denied list holding only
            // WRITE_EXTERNAL_STORAGE.
            for ((i, grant) in grantResults.withIndex()) {
                val permission = permissions[i]
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission)
                }
            }
            // Each non-empty result calls exactly one of onPermissionGranted or
            // onPermissionDenied.
            if (permissionList.isEmpty()) {
                permissionListener?.onPermissionGranted()
            } else {
                permissionListener?.onPermissionDenied(permissionList)
            }
        }
    }

    companion object {
        /**
         * This matches the code used in requestPermissions; BaseFragment uses 1 instead.
         */
        const val PERMISSION_REQUEST_CODE = 11


        /**
         * The value is shared by every BaseActivity instance for the life of the process and is
         * written in onStop.
         */
        var openState = true

        /**
         * These static forms delegate to the instance members of the BaseActivity passed in.
         */
        fun getRequiredPermissions(activity: BaseActivity) = activity.requiredPermissions

        fun requestPermissionsFor(activity: BaseActivity, permissions: Array<String?>?, listener: PermissionCallback) =
            activity.requestPermissions(permissions, listener)
    }
}
