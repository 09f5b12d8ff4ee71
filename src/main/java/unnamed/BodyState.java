/*
 * Mutable holder that pairs a jbox2d Body and an optional Joint with position, velocity, angle,
 * spin, scale, mode, index and flags; it has no behavior.
 */
package unnamed;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.joints.Joint;

/**
 * Per-body state: position, velocity, angle, angular velocity, scale and flags.
 */
public class BodyState {

    /**
     * Starts active, at scale 1, with zero angle and spin; body, joint and userData stay null
     * until assigned.
     */
    public BodyState() {
        this.position = new Vec2();
        this.velocity = new Vec2();
        this.mode = 0;
        this.index = 0;
        this.active = true;
        this.angle = 0f;
        this.angularVelocity = 0f;
        this.scale = 1f;
    }

    public final Vec2 position;
    public final Vec2 velocity;
    public int mode;
    public int index;
    public float scale;

    public Body body;
    public float angle;
    public float angularVelocity;
    public boolean active;
    public Object userData;

    public Joint joint;

}
