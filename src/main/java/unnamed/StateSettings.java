package unnamed;

/** The settings a BaseState.SettingsState holds. */
public class StateSettings {
}
