package unnamed;

import java.io.File;

/** Constants for building file paths. */
public final class PathConstants {
    /** The platform's name separator between path segments. */
    public static final String SEPARATOR = File.separator;

    private PathConstants() {
    }
}
