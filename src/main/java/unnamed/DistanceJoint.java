/*
 * Holds distance-joint settings: body-local anchors, rest length, and spring frequency and
 * damping, both starting at zero.
 */
package unnamed;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.joints.JointType;

public class DistanceJoint extends Joint
{

	public final Vec2 localAnchorA;
	public final Vec2 localAnchorB;
	public float frequencyHz;
	public float dampingRatio;
	public float length;

	public DistanceJoint()
	{
		super(JointType.DISTANCE);
		this.localAnchorA = new Vec2(0.0f, 0.0f);
		this.localAnchorB = new Vec2(0.0f, 0.0f);
		this.length = 1.0f;
		this.frequencyHz = 0.0f;
		this.dampingRatio = 0.0f;
	}

	/**
	 * Converts world anchors to each body's local frame; length becomes their world distance, e.g.
	 * (0,0) and (3,4) give 5.
	 */
	public void initialize(Body body, Body body2, Vec2 vec2, Vec2 vec22)
	{
		this.bodyA = body;
		this.bodyB = body2;
		this.localAnchorA.set(this.bodyA.getLocalPoint(vec2));
		this.localAnchorB.set(this.bodyB.getLocalPoint(vec22));
		this.length = vec22.sub(vec2).length();
	}
}
