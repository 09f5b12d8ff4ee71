package unnamed;

/** The error-pool configs' loader that AdConfigLoader keeps; the pools themselves are filled by AdConfigLoader.fillPoolConfigs. */
public class AdPoolConfigLoader {
}
