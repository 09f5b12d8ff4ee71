package unnamed;

import java.util.List;

/** The session config the server answers: the account result plus the user payload and the error types to report. */
public class ConfigResult extends ShowChecker {
    public Payload payload;
    public List<String> allowedTypes;

    public static class Payload {
        public String userId;
    }
}
