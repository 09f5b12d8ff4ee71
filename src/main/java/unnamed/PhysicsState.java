/*
 * Mutable body state: final JBox2D position and velocity vectors allocated once, plus rotation and
 * zIndex.
 */
package unnamed;

import org.jbox2d.common.Vec2;

public class PhysicsState {
    public final Vec2 position;
    public final Vec2 velocity;
    public float rotation;
    public int zIndex;

    public PhysicsState() {
        this.position = new Vec2();
        this.velocity = new Vec2();
    }
}
