package unnamed;

/** Marker type of the SDK's service pages (ServiceBase; AdConfig.getPageClass). */
public interface ServiceProvider {
}
