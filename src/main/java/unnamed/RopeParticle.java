package unnamed;

import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;

/**
 * A group of rope particles whose mass data is computed from the rope data buffers.
 */

public class RopeParticle {
	/** The actual transform for this ropeParticle */
	public final Transform _transformation;
	/** Center of mass of the ropeParticle */
	public final Vec2 _center;
	/** The linear velocity of the ropeParticle's mass center */
	public final Vec2 _linearVelocity;
	/** The angular velocity about the mass center */
	public float _angularVelocity;

	/** Mass value, initialised to 1 */
	public float _mass;
	/** The moment of inertia about the mass center */
	public float _inertia;
	/** Does this ropeParticle enabled */
	public boolean _enabled;
	/** Is this ropeParticle impacted */
	public boolean _impacted;
	/** Is this ropeParticle been tagged */
	public boolean _flagged;
	/** Additional ropeParticle data */
	public Object _userData;
	/** The rope data object this ropeParticle reads its particles from */
	public RopeData _ropeData;
	/** The next ropeParticle */
	public RopeParticle _next;
	/** The previous ropeParticle */
	public RopeParticle _previous;
	/** The index of this ropeParticle's first particle in the rope data buffers */
	public int _startIndex;
	/** The index after this ropeParticle's last particle in the rope data buffers */
	public int _endIndex;

	/**
	 * Construct an empty ropeParticle with an identity transform.
	 */
	public RopeParticle() {
		_transformation = new Transform();
		_center = new Vec2();
		_linearVelocity = new Vec2();
		_angularVelocity = 0;
		_startIndex = 0;
		_endIndex = 0;
		_transformation.setIdentity();
		_mass = 1.0f;
		_enabled = true;
		_impacted = false;
		_flagged = false;
		_cachedStep = -1;
	}
	
	/**
	 * Get the angle of the ropeParticle in radians.
	 * 
	 * @return the current rotation angle in radians.
	 */
	public float getAngle() {
		return _transformation.q.getAngle();
	}

	/**
	 * Get the moment of inertia of the ropeParticle about its mass center.
	 * 
	 * @return ropeParticle inertia
	 */
	public float getInertia() {
		recomputeMassData();
		return _inertia;
	}

	/**
	 * Get the world position of the ropeParticle's mass center.
	 * 
	 * @return the world position of ropeParticle's mass center.
	 */
	public Vec2 getCenter() {
		recomputeMassData();
		return _center;
	}

	/**
	 * Get the total mass.
	 * 
	 * @return total mass of ropeParticle
	 */
	public float getTotalMass() {
		recomputeMassData();
		return _totalMass;
	}

	/**
	 * Get the user data specified in {@link RopeParticle#setUserData(Object)}.
	 * 
	 * @return the user data
	 */
	public Object getUserData() {
		return _userData;
	}

	/**
	 * Get this ropeParticle's transformation.
	 * @return the transformation
	 */
	public Transform getTransform() {
		return _transformation;
	}

	/**
	 * Get the user tag
	 *
	 * @return tag
	 */
	public int getTag() {
		return _tag;
	}

	/**
	 * Get the ropeParticle's world position.
	 * 
	 * @return position
	 */
	public Vec2 getPosition() {
		return _transformation.p;
	}

	/** The rope data step at which the mass data was last computed */
	public int _cachedStep;
	/** The total mass */
	public float _totalMass;
	/** The extra identifier */
	public int _tag;

	/** Update the mass properties of the ropeParticle when the rope data has stepped */
	public void recomputeMassData() {
		if (_cachedStep == _ropeData._step) return;
		float particleMass = _ropeData.getMass();
		_totalMass = 0;
		_center.setZero();
		_linearVelocity.setZero();
		for (int i = _startIndex; i < _endIndex; i++) {
			_totalMass += particleMass;
			Vec2 position = _ropeData._bodyPositionArray.data[i];
			_center.x += position.x * particleMass;
			_center.y += position.y * particleMass;
			Vec2 velocity = _ropeData._bodyVelocityArray.data[i];
			_linearVelocity.x += velocity.x * particleMass;
			_linearVelocity.y += velocity.y * particleMass;
		}
		if (_totalMass > 0) {
			_center.mulLocal(1.0f/_totalMass);
			_linearVelocity.mulLocal(1.0f/_totalMass);
		}
		// Moment of inertia and angular velocity about the mass center.
		_inertia = 0;
		_angularVelocity = 0;
		for (int i = _startIndex; i < _endIndex; i++) {
			Vec2 position = _ropeData._bodyPositionArray.data[i];
			Vec2 velocity = _ropeData._bodyVelocityArray.data[i];
			float dx = position.x - _center.x;
			float dy = position.y - _center.y;
			float dvx = velocity.x - _linearVelocity.x;
			float dvy = velocity.y - _linearVelocity.y;
			_inertia += (dx * dx + dy * dy) * particleMass;
			_angularVelocity += (dx * dvy - dy * dvx) * particleMass;
		}
		if (_inertia > 0) {
			_angularVelocity *= 1.0f/_inertia;
		}
		_cachedStep = _ropeData._step;
	}

	/**
	 * Get the velocity of the ropeParticle's mass center.
	 * 
	 * @return the ropeParticle's velocity
	 */
	public Vec2 getVelocity() {
		recomputeMassData();
		return _linearVelocity;
	}

	/**
	 * Get the angular velocity of the ropeParticle about its mass center.
	 * 
	 * @return the ropeParticle's angular velocity
	 */
	public float getAngularVelocity() {
		recomputeMassData();
		return _angularVelocity;
	}

	/**
	 * Set the user data. Use this to store your application specific data.
	 * 
	 * @param userData the user data
	 */
	public void setUserData(Object userData) {
		_userData = userData;
	}

	/**
	 * Set the extra identifier.
	 *
	 * @param tag tag
	 */
	public void setTag(int tag) {
		_tag = tag;
	}

	/**
	 * Get the total number of particles of the ropeParticle.
	 * @return count
	 */
	public int getCount() {
		return _endIndex - _startIndex;
	}

	/**
	 * Get the ropeParticle's next sibling ropeParticle.
	 * 
	 * @return the next ropeParticle
	 */
	public RopeParticle getNext() {
		return _next;
	}

	/**
	 * Get the index of this ropeParticle's first particle in the rope data buffers.
	 *
	 * @return index
	 */
	public int getStartIndex() {
		return _startIndex;
	}

}
