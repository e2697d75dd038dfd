/*
 * Boolean observer that calls observeSearchHistory only when the value is true, then calls
 * performSearch with the stored keyword for every value, null included.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.search.SearchActivity

class SearchVisibilityObserver( private val activity: SearchActivity,private val keyword:String):Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if(t == true){
            activity.observeSearchHistory()
        }else if( t == false){

        }
        activity.performSearch(keyword)
    }
}
