/*
 * Computes the signed separation between two convex shapes moving along sweeps at a chosen time.
 * computeInitialSeparation must run first: it stores the proxies and sweeps and picks an axis type
 * from the cached simplex (one point pair, two points on B, or two on A). It also fixes the axis
 * and, for face types, the face midpoint in that body's local frame. findMinSeparation then finds,
 * at time t, the support vertices deepest along that axis, and evaluate measures separation for
 * given vertex indices. Every call writes the shared Vec2 and Transform scratch fields.
 */
package unnamed;

import org.jbox2d.collision.Type;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Sweep;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

public class SeparationFunction {

    /**
     * Set only by computeInitialSeparation; evaluate and findMinSeparation dereference these, so
     * that call must come first.
     */
    public ShapeDistance.ShapeProxy proxyB;
    public ShapeDistance.ShapeProxy proxyA;
    public Sweep sweepA;
    public Sweep sweepB;
    /**
     * Stays null until initialization; switching on a null enum in evaluate or findMinSeparation
     * throws NullPointerException.
     */
    public Type type;
    /**
     * The face midpoint in the local frame of the body that owns the face; ignored for POINTS.
     */
    public final Vec2 localPoint = new Vec2();
    /**
     * For POINTS, a world-space unit vector from A's point toward B's. For face types, a unit
     * normal in the owning body's local frame, with its sign chosen so the initial separation is
     * non-negative.
     */
    public final Vec2 axis = new Vec2();
    /**
     * Scratch vectors reused on every call, so evaluation creates no new objects.
     */
    private final Vec2 tempPointA = new Vec2();
    private final Vec2 tempPointB = new Vec2();
    private final Vec2 worldPointA = new Vec2();
    private final Vec2 worldPointB = new Vec2();
    private final Vec2 vertexA1 = new Vec2();
    private final Vec2 vertexA2 = new Vec2();
    private final Vec2 normal = new Vec2();
    private final Vec2 vertexB1 = new Vec2();
    private final Vec2 vertexB2 = new Vec2();
    private final Vec2 edge = new Vec2();
    /**
     * Rebuilt from the sweeps at the requested t at the start of each method.
     */
    private final Transform xfA = new Transform();
    private final Transform xfB = new Transform();
    private final Vec2 localPointA = new Vec2();
    private final Vec2 localPointB = new Vec2();

    /**
     * Projects the world offset between the indexed vertices onto the stored axis. For FACE_A,
     * indexA is unused because localPoint stands in for A's face, and for FACE_B, indexB is
     * unused.
     */
    public float evaluate(int indexA, int indexB, float t) {
        sweepA.getTransform(xfA, t);
        sweepB.getTransform(xfB, t);
        float separation;

        switch (type) {
            case POINTS: {
                tempPointA.set(proxyA.getVertex(indexA));
                tempPointB.set(proxyB.getVertex(indexB));

                Transform.mulToOutUnsafe(xfA, tempPointA, worldPointA);
                Transform.mulToOutUnsafe(xfB, tempPointB, worldPointB);

                // axis is used directly here because for POINTS it is already in world space.
                separation = Vec2.dot(worldPointB.subLocal(worldPointA), axis);
                break;
            }

            case FACE_A: {
                // The local face normal is rotated by A's current rotation to give the world
                // normal.
                Rot.mulToOutUnsafe(xfA.q, axis, normal);
                Transform.mulToOutUnsafe(xfA, localPoint, worldPointA);

                tempPointB.set(proxyB.getVertex(indexB));
                Transform.mulToOutUnsafe(xfB, tempPointB, worldPointB);

                separation = Vec2.dot(worldPointB.subLocal(worldPointA), normal);
                break;
            }

            case FACE_B: {
                Rot.mulToOutUnsafe(xfB.q, axis, normal);
                Transform.mulToOutUnsafe(xfB, localPoint, worldPointB);

                tempPointA.set(proxyA.getVertex(indexA));
                Transform.mulToOutUnsafe(xfA, tempPointA, worldPointA);

                // The difference is reversed relative to FACE_A, so a positive value still means
                // the other shape's vertex lies on the outward side of the face.
                separation = Vec2.dot(worldPointA.subLocal(worldPointB), normal);
                break;
            }

            default:
                separation = 0;
                break;
        }
        return separation;
    }

    /**
     * When count is above one, indexA and indexB need at least two entries. Equal indexA entries
     * mean both simplex vertices share one vertex of A, so B supplies the edge.
     */
    public float computeInitialSeparation(ShapeDistance.SimplexState cache, ShapeDistance.ShapeProxy proxyA, Sweep sweepA, ShapeDistance.ShapeProxy proxyB, Sweep sweepB, float t) {
        this.proxyA = proxyA;
        this.proxyB = proxyB;

        int count = cache.count;
        this.sweepA = sweepA;
        this.sweepB = sweepB;

        sweepA.getTransform(xfA, t);
        sweepB.getTransform(xfB, t);

        if (count == 1) {
            type = Type.POINTS;
            tempPointA.set(proxyA.getVertex(cache.indexA[0]));
            tempPointB.set(proxyB.getVertex(cache.indexB[0]));

            Transform.mulToOutUnsafe(xfA, tempPointA, worldPointA);
            Transform.mulToOutUnsafe(xfB, tempPointB, worldPointB);

            axis.set(worldPointB).subLocal(worldPointA);
            // Vec2.normalize returns the length before scaling. For example, points (0,0) and
            // (3,4) give axis (0.6,0.8) and return 5.
            return axis.normalize();
        } else if (cache.indexA[0] == cache.indexA[1]) {
            // Two points on B and one on A.
            type = Type.FACE_B;
            vertexB1.set(proxyB.getVertex(cache.indexB[0]));
            vertexB2.set(proxyB.getVertex(cache.indexB[1]));

            edge.set(vertexB2).subLocal(vertexB1);
            // Crossing the edge with scalar 1 gives (edge.y, -edge.x). For example, edge (1,0)
            // becomes axis (0,-1).
            Vec2.crossToOutUnsafe(edge, 1f, axis);
            axis.normalize();
            Rot.mulToOutUnsafe(xfB.q, axis, normal);

            // Midpoint of the edge in B's local frame. For example, vertices (0,0) and (2,0) give
            // (1,0).
            localPoint.set(vertexB1).addLocal(vertexB2).mulLocal(0.5f);
            Transform.mulToOutUnsafe(xfB, localPoint, worldPointB);

            tempPointA.set(proxyA.getVertex(cache.indexA[0]));
            Transform.mulToOutUnsafe(xfA, tempPointA, worldPointA);

            edge.set(worldPointA).subLocal(worldPointB);
            // Signed distance of A's point from B's face line. For example, world normal (0,-1),
            // midpoint (1,0) and A's point (1,-3) give s = 3.
            float s = Vec2.dot(edge, normal);
            if (s < 0) {
                // provide positive scalar always
                axis.negateLocal();
                // Flipping the stored axis as well keeps later evaluate and findMinSeparation
                // results consistent with this positive sign.
                s = -s;
            }
            return s;
        } else {
            // Two face Verts on A and one on B
            type = Type.FACE_A;
            vertexA1.set(proxyA.getVertex(cache.indexA[0]));
            vertexA2.set(proxyA.getVertex(cache.indexA[1]));

            edge.set(vertexA2).subLocal(vertexA1);
            Vec2.crossToOutUnsafe(edge, 1f, axis);
            axis.normalize();
            Rot.mulToOutUnsafe(xfA.q, axis, normal);

            localPoint.set(vertexA1).addLocal(vertexA2).mulLocal(0.5f);
            Transform.mulToOutUnsafe(xfA, localPoint, worldPointA);

            tempPointB.set(proxyB.getVertex(cache.indexB[0]));
            Transform.mulToOutUnsafe(xfB, tempPointB, worldPointB);

            edge.set(worldPointB).subLocal(worldPointA);
            float s = Vec2.dot(edge, normal);
            if (s < 0) {
                // provide positive scalar always
                axis.negateLocal();
                s = -s;
            }
            return s;
        }
    }

    // indices[0] receives the vertex of A, indices[1] the vertex of B; -1 where none applies
    public float findMinSeparation(int[] indices, float t) {
        // Finds, on each shape, the vertex that lies deepest along the separating direction at
        // time t.
        sweepA.getTransform(xfA, t);
        sweepB.getTransform(xfB, t);
        switch (type) {
            case POINTS: {
                Rot.mulTransUnsafe(xfA.q, axis, localPointA);
                // axis is negated in place to produce the opposite direction in B's frame and is
                // then negated back, because later calls read the stored axis.
                Rot.mulTransUnsafe(xfB.q, axis.negateLocal(), localPointB);
                axis.negateLocal();
                indices[0] = proxyA.getSupport(localPointA);
                indices[1] = proxyB.getSupport(localPointB);

                tempPointA.set(proxyA.getVertex(indices[0]));
                tempPointB.set(proxyB.getVertex(indices[1]));

                Transform.mulToOutUnsafe(xfA, tempPointA, worldPointA);
                Transform.mulToOutUnsafe(xfB, tempPointB, worldPointB);

                float separation = Vec2.dot(worldPointB.subLocal(worldPointA), axis);
                return separation;
            }

            case FACE_A: {
                Rot.mulToOutUnsafe(xfA.q, axis, normal);
                Transform.mulToOutUnsafe(xfA, localPoint, worldPointA);

                // The same in-place negation as above, restored on the next line so that normal
                // points out of A's face for the dot product below.
                Rot.mulTransUnsafe(xfB.q, normal.negateLocal(), localPointB);
                normal.negateLocal();

                // A's side is represented by the face midpoint rather than by one vertex, so no
                // index is reported for A.
                indices[0] = -1;
                indices[1] = proxyB.getSupport(localPointB);

                tempPointB.set(proxyB.getVertex(indices[1]));
                Transform.mulToOutUnsafe(xfB, tempPointB, worldPointB);

                float separation = Vec2.dot(worldPointB.subLocal(worldPointA), normal);
                return separation;
            }

            case FACE_B: {
                Rot.mulToOutUnsafe(xfB.q, axis, normal);
                Transform.mulToOutUnsafe(xfB, localPoint, worldPointB);

                Rot.mulTransUnsafe(xfA.q, normal.negateLocal(), localPointA);
                normal.negateLocal();

                indices[1] = -1;
                indices[0] = proxyA.getSupport(localPointA);

                tempPointA.set(proxyA.getVertex(indices[0]));
                Transform.mulToOutUnsafe(xfA, tempPointA, worldPointA);

                float separation = Vec2.dot(worldPointA.subLocal(worldPointB), normal);
                return separation;
            }

            // Reached only for a type value that no case covers; both indices are marked absent
            // and the separation is reported as zero.
            default:
                indices[0] = -1;
                indices[1] = -1;
                return 0;
        }
    }

}
