package unnamed;

/** Puts a loaded ad's media (video view or images) into a banner's container. */
public abstract class BannerRender {

    public abstract void bindData(AdObject<?> data);
}
