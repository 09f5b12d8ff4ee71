/*
 * Declares one predicate that accepts or rejects a JBox2D Fixture.
 */
package unnamed;

public interface AdFilter {
    boolean accept(org.jbox2d.dynamics.Fixture shape);
}
