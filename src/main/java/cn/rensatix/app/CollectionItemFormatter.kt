/*
 * Turns each element of a collection into text, writing "(this Collection)" for an element that is
 * the collection itself so the text does not recurse; a null element gives "null".
 */
package cn.rensatix.app

internal class CollectionItemFormatter(val collection: Collection<*>) : Function1<Any?, CharSequence> {

    override fun invoke(it: Any?): CharSequence {
        return if (it === collection) "(this Collection)" else it.toString()
    }
}
