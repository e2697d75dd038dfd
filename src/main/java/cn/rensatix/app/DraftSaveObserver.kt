package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

/** Closes the editor once the backend has saved the draft. */
class DraftSaveObserver(private val activity: WriteActivity) : Observer<Resource2<Boolean>> {
    override fun onChanged(wd: Resource2<Boolean>?) {
        if (wd is Resource2.Success && wd.data) activity.finish()
    }
}
