/*
 * Closes the WriteActivity whenever a ConfigEvent arrives, whatever the event holds.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity
import io.reactivex.functions.Consumer
class FinishConsumer(private val activity: WriteActivity) : Consumer<ConfigEvent> {

    @Override
    override fun accept(event: ConfigEvent) {
        activity.finish()
    }

}
