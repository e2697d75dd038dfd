/*
 * Full-screen image viewer opened through start, which packs the URL array, starting index and
 * save flag into the intent. initViews reads them back, shows the save button only when the flag
 * is set, and builds a pager over the URLs with a cube page transformer. onPageSelected keeps
 * position in step with the page shown. The internal imageUrls and position fields are open to the
 * click listeners created here with this activity, and requestSaveImage checks external storage
 * before asking for write permission.
 */
package cn.cymenia.app.features.gallery

import android.Manifest
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import cn.rensatix.app.ImageClickListener
import cn.rensatix.app.ImageGalleryClickListener
import cn.rensatix.app.R
import cn.rensatix.app.SaveImagePermissionCallback
import cn.rensatix.app.ViewUtils
import cn.cymenia.app.base.ui.BaseActivity
import cn.cymenia.app.features.gallery.transformer.CubeTransformer
import cn.rensatix.app.isAndroidNOrAbove
import cn.rensatix.app.showToast

import com.blankj.utilcode.util.SDCardUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_image_gallery.*

class ImageGalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    companion object {

        const val EXTRA_IMG_URL = "img_url"
        const val EXTRA_IMG_POSITION = "img_position"
        const val EXTRA_IMG_SAVE = "img_save"

        fun start(
            context: Context,
            imgResource: Array<String>,
            position: Int = 0,
            save: Boolean = false
        ) {
            val intent = Intent(context, ImageGalleryActivity::class.java)
            intent.putExtra(EXTRA_IMG_URL, imgResource)
            intent.putExtra(EXTRA_IMG_POSITION, position)
            intent.putExtra(EXTRA_IMG_SAVE, save)
            // On Android N and above a fade-in and fade-out pair is passed as activity options;
            // older versions start with the default transition.
            if (isAndroidNOrAbove()) {
                val options = ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.common_fade_in,
                    R.anim.common_fade_out
                )
                context.startActivity(intent, options.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
    }

    internal var imageUrls: Array<String>? = null
    internal var position = 0
    private var saveEnabled = false

    private val saveClickListener = ImageGalleryClickListener(this)
    private val imageClickListener = ImageClickListener(this)

    override fun getLayoutId() = R.layout.activity_image_gallery

    override fun initViews(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()

        imageUrls = intent.getStringArrayExtra(EXTRA_IMG_URL)
        position = intent.getIntExtra(EXTRA_IMG_POSITION, 0)

        // 是否显示保存图片按钮
        saveEnabled = intent.getBooleanExtra(EXTRA_IMG_SAVE, false)
        if (saveEnabled) {
            ViewUtils.show(saveToLocal)
            saveToLocal.setOnClickListener(saveClickListener)
        }

        // imageUrls is asserted non-null, so the intent must carry EXTRA_IMG_URL, as start always
        // puts it; a missing array throws here.
        imagePreViewPager.adapter = ImagePreviewViewPagerAdapter(
            imageUrls!!,
            imagePreViewPager,
            imageClickListener
        )
        imagePreViewPager.currentItem = position
        imagePreViewPager.addOnPageChangeListener(this)

        // 自定义页面切换动画
        imagePreViewPager.setPageTransformer(true, CubeTransformer())

        // The page listener was added after currentItem was set, so this direct call stands in for
        // the selection event of the first page.
        onPageSelected(position)
    }

    override fun initData() {

    }

    internal fun requestSaveImage(imageUrl: String) {
        // Without usable external storage the user only gets a toast and no permission is
        // requested.
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            showToast(resources.getString(R.string.gallery_save_file_not_have_external_storage))
            return
        }
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            SaveImagePermissionCallback(this, imageUrl)
        )
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the exit uses no enter animation and v_fragment_exit for
        // the leaving screen.
        overridePendingTransition(0, R.anim.v_fragment_exit)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        this.position = position
    }
}
