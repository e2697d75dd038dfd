package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment

/**
 * Bound to fragment; invoke calls doFollowing on that fragment.
 */
class DoFollowingReference(private val fragment: BlogMessageFragment) : (Resource2<Boolean>?) -> Unit {
    override fun invoke(p1: Resource2<Boolean>?) {
        fragment.doFollowing(p1)
    }
}
