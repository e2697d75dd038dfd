package cn.rensatix.app

/**
 * A lazy list concatenation helper.
 * This helpers maintains linked lists of elements with the minimum amount of
 * allocations, i.e. single element list doesn't have extra allocation for nodes,
 * and the whole list is backed by one ArrayList on concatenation.
 */
@Suppress("UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
internal inline class InlineList<E>(@PublishedApi internal val holder: Any? = null) {

    operator fun plus(element: E): InlineList<E> {
        // Elements must not be lists, since an ArrayList holder is read as the backing list, not
        // as one element.
        assert { element !is List<*> }
        return when (holder) {
            // A single element is stored bare, with no list allocated.
            null -> InlineList(element)
            is ArrayList<*> -> {
                (holder as ArrayList<E>).add(element)
                // The ArrayList is changed in place, so other values sharing this holder see the
                // addition too.
                InlineList(holder)
            }
            else -> {
                // The second element turns the holder into an ArrayList holding both.
                val list = ArrayList<E>(4)
                list.add(holder as E)
                list.add(element)
                InlineList(list)
            }
        }
    }

    inline fun forEachReversed(action: (E) -> Unit): Unit = holder.forEachReversed(action)
}

/** Iterates through this lazy list backwards. */
@Suppress("UNCHECKED_CAST")
internal inline fun <E> Any?.forEachReversed(action: (E) -> Unit) {
    when (this) {
        null -> return
        !is ArrayList<*> -> action(this as E)
        else -> for (i in (this as ArrayList<E>).indices.reversed()) {
            action(this[i])
        }
    }
}
