package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.base.BaseResponse

/** The read count needs no answer on screen. */
class ReadCountObserver private constructor() : Observer<Resource<BaseResponse>> {
    override fun onChanged(t: Resource<BaseResponse>?) {}

    companion object {
        @JvmField
        val INSTANCE = ReadCountObserver()
    }
}
