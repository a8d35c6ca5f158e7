/*
 * Runs tasks on one process-wide fixed pool with one thread per processor; extra tasks wait in the
 * pool's queue.
 */
package app.network

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object JobExecutor : Executor {
    /**
     * One worker per available processor.
     */
    private val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), JobThreadFactory())

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    class JobThreadFactory : ThreadFactory {
        private val namePrefix = "JobExecutor"

        private val threadCounter = AtomicInteger()

        override fun newThread(runnable: Runnable): Thread {
            // Gives names like thread:JobExecutor:1, then :2; the atomic counter keeps them unique
            // when several threads are created at once.
            return Thread(runnable, "thread:" + namePrefix + ":" + threadCounter.incrementAndGet())
        }
    }
}
