package unnamed;

import org.jbox2d.collision.ContactID;
import org.jbox2d.common.Vec2;

/**
 * A contact point between two shapes: its local point, impulses and contact id.
 */
public class ContactPoint {

    public final Vec2 localPoint;

    // the non-penetration impulse
    public float normalImpulse;

    // the friction impulse
    public float tangentImpulse;

    public final ContactID id;

    public ContactPoint() {
        localPoint = new Vec2();
        normalImpulse = 0;
        tangentImpulse = 0;
        id = new ContactID();
    }

    public void set(ContactPoint cp) {
        localPoint.set(cp.localPoint);
        tangentImpulse = cp.tangentImpulse;
        normalImpulse = cp.normalImpulse;
        id.set(cp.id);
    }

    /** copy constructor */
    public ContactPoint(ContactPoint cp) {
        localPoint = cp.localPoint.clone();
        tangentImpulse = cp.tangentImpulse;
        normalImpulse = cp.normalImpulse;
        id = new ContactID(cp.id);
    }
}
