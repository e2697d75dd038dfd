/*
 * Hosts the app's root screen. On a fresh start it loads MainFragment into the container, and on
 * recreation it leaves the saved fragments to the base class. It registers a clipboard listener in
 * initData and removes it in onDestroy. showSearchDialog lets outside callers raise a search
 * prompt for text. Every resource lookup is scaled to a 720-unit design width, activity results
 * are passed on to the share SDK, and fragment transitions are switched off.
 */
package cn.cymenia.app.navigation

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.ViewModel
import cn.rensatix.app.AccountManager
import cn.rensatix.app.ClearDialogClickListener
import cn.rensatix.app.ClipboardUtils
import cn.rensatix.app.CommonDialog
import cn.rensatix.app.JdSearchClickListener
import cn.rensatix.app.LoginManager
import cn.rensatix.app.MainActivityCallback
import cn.rensatix.app.PddSearchClickListener
import cn.rensatix.app.R
import cn.rensatix.app.SearchClickListener2
import cn.rensatix.app.VsSearchClickListener
import cn.cymenia.app.base.ui.BaseSupportActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.umeng.socialize.UMShareAPI
import me.yokeyword.fragmentation.anim.DefaultNoAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class MainActivity : BaseSupportActivity() {

    /**
     * Kept between calls so that a new request is ignored while the dialog is showing. A dialog is
     * only built while this is still null.
     */
    var searchDialog: CommonDialog? = null

    fun showSearchDialog(text: String) {
        if (LoginManager.getInstance().shouldSkipSearchDialog()) {
            return
        }
        if (!AccountManager.canShowSearchDialog()) return
        // The text needs at least 7 characters: "abcdef" (6) stops here and "abcdefg" (7) goes on.
        if (text.isNotEmpty() && text.length > 6) {
            if (searchDialog?.isShowing == true) {
                return
            }
            if (searchDialog == null) {
                // Built on the top activity rather than on this one. Each search button gets a
                // listener bound to this activity and the same text.
                searchDialog = CommonDialog.Builder(ActivityUtils.getTopActivity())
                    .setLayout(R.layout.dialog_search)
                    .setText(R.id.searchContent, text)
                    .setOnClickListener(R.id.closeSearchDialog, ClearDialogClickListener(this))
                    .setOnClickListener(R.id.search_TaoBao, SearchClickListener2(this, text))
                    .setOnClickListener(R.id.search_Pdd, PddSearchClickListener(this, text))
                    .setOnClickListener(R.id.search_JD, JdSearchClickListener(this, text))
                    .setOnClickListener(R.id.search_VS, VsSearchClickListener(this, text))
                    .show()
            }
        }

    }

    override fun initFragments(savedInstanceState: Bundle?) {
        // Runs only on a fresh start; on recreation the saved fragments are restored instead.
        savedInstanceState ?: loadRootFragment(
            R.id.fl_main_container,
            MainFragment.newInstance()
        )

    }

    override fun getResources(): Resources {
        val resource = super.getResources()
        // Rescales the returned Resources so layouts designed 720 units wide fill the screen
        // width; doing it here covers every lookup.
        AdaptScreenUtils.adaptWidth(resource, 720)
        return resource
    }

    override fun createFragmentAnimator(): FragmentAnimator {
        return DefaultNoAnimator()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes each result on so the UMeng share SDK can complete its own callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        ClipboardUtils.unregister()
    }


    override fun initData() {
        ClipboardUtils.register(this, MainActivityCallback(this))
    }

    override fun getLayoutId() = R.layout.activity_main

    override fun createViewModel(): ViewModel? = null

    override fun bindViewModels() = false

    companion object {
        fun showSearchDialog(activity: MainActivity, text: String) = activity.showSearchDialog(text)
    }
}
