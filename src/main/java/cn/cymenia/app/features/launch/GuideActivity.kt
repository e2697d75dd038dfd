/*
 * Shows a swipeable intro of four guide images chosen to fit the screen shape, with an entry
 * button only on the final page. initViews fills a GuidPager2Adapter and registers a page callback
 * that shows or hides the experienceNow button, and onDestroy unregisters that same callback.
 * Tapping the button records that the intro is done and the newbie overlay is due, then opens
 * MainActivity and closes this screen.
 */
package cn.cymenia.app.features.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import cn.rensatix.app.LoginManager
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseActivity
import cn.rensatix.app.calcPercent
import cn.rensatix.app.getScreenHeight
import cn.rensatix.app.getScreenWidth
import cn.cymenia.app.navigation.MainActivity

import com.blankj.utilcode.util.BarUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class GuideActivity : BaseActivity() {

    private lateinit var pageChangeCallback: OnPageChangeCallback

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    /**
     * Hides the navigation bar before the layout is built, and only on devices that report having
     * one.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        when {
            BarUtils.isSupportNavBar() -> {
                BarUtils.setNavBarVisibility(this, false)
            }
        }
    }


    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        var images: ArrayList<Int> = arrayListOf(0)
        val smallImages: ArrayList<Int> = arrayListOf(
            R.drawable.guide_one_small,
            R.drawable.guide_two_small,
            R.drawable.guide_three_small,
            R.drawable.guide_four_small
        )

        val mediumImages: ArrayList<Int> = arrayListOf(
            R.drawable.guide_one_medium,
            R.drawable.guide_two_medium,
            R.drawable.guide_three_medium,
            R.drawable.guide_four_medium
        )

        val largeImages: ArrayList<Int> = arrayListOf(
            R.drawable.guide_one_large,
            R.drawable.guide_two_large,
            R.drawable.guide_three_large,
            R.drawable.guide_four_large
        )

        val adapter: GuidPager2Adapter
        val percent = calcPercent(getScreenHeight(), getScreenWidth())
        // A calcPercent result of exactly 2 picks the medium set, anything above 2 (say 2.1) picks
        // the large set, and anything below picks the small set.
        when {
            percent == 2f -> {
                images = mediumImages
            }

            percent > 2f -> {
                images = largeImages
            }

            else -> {
                images = smallImages
            }
        }
        adapter = GuidPager2Adapter(images)
        val vp = findViewById<ViewPager2>(R.id.guideVp)
        vp.adapter = adapter
        pageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With four images the button appears only at position 3, sliding up from 100 px
                // below its place over 500 ms.
                if (position == images.size - 1) {
                    val animation = TranslateAnimation(0f, 0f, 100f, 0f)
                    animation.duration = 500
                    findViewById<QMUIRoundButton>(R.id.experienceNow).startAnimation(animation)
                    ViewUtils.show(findViewById(R.id.experienceNow))
                    // The listener is attached only while the last page is selected and cleared on
                    // every other page, so onClickSafe receives button clicks only from the last
                    // page.
                    findViewById<QMUIRoundButton>(R.id.experienceNow).setOnClickListener(this@GuideActivity)
                } else {
                    ViewUtils.hide(findViewById(R.id.experienceNow))
                    findViewById<QMUIRoundButton>(R.id.experienceNow).setOnClickListener(null)
                }
            }
        }
        vp.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onClickSafe(v: View?) {
        if (v?.id == me.jessyan.peach.shop.R.id.experienceNow) {
            // Both flags are stored before MainActivity starts, so SplashActivity's isGuideNeeded
            // check routes straight to MainActivity on later launches.
            LoginManager.instance.setGuideNeeded(false)
            LoginManager.instance.setNewbieNeeded(true)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // pageChangeCallback is assigned only in initViews, so this relies on initViews having
        // run.
        super.onDestroy()
        findViewById<ViewPager2>(R.id.guideVp)
            .unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
