/*
 * Holds the settings for one physics body in public fields of jbox2d types, each with a getter and
 * setter that read or write the field directly, with no checks. The defaults describe a static,
 * active, awake body at the origin with no velocity or damping, sleeping allowed and full gravity.
 */
package unnamed;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class BodyProps {
    public Object userData = null;
    /**
     * Each instance starts with its own zero vector, but setLinearVelocity and setPosition store
     * the caller's vector itself and the getters return that same object, so later changes to
     * either vector change these props.
     */
    public Vec2 linearVelocity = new Vec2();
    public float angle = 0;
    public Vec2 position = new Vec2();
    public float angularVelocity = 0;
    public float linearDamping = 0;
    public float angularDamping = 0;
    public boolean active = true;
    public boolean awake = true;
    public boolean fixedRotation = false;
    public boolean bullet = false;
    /**
     * STATIC is the default, so a body stays static unless setBodyType or the public field changes
     * it.
     */
    public BodyType bodyType = BodyType.STATIC;
    public boolean allowSleep = true;
    /**
     * 1 applies gravity unscaled; 0 cancels it for this body.
     */
    public float gravityScale = 1;

    /**
     * The fields are public, so code can also write them directly and skip these setters; the
     * setters add no behaviour beyond the assignment.
     */
    public void setAwake(boolean awake) {
        this.awake = awake;
    }

    public float getAngle() {
        return angle;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void setLinearVelocity(Vec2 linearVelocity) {
        this.linearVelocity = linearVelocity;
    }

    public Vec2 getPosition() {
        return position;
    }

    public void setPosition(Vec2 position) {
        this.position = position;
    }

    public void setLinearDamping(float linearDamping) {
        this.linearDamping = linearDamping;
    }

    public float getGravityScale() {
        return gravityScale;
    }

    public BodyType getBodyType() {
        return bodyType;
    }

    public boolean isBullet() {
        return bullet;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAllowSleep() {
        return allowSleep;
    }

    public boolean isAwake() {
        return awake;
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularDamping(float angularDamping) {
        this.angularDamping = angularDamping;
    }

    public void setBullet(boolean bullet) {
        this.bullet = bullet;
    }

    public Object getUserData() {
        return userData;
    }

    public void setFixedRotation(boolean fixedRotation) {
        this.fixedRotation = fixedRotation;
    }

    public Vec2 getLinearVelocity() {
        return linearVelocity;
    }

    public void setBodyType(BodyType bodyType) {
        this.bodyType = bodyType;
    }

    public float getAngularDamping() {
        return angularDamping;
    }

    public void setGravityScale(float gravityScale) {
        this.gravityScale = gravityScale;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setAllowSleep(boolean allowSleep) {
        this.allowSleep = allowSleep;
    }

    public boolean isFixedRotation() {
        return fixedRotation;
    }

    public float getLinearDamping() {
        return linearDamping;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public boolean isActive() {
        return active;
    }
}
