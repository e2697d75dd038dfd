package cn.rensatix.app

/**
 * 异步数据流，通过 [collect] 收集其中的值。
 */
public interface Flow<out T> {
    /**
     * 用给定的收集器收集流中的值
     */
    @Hab
    public suspend fun collect(collector: nfb<in T>)
}
