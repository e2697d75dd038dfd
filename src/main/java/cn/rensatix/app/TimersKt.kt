package cn.rensatix.app

import java.util.Date
import java.util.Timer
import java.util.TimerTask

@InlineOnly
public inline fun timerTask(crossinline action: TimerTask.() -> Unit): TimerTask {
    // action runs with the task as receiver, so the body can call cancel() to stop its own
    // repeats.
    return object : TimerTask() {
        override fun run() {
            this.action()
        }
    }
}

@PublishedApi
internal fun timer(name: String?, daemon: Boolean): Timer {
    // A null name keeps Timer's default thread name.
    return if (name == null) Timer(daemon) else Timer(name, daemon)
}


@InlineOnly
public inline fun Timer.schedule(delay: Long, crossinline action: TimerTask.() -> Unit): TimerTask {
    // This runs once after delay ms. The task is returned so the caller can cancel it;
    // java.util.Timer throws IllegalArgumentException for a negative delay.
    val task = timerTask(action)
    schedule(task, delay)
    return task
}

/**
 * Schedules a [task][TimerTask] after the specified [delay] given in milliseconds.
 * If [period] argument is specified then the scheduled task will repeat every [period] milliseconds.
 *
 * @param delay the delay in milliseconds before the first invocation of the task.
 * @param period the time in milliseconds between successive task invocations.
 * @param action task itself.
 */
@InlineOnly
public inline fun Timer.schedule(delay: Long, period: Long, crossinline action: TimerTask.() -> Unit): TimerTask {
    // This is fixed-delay: each run is timed from when the previous one actually started. With
    // period 1000, a run that starts 300 ms late pushes the next one to about 2300.
    val task = timerTask(action)
    schedule(task, delay, period)
    return task
}

/**
 * Schedules a [task][TimerTask] after the specified [delay] given in milliseconds.
 * If [period] argument is specified then the scheduled task will repeat every [period] milliseconds.
 *
 * If the execution of the task is delayed for any reason (for example, long garbage collection pause or
 * because the Timer was temporarily stalled), two or more executions of the task might be scheduled in rapid
 * succession in order to "catch up".
 * In case of [scheduleAtFixedRate] all tasks scheduled for a point in time that has already passed by
 * the moment of scheduling are executed as soon as possible.
 *
 * @param delay the delay in milliseconds before the first invocation of the task.
 * @param period the time in milliseconds between successive task invocations.
 * @param action task itself.
 */
@InlineOnly
public inline fun Timer.scheduleAtFixedRate(
        delay: Long,
        period: Long,
        crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    // This is fixed-rate: with period 1000, a late run at 1300 still leaves the next one at 2000.
    scheduleAtFixedRate(task, delay, period)
    return task
}

@InlineOnly
public inline fun Timer.schedule(time: java.util.Date, crossinline action: TimerTask.() -> Unit): TimerTask {
    val task = timerTask(action)
    // A time already past makes the task run as soon as possible.
    schedule(task, time)
    return task
}


/**
 * Schedules a [task][TimerTask] at the specified [time].
 * If [period] argument is specified then the scheduled task will repeat every [period] milliseconds.
 *
 * @param time time of the first execution.
 * @param period the time in milliseconds between successive task invocations.
 * @param action task itself.
 */
@InlineOnly
public inline fun Timer.schedule(
        time: java.util.Date,
        period: Long,
        crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    // After the first run at time, repeats are fixed-delay, like the delay overload.
    schedule(task, time, period)
    return task
}

/**
 * Schedules a [task][TimerTask] at the specified [time].
 * If [period] argument is specified then the scheduled task will repeat every [period] milliseconds.
 *
 * If the execution of the task is delayed for any reason (for example, long garbage collection pause or
 * because the Timer was temporarily stalled), two or more executions of the task might be scheduled in rapid
 * succession in order to "catch up".
 * In case of [scheduleAtFixedRate] all tasks scheduled for a point in time that has already passed by
 * the moment of scheduling are executed as soon as possible.
 *
 * @param time time of the first execution.
 * @param period the time in milliseconds between successive task invocations.
 * @param action task itself.
 */
@InlineOnly
public inline fun Timer.scheduleAtFixedRate(
        time: java.util.Date,
        period: Long,
        crossinline action: TimerTask.() -> Unit
): TimerTask {
    val task = timerTask(action)
    scheduleAtFixedRate(task, time, period)
    return task
}

/**
 * Creates a new [timer][Timer] and schedules a [task][TimerTask] to run after given [delay] with subsequent [period].
 *
 * @param name custom name for the timer thread.
 * @param daemon when true, this timer will run as a [daemon thread][Thread.isDaemon].
 * @param delay delay in milliseconds before task is to be executed.
 * @param period time in milliseconds between successive task executions.
 * @param action task itself.
 */
@InlineOnly
public inline fun timer(
        name: String? = null,
        daemon: Boolean = false,
        delay: Long = 0,
        period: Long,
        crossinline action: TimerTask.() -> Unit
): Timer {
    // Each call starts a new Timer thread. With daemon false, that thread keeps the JVM alive
    // until the returned Timer is cancelled.
    return timer(name, daemon).apply { schedule(delay, period, action) }
}

/**
 * Creates a new [timer][Timer] and schedules a [task][TimerTask] to run at specified [firstTime] with subsequent [period].
 *
 * @param name custom name for the timer thread.
 * @param daemon when true, this timer will run as a [daemon thread][Thread.isDaemon].
 * @param firstTime first time at which task is to be executed.
 * @param period time in milliseconds between successive task executions.
 * @param action task itself.
 */
@InlineOnly
inline fun timer(
        name: String? = null,
        daemon: Boolean = false,
        firstTime: java.util.Date,
        period: Long,
        crossinline action: TimerTask.() -> Unit
): Timer {
    // A firstTime already in the past starts the first run immediately.
    return timer(name, daemon).apply { schedule(firstTime, period, action) }
}


/**
 * Creates a new [timer][Timer] and schedules a [task][TimerTask] to run after given [delay] with subsequent [period].
 *
 * This is fixed-rate execution: every time a task is launched,
 * the next scheduled execution time is computed as `nextExecutionTime = lastExecutionTime + period`.
 * Therefore, each execution time is computed from the first execution time,
 * making it unaffected by any jitter introduced by delays or pauses of the timer thread.
 *
 * @param name custom name for the timer thread.
 * @param daemon when true, this timer will run as a [daemon thread][Thread.isDaemon].
 * @param delay delay in milliseconds before task is to be executed.
 * @param period time in milliseconds between successive task executions.
 * @param action task itself.
 */
@InlineOnly
public inline fun timerAtFixedRate(
    name: String? = null,
    daemon: Boolean = false,
    delay: Long = 0,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): Timer {
    // Same as timer(), except runs are held to delay + n * period regardless of late starts.
    return timer(name, daemon).apply {
        scheduleAtFixedRate(delay, period, action)
    }
}

/**
 * Creates a new [timer][Timer] and schedules a [task][TimerTask] to run at specified [firstTime] with subsequent [period].
 *
 * This is fixed-rate execution: every time a task is launched,
 * the next scheduled execution time is computed as `nextExecutionTime = lastExecutionTime + period`.
 * Therefore, each execution time is computed from the first execution time,
 * making it unaffected by any jitter introduced by delays or pauses of the timer thread.
 *
 * @param name custom name for the timer thread.
 * @param daemon when true, this timer will run as a [daemon thread][Thread.isDaemon].
 * @param firstTime first time at which task is to be executed.
 * @param period time in milliseconds between successive task executions.
 * @param action task itself.
 */
@InlineOnly
public inline fun timerAtFixedRate(
    name: String? = null,
    daemon: Boolean = false,
    firstTime: java.util.Date,
    period: Long,
    crossinline action: TimerTask.() -> Unit
): Timer {
    return timer(name, daemon).apply {
        scheduleAtFixedRate(firstTime, period, action)
    }
}
