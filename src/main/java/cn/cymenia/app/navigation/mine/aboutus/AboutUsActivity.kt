/*
 * Shows an about-us screen as one QMUI grouped list of four rows: current version, check update,
 * system test and about us. Each row carries a companion TAG constant, and all rows share a single
 * AboutUsItemClickListener created with this activity. initViews builds the rows and then writes
 * the app version into the first row's accessory text. The screen has no view model and loads no
 * data.
 */
package cn.cymenia.app.navigation.mine.aboutus

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import cn.rensatix.app.AboutUsItemClickListener
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.rensatix.app.getAppVersionName
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 关于我们
 */
class AboutUsActivity : BaseTopBarActivity() {
    /** 当前版本   */
    private lateinit var currentVersionItemView: QMUICommonListItemView

    /**
     * 列表点击事件
     */
    private val onItemClickListener = AboutUsItemClickListener(this)



    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun getTitleRes(): Int {
        return R.string.about_us
    }

    override fun initData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // This must run first, because it assigns the lateinit currentVersionItemView that the
        // next line reads.
        initListItems()

        // Child 0 of the accessory container is the TextView added by createValueView in
        // initListItems, the only accessory on that row; the v_version format string receives the
        // version name from getAppVersionName.
        val tvView: TextView = currentVersionItemView.getAccessoryContainerView().getChildAt(0) as TextView
        tvView.text = String.format(getString(R.string.v_version),getAppVersionName())
    }

    /**
     * 初始化列表Item
     */
    private fun initListItems() {
        // The version row gets an accessory without an arrow because it only displays a value; the
        // other three rows keep the default arrow.
        currentVersionItemView = listGroup.createItemView(getString(R.string.check_version_update)).apply {
            accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
            tag = TAG_CURRENT_VERSION
            addAccessoryCustomView(createValueView("",false))

        }


        val checkUpdateItemView =
            listGroup.createItemView(getString(R.string.check_update)).apply {
                accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
                tag = TAG_CHECK_UPDATE
                addAccessoryCustomView(createValueView(""))
            }


        val systemTestItemView =
            listGroup.createItemView(getString(R.string.title_system_test)).apply {
                accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
                tag = TAG_SYSTEM_TEST
                addAccessoryCustomView(createValueView(""))
            }

        val aboutUsItemView =
            listGroup.createItemView(getString(R.string.about_us)).apply {
                accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM
                tag = TAG_ABOUT_US
                addAccessoryCustomView(createValueView(""))
            }

        //创建分组
        val groupAbout =
            QMUIGroupListView.newSection(this)

        // All rows share one listener, and the display order here (tags 0, 2, 3, 1) differs from
        // the tag numbering, so the tag, not the position, identifies a row.
        groupAbout.addItemView(currentVersionItemView, onItemClickListener)
            .addItemView(checkUpdateItemView, onItemClickListener)
            .addItemView(systemTestItemView, onItemClickListener)
            .addItemView(aboutUsItemView, onItemClickListener)
            .addTo(listGroup)
    }

    // Builds a 14sp accessory label in color_595; when arrow is true, a grey right arrow is set as
    // the end compound drawable at its intrinsic size.
    private fun createValueView(value: String,arrow:Boolean = true): TextView {
        return TextView(this).apply {
            text = value
            textSize = 14f
            setTextColor(ContextCompat.getColor(this@AboutUsActivity, R.color.color_595))
            if(arrow){
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(
                        this@AboutUsActivity, R.drawable.ic_arrow_right_grey_v
                    ), null
                )
            }

        }

    }

    companion object {


        /*版本*/
        const val TAG_CURRENT_VERSION = 0
        /*关于我们*/
        const val TAG_ABOUT_US = 1
        /*检查更新*/
        const val TAG_CHECK_UPDATE = 2

        /*系统检测*/
        const val TAG_SYSTEM_TEST = 3


    }
}
