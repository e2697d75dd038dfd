/*
 * Lock-free list of scheduler tasks, built by passing false to LockFreeList.
 */
package cn.rensatix.app

class DefaultStrategy : LockFreeList<SchedulerTask>(false)
