/*
 * These extensions tell whether the current thread is a coroutine scheduler worker, and whether it
 * holds the CPU permit.
 */
package unnamed

import kotlinx.coroutines.scheduling.CoroutineScheduler

@JvmName("isSchedulerWorker")
internal fun Thread.isSchedulerWorker() = this is CoroutineScheduler.Worker

@JvmName("mayNotBlock")
internal fun Thread.mayNotBlock() = this is CoroutineScheduler.Worker && state == CoroutineScheduler.WorkerState.CPU_ACQUIRED
