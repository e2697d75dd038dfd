package cn.cymenia.app.features.glide

import cn.rensatix.app.iJ
import cn.rensatix.app.pO

/**
 * Empty subclass. Its behaviour comes from pO and the iJ annotation.
 */
@iJ
class ZAppGlideModule : pO()
