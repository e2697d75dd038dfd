/*
 * Function that creates a new SplashAdListener, bound to this provider, on every invoke.
 */
package cn.rensatix.app

import cn.cymenia.app.features.launch.SplashActivity

class SplashViewModelProvider(val activity: SplashActivity) :
    Function0<SplashAdListener> {

    override operator fun invoke(): SplashAdListener = SplashAdListener(this)

}
