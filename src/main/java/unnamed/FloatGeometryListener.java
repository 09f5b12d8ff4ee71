/*
 * Callback for float-valued changes to bounds, RGB color, position and a rotated region.
 */
package unnamed;

public interface FloatGeometryListener {
    void onBoundsChanged(float left, float top, float right, float bottom);

    void onColorChanged(float r, float g, float b);

    void onPositionChanged(float x, float y);

    void onRegionChanged(float x, float y, float w, float h, float rotation);
}
