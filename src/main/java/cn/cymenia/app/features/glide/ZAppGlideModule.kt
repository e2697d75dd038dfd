package cn.cymenia.app.features.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Empty subclass. Its behaviour comes from AppGlideModule and the GlideModule annotation.
 */
@GlideModule
class ZAppGlideModule : AppGlideModule()
