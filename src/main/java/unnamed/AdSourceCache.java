/*
 * Looks up the type registered under a name and creates a new instance by reflection on every
 * call, answering null when nothing usable is registered or creation fails.
 */
package unnamed;

/** Makes the source a platform registered for its name (AdSourceManager.registerSourceInfo: TypeInfo.type). */
public final class AdSourceCache {
    private AdSourceCache() {
    }

    public static AdRequest2 get(String name) {
        TypeInfo info = AdSourceManager.getSourceInfo(name);
        if (info == null || info.type == null || !AdRequest2.class.isAssignableFrom(info.type)) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; if it has none, the catch
            // below logs the error and returns null.
            return (AdRequest2) info.type.newInstance();
        } catch (Exception e) {
            AdLogger.e(null, e.toString());
            return null;
        }
    }
}
