/*
 * A factory that builds a new image select callback, bound to itself, on each call.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

class WriteViewModelInitializer(@JvmField val activity: WriteActivity) : () -> ImageSelectCallback {

    override fun invoke(): ImageSelectCallback = ImageSelectCallback(this)

}
