/*
 * Resolves a string source to the same string, with no conversion.
 */
package cn.rensatix.app

/**
 * description: 读取字符串, 原样返回
 */
class IdentityStringTransformer : BannerImageLoader4<String, String>() {

    override fun resolveSource(t: String): String = t

}
