/*
 * Handles taps on the about-us list rows by switching on each row's tag. Tag 1 watches for the
 * latest version info, 2 opens the app's store page, and 3 opens the system test screen. Tag 0, or
 * any other tag, does nothing.
 */
package cn.rensatix.app

import android.content.Intent
import android.net.Uri
import android.view.View
import cn.cymenia.app.features.authentication.setting.SystemTestActivity
import cn.cymenia.app.navigation.mine.aboutus.AboutUsActivity
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

class AboutUsItemClickListener(val activity: AboutUsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks from any view that is not a QMUICommonListItemView are ignored, and so is a null
        // view.
        if (view is QMUICommonListItemView) {
            when (view.tag) {
                0 -> return;
                1 -> {
                    // The observer is tied to the activity's lifecycle, so version updates stop
                    // arriving once the activity is destroyed.
                    Analytics.Holder.getInstance().getLatestVersion().observe(activity, VersionInfoObserver(this));
                }

                2 -> {
                    try {
                        // The market: scheme needs an installed app that can handle it. If none
                        // can, startActivity throws, and the catch below shows the toast.
                        val uri = Uri.parse("market://details?id=${activity.packageName}");
                        val intent = Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (e: Exception) {
                        e.printStackTrace();
                        R.string.toast_you_do_not_have_google_play_installed.showToastById();
                    }
                }

                3 -> {
                    activity.startActivity(Intent(activity, SystemTestActivity::class.java));
                }
            }
        }
    }
}
