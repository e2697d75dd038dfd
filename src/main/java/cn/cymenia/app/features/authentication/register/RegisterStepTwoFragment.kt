/*
 * Shows a deprecated second registration step. It uses light status-bar text and a vertical enter
 * and exit animation. When arguments exist, onCreate copies two optional strings from them, and
 * once the view exists a single shared StepTwoClickListener instance handles taps on tv_step_two.
 * Instances should come from create so the bundle keys match what onCreate reads.
 */
package cn.cymenia.app.features.authentication.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.rensatix.app.Logger
import cn.rensatix.app.R
import cn.rensatix.app.StepTwoClickListener
import cn.cymenia.app.base.ui.BaseSupportFragment
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

@Deprecated("弃用")
class RegisterStepTwoFragment : BaseSupportFragment() {


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        Logger.d("onLazyInitView")
    }

    override fun onImmersionInit() {
        immersionBar?.statusBarDarkFont(
            false
        )?.init()
    }

    override fun createFragmentAnimator(): FragmentAnimator {
        // Replaces the default fragment transition with a vertical one.
        return DefaultVerticalAnimator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guarded so that a fragment built without a bundle does not make requireArguments throw.
        if (arguments != null) {
            firstParam = requireArguments().getString("param1")
            secondParam = requireArguments().getString("param2")
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_register_step_two

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same INSTANCE object is attached on every view creation, so it holds no reference to
        // this fragment.
        requireView().findViewById<TextView>(R.id.tv_step_two)
            .setOnClickListener(StepTwoClickListener.INSTANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private var firstParam: String? = null
    private var secondParam: String? = null


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): RegisterStepTwoFragment =  create(param1, param2)
        /**
         * Puts both values under "param1" and "param2" and sets them as arguments before
         * returning.
         */
        fun create(param1: String, param2: String): RegisterStepTwoFragment {
            val fragment = RegisterStepTwoFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }

    }


}
