package cn.rensatix.app

/**
 * 在 [veb] 中收集 [owner] 持有的上游数据流，并交给 [lgb] 处理
 */
fun collectLambda(owner: ngb): suspend (veb) -> Unit = { scope ->
    owner.i.collect(lgb(scope))
}
