/*
 * Runs the after-sales return-and-refund form: a horizontal strip of up to three evidence photos,
 * a return-reason picker, a quantity stepper and a description box. Photo slots live in
 * selectedPhotos, which the upload adapter redraws after each change; an empty-string entry at
 * index 0 stands for the add button. That entry is dropped once three real photos are present and
 * put back when one is deleted. Tapping the add slot goes through a storage and camera permission
 * check, then opens a bottom sheet offering camera or album, and the picker's result comes back
 * through onActivityResult, which appends paths and rebalances the placeholder. The same bottom
 * sheet layout also hosts the reason list, whose selection is written into the reason text view.
 */
package cn.cymenia.app.navigation.mine.orders.selfebussiness.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import cn.rensatix.app.R
import cn.cymenia.app.base.ui.BaseSupportActivity
import cn.rensatix.app.createImagePath
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBusinessSingleTextAdapter
import cn.cymenia.app.navigation.mine.orders.selfebussiness.adapter.EBussinessReturnGoodsuploadImgAdapter
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flipboard.bottomsheet.BottomSheetLayout
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar
import java.io.File

//申请售后退货退款的界面
class SelfEbussinessReturnMoneyGoodsActivity : BaseSupportActivity() , BaseQuickAdapter.OnItemClickListener , View.OnTouchListener {

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_self_ebussiness_return_goods
    }

    override fun initFragments(state: Bundle?) {
    }

    override fun getTitleRes(): Int {
        return R.string.self_ebusiness_applyreturngoos_title
    }

    lateinit var mUploadPhotoAdapter: EBussinessReturnGoodsuploadImgAdapter

    lateinit var mTextAdapter: EBusinessSingleTextAdapter

    /**
     * Adapter's data source: file paths plus, while fewer than three photos are chosen, the
     * placeholder at index 0. Every change is followed by setImages so the strip matches the list.
     */
    val selectedPhotos: MutableList<String> = mutableListOf();

    /**
     * Options shown in the reason sheet, filled once in initViews.
     */
    val returnReasons: MutableList<String> = mutableListOf();

    val requestPickPhoto = 1//相册选择图片

    val requestCapture = 2//相机拍摄图片

    /**
     * Same value as Activity.RESULT_OK; compared against resultCode in onActivityResult.
     */
    val RESULT_OK = -1//返回成功标志

    /**
     * Counts real photos; the list may hold one more entry while the placeholder is present.
     */
    val maxPhotoCount: Int = 3 //申请售后的退货退款最大的图片数量

    companion object {
        const val emptyText: String = "" //占位项，对应添加图片的 + 号
    }

    /**
     * Replaced by a fresh path on each openCamera call; onActivityResult reads whatever path it
     * holds when the camera result arrives.
     */
    var cameraPhotoFile: File? = null //配置申明相机拍摄保存的文件

    init {
        cameraPhotoFile = File(createImagePath(".jpg"))
    }


    override fun initViews(state: Bundle?) {
        super.initViews(state)
        findViewById<QMUITopBar>(R.id.topBar).setBackgroundColor(ContextCompat.getColor(this, R.color.color_8f8))
        ImmersionBar.with(this).statusBarView(findViewById(R.id.statusBarView)).statusBarColor(R.color.color_8f8)
            .statusBarDarkFont(true, 0.2f).init()

        // 设置 申请退款的字体
        findViewById<TextView>(R.id.refundReason).text = SpanUtils.with(findViewById(R.id.refundReason))
            .append("退款原因")
            .setFontSize(13, true)
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_595959))
            .append("*").setFontSize(13, true)
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_dc3131))
            .create()

        val layoutManager = LinearLayoutManager(this)
        // Horizontal so the photo thumbnails sit in a single row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.applyReturnGoodsRecycleView).layoutManager = layoutManager
        mUploadPhotoAdapter = EBussinessReturnGoodsuploadImgAdapter()
        findViewById<RecyclerView>(R.id.applyReturnGoodsRecycleView).adapter = mUploadPhotoAdapter

        // The placeholder is added before the first setImages so the strip starts with only the
        // add slot.
        selectedPhotos.add(emptyText)
        mUploadPhotoAdapter.setImages(selectedPhotos) //初始化的时候设置添加图片

        mUploadPhotoAdapter.setOnImageClickListener { view, pos -> handlePhotoAction(view, pos) } //设置上传 + 号的监听器

        // These views register this activity as their click listener, and their taps are routed by
        // id in onClickSafe.
        findViewById<RelativeLayout>(R.id.select_reason_for_return_goods).setOnClickListener(this) //设置退款原因的选择监听

        returnReasons.add("未收到货")
        returnReasons.add("质量问题")
        returnReasons.add("漏发")
        returnReasons.add("破损")

        findViewById<ImageView>(R.id.goods_reduce).setOnClickListener(this) //商品数量减少

        findViewById<ImageView>(R.id.goods_add).setOnClickListener(this) //商品数量增加

        findViewById<EditText>(R.id.input_return_goods_Desc).setOnTouchListener(this) //描述信息文本编辑监听器，解决滑动冲突

    }


    /**
     * 图片处理
     */
    private fun handlePhotoAction(view: View, pos: Int) {

        when (view.id) {

            R.id.close_photo -> { //点击删除图片

                // Below the limit the entry is simply removed, e.g. ["", a] deleting a at pos 1
                // leaves [""].
                if (selectedPhotos.size < maxPhotoCount) { //没有达到上限则直接删除
                    selectedPhotos.removeAt(pos)
                } else if (selectedPhotos.size == maxPhotoCount) { //达到最大的图片数量，则判断第一张是否为默认添加的彩图
                    if (selectedPhotos[0] == emptyText) { //第一张图默认不能删除
                        selectedPhotos.removeAt(pos)
                    } else { //第一张不是默认图则先删除，添加默认图在首位
                        // Full list without placeholder, e.g. [a, b, c]: deleting b gives [a, c],
                        // then the add slot returns as ["", a, c].
                        selectedPhotos.removeAt(pos)
                        selectedPhotos.add(0, emptyText)
                    }
                }

                mUploadPhotoAdapter.setImages(selectedPhotos)
            }

            R.id.upload_photo -> { //点击的图片为默认不能显示，只能在默认不能删除的图的时候

                // Only the placeholder slot opens the photo sheet, and showPhotoSheet is the block
                // handed to checkPermissions for storage and camera.
                if (selectedPhotos[pos] == emptyText) { //只能在默认图不能显示的时候才能触发点击事件
                    checkPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    ) { showPhotoSheet() }
                }
            }
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (adapter) {

            is EBusinessSingleTextAdapter -> {
                // The sheet is closed before the chosen reason text is copied from the adapter's
                // data into the reason view.
                findViewById<BottomSheetLayout>(R.id.returnGoodsBottomSheet).dismissSheet() //隐藏结果选择文本
                findViewById<TextView>(R.id.reasonForReturnGoods)?.text = adapter.data[position]
            }
        }
    }


    override fun onClickSafe(v: View?) {

        when (v?.id) {

            R.id.select_reason_for_return_goods -> { //选择退货原因
                showReasonSheet()
            }

            R.id.goods_reduce -> { //退货商品数量减少，但是最少商品数为1

                // The text is compared as a string, so the count stops at 1; toInt throws if the
                // view does not hold a whole number.
                if (findViewById<TextView>(R.id.goods_Count)?.text.toString() != "1") {
                    findViewById<TextView>(R.id.goods_Count)?.apply {
                        text = (findViewById<TextView>(R.id.goods_Count)?.text.toString().toInt() - 1).toString()
                    }
                }
            }

            R.id.goods_add -> { //退货商品数量增长
                // No upper limit is applied to the count here.
                findViewById<TextView>(R.id.goods_Count)?.apply {
                    text = (findViewById<TextView>(R.id.goods_Count)?.text.toString().toInt() + 1).toString()
                }
            }

            /** 处理相机拍照的点击事件 */
            R.id.camera -> {
                findViewById<BottomSheetLayout>(R.id.returnGoodsBottomSheet).dismissSheet() //隐藏文本
                openCamera()
            }

            /** 处理相册中选择图片的点击事件 */
            R.id.fromAlbum -> {
                findViewById<BottomSheetLayout>(R.id.returnGoodsBottomSheet).dismissSheet() //隐藏文本
                openAlbum()
            }

            /** 取消底部弹出框 */
            R.id.cancelBottomDialog -> {
                findViewById<BottomSheetLayout>(R.id.returnGoodsBottomSheet).dismissSheet() //隐藏文本
            }
        }
    }



    private fun showReasonSheet() {
        hideKeyboard()
        // Inflated against the sheet layout for its layout params but not attached;
        // showWithSheetView then displays it.
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_return_goods_reason,
            findViewById(R.id.returnGoodsBottomSheet), false)

        val bottomRecycleView = view.findViewById<RecyclerView>(R.id.return_goods_recycleView)

        val manager = LinearLayoutManager(this)

        bottomRecycleView.layoutManager = manager

        // A new adapter is made on each opening, and mTextAdapter is first set here, before any
        // reason tap can reach onItemClick.
        mTextAdapter = EBusinessSingleTextAdapter()

        bottomRecycleView.adapter = mTextAdapter
        // Item taps reach onItemClick, which picks its branch by the adapter's type.
        mTextAdapter.onItemClickListener = this

        mTextAdapter.setNewData(returnReasons)
        findViewById<BottomSheetLayout>(R.id.returnGoodsBottomSheet).showWithSheetView(view)
    }


    private fun showPhotoSheet() {
        hideKeyboard()
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_camera_photo,
            findViewById(R.id.returnGoodsBottomSheet), false)

        // All three options route back to onClickSafe by their ids.
        view.findViewById<TextView>(R.id.camera).setOnClickListener(this)
        view.findViewById<TextView>(R.id.fromAlbum).setOnClickListener(this)
        view.findViewById<TextView>(R.id.cancelBottomDialog).setOnClickListener(this)

        findViewById<BottomSheetLayout>(R.id.returnGoodsBottomSheet).showWithSheetView(view)
    }

    private fun openAlbum() {
        // maxSelectable leaves room only for the free slots: with ["", a] it is 3 - 2 + 1 = 2, so
        // the album can fill the strip to three photos. Results arrive in onActivityResult under
        // requestPickPhoto.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .theme(R.style.Matisse_Dracula)
            .countable(true)
            .maxSelectable(maxPhotoCount - selectedPhotos.size + 1)
            .thumbnailScale(0.85f)
            .captureStrategy(CaptureStrategy(true, "com.example.peach.shop.fileprovider"))
            .spanCount(1)
            .imageEngine(GlideEngine())
            .forResult(requestPickPhoto)
    }


    private fun openCamera() {
        // A new path per shot keeps each photo in its own file.
        cameraPhotoFile = File(createImagePath(".jpg")) // 先创建一个可以被写入的目路，让系统 APP 填充图片数据

        val imgUri: Uri? =
            cameraPhotoFile?.let {
                // The content URI comes from FileProvider, using the same authority as the album
                // picker's capture strategy, so the camera app can write into this app's file.
                FileProvider.getUriForFile(
                    this,
                    "com.example.peach.shop.fileprovider",
                    it
                )
            }

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        intent.putExtra("orientation", 0)
        // With EXTRA_OUTPUT the camera writes the image into the file, which is why the result
        // handler takes the path from cameraPhotoFile rather than from data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
        startActivityForResult(intent, requestCapture)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestPickPhoto == requestCode && resultCode == RESULT_OK) {
            // Paths of the images picked in the album, appended after the existing entries.
            val imageList = Matisse.obtainPathResult(data) as MutableList<String>
            selectedPhotos.addAll(imageList.toMutableList())
            // Size 4 means three photos plus placeholder: ["", a] plus two picks gives ["", a, b,
            // c], so index 0 is removed, leaving [a, b, c]; fewer picks keep it, e.g. ["", a, b].
            if (selectedPhotos.size < maxPhotoCount + 1) {
                mUploadPhotoAdapter.setImages(selectedPhotos)
            } else { //选择相册碎片之后选中的数量刚好达到上限，则需要将默认图删掉
                selectedPhotos.removeAt(0)
                mUploadPhotoAdapter.setImages(selectedPhotos)
            }

        } else if (requestCapture == requestCode && resultCode == RESULT_OK) {

            /** 调用相机拍摄照片返回的时候 */
            val filePath = cameraPhotoFile?.absolutePath

            // Below three entries the new photo is appended and the placeholder stays: ["", a]
            // becomes ["", a, b].
            if (selectedPhotos.size < maxPhotoCount) {
                filePath?.let { selectedPhotos.add(it) }
                mUploadPhotoAdapter.setImages(selectedPhotos)

            } else if (selectedPhotos.size == maxPhotoCount) {

                /** 这里以文件的路径作为标识来，默认的那个是添加图标 */
                selectedPhotos.removeAt(0)
                // At three entries the first one is removed before the new path is appended, so
                // ["", a, b] becomes [a, b, c].
                filePath?.let { selectedPhotos.add(it) }
                mUploadPhotoAdapter.setImages(selectedPhotos)
            }
        }
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if (v != null && v.id == R.id.input_return_goods_Desc) {
            // Stops parent containers from intercepting the gesture, so dragging inside the box
            // scrolls its text instead of the page.
            v.parent.requestDisallowInterceptTouchEvent(true)
        }

        when(event?.action)  {
            // Reports the click on release, as a view with a custom touch listener is expected to.
            MotionEvent.ACTION_UP ->  v?.performClick()
        }
        // Returning false lets the EditText handle the touch itself, so focus, cursor and
        // scrolling still work.
        return false
    }
}
