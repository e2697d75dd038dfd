/*
 * Binds a TypeRenderer so that TypeRenderer.render can be passed around as a projection-to-String
 * function.
 */
package cn.rensatix.app

class ElementTransform(private val renderer: TypeRenderer) : (TypeProjection) -> String {

    override fun invoke(it: TypeProjection): String {
        return TypeRenderer.render(renderer, it)
    }
}
