package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectClause2

/**
 * Receiver for registering select clauses together with the blocks to run for them.
 */
interface ChannelSelector<in R> {

    /**
     * Registers the [clause] with a null value; same as [onSendWithValue] with `null`.
     */
    public fun <P, Q> onSend(clause: SelectClause2<P?, Q>, block: suspend (Q) -> R) {
        onSendWithValue(clause, null, block)
    }

    /**
     * Registers the [clause] with a [value] and the [block] for its result.
     */
    public fun <P, Q> onSendWithValue(clause: SelectClause2<P, Q>, value: P, block: suspend (Q) -> R)

    /**
     * Registers the [clause] with the [block] for its result.
     */
    public fun <Q> onSelect(clause: SelectClause1<Q>, block: suspend (Q) -> R)

    /**
     * Registers a timeout of [timeMillis] with its [block].
     */
    @ExperimentalCoroutinesApi
    public fun onTimeout(timeMillis: Long, block: suspend () -> R)

    /**
     * Registers the [clause] without a result value with its [block].
     */
    public fun onSelectOther(clause: SelectClause0, block: suspend () -> R)
}
