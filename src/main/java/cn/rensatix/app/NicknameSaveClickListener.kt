/*
 * Save-button handler for the nickname screen that submits a trimmed nickname or shows a prompt.
 */
package cn.rensatix.app

import android.view.View
import android.widget.EditText

import cn.cymenia.app.features.authentication.setting.UpdateNikeNameActivity

/**
 * 保存按钮监听
 */
class NicknameSaveClickListener(val activity: UpdateNikeNameActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val nameInput = activity.findViewById<EditText>(R.id.inputNikeName)
        // Trimming makes whitespace-only input count as empty.
        val name = nameInput.text.toString().trim()
        // 验证是否输入昵称
        if (name.isNotEmpty()) {
            activity.hideKeyboard()
            // The request is stored on the activity, and that same object is passed to
            // submitNickname.
            activity.mInfoReq = UpdateUserInfoUseCase.UserInfoRequest("2", name)
            activity.submitNickname(activity.mInfoReq)
        } else {
            R.string.please_input_new_nickname.showToastById()
        }
    }
}
