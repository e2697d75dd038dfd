/*
 * Lets the user edit a nickname. createViewModel obtains SettingVM. initViews schedules a focus
 * runnable on the input after 200 ms and attaches the save listener. submitNickname sends an
 * update request through SettingVM.updateAccount and hands the same request to NicknameObserver
 * along with the result.
 */
package cn.cymenia.app.features.authentication.setting

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.NicknameObserver
import cn.rensatix.app.NickNameFocusRunnable
import cn.rensatix.app.NicknameSaveClickListener
import cn.rensatix.app.R
import cn.rensatix.app.UpdateUserInfoUseCase
import cn.cymenia.app.base.ui.BaseTopBarActivity
import cn.cymenia.app.features.authentication.setting.vm.SettingVM
import kotlinx.android.synthetic.main.activity_update_nike_name.*

class UpdateNikeNameActivity : BaseTopBarActivity() {

    companion object {
        const val NICKNAME_KEY = "nickname"
    }

    override fun getTitleRes(): Int = R.string.title_update_nikeName
    override fun getLayoutId(): Int = R.layout.activity_update_nike_name
    override fun initData() {
    }

    lateinit var mSettingVM: SettingVM   //setting view model
    lateinit var mInfoReq: UpdateUserInfoUseCase.UserInfoRequest                //更新用户信息


    override fun createViewModel(): ViewModel? {
        mSettingVM =  ViewModelProvider(this).get(SettingVM::class.java)
        return mSettingVM
    }

    override fun initViews(savedInstanceState: Bundle?) {
        inputNikeName.postDelayed(NickNameFocusRunnable(this), 200L)
        updateNikeName.setChangeAlphaWhenPress(true)
        updateNikeName.setOnClickListener(NicknameSaveClickListener(this))
    }

    // This method is public, so helpers outside the class can call it; the observer receives the
    // original request as well as the response.
    fun submitNickname(request: UpdateUserInfoUseCase.UserInfoRequest) {
        this.mSettingVM.updateAccount(request).observe(this, NicknameObserver(this, request))
    }
}
