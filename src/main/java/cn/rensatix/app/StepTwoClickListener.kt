package cn.rensatix.app

import android.view.View

/** The register step-two fragment's text: the step is a placeholder, so a tap does nothing. */
class StepTwoClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View?) {}

    companion object {
        @JvmField
        val INSTANCE = StepTwoClickListener()
    }
}
