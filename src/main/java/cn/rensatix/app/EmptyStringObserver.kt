/*
 * A shared singleton observer that discards every string resource, null included.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

object EmptyStringObserver : Observer<Resource<String>?> {
    override fun onChanged(rd: Resource<String>?) {
        //do nothing here
    }
}
