/*
 * AbstractFlagList whose four flag checks are final and always return true, so subclasses cannot
 * override them.
 */
package cn.rensatix.app

open class ConstantTrueList<E> : AbstractFlagList<E>() {
    final override fun isSet(): Boolean {

        return true
    }

    final override fun isEnabled(): Boolean {
        return true
    }

    final override fun isActive(): Boolean {
        return true
    }

    final override fun isValid(): Boolean {
        return true
    }

}
