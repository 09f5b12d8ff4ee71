package unnamed;

/** Base of an ad priority setting (AdPriority): the ad type it applies to. */
public class BaseAdPriority {
    protected final int type;

    public BaseAdPriority(int type) {
        this.type = type;
    }
}
