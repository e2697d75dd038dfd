/*
 * A no-argument provider that returns the wrapped activity's ViewModelStore each time it is
 * invoked.
 */
package cn.rensatix.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
