/*
 * Handles a jbox2d contact by passing collision detection for its two shapes' fixtures to the
 * shared ContactRegistry, and leaves contact handling to the base class unchanged.
 */
package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Transform;

/**
 * 处理碰撞
 */
public class ContactCollisionHandler extends BaseContactHandler {

    public ContactCollisionHandler(ContactContext context) {
        super(context);
    }

    @Override
    public void collide(Manifold manifold, Transform xf1, Transform xf2) {
        // These casts throw ClassCastException unless shape A and shape B carry these two fixture
        // types.
        ContactFixtureA fA = (ContactFixtureA) shapeA.getFixture();
        ContactFixtureB fB = (ContactFixtureB) shapeB.getFixture();

        ContactRegistry.getInstance().collideFixtures(manifold, fA, xf1, fB, xf2);
    }

    @Override
    public void handleContact(ContactShape shape1, int k1, ContactShape shape2, int k2) {
        super.handleContact(shape1, k1, shape2, k2);
    }
}
