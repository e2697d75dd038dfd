/*
 * Shows a demo fragment whose initViews styles three price TextViews with SpanUtils, each a small
 * currency symbol before a larger amount. The third also adds a struck-through grey price.
 * onCreateView inflates fragment_test itself, and shareMiniProgram sends a WeChat mini-program
 * card through Umeng's ShareAction, reporting to ShareListener.
 */
package cn.cymenia.app.test

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.rensatix.app.DataFactory
import cn.rensatix.app.R
import cn.rensatix.app.ShareListener
import cn.cymenia.app.base.ui.BaseSupportFragment
import cn.rensatix.app.getColorById
import cn.cymenia.app.widget.grid.NineImage
import com.blankj.utilcode.util.SpanUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMMin

class TestFragment : BaseSupportFragment() {
    companion object Factory {
        @JvmStatic
        fun newInstance(): TestFragment {
            return TestFragment()
        }
    }

    private interface UriCallback {
        fun onUriSelected(uri: Uri)
    }

    private var uriListener: UriCallback? = null

    override fun getLayoutId() = R.layout.fragment_test

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned view;
        // container only supplies layout params here.
        val view = inflater.inflate(R.layout.fragment_test, container, false)
        return view
    }

    private fun shareMiniProgram() {
        // path selects the page opened inside the mini program, and title and description are left
        // empty.
        val umMin = UMMin("www.mall.example")
        umMin.title = ""
        umMin.description = ""
        umMin.path = "pages/sharePage/sharePage"
        umMin.userName = "YOUR_MINI_PROGRAM_ID"
        ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(ShareListener()).share()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews(view: View) {
        var images: ArrayList<NineImage> = arrayListOf()
        for (i in 1..4) {
            images.add(NineImage(DataFactory.getImageUrl(), "", 500, 300, 1))
        }
        // Each setFontSize and setForegroundColor call styles the segment appended just before it,
        // and true makes the size dp. create() sets the text on the TextView, giving a 10 dp
        // symbol before a 20 dp "130000".
        val testText =
            SpanUtils.with(requireView().findViewById<TextView>(R.id.testText))
                .append(getString(R.string.rmb))
                .setFontSize(10, true)
                .setForegroundColor(getColorById(R.color.colorWhite))
                .append("130000")
                .setFontSize(20, true)
                .setForegroundColor(getColorById(R.color.colorWhite))
                .create()
        val testTextTwo =
            SpanUtils.with(requireView().findViewById<TextView>(R.id.testTextTwo))
                .append(getString(R.string.rmb))
                .setFontSize(10, true)
                .setForegroundColor(getColorById(R.color.colorWhite))
                .append("130")
                .setFontSize(20, true)
                .setForegroundColor(getColorById(R.color.colorWhite))
                .create()

        val testTextThree: TextView = requireView().findViewById(R.id.testTextThree)
        // After the leading text, "38.00" comes at 26 dp in colorPrimary, and "168.00" at 14 dp in
        // color_666. Each setStrikethrough applies only to its own segment.
        SpanUtils.with(testTextThree)
            .append("你大爷")
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.colorPrimary))
            .append("  ")
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.colorPrimary))
            .append(getString(R.string.rmb))
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.colorPrimary))
            .append("38.00").setFontSize(26, true)
            .setForegroundColor(getColorById(R.color.colorPrimary))
            .append("  ")
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.colorPrimary))
            .append(getString(R.string.rmb))
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.color_666))
            .setStrikethrough()
            .append("168.00")
            .setFontSize(14, true).setForegroundColor(getColorById(R.color.color_666))
            .setStrikethrough()
            .create()
    }
}
