/*
 * Declares no members of its own; it names ServiceProvider under this contract.
 */
package unnamed;

public interface ServiceContract extends ServiceProvider {
}
