package unnamed;

/** The link between the web-page launcher and the fallback in HandleDoLaunch's chain; it hands every payload on. */
public class IntermediateLaunchHandler extends BaseHandler {
}
