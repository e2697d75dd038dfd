/*
 * Appends messages to the holder's fragment item list, then notifies its adapter to redraw.
 */
package cn.rensatix.app

class MessageListUpdater(val mHolder: MessageListHolder, val messages: List<Any>?) : kotlin.jvm.internal.Lambda<Unit>(0), Function0<Unit> {
	override fun invoke(): Unit {
		updateMessages()
	}

	fun updateMessages() {
		// messages must be non-null here; the !! throws otherwise.
		mHolder.fragment.items.addAll(messages!!)
		mHolder.fragment.adapter.notifyDataSetChanged()
	}
}
