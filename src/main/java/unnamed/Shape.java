/*
 * Abstract base for collision shapes that uses jbox2d's math and collision types. It holds a fixed
 * ShapeType set at construction and a mutable radius. Subclasses supply cloning, point and ray
 * tests, bounding-box and mass computation. These methods take a Transform that places the shape,
 * and a child index where a shape is made of several children.
 */
package unnamed;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.RayCastInput;
import org.jbox2d.collision.RayCastOutput;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.collision.shapes.ShapeType;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public abstract class Shape {
    /**
     * Final and public, so the type is fixed at construction, while radius can be changed directly
     * or through setRadius.
     */
    public final ShapeType type;
    public float radius;

    public Shape(ShapeType type) {
        this.type = type;
    }

    public float getRadius() {
        return this.radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public ShapeType getType() {
        return this.type;
    }

    @Override
    public abstract Shape clone();

    /**
     * Number of children; the childIndex arguments below select one of them.
     */
    public abstract int getChildCount();

    public abstract boolean testPoint(Transform transform, Vec2 point);

    public abstract boolean testOverlap(RayCastOutput output, RayCastInput input, Transform transform, int childIndex);

    public abstract float raycast(Transform transform, Vec2 point, int childIndex, Vec2 normalOut);

    public abstract void computeAABB(AABB box, Transform transform, int childIndex);

    /**
     * Fills the given MassData from this shape and the given density, rather than returning a new
     * object.
     */
    public abstract void computeMass(MassData massData, float density);
}
