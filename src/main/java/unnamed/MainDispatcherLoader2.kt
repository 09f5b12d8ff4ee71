/*
 * Creates the Main coroutine dispatcher from a factory and catches any Throwable it raises. On
 * failure, createMissingDispatcher receives the cause and the factory's hint. Because
 * DEBUG_ENABLED is true, it returns a MissingMainCoroutineDispatcher2; otherwise it would rethrow
 * the cause or throw the missing-module IllegalStateException. isMissing recognises that
 * substitute through the dispatcher's immediate form.
 */
@file:JvmName("MainDispatcherLoader2")

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

@Suppress("unused")
private const val FAST_SERVICE_LOADER_NAME = "kotlinx.coroutines.fast.service.loader"

// When set, a failed factory yields a stand-in dispatcher instead of an exception.
private val DEBUG_ENABLED = true

private fun createMissingDispatcher(cause: Throwable? = null, hint: String? = null): MissingMainCoroutineDispatcher2 {
    if (DEBUG_ENABLED) {
        return MissingMainCoroutineDispatcher2(cause, hint)
    }
    if (cause != null) {
        throw cause
    }
    throwMissingMainDispatcherException()
}

@Suppress("UNUSED_PARAMETER", "UNREACHABLE_CODE", "DEPRECATION")
@InternalCoroutinesApi
fun tryCreateDispatcher(factory: MainDispatcherFactory, allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    return try {
        factory.createDispatcher(allFactories)
    } catch (cause: Throwable) {
        // hintOnError is only called on this failure path, and the caller gets a dispatcher object
        // back instead of the exception.
        createMissingDispatcher(cause, factory.hintOnError())
    }
}

@InternalCoroutinesApi
fun isMissing(dispatcher: MainCoroutineDispatcher): Boolean {
    return dispatcher.immediate is MissingMainCoroutineDispatcher2
}

/**
 * The return type Nothing lets createMissingDispatcher end on this call without returning a value.
 */
fun throwMissingMainDispatcherException(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. " +
            "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
            "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}
