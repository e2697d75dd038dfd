/*
 * Builds a demo screen on the activity_empty layout. initViews registers the activity on the
 * default EventBus, fills nine sample coupons, hooks a coupon click listener, configures a
 * five-item FilterView2, loads a rounded image and schedules a mask runnable, then reaches an
 * activity-scoped TestCoroutineViewModel. Coupons posted on the bus land in selectedCoupon. The
 * companion's start checks a URL and launches this activity with the URL and two flags as extras.
 */
package cn.cymenia.app.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.rensatix.app.CouponSelectClickListener2
import cn.rensatix.app.DataFactory
import cn.rensatix.app.FilterItemLogger
import cn.rensatix.app.FilterStyles
import com.bumptech.glide.Glide
import cn.rensatix.app.Logger
import cn.rensatix.app.MaskTextRunnable
import cn.rensatix.app.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.rensatix.app.dp2px
import cn.rensatix.app.getColorById
import cn.cymenia.app.webview.WebViewModel
import cn.cymenia.app.widget.MaskImageView
import cn.cymenia.app.widget.filter.FilterView2
import cn.cymenia.domin.improve.bean.coupon.GeneralSelectCouponBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestActivity : BaseSupportActivity() {
    private lateinit var mWebViewModel: WebViewModel

    /**
     * ViewModelProvider(this) scopes WebViewModel to this activity, so the same instance comes
     * back after a configuration change. mWebViewModel is lateinit and throws if read before this
     * runs.
     */
    override fun createViewModel(): ViewModel? {
        mWebViewModel = ViewModelProvider(this).get(WebViewModel::class.java)
        return mWebViewModel
    }

    var selectedCoupon: GeneralSelectCouponBean? = null

    /**
     * Runs on the main thread for each GeneralSelectCouponBean posted after initViews registers
     * this activity. Each event replaces the previous choice, and the field stays null until the
     * first one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponSelected(couponBean: GeneralSelectCouponBean) {
        selectedCoupon = couponBean
    }

    /**
     * Only buildCoupons fills this list, and it appends without clearing, so each call adds nine
     * more entries.
     */
    var couponList: ArrayList<GeneralSelectCouponBean> = arrayListOf()

    private fun buildCoupons() {
        // 0..5 is inclusive, giving six coupons with ids 0 to 5, second argument "88" to "93" and
        // int argument 1.
        for (i in 0..5) {
            couponList.add(
                GeneralSelectCouponBean(
                    i.toLong(),
                    (i + 88).toString(),
                    "年终满减券",
                    "满￥2000可用",
                    "此优惠券仅限在12.12活动主会场使用。",
                    "此优惠券仅限在12.12活动主会场使用。",
                    "1",
                    "未到使用时间",
                    1,
                    false
                )
            )
        }
        // Adds three more with ids 0 to 2, which repeat ids from the first batch, second argument
        // "66" to "68" and int argument 2.
        for (i in 0..2) {
            couponList.add(
                GeneralSelectCouponBean(
                    i.toLong(),
                    (i + 66).toString(),
                    "年终满减券",
                    "满￥2000可用",
                    "此优惠券仅限在12.12活动主会场使用。",
                    "2020.11.26 17:20 ~ 2020.12.26 17:20",
                    "1",
                    "未到使用时间",
                    2,
                    false
                )
            )
        }
    }

    private fun setupClickListener() {
        buildCoupons()
        findViewById<QMUIRoundLinearLayout>(R.id.test)?.setOnClickListener(
            CouponSelectClickListener2(this)
        )
    }

    private fun setupFilter() {
        // The safe call skips all setup if the layout has no R.id.filter2. Inside run the
        // FilterView2 is the receiver, and the five items keep the order given; named arguments
        // override only the fields they name.
        findViewById<FilterView2>(R.id.filter2)?.run {
            setFilterConditions(
                arrayListOf(
                    FilterView2.FilterConditionItem(
                        "综合",
                        8,
                        FilterStyles.normal(),
                        textSize = 20F,
                        textColorNormal = getColorById(R.color.color_a57e47),
                        textColorSelect = getColorById(R.color.medium_blue),
                    ),
                    FilterView2.FilterConditionItem(
                        "券后价",
                        4,
                        FilterStyles.sortable(),
                        iconDefault = R.drawable.ic_filter_default,
                        iconAsc = R.drawable.ic_filter_asc_red,
                        iconDesDef = R.drawable.ic_filter_des_red,
                        bgSelect = R.drawable.round_ffecf3,
                        bgNormal = R.drawable.round_g_cff_bff
                    ),
                    FilterView2.FilterConditionItem(
                        "预估收益",
                        8,
                        FilterStyles.normal(),
                        true
                    ),
                    FilterView2.FilterConditionItem(
                        "当前销量",
                        8,
                        FilterStyles.dropdown(),
                        iconDefault = R.drawable.ic_expand_more_333_6dp
                    ),
                    FilterView2.FilterConditionItem(
                        "播放量",
                        4,
                        FilterStyles.sortable()
                    )
                )
            )
        }
        findViewById<FilterView2>(R.id.filter2)?.setOnFilterConditionSelectListener(
            FilterItemLogger()
        )
    }

    private fun testCoroutine() {
        // The viewModels delegate is lazy and activity-scoped. The instance is created on first
        // read, which happens here inside the coroutine.
        val viewModel by viewModels<TestCoroutineViewModel>()
        lifecycleScope.launch {
            // this@TestActivity is needed because a plain this inside launch is the
            // CoroutineScope. With the activity as LifecycleOwner, the observer is removed when
            // the activity is destroyed.
            viewModel.liveResult.observe(this@TestActivity) { }
        }
    }

    private fun loadImage() {
        // Glide.with(view) ties the request to that view's lifecycle. RoundedCorners takes pixels,
        // so 6 dp is converted with dp2px first.
        Glide.with(findViewById<ImageView>(R.id.ii))
            .load(DataFactory.getImageUrl())
            .transform(RoundedCorners(dp2px(6)))
            .into(findViewById<ImageView>(R.id.ii))
        // Runs MaskTextRunnable on the main thread 2000 ms later. There is no safe call here, so a
        // layout without R.id.mk throws.
        findViewById<MaskImageView>(R.id.mk).postDelayed(MaskTextRunnable(this), 2000L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Registration comes first so onCouponSelected receives events from the start. EventBus
        // throws on register for a class without @Subscribe methods, and onCouponSelected meets
        // that rule.
        EventBus.getDefault().register(this)
        setupClickListener()
        setupFilter()
        loadImage()
        testCoroutine()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_empty
    }

    override fun initData() {
    }

    override fun initFragments(savedInstanceState: Bundle?) {}

    companion object {
        private const val DEBUG = false
        private const val KEY_URL = "wlurl"
        const val KEY_NEED_AUTH = "need_auth"
        const val KEY_NEED_REFRESH = "need_refresh"

        fun start(
            context: Context,
            url: String,
            needAuth: Boolean = true,
            needRefresh: Boolean = true
        ) {
            // An invalid URL is only logged, and no activity starts.
            if (!URLUtil.isValidUrl(url)) {
                Logger.d("url-->$url  is not valid")
                return
            }
            val intent = Intent(context, TestActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_NEED_AUTH, needAuth)
            intent.putExtra(KEY_NEED_REFRESH, needRefresh)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context,
            // and that flag is not set here, so context should be an Activity.
            context.startActivity(intent)
        }
    }
}
