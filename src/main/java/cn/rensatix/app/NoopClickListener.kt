package cn.rensatix.app

import android.view.View

/** A click listener that does nothing: it replaces a recycled row's old listener. */
class NoopClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {}

    companion object {
        @JvmField
        val INSTANCE = NoopClickListener()
    }
}
