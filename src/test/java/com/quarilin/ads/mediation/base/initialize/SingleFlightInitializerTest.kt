/*
 * Tests SingleFlightInitializer: concurrent run calls share one launch, only a success is cached
 * (isCompleted), a throwing launcher yields Failure, and a non-null fastPath value is cached
 * without launching.
 */
package com.quarilin.ads.mediation.base.initialize

import com.quarilin.ads.mediation.base.initialize.SingleFlightInitializer.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SingleFlightInitializerTest {
    private val initializer = SingleFlightInitializer<String>()
    /**
     * Counts launcher calls; JUnit creates a fresh instance per test, so it starts at zero.
     */
    private var launches = 0

    @Test
    fun concurrentCallersShareOneLaunchAndTheSuccessIsCached() = runBlocking {
        // Captures the single launch's callback so the test finishes the flight while all three
        // callers wait.
        var complete: ((Result<String>) -> Unit)? = null
        val callers = List(3) {
            async { initializer.run { launches++; complete = it } }
        }
        // Lets the async callers start and suspend on the pending flight before it completes.
        yield()
        assertFalse(initializer.isCompleted)
        complete!!(Result.Success("ready"))

        assertEquals(List(3) { Result.Success("ready") }, withTimeout(5_000) { callers.awaitAll() })
        assertTrue(initializer.isCompleted)
        // Cached, so the launcher is not called again and launches stays 1.
        assertEquals(Result.Success("ready"), initializer.run { launches++ })
        assertEquals(1, launches)
    }

    @Test
    fun failureIsNotCachedSoTheNextRunLaunchesAgain() = runBlocking {
        assertEquals(Result.Failure("no network"), initializer.run { launches++; it(Result.Failure("no network")) })
        assertFalse(initializer.isCompleted)
        assertEquals(Result.Success("ready"), initializer.run { launches++; it(Result.Success("ready")) })
        assertEquals(2, launches)
    }

    @Test
    fun throwingLauncherFailsTheFlightUnlessItAlreadyCompleted() = runBlocking {
        val boom = IllegalStateException("boom")
        assertEquals(Result.Failure(boom), initializer.run { throw boom })
        // The callback fires before the throw, so the exception does not override Success.
        assertEquals(Result.Success("ready"), initializer.run { it(Result.Success("ready")); throw boom })
        assertTrue(initializer.isCompleted)
    }

    @Test
    fun fastPathValueIsReturnedAndCachedWithoutLaunching() = runBlocking {
        assertEquals(Result.Success("fast"), initializer.run(fastPath = { "fast" }) { launches++ })
        assertTrue(initializer.isCompleted)
        // The cached value is returned even though this fastPath yields null.
        assertEquals(Result.Success("fast"), initializer.run(fastPath = { null }) { launches++ })
        assertEquals(0, launches)
    }
}
