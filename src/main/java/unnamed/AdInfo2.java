package unnamed;

/** The ad position a load controller is made for (the app's ad id / position key). */
public class AdInfo2 {
    private final String positionKey;

    public AdInfo2(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getPositionKey() {
        return positionKey;
    }
}
