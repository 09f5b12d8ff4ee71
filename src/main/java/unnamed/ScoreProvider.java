/*
 * Computes a float score from ray-cast input and an integer score type.
 */
package unnamed;

import org.jbox2d.collision.RayCastInput;

public interface ScoreProvider {

    float getScore(RayCastInput adParams, int scoreType);
}
