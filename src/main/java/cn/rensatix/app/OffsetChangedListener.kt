package cn.rensatix.app

import com.google.android.material.appbar.AppBarLayout
import cn.cymenia.app.features.goods.ui.detail.HaitaoHomePageActivity

/** Lets the cross-border channel refresh by pulling only while its header is fully expanded. */
class OffsetChangedListener(private val activity: HaitaoHomePageActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.haitaoSRL)?.isEnabled =
            verticalOffset >= 0
    }
}
