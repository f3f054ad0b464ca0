/*
 * Makes concurrent callers of run share one launcher execution and caches the first successful
 * value for later calls. Under the mutex, planRun decides whether a caller returns at once, awaits
 * the running flight's deferred, or leads a new flight. The leader starts the launcher, whose
 * callback routes to complete. A failure clears the in-flight deferred without caching, so the
 * next call starts a new flight.
 */
package com.quarilin.ads.mediation.base.initialize

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Coalesces concurrent initialization runs:
 * - the first caller becomes the leader and executes the launcher;
 * - all other callers join and wait for the leader's result;
 * - after the result is cached, future calls return immediately.
 */
internal class SingleFlightInitializer<T : Any> {
    sealed class Result<out T> {
        data class Success<T>(val value: T) : Result<T>()
        /**
         * The cause may be any object, such as the Throwable caught around the launcher.
         */
        data class Failure(val cause: Any? = null) : Result<Nothing>()
    }

    private sealed class RunPlan<T : Any> {
        data class Immediate<T : Any>(val result: Result<T>) : RunPlan<T>()
        data class Join<T : Any>(val deferred: CompletableDeferred<Result<T>>) : RunPlan<T>()
        data class Lead<T : Any>(
            val deferred: CompletableDeferred<Result<T>>,
            val flightId: Int,
        ) : RunPlan<T>()
    }

    private val mutex = Mutex()
    private val completionScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Set only while a flight is running; callers that arrive then join it instead of launching.
     */
    private var inFlightDeferred: CompletableDeferred<Result<T>>? = null
    /**
     * Volatile so that isCompleted can read it without taking the mutex.
     */
    @Volatile private var cachedValue: T? = null
    /**
     * Raised once per flight, so a late callback from an earlier flight fails the id check in
     * applyCompletion.
     */
    private var activeFlightId: Int = 0

    val isCompleted: Boolean
        get() = cachedValue != null

    suspend fun run(
        fastPath: (() -> T?)? = null,
        launcher: (complete: (Result<T>) -> Unit) -> Unit,
    ): Result<T> {
        when (val plan = planRun(fastPath)) {
            is RunPlan.Immediate -> return plan.result
            is RunPlan.Join -> return plan.deferred.await()
            is RunPlan.Lead -> {
                // A throwing launcher is turned into a Failure, so joiners still receive a result.
                try {
                    launcher { result ->
                        complete(plan.flightId, plan.deferred, result)
                    }
                } catch (e: Throwable) {
                    complete(plan.flightId, plan.deferred, Result.Failure(e))
                }

                // Resumes only after a completion is applied, so the launcher must call its
                // callback for the leader and joiners to return.
                return plan.deferred.await()
            }
        }
    }

    private suspend fun planRun(fastPath: (() -> T?)?): RunPlan<T> {
        return mutex.withLock {
            cachedValue?.let { return RunPlan.Immediate(Result.Success(it)) }
            inFlightDeferred?.let { return RunPlan.Join(it) }

            // A non-null fastPath value is cached as a success and no flight is started.
            val fastValue = fastPath?.invoke()
            if (fastValue != null) {
                cachedValue = fastValue
                return RunPlan.Immediate(Result.Success(fastValue))
            }

            val deferred = CompletableDeferred<Result<T>>()
            val flightId = ++activeFlightId
            inFlightDeferred = deferred
            return RunPlan.Lead(deferred, flightId)
        }
    }

    private fun complete(
        flightId: Int,
        deferred: CompletableDeferred<Result<T>>,
        result: Result<T>,
    ) {
        // tryLock lets the callback finish synchronously from any thread; if the mutex is busy,
        // completion moves to completionScope.
        if (mutex.tryLock()) {
            try {
                if (applyCompletion(flightId, deferred, result)) {
                    deferred.complete(result)
                }
            } finally {
                mutex.unlock()
            }
            return
        }

        completionScope.launch {
            completeUnderLock(flightId, deferred, result)
        }
    }

    private fun applyCompletion(
        flightId: Int,
        deferred: CompletableDeferred<Result<T>>,
        result: Result<T>,
    ): Boolean {
        // Duplicate or stale callbacks are ignored: after the first one, the deferred is completed
        // and inFlightDeferred is cleared, so only the first result counts.
        if (flightId != activeFlightId || inFlightDeferred !== deferred || deferred.isCompleted) {
            return false
        }

        if (result is Result.Success) {
            cachedValue = result.value
        }
        inFlightDeferred = null
        return true
    }

    private suspend fun completeUnderLock(
        flightId: Int,
        deferred: CompletableDeferred<Result<T>>,
        result: Result<T>,
    ) {
        val shouldComplete = mutex.withLock {
            applyCompletion(flightId, deferred, result)
        }
        if (shouldComplete) {
            deferred.complete(result)
        }
    }
}
