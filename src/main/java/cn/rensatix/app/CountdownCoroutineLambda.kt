/*
 * Calls requestFlow on the view model's model with an empty block.
 */
package cn.rensatix.app

class CountdownCoroutineLambda(val viewModel: TestCoroutineLoader) {
    suspend operator fun invoke() = viewModel.model.requestFlow {
    }
}
