/*
 * Declares no members of its own; it names TypedSource under this contract.
 */
package unnamed;

public interface ReceiverContract extends TypedSource {
}
