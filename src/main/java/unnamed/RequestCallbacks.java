package unnamed;

/** The SDK's request-result service, registered in ServiceLocator (ServiceRegistrar); no code looks it up. */
public interface RequestCallbacks {
}
