/*
 * Hosts one goods list screen inside frameContainer, chosen from the extras that start puts on the
 * intent. start drops the launch when the url is null or empty. Otherwise initViews reads the
 * title and url back, sets the top bar title, and adds either a VideoListFragment or a
 * GeneralGoodsListFragment built from the url.
 */
package cn.cymenia.app.features.goods.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.goods.ui.list.GeneralGoodsListFragment
import cn.cymenia.app.features.goods.ui.video.VideoListFragment
import com.blankj.utilcode.util.FragmentUtils
import com.qmuiteam.qmui.widget.QMUITopBar

class GoodsChannelListActivity : BaseTopBarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_channel_list
    }

    override fun createViewModel(): ViewModel? {
        return null
    }


    override fun initViews(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(EXTRA_TITLE)
        // A null or empty title falls back to the app name.
        findViewById<QMUITopBar>(R.id.topBar).setTitle(if (title.isNullOrEmpty()) getString(R.string.app_name) else title)
        val url = intent.getStringExtra(EXTRA_URL)
        // The url extra also acts as a selector: when it equals the title_video_list string, the
        // video list is shown and the url is not passed on to any fragment.
        if (url==getString(R.string.title_video_list)) {
            FragmentUtils.add(
                supportFragmentManager,
                VideoListFragment.newInstance(),
                R.id.frameContainer
            )
            return
        }
        FragmentUtils.add(
            this.supportFragmentManager,
            GeneralGoodsListFragment.newInstance(url!!),
            R.id.frameContainer
        )
    }

    override fun initData() {
    }

    companion object {
        const val EXTRA_URL = "cgsp"
        const val EXTRA_TITLE = "cgtitle"

        fun start(context: Context, url: String?,title:String?) {
            if (url.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, GoodsChannelListActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE,title)
            context.startActivity(intent)
        }

    }
}
