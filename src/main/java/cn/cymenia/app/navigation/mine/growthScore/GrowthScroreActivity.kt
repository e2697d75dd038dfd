/*
 * Shows the user's growth score in a circular progress bar measured against a gold-medal target,
 * with a list of welfare rewards below it. initViews builds a MultiTypeAdapter, registers
 * GrowthScoreAdapter for WelfareListBean and gives it the items list. initData then observes
 * fetchUserActive on UserInfoViewModel, and each result that carries data updates the score and
 * refills items before redrawing the list. The observer uses multiTypeAdapter, which is a lateinit
 * field set in initViews.
 */
package cn.cymenia.app.navigation.mine.growthScore

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.R
import cn.rensatix.app.Resource
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.navigation.mine.UserInfoViewModel
import cn.rensatix.app.throttleClick
import cn.cymenia.domin.bean.mine.UserActiveBean
import cn.cymenia.domin.bean.mine.WelfareListBean
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_growth_score.*

/*
 * 会员成长值界面
 * */

class GrowthScroreActivity : BaseTopBarActivity(),GrowthScoreAdapter.OnItemClickListener{

    private lateinit var userInfoViewModel: UserInfoViewModel
    lateinit var growthScoreAdapter: GrowthScoreAdapter
    private lateinit var multiTypeAdapter: MultiTypeAdapter
    // The same list instance is handed to the adapter, so the observer refills it in place and
    // then sets it on the adapter again.
    var items = arrayListOf<Any>()

    override fun getLayoutId() = R.layout.activity_mine_growth_score

    override fun bindViewModels() = false
    override fun createViewModel(): ViewModel? {

        return ViewModelProvider(this).get(UserInfoViewModel::class.java)
            .also {
                userInfoViewModel = it
            }
    }
    override fun initData() {

        requestPermissionsFor()

        loadData()

    }

    private fun loadData() {

        userInfoViewModel.fetchUserActive().observe(this,
            Observer<Resource<UserActiveBean?>> { it: Resource<UserActiveBean?>? ->

                if (it == null) return@Observer

                if (it.data != null) {

                    showScore(it)

                    // A null welfareList keeps the old rows while the score still updates; an
                    // empty list clears the rows.
                    it.data?.welfareList?.let {
                        items.clear()
                        items.addAll(it)

                        multiTypeAdapter.items = items
                        multiTypeAdapter.notifyDataSetChanged()
                    }
                }

            })
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // Uses the growthScore view as the status bar area, with dark status bar icons.
        ImmersionBar.with(this)
            .statusBarView(growthScore)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.colorFFA10A)
            .init()


        growthScoreAdapter = GrowthScoreAdapter()
        multiTypeAdapter = MultiTypeAdapter().apply {
            register(WelfareListBean::class, growthScoreAdapter)
        }
        // Taps on a row's claim button come back to onItemClick here.
        growthScoreAdapter.clickListener = this

        growthScoreRecycleView.adapter = multiTypeAdapter
        multiTypeAdapter.items = items
        exitGrowthScore.throttleClick {
            finish()
        }

    }

    // A missing target or current value counts as 0.
    private fun showScore(it: Resource<UserActiveBean?>) {

        val maxActivation = it.data?.goldMedalActivation ?: 0

        val currentActivation = it.data?.activationValue ?: 0

        scoreText.text = currentActivation.toString()

        // When the score is above the target, the bar's maximum becomes the score so it shows
        // full, e.g. target 500 and score 620 give max 620 and progress 620. Otherwise target 500
        // and score 320 give max 500, progress 320 and a hint that 180 points remain. Equal values
        // take the else branch and show 0 remaining.
        if (currentActivation > maxActivation) {

            ViewUtils.gone(otherScore)
            circleProgress.maxValue = currentActivation
            circleProgress.progress = currentActivation
            circleProgress.setQMUIProgressBarTextGenerator { _, _, _ ->
                currentActivation.toString()
            }

        } else {

            circleProgress.maxValue = maxActivation
            circleProgress.progress = currentActivation
            circleProgress.setQMUIProgressBarTextGenerator { _, _, _ ->
                currentActivation.toString()
            }

            otherScore.text = String.format(
                ("还差" + (maxActivation - currentActivation).toString()) + "升级金卡会员"
            )
        }
    }

    override fun onItemClick(growthScoreBean: WelfareListBean) {
        when (growthScoreBean.status) {
            //自动领取
            0 -> {
            }
            //去领取
            1 -> {
            }
            //已领取
            2 -> {
            }
        }
    }

}
