/*
 * Each invocation creates a new ImageItemListener for the write activity.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

class WriteViewModelLazy(private val activity: WriteActivity) : Function0<ImageItemListener> {
    override fun invoke(): ImageItemListener = ImageItemListener(activity)

}
