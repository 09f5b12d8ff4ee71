/*
 * Settles an operation on one decision, stored once by compare-and-set and reused afterwards.
 * perform calls prepare only while nothing is stored, offers that result to decide, and then
 * passes whichever value won to complete and returns it. Several threads may run prepare at the
 * same time, but only the first stored result counts, and complete runs on every call.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Operation that settles on a single decision the first time it is performed;
 * every later call reuses that decision.
 */
@InternalCoroutinesApi
abstract class Consensus<T> : OpDescriptor() {
    @Volatile
    private var _consensus: Any? = ConsensusMarkers.NO_DECISION

    val consensus: Any?
        get() = _consensus

    val isDecided: Boolean
        get() = _consensus !== ConsensusMarkers.NO_DECISION

    @Suppress("UNCHECKED_CAST")
    override fun perform(affected: Any?): Any? {
        var decision = _consensus
        if (decision === ConsensusMarkers.NO_DECISION) {
            // Another thread may have decided in the meantime; decide then returns that earlier
            // value instead of this result.
            decision = decide(prepare(affected as T))
        }
        complete(affected as T, decision)
        return decision
    }

    /**
     * Stores [decision] unless another one was stored first; returns the decision that won.
     */
    fun decide(decision: Any?): Any? {
        // NO_DECISION marks the undecided state, so storing it would make the operation look
        // undecided again.
        if (DebugFlags.assertionsEnabled() && decision === ConsensusMarkers.NO_DECISION) {
            throw AssertionError()
        }
        val current = _consensus
        val noDecision = ConsensusMarkers.NO_DECISION
        if (current !== noDecision) {
            return current
        }
        // A failed compare-and-set means another thread stored first, so its value is reread and
        // returned.
        if (consensusUpdater.compareAndSet(this, noDecision, decision)) {
            return decision
        }
        return _consensus
    }

    override val atomicOp: Consensus<*>
        get() = this

    abstract fun complete(affected: T, failure: Any?)

    abstract fun prepare(affected: T): Any?

    open val opSequence: Long
        get() = 0L

    companion object {
        /**
         * The updater finds _consensus by its name, so renaming that field breaks this lookup when
         * the class loads.
         */
        private val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            Consensus::class.java, Any::class.java, "_consensus"
        )
    }
}
