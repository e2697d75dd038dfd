/*
 * Enum of three lazy-initialization thread-safety modes; the code that reads them decides what
 * each one means.
 */
package cn.rensatix.app

enum class LazyThreadSafetyMode {

    SYNCHRONIZED,

    PUBLICATION,

    NONE
}
