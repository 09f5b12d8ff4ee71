package unnamed;

import org.jbox2d.common.Vec2;

public interface RayCastListener {
    /**
     * Called for a hit reported by a ray cast.
     * @param fixtureId An integer identifying the hit object.
     * @param point The point where the ray hit.
     * @param normal The surface normal vector at this point.
     * @param fraction The parameter along the ray.
     * @return The value that controls how the ray proceeds.
     */
    float onReportFraction(int fixtureId, Vec2 point, Vec2 normal, float fraction);
}
