/*
 * Provides a base fragment. onCreateView inflates the getLayoutId layout into rootView without
 * attaching it. onViewCreated then sets up the immersion bar when isImmersionEnabled allows, and
 * calls initData before initViews, which is the reverse of BaseActivity's order. A progress dialog
 * is created lazily on the attached context and reused. Permission requests skip already granted
 * entries, ask for the rest under code 1, and report the result to the listener stored by the
 * latest request.
 */
package cn.cymenia.app.base.ui

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.rensatix.app.PermissionCallback
import cn.rensatix.app.R

import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment : Fragment() {
    var rootView: View? = null

    var immersionBar: ImmersionBar? = null

    private var progressDialog: ProgressDialog? = null

    private var permissionListener: PermissionCallback? = null

    /**
     * 沉浸式 初始化
     */
    private fun initImmersionBar() {
        // An existing bar is kept, and ImmersionBar.with(this) runs only on the first call.
        // onImmersionInit then lets subclasses configure it.
        immersionBar = immersionBar ?: ImmersionBar.with(this)
        onImmersionInit()
    }


    /**
     * 获取布局id
     *
     * @return 布局id
     */
    abstract fun getLayoutId(): Int
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; the container is passed only for layout parameters.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    /**
     * 初始化数据
     */
    @CallSuper
    open fun initData() {}

    /**
     * 初始化view
     */
    abstract fun initViews(view: View)

    /**
     * Subclasses return false to skip immersion setup in onViewCreated.
     */
    open fun isImmersionEnabled(): Boolean = true

    open fun onImmersionInit() {}

    /**
     * 显示加载进度框
     */
    fun showProgressDialog(message: String = getString(R.string.dialog_loading_data)) {
        // A fragment with no context, such as a detached one, shows nothing.
        context?.let {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(it)
                // An empty message falls back to the default loading text, and the message is
                // fixed when the dialog is first built.
                progressDialog?.let { p ->
                    p.setMessage(if (message.isNullOrEmpty()) getString(R.string.dialog_loading_data) else message)
                    p.setCancelable(false)
                }
            }
            progressDialog?.let {
                it.show()
            }
        }
    }

    /** The loading dialog and the permission request under the names the screens call them. */
    fun showProgress() = showProgressDialog()

    fun showLoadingDialog() = showProgressDialog()

    /**
     * This resolves to this class's two-argument requestPermissions, not Fragment's request-code
     * version.
     */
    fun requestPermission(permissions: Array<String?>?, listener: PermissionCallback) =
        requestPermissions(permissions, listener)

    /**
     * 关闭进度框
     */
    fun dismissProgress() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isImmersionEnabled()) {
            initImmersionBar()
        }
        initData()
        initViews(view)
    }

    /**
     * 请求动态权限
     *
     * @param permissions 动态权限
     */
    fun requestPermissions(permissions: Array<String?>?, listener: PermissionCallback) {
        // A null activity means the fragment is not attached; the call returns without invoking
        // listener.
        if (activity == null || permissions == null) {
            return
        }
        permissionListener = listener
        val permissionList: MutableList<String?> = ArrayList()
        // requireActivity throws IllegalStateException if the fragment detaches during the loop;
        // that exception is caught and printed, and listener is then never called.
        try {
            for (permission in permissions) {
                val result =
                    ContextCompat.checkSelfPermission(requireActivity(), permission!!)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission)
                }
            }
            if (permissionList.isNotEmpty()) {
                // This is Fragment's own request call, so the result is delivered to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(
                    permissionList.toTypedArray(),
                    PERMISSION_REQUEST_CODE
                )
            } else {
                listener.onPermissionGranted()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults returns without calling the listener.
            if (grantResults.isEmpty()) {
                return
            }
            val permissionList: MutableList<String?> = ArrayList()
            for ((i, grant) in grantResults.withIndex()) {
                val permission = permissions[i]
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission)
                }
            }
            if (permissionList.isEmpty()) {
                permissionListener?.onPermissionGranted()
            } else {
                // Null permission names are dropped before reporting the denial.
                permissionListener?.onPermissionDenied(permissionList.filterNotNull())
            }
        }
    }

    companion object {
        /**
         * This differs from BaseActivity's 11.
         */
        const val PERMISSION_REQUEST_CODE = 1
    }
}
