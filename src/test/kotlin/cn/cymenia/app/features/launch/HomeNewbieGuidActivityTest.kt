/*
 * Exercises HomeNewbieGuidActivity, a guide in three steps. Each tap on the visible step hides it
 * and reveals the next. The last tap must clear the newbie flag in LoginManager, post one
 * NewbieGuideFinishEvent on the default EventBus and finish the screen. A second test pins the
 * start threshold: start does nothing for 199 and passes 200 through as the EXTRA_KEY value.
 */
package cn.cymenia.app.features.launch

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.rensatix.app.LoginManager
import cn.rensatix.app.NewbieGuideFinishEvent
import cn.rensatix.app.R
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.greenrobot.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeNewbieGuidActivityTest {

    /**
     * EventBus subscriber that counts finish events, so the test can tell one post from none or
     * several.
     */
    class Finished {
        var count = 0

        @Subscribe
        fun onFinish(event: NewbieGuideFinishEvent) {
            count++
        }
    }

    @Test
    fun threeTapsWalkTheStepsThenClearTheFlagAndPostTheEvent() {
        // The flag is set first, so reading it as false at the end can only come from the guide's
        // last step.
        LoginManager.instance.setNewbieNeeded(true)
        val finished = Finished()
        // Registered before the activity is built, so an event posted at any point in its life is
        // counted.
        EventBus.getDefault().register(finished)
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeNewbieGuidActivity::class.java)
            .putExtra(HomeNewbieGuidActivity.EXTRA_KEY, 300)
        val activity = Robolectric.buildActivity(HomeNewbieGuidActivity::class.java, intent).setup().get()
        fun visible(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

        assertTrue(visible(R.id.newbieTopLl) && !visible(R.id.newbieSecondLl) && !visible(R.id.newbieLastLl))
        activity.findViewById<View>(R.id.newbieTop).performClick()
        assertTrue(!visible(R.id.newbieTopLl) && visible(R.id.newbieSecondLl) && !visible(R.id.newbieLastLl))
        activity.findViewById<View>(R.id.newbieSecond).performClick()
        assertTrue(!visible(R.id.newbieSecondLl) && visible(R.id.newbieLastLl))
        activity.findViewById<View>(R.id.newbieLast).performClick()

        // Exactly one event is expected, so a duplicate post also fails.
        assertEquals(1, finished.count)
        assertTrue(!LoginManager.instance.isNewbieNeeded())
        assertTrue(activity.isFinishing)
        // Unregistering keeps this counter off the default bus for later tests; it does not run if
        // an assertion above fails.
        EventBus.getDefault().unregister(finished)
    }

    @Test
    fun startLaunchesNothingBelow200() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeNewbieGuidActivity.start(host, 199)
        // The host has started nothing before, so a null next intent shows that the call for 199
        // launched nothing.
        assertNull(shadowOf(host).nextStartedActivity)
        HomeNewbieGuidActivity.start(host, 200)
        assertEquals(200, shadowOf(host).nextStartedActivity.getIntExtra(HomeNewbieGuidActivity.EXTRA_KEY, 0))
    }
}
