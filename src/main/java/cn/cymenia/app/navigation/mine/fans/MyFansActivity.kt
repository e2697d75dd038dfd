/*
 * Shows the user's fan summary. initData shows progress and asks FansViewModel for the summary,
 * whose LiveData a SummaryObserver watches. bindSummary fills the inviter, team count,
 * member-level, invite-period and rank views from the result. Taps on the inviting row and the
 * rank row each open FansDetailActivity with a different int.
 */
package cn.cymenia.app.navigation.mine.fans

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.rensatix.app.Resource
import cn.rensatix.app.SummaryObserver
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.rensatix.app.formatCount
import cn.cymenia.domin.bean.mine.FansSummaryBean

import com.blankj.utilcode.util.SpanUtils

import kotlinx.android.synthetic.main.activity_my_fans.*

import me.jessyan.peach.shop.R

/**
 * 粉丝
 */
class MyFansActivity : BaseSupportActivity() {

    private lateinit var mFansViewModel: FansViewModel

    /**
     * Callers open the screen through MyFansActivity.start; the intent carries no extras.
     */
    companion object Starter {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyFansActivity::class.java))
        }
    }

    /*初始化数据*/
    override fun initData() {
        // mFansViewModel is lateinit and set only in createViewModel, so that method must have run
        // before this call.
        loadData()
    }

    //页面调用 读取总数据
    private fun loadData() {
        showProgress()
        mFansViewModel.getFansSummary().observe(this, SummaryObserver(this))
    }

    /*粉丝总览UI绑定*/
    fun bindSummary(rd: Resource<FansSummaryBean>) {
        // With no inviter name, the label keeps its layout text. The WeChat line instead gets an
        // explicit placeholder.
        if (!rd.data?.inviterName.isNullOrEmpty()) {
            upperLevelName.text = "邀请人: ${rd.data?.inviterName}"
        }
        if (!rd.data?.inviterWx.isNullOrEmpty())
            upperLevelWechatNum.text = "微信号: ${rd.data?.inviterWx}"
        else upperLevelWechatNum.text = "微信号: 暂未填写"

        // The label and the formatted fanCount get the same size-16 bold style, so the line reads
        // as one run.
        SpanUtils.with(memberCount)
                .append("团队人数:")
                .setFontSize(16, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .append(rd.data?.fanCount.formatCount())
                .setFontSize(16, true)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .create()
        // When data is null, each of these views is set to null, which a TextView shows as empty.
        card_usual.text = rd.data?.memberCount
        card_gold.text = rd.data?.goldCount
        card_diamond.text = rd.data?.diamondCount

        today_fans.text = rd.data?.todayInvite
        yesterday_fans.text = rd.data?.yesterdayInvite
        month_fans.text = rd.data?.monthInvite
        last_month_fans.text = rd.data?.lastMonthInvite

        inviting_Count.text = rd.data?.invitingCount

        fansRanktext.text = rd.data?.fanRank
    }

    override fun initFragments(savedInstanceState: Bundle?) {}

    override fun createViewModel(): ViewModel {
        mFansViewModel = ViewModelProvider(this).get(FansViewModel::class.java)
        return mFansViewModel
    }

    override fun getTitleRes(): Int = cn.rensatix.app.R.string.title_fans

    override fun getLayoutId(): Int = cn.rensatix.app.R.layout.activity_my_fans

    override fun initViews(savedInstanceState: Bundle?) {
        invitingFansRl.setOnClickListener(this)
        fansRank.setOnClickListener(this)
    }

    override fun onClickSafe(v: View?) {
        when (v?.id) {
            R.id.invitingFansRl -> FansDetailActivity.start(this, 3)
            R.id.fansRank -> FansDetailActivity.start(this, 2)
        }
    }
}
