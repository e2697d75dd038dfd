package cn.rensatix.app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes a request's LiveData for as long as this owner lives and hands each result to [onResult]. */
fun <T> LifecycleOwner.subscribeNetState(liveData: LiveData<T>, onResult: (T?) -> Unit) =
    liveData.observe(this, Observer { onResult(it) })
