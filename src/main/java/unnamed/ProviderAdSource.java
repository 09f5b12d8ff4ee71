package unnamed;

/** A source made from a configured AdSourceProvider: it carries the provider's name. */
public class ProviderAdSource extends AdRequest2 {
    private final AdSourceProvider provider;

    public ProviderAdSource(AdSourceProvider provider) {
        this.provider = provider;
    }

    @Override
    public String getSourceName() {
        return provider.getSourceName();
    }

    public AdSourceProvider getProvider() {
        return provider;
    }
}
