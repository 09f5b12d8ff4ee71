/*
 * Holds three strings, file info, log header and log tail, in public fields with getters and with
 * setters that return this so calls can chain; the one-argument constructor leaves header and tail
 * null until they are set.
 */
package unnamed;

public class LogFileInfo {
    public String fileInfo;
    public String logHeader;
    public String logTail;

    public LogFileInfo(final String fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public LogFileInfo setLogTail(final String logTail) {
        this.logTail = logTail;
        return this;
    }

    public LogFileInfo setFileInfo(final String fileInfo) {
        this.fileInfo = fileInfo;
        return this;
    }

    public String getLogTail() {
        return logTail;
    }

    public String getLogHeader() {
        return logHeader;
    }

    public LogFileInfo setLogHeader(final String logHeader) {
        this.logHeader = logHeader;
        return this;
    }

    public LogFileInfo(final String fileInfo, final String logHeader, final String logTail) {
        this.fileInfo = fileInfo;
        this.logHeader = logHeader;
        this.logTail = logTail;
    }
}
