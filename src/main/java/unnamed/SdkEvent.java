package unnamed;

/** EventBus event: the SDK has started; AppInitializer finishes its pending start on it. */
public class SdkEvent {
}
