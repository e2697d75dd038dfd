/*
 * Builds a LiveData block that launches LiveDataLoadBlock with the model and the scope in
 * viewModelScope. The block therefore returns at once, and the work is tied to the view model's
 * scope.
 */
package cn.rensatix.app

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import cn.cymenia.app.test.TestCoroutineViewModel
import kotlinx.coroutines.launch

fun <T> runTestCoroutineLiveData(model: TestCoroutineViewModel): suspend LiveDataScope<T>.() -> Unit {
    return {
        val receiver = this
        model.viewModelScope.launch {
            LiveDataLoadBlock(model, receiver)
        }
    }
}
