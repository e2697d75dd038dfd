/*
 * A queue task whose execute calls the supplied provider and converts its Number to Long,
 * truncating any fractional part.
 */
package cn.rensatix.app

class ValueProviderLong(private val valueProvider: () -> Number,
                        private val name4: String,
                        name: String) : QueueTask(
    name = name) {
    override fun execute(): Long {
        return valueProvider.invoke().toLong()
    }
}
