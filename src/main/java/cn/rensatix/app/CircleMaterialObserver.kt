/*
 * Observer for a material-saving result: on status 0 it dismisses progress, scans the file named
 * by the data, then shares the text in material mode or requests share permission for the item.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.bean.circle.MaterialItem

class CircleMaterialObserver(
    private val fragment: CircleSubFragment,
    private val isMaterialMode: Boolean,
    private val item: MaterialItem?
) : Observer<Resource<String?>> {
    override fun onChanged(t: Resource<String?>?) {
        // A null resource also fails this check, so it takes the else branch and only dismisses
        // progress.
        if (t?.status == 0) {
            fragment.dismissProgress()
            scanMediaFile(ViewUtils.describe(t.data))
            if (isMaterialMode) fragment.shareText(t.data.toString()) else {
                if (null != item) {
                    fragment.requestSharePermission(item)
                }
            }
        } else {
            fragment.dismissProgress()
        }
    }
}
