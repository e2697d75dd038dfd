/*
 * Passes the invite poster data to the activity once the resource arrives.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.mine.invite.InviteFriendsActivity
import cn.cymenia.domin.bean.common.InvitePosterBean

/** Shows the invite posters once they arrive. */
class PosterObserver(private val activity: InviteFriendsActivity) : Observer<Resource<InvitePosterBean>> {
    override fun onChanged(res: Resource<InvitePosterBean>?) {
        // Status 0 is the only case handled; a null resource or any other status leaves the
        // posters as they were.
        if (res?.status == 0) activity.updatePosters(res.data)
    }
}
