/*
 * Shows a deprecated first registration step. When arguments exist, onCreate reads two optional
 * strings from them, the status bar is given dark text, and a RegisterClickListener bound to this
 * fragment is attached to the tv_main view once the view exists. Arguments are expected to come
 * from create, whose bundle keys match the ones onCreate reads.
 */
package cn.cymenia.app.features.authentication.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.RegisterClickListener
import cn.cymenia.app.base.ui.BaseSupportFragment

/**
 * 第一步注册
 */
@Deprecated("弃用")
class RegisterMainFragment : BaseSupportFragment() {

    override fun onImmersionInit() {
        immersionBar?.statusBarDarkFont(true,0.2f)?.init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        Logger.d("onLazyInitView")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guarded because requireArguments throws when the fragment was built without a bundle.
        if (arguments != null) {
            firstParam = requireArguments().getString("param1")
            secondParam = requireArguments().getString("param2")
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_register_main

    override fun initViews(view: View) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired here rather than in the empty initViews, and requireView is non-null at this
        // point.
        requireView().findViewById<TextView>(R.id.tv_main)
            .setOnClickListener(RegisterClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private var firstParam: String? = null
    private var secondParam: String? = null


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): RegisterMainFragment =  create(
            param1,
            param2
        )
        /**
         * Builds the bundle with keys "param1" and "param2", the same keys onCreate reads.
         * newInstance only delegates here.
         */
        fun create(param1: String, param2: String): RegisterMainFragment {
            val fragment = RegisterMainFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }

    }
}
