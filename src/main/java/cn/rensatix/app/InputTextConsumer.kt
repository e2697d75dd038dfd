/*
 * A single shared (String) -> Unit object whose invoke body is empty, so calls have no effect.
 */
package cn.rensatix.app

object InputTextConsumer : (String) -> Unit {
    override fun invoke(inputText: String) {

    }
}
