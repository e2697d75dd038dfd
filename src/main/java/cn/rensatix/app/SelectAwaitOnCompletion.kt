/*
 * Job completion handler for a select clause: when the job finishes, it tries to claim the select
 * and, if it wins, passes the job's result through block.
 */
package cn.rensatix.app

/**
 * 任务完成时尝试选中 select 子句
 */
class SelectAwaitOnCompletion<T, R>(
    job: JobSupport,
    @JvmField val select: SelectInstance<R>,
    @JvmField val block: suspend (T) -> R
) : JobNode<JobSupport>(job) {
    override fun invokeHandler(cause: Throwable?) {
        // trySelect fails when another clause has already won the select, and then nothing
        // happens. The completion cause is not read here.
        if (select.trySelect()) {
            job.selectAwaitCompletion(select, block)
        }
    }

    override fun invoke(p1: Throwable?) {
        invokeHandler(p1)
    }

    override fun toString(): String = "SelectAwaitOnCompletion[$select]"
}
