/*
 * View model for the recharge record screen, adding release and record-loading hooks to the shared
 * base view model.
 */
package cn.cymenia.app.navigation.mine.recharge.vm

import cn.cymenia.app.base.viewmodel.BaseViewModel

class RechargeRecordViewModel : BaseViewModel() {

    override fun release() {

    }

    fun loadRecords(refresh: Boolean = true) {

    }

}
