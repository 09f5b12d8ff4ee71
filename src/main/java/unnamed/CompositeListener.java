/*
 * Combines BaseListener and CipherStage into one type and adds no members of its own.
 */
package unnamed;

public interface CompositeListener extends BaseListener, CipherStage {
}
