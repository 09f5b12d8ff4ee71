package unnamed;

/** An exposure rule of ReportDispatcher: says whether an ad may show and follows its exposures. */
public interface ExposureListener {
    int shouldShow(String unitId, String tag, String containerId, boolean isLost, boolean isExposed);

    void onExposureStart(String tag, String unitId, String containerId);

    void updateExposure(String tag, String unitId, String containerId, int eventCode, String eventMessage);
}
