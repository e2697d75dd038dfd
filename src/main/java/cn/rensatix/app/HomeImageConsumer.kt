/*
 * Shows or hides the fragment's home-page avatar according to the image URL the event carries. A
 * valid URL makes the view visible and loads the image into it with Glide using the shared default
 * options; any other value hides the view.
 */
package cn.rensatix.app

import com.bumptech.glide.Glide
import android.webkit.URLUtil
import cn.cymenia.app.navigation.circle.MainNavFindGoodsFragment
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.functions.Consumer
class HomeImageConsumer(private val fragment: MainNavFindGoodsFragment)
    : Consumer<AutoDisposeService> {
    @Override
    override fun accept(bean: AutoDisposeService) {
        val path: String? = bean.imageUrl
        // isValidUrl returns false for null or empty input, so those cases hide the view;
        // requireView throws if the fragment has no view.
        if (URLUtil.isValidUrl(path)) {
            fragment.requireView().findViewById<CircleImageView>(R.id.toHomePage).visible()
            Glide.with(fragment)
                .load(path)
                .apply(GlideOptions.defaultOptions)
                .into(fragment.requireView().findViewById<CircleImageView>(R.id.toHomePage))
        } else {
            fragment.requireView().findViewById<CircleImageView>(R.id.toHomePage).gone()
        }
    }
}
