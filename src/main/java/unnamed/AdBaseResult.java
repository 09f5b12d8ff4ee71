package unnamed;

/** Base of the result beans the ad layer reports as JSON (ReportHelper.reportRawData). */
public class AdBaseResult extends BaseApiResult {
}
