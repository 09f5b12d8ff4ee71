package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/** Formats FileDownloadLogger's message templates the way the download library does. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String messageTemplate, Object... args) {
        return FileDownloadUtils.formatString(messageTemplate, args);
    }
}
