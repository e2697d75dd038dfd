/*
 * Draws a three-step overlay on the home screen, placing each step's block from a height passed in
 * by the caller and revealing the steps one tap at a time. start launches it only for heights of
 * 200 or more. initViews places the blocks and hides all but the first. onClickSafe advances
 * through them and, on the last, clears the newbie flag, posts NewbieGuideFinishEvent and closes.
 */
package cn.cymenia.app.features.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import cn.rensatix.app.LoginManager
import cn.rensatix.app.NewbieGuideFinishEvent
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseActivity

import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class HomeNewbieGuidActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_home_newbie_guid
    }

    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        ViewUtils.hide(findViewById(R.id.newbieSecondLl))
        ViewUtils.hide(findViewById(R.id.newbieLastLl))
        // All these sizes are dp converted to pixels. rvfih, the height from the intent, is also
        // in dp and falls back to 0 when absent.
        val bg1Height = ViewUtils.dp2px(50)
        val newbieItemGapHeight = ViewUtils.dp2px(32)
        val newbieSvToTopHeight = ViewUtils.dp2px(40)
        val rvfih = intent.getIntExtra(EXTRA_KEY, 0)
        val rvHeight = ViewUtils.dp2px(rvfih)
        val all = bg1Height + rvHeight + newbieItemGapHeight + newbieSvToTopHeight
        val topLl = findViewById<LinearLayout>(R.id.newbieTopLl)
        val topLlLp = topLl.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is made transparent, so its height is added to every top margin to keep
        // the blocks below it.
        topLlLp.topMargin = newbieSvToTopHeight + ImmersionBar.getStatusBarHeight(this)
        findViewById<LinearLayout>(R.id.newbieTopLl).layoutParams = topLlLp

        val secondLl = findViewById<LinearLayout>(R.id.newbieSecondLl)
        val svp = secondLl.layoutParams as ViewGroup.MarginLayoutParams
        val bg3Height = ViewUtils.dp2px((rvfih.div(3)))
        val bg2Height = ViewUtils.dp2px((rvfih.div(2)))
        // Integer division truncates, so rvfih 200 gives 66 and 100. With rvfih 300, all is about
        // 422 dp, which puts the second block about 422 - 150 - 50 = 222 dp below the status bar.
        svp.topMargin = ImmersionBar.getStatusBarHeight(this) + all - bg2Height - bg3Height.div(2)
        findViewById<LinearLayout>(R.id.newbieSecondLl).layoutParams = svp

        val thirdLl = findViewById<LinearLayout>(R.id.newbieLastLl)
        val lvp = thirdLl.layoutParams as ViewGroup.MarginLayoutParams
        // In the same example, 422 - 100 puts the last block about 322 dp below the status bar.
        lvp.topMargin = all + ImmersionBar.getStatusBarHeight(this) - bg3Height
        findViewById<LinearLayout>(R.id.newbieLastLl).layoutParams = lvp

        findViewById<ImageView>(R.id.newbieTop).setOnClickListener(this)
        findViewById<ImageView>(R.id.newbieSecond).setOnClickListener(this)
        findViewById<ImageView>(R.id.newbieLast).setOnClickListener(this)
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            me.jessyan.peach.shop.R.id.newbieTop -> {
                ViewUtils.hide(findViewById(R.id.newbieTopLl))
                ViewUtils.show(findViewById(R.id.newbieSecondLl))
                ViewUtils.hide(findViewById(R.id.newbieLastLl))
            }

            me.jessyan.peach.shop.R.id.newbieSecond -> {
                ViewUtils.hide(findViewById(R.id.newbieSecondLl))
                ViewUtils.show(findViewById(R.id.newbieLastLl))
            }

            me.jessyan.peach.shop.R.id.newbieLast -> {
                LoginManager.instance.setNewbieNeeded(false)
                EventBus.getDefault().post(NewbieGuideFinishEvent())
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_KEY = "rvfih"
        fun start(context: Context, rvfih: Int) {
            // Heights under 200 leave the overlay unlaunched and the newbie flag untouched.
            if (rvfih < 200) {
                return
            }
            val starter = Intent(context, HomeNewbieGuidActivity::class.java)
            starter.putExtra(EXTRA_KEY, rvfih)
            context.startActivity(starter)
        }

    }
}
