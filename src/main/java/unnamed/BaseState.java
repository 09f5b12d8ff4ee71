/*
 * Abstract base holding an enabled flag read through a final getter; the nested SettingsState
 * subclass also carries a non-null StateSettings.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class BaseState {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public static final class SettingsState extends BaseState {
        @NotNull
        private StateSettings settings;

        @NotNull
        public final StateSettings getSettings() {
            return this.settings;
        }
    }
}
