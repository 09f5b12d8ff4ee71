/*
 * Contract for a setup step that receives the Android Application instance.
 */
package unnamed;

import android.app.Application;

public interface AppInitializer2 {
    void initialize(Application app);
}
