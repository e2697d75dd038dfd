/*
 * Folding step that adds one element to an accumulated coroutine context, replacing any element
 * with the same key and keeping an interceptor outermost.
 */
package cn.rensatix.app

object ContextMerger : LambdaBase<LegacyCoroutineContext>(2),
    BinaryFunction<LegacyCoroutineContext, LegacyCoroutineContext.Element, LegacyCoroutineContext> {
  override fun invoke(acc: LegacyCoroutineContext, element: LegacyCoroutineContext.Element): LegacyCoroutineContext {
    // Removing the element's key first means a new element replaces an old one rather than sitting
    // beside it.
    val minusKey = acc.minusKey(element.key)
    if (minusKey === LegacyEmptyCoroutineContext) return element

    // The interceptor, if any, is kept as the outermost element.
    val interceptor = minusKey[LegacyContinuationInterceptor]
    return if (interceptor == null) LegacyCombinedContext(minusKey, element) else {
      val left = minusKey.minusKey(LegacyContinuationInterceptor)
      // Example: acc [name, interceptor] plus job gives ((name, job), interceptor); acc
      // [interceptor] alone gives (job, interceptor).
      if (left === LegacyEmptyCoroutineContext) LegacyCombinedContext(
          element,
          interceptor
      ) else LegacyCombinedContext(LegacyCombinedContext(left, element), interceptor)
    }
  }
}
