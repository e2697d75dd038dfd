package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.authentication.setting.SettingActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A birth date was picked in the settings: it is saved as the user's. */
class BottomSheetCallback(private val activity: SettingActivity) : OnDateSelectListener {
    override fun onDateSelected(date: Date?, view: View?) {
        if (date == null) return
        val text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        activity.submitBindRequest(UpdateUserInfoUseCase.UserInfoRequest(SettingActivity.TYPE_BIRTH_DATE, text))
    }
}
