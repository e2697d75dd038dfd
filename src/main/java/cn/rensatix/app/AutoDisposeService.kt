package cn.rensatix.app

/** An event of the mall and discovery tabs: the platform tab to select, or the home image to show. */
class AutoDisposeService(val platform: String? = null, val imageUrl: String? = null)
