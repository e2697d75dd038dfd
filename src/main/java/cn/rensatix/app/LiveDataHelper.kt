package cn.rensatix.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** Observes a view model's LiveData for as long as a screen lives, with an Observer or a function. */
object LiveDataHelper {
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T?) -> Unit) = data.observe(owner, Observer { onChanged(it) })

    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, observer: Observer<T>) = data.observe(owner, observer)
}
