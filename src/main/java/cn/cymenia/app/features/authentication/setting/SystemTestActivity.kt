/*
 * Shows a device and account diagnostics list. initViews asks UserInfoViewModel for user info and
 * observes the result with SystemTestObserver. showSystemInfo rebuilds the list from a
 * registration-time string plus values read on the device at the moment of the call. The view
 * model is created in createViewModel, so it must exist before initViews observes it, and each
 * showSystemInfo call clears listGroup and adds one fresh section of seven read-only rows.
 */
package cn.cymenia.app.features.authentication.setting

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.R
import cn.rensatix.app.SystemTestObserver
import cn.rensatix.app.colorById
import cn.rensatix.app.getAppVersionName
import cn.rensatix.app.getScreenHeight
import cn.rensatix.app.getScreenWidth
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.navigation.mine.UserInfoViewModel
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import kotlinx.android.synthetic.main.activity_system_test.*

/**
 * 系统检测
 */
class SystemTestActivity : BaseTopBarActivity() {

    // Set only in createViewModel; it is lateinit, so initViews depends on that call having run
    // first.
    private lateinit var mUserInfoViewModel: UserInfoViewModel
    override fun createViewModel(): ViewModel? {
        // Scoped to this activity through ViewModelProvider(this), and the same instance is
        // returned.
        mUserInfoViewModel = ViewModelProvider(this)
            .get(UserInfoViewModel::class.java)
        return mUserInfoViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_test
    }

    override fun getTitleRes(): Int {
        return R.string.title_system_test
    }

    // Nothing is preloaded; data arrives through the observer set up in initViews.
    override fun initData() = Unit

    override fun initViews(savedInstanceState: Bundle?) {
        // Observation is tied to this activity's lifecycle, so results stop arriving once it is
        // destroyed.
        mUserInfoViewModel.fetchUserInfo().observe(this, SystemTestObserver(this))
    }

    // Takes the registration time as ready-made text; every other row value is read at the moment
    // of the call, so the local time is a snapshot and is not updated afterwards.
    fun showSystemInfo(timeString: String) {
        // Clearing first means a repeated call replaces the section instead of stacking a second
        // one below it.
        listGroup?.removeAllViews()
        //注册用户
        val itemRegisterTime = listGroup.createItemView(getString(R.string.registered_user))
            .apply {
                // Each row uses a custom accessory: a 14sp grey TextView on the right that holds
                // the value.
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        text = timeString
                    }
                )


            }

        //设置本地时间
        val itemLocalTime = listGroup.createItemView(getString(R.string.local_time))
            .apply {
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        // Current device time in the utility's default format, captured once.
                        text = TimeUtils.getNowString()
                    }
                )
            }

        //系统版本
        val systemVersion = listGroup.createItemView(getString(R.string.system_version))
            .apply {
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        // The Android release string such as "13", not the numeric SDK level.
                        text = android.os.Build.VERSION.RELEASE
                    }
                )
            }
        //手机型号
        val phoneModel = listGroup.createItemView(getString(R.string.phone_model))
            .apply {
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        text = android.os.Build.MODEL
                    }
                )
            }
        //app版本
        val appVersion = listGroup.createItemView(getString(R.string.app_version))
            .apply {
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        text = getAppVersionName()
                    }
                )
            }

        //屏幕像素
        val screenResolution = listGroup.createItemView(getString(R.string.screen_resolution))
            .apply {
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        // Width and height are joined with "*", e.g. 1080 and 2340 give
                        // "1080*2340".
                        text = "${getScreenWidth()}*${getScreenHeight()}"
                    }
                )
            }
        //网络状态
        val networkStatus = listGroup.createItemView(getString(R.string.network_status))
            .apply {
                setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
                addAccessoryCustomView(
                    TextView(this@SystemTestActivity).apply {
                        textSize = 14f
                        setTextColor(colorById(R.color.color_999))
                        // Name of the NetworkType enum constant, e.g. NETWORK_WIFI.
                        text = NetworkUtils.getNetworkType().name
                        // tooltipText exists only from API 26, so older devices show the row
                        // without a tooltip.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tooltipText = "https://api.shop.example/api/"
                        }
                    }
                )
            }
        // Section order differs from creation order, with phone model shown before system version;
        // each row gets a null click listener, so none reacts to taps.
        QMUIGroupListView.newSection(this)
            .addItemView(itemRegisterTime, null)
            .addItemView(itemLocalTime, null)
            .addItemView(phoneModel, null)
            .addItemView(systemVersion, null)
            .addItemView(appVersion, null)
            .addItemView(screenResolution, null)
            .addItemView(networkStatus, null)
            .addTo(listGroup)
    }
}
