/*
 * Drives the splash countdown label from a Result stream: a clock tick shows the remaining value,
 * while an empty or error result moves on to the next screen.
 */
package cn.rensatix.app

import android.widget.TextView
import androidx.lifecycle.Observer
import cn.cymenia.app.features.launch.SplashActivity

class SplashCountDownObserver(private val activity: SplashActivity) : Observer<Result<Long>> {

	override fun onChanged(qd: Result<Long>?) {
		when (qd) {
			is Result.OnClock -> {
				StringUtils2.show(activity.findViewById(R.id.splashCountDown))
				activity.findViewById<TextView>(R.id.splashCountDown).text = String.format(activity.getString(R.string.splash_skip, qd.data.toString()))
			}

			is Result.Empty -> {
				// Empty hides the label before jumping on; an error jumps on without hiding it,
				// and other results do nothing.
				StringUtils2.hide(activity.findViewById(R.id.splashCountDown))
				activity.callJumpToNext()
			}

			is Result.OnError -> {
				activity.callJumpToNext()
			}

			else -> {
			}
		}
	}

}
