/*
 * Thread checks: whether it is a TaskScheduler worker, and whether that worker is in the
 * CPU_ACQUIRED state.
 */
package cn.rensatix.app

@JvmName("isSchedulerWorker")
fun Thread.isSchedulerWorker() = this is TaskScheduler.Worker

@JvmName("mayNotBlock")
fun Thread.mayNotBlock() = this is TaskScheduler.Worker && state == TaskScheduler.WorkerState.CPU_ACQUIRED
