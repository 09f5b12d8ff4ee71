package unnamed;

/** Empty marker super-interface of the SDK's callback and constant interfaces. */
public interface ApiBase {
}
