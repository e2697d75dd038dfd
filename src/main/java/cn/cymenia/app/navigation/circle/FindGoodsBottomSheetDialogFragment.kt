package cn.cymenia.app.navigation.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.rensatix.app.DismissClickListener
import cn.rensatix.app.FindGoodClickListener
import cn.rensatix.app.GoodsRecommendObserver
import cn.rensatix.app.R
import cn.rensatix.app.RecommendationObserver
import cn.rensatix.app.getScreenHeight
import cn.cymenia.app.navigation.circle.adapter.FindGoodRecommendAdapter
import cn.cymenia.app.navigation.circle.vm.FindGoodsGoodVM
import cn.cymenia.domin.bean.circle.FindGoodRecommendationBean
import cn.cymenia.domin.bean.circle.RecommendSentenceList

import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class FindGoodsBottomSheetDialogFragment : BottomSheetDialogFragment(),
    FindGoodRecommendAdapter.ItemSelectListener
{

    private lateinit var recommendAdapter: FindGoodRecommendAdapter
    lateinit var adapter: MultiTypeAdapter
    var sentences = arrayListOf<RecommendSentenceList>()
    private lateinit var viewModel: FindGoodsGoodVM
    // This must be set through show() before loadRecommendGoods runs. Otherwise the lateinit
    // access throws.
    private lateinit var bean: FindGoodRecommendationBean

    // This stays 0 until onItemSelected picks a sentence. loadRecommendGoods sends it unchanged.
    var selectedId: Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point, so its window can take the animation style.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimationStyle
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog_style)
        // This ViewModel is scoped to this fragment and is not shared with the host activity.
        viewModel = ViewModelProvider(this).get(FindGoodsGoodVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_find_goods_recoomend_good, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recommendRecy).layoutManager = linearLayoutManager

        view.findViewById<QMUIRoundButton>(me.jessyan.peach.shop.R.id.confirm).setOnClickListener(FindGoodClickListener(this))

        recommendAdapter = FindGoodRecommendAdapter()
        recommendAdapter.listener = this
        adapter = MultiTypeAdapter()
        adapter.register(RecommendSentenceList::class, recommendAdapter)

        adapter.items = sentences

        view.findViewById<RecyclerView>(R.id.recommendRecy).adapter = adapter

        observeSentences()
    }

    /**
     * 查询推荐话术
     */
    private fun observeSentences() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.loadRecommendation().observe(viewLifecycleOwner, RecommendationObserver(this))
    }

    /**
     * 用选中的话术推荐当前商品
     */
    fun loadRecommendGoods() {
        val id = bean.goodsId
        // Nothing is sent when either goodsId or platform is null.
        if (id != null) {
            val platform = bean.platform
            if (platform != null) {
                viewModel.loadByPlatform(id, platform, selectedId)
                    .observe(viewLifecycleOwner, GoodsRecommendObserver(id, this))
            }
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        // These ids come from the Material bottom sheet dialog layout. A missing sheet view throws
        // below.
        val touchOutside: View? = dialog?.window?.decorView?.findViewById(R.id.touch_outside)
        val bottomSheet: View? = dialog?.window?.decorView?.findViewById(R.id.design_bottom_sheet)
        if (cancelable) {
            touchOutside?.setOnClickListener(DismissClickListener(dialog))
            BottomSheetBehavior.from(bottomSheet
                ?: throw NullPointerException()).isHideable = true
        } else {
            touchOutside?.setOnClickListener(null)
            BottomSheetBehavior.from(bottomSheet
                ?: throw NullPointerException()).isHideable = false
        }

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // For example, a screen height of 2000 gives a peek height of 1800.
        behavior.peekHeight = getScreenHeight() - 200
    }

    fun show(activity: AppCompatActivity, bean: FindGoodRecommendationBean) {
        this.bean = bean
        // The bean is set first so the views created during showNow can read it. The platform
        // string is used as the fragment tag.
        showNow(activity.supportFragmentManager, bean.platform)
    }

    override fun onItemSelected(position: Int) {
        // At most one sentence ends up with state true. A position out of range clears every state
        // and leaves selectedId unchanged.
        for (index in 0 until sentences.size) {
            sentences[index].state = index == position
            if (index == position) {
                val id = sentences[index].id
                selectedId = id ?: throw NullPointerException()
            }
        }
        // Two rows can change at once, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
