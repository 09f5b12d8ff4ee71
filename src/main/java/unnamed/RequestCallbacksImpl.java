package unnamed;

/** The registered RequestCallbacks service (ServiceRegistrar). */
public class RequestCallbacksImpl implements RequestCallbacks {
}
