/*
 * Contact handler that runs the pool's collision routine on the shapes of fixtureA and fixtureB,
 * and seeds its base state from a pair of shapes.
 */
package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

public class ContactListenerAdapter extends BaseContactHandler {
    public ContactListenerAdapter(ContactContext pool) {
        super(pool);
    }
    @Override
    public void preSolve(Manifold manifold, Transform xf1, Transform xf2) {
        // Both shapes are cast to ContactFixtureB, so a shape of any other type throws
        // ClassCastException here.
        pool.getCollision()
                .collide(manifold,
                        (ContactFixtureB) fixtureA.getShape(),
                        xf1,
                        (ContactFixtureB) fixtureB.getShape(),
                        xf2);
    }

    public void onFixtureContact(ContactShape fixture1, ContactShape fixture2) {
        // Passes child index 0 for both shapes.
        super.init(fixture1, 0, fixture2, 0);
    }
}
