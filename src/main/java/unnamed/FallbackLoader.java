package unnamed;

/** The platform a loader answers with when its own platform is unknown: no name, no SDK to start. */
public class FallbackLoader extends AdRequest2 {
    @Override
    public String getSourceName() {
        return "";
    }
}
