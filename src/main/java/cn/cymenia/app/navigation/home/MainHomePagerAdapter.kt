/*
 * Supplies a ViewPager with one page and one tab view per TopLabelBean given to setData. getItem
 * picks the page type: an ACTIVITY label with a valid redirect URL opens ActivityFragment on that
 * URL, a SELECTION label opens HomeSubMainFragment, and any other label opens HomeSubFragment for
 * its interLink. Tab views use the same activity test, and show the label's picture through Glide
 * when the picture is also a valid URL, or its title as text otherwise.
 */
package cn.cymenia.app.navigation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.domin.improve.bean.TopLabelBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class MainHomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private lateinit var mContext: Context
    private val viewCache = HashMap<Int, View>()
    private var dataList = ArrayList<TopLabelBean>()

    private val typeSelection = "SELECTION"
    private val typeActivity = "ACTIVITY"
    private val typeNormal = "NORMAL"

    /**
     * Must run before either tab method, because both inflate with mContext. The given list is
     * stored as is, not copied.
     */
    fun setData(context: Context, titles: ArrayList<TopLabelBean>) {
        this.dataList = titles
        this.mContext = context
        notifyDataSetChanged()
    }

    /**
     * Selected-style tab: a new button is inflated on every call, with nothing cached.
     */
    fun createTabView(position: Int): View {
        val interLink = dataList[position]
        if (isActivityRedirect(interLink) && URLUtil.isValidUrl(interLink.pic)) {
            return createImageTab(position)
        }
        val button = LayoutInflater.from(mContext).inflate(R.layout.tab_home_customer_selected, null) as QMUIRoundButton
        button.text = interLink.title
        return button
    }

    fun createNormalTabView(position: Int): View {
        val interLink = dataList[position]
        if (isActivityRedirect(interLink) && URLUtil.isValidUrl(interLink.pic)) {
            return createImageTab(position)
        }
        // Text tabs are cached by position, so repeated calls for one position return the same
        // view; image tabs are rebuilt on each call.
        if (viewCache[position] == null) {
            val textView = LayoutInflater.from(mContext).inflate(R.layout.tab_home_customer_normal, null) as TextView
            textView.text = interLink.title
            viewCache[position] = textView
            return textView
        } else {
            return viewCache[position]!!
        }
    }

    override fun getCount(): Int {
        return dataList.size
    }

    override fun getItem(position: Int): Fragment {

        // An ACTIVITY label whose redirect is not a valid URL fails this check and the SELECTION
        // check, so it gets a HomeSubFragment.
        return if (isActivityRedirect(dataList[position])) {
            ActivityFragment.newInstance(dataList[position].redirect.toString())
        } else if (dataList[position].type == typeSelection) {
            HomeSubMainFragment.newInstance()
        } else {
            HomeSubFragment.newInstance(dataList[position].interLink.toString())
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // No titles are supplied here; tab content comes from the tab view methods.
        return null
    }

    private fun isActivityRedirect(bean: TopLabelBean): Boolean {
        // Both conditions must hold: the type is ACTIVITY and URLUtil accepts the redirect as a
        // valid URL.
        return typeActivity == bean.type && URLUtil.isValidUrl(bean.redirect)
    }

    private fun createImageTab(position: Int): View {
        val imageView = LayoutInflater.from(mContext).inflate(R.layout.tab_home_customer_image, null) as ImageView
        Glide
            .with(imageView)
            .load(dataList[position].pic)
            .into(imageView)
        return imageView
    }
}
