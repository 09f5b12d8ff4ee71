/*
 * Walks a path and collects matching files as FileNode entries, then reports the list with start
 * and end times through a SearchHandler. Every callback goes through filterListener, which accepts
 * everything when no handler is set and clears the searching flag before forwarding completion.
 * search answers a blank path, a single file, or an empty or unlistable directory on the caller's
 * thread. Only a non-empty directory starts a worker thread that runs collectFiles. stop sets a
 * flag that collectFiles checks on each call, so a running walk unwinds early and still reports
 * what it gathered.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileSearcher {
    private static final String TAG;
    /**
     * Created in the instance initializer so both constructors get it, and it reads searchHandler
     * at call time, so setSearchHandler takes effect mid-walk.
     */
    private final SearchHandler filterListener;
    /**
     * Set true only in search and cleared only when filterListener reports completion; while true,
     * further search calls are ignored.
     */
    private boolean searching;
    private boolean stopped;
    private SearchHandler searchHandler;
    private long startTime;
    private long endTime;

    static {
        TAG = "j14";
    }

    {
        this.filterListener = new SearchHandler() {
            @Override
            public boolean acceptFile(final File file) {
                return FileSearcher.this.searchHandler == null || FileSearcher.this.searchHandler.acceptFile(file);
            }

            @Override
            public void onSearchFinished(final List<FileNode> lists, final long n, final long n2) {
                FileSearcher.this.searching = false;
                if (FileSearcher.this.searchHandler != null) {
                    FileSearcher.this.searchHandler.onSearchFinished(lists, n, n2);
                }
            }

            @Override
            public boolean acceptDirectory(final File file) {
                return FileSearcher.this.searchHandler == null || FileSearcher.this.searchHandler.acceptDirectory(file);
            }
        };
        this.searching = false;
        this.stopped = false;
        this.startTime = 0L;
        this.endTime = 0L;
    }

    /**
     * With b true it builds a tree: each subdirectory becomes a FileNode whose children come from
     * a recursive call, and files are added only if acceptFile passes. With b false it flattens,
     * recursing into every entry and adding accepted files to the one shared list.
     */
    private void collectFiles(final File file, final List<FileNode> list, final boolean b) {
        try {
            if (this.stopped) {
                return;
            }
            // acceptDirectory is tested on every path that reaches here, files included. In flat
            // mode a file must pass both acceptDirectory and acceptFile. In tree mode a rejected
            // subdirectory still gets a node, just with an empty children list.
            if (file == null || !file.exists() || !this.filterListener.acceptDirectory(file)) {
                return;
            }
            if (file.isDirectory()) {
                final File[] listFiles = file.listFiles();
                // listFiles returns null when the directory cannot be read, which is treated like
                // an empty directory.
                if (listFiles == null) {
                    return;
                }
                for (File innerFile : listFiles) {
                    if (innerFile.isDirectory() && b) {
                        final List<FileNode> ss = new ArrayList<>();
                        this.collectFiles(innerFile, ss, b);
                        final FileNode fileNode = new FileNode(innerFile);
                        fileNode.children = ss;
                        list.add(fileNode);
                    } else if (b) {
                        if (this.filterListener.acceptFile(innerFile)) {
                            list.add(new FileNode(innerFile));
                        }
                    } else {
                        this.collectFiles(innerFile, list, b);
                    }
                }
            } else if (this.filterListener.acceptFile(file)) {
                list.add(new FileNode(file));
            }
        } catch (Exception ex) {
            // Exceptions are logged and swallowed, so the caller keeps whatever was added to the
            // list before the failure.
            ErrorLog.log(FileSearcher.TAG, ex, "queryFile");
        }
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isSearching() {
        return this.searching;
    }

    /**
     * A call made while a walk is running returns with no callback at all.
     */
    public synchronized void search(final String s, final boolean b) {
        if (this.searching) {
            return;
        }
        // A null or whitespace-only path reports a null list with -1 for both times, without
        // touching startTime.
        if (s == null || s.trim().length() == 0) {
            this.filterListener.onSearchFinished(null, -1L, -1L);
            return;
        }
        this.searching = true;
        this.stopped = false;
        this.startTime = System.currentTimeMillis();
        try {
            final File file = new File(s);
            if (file.isFile()) {
                final List<FileNode> list = new ArrayList<>();
                list.add(new FileNode(file));
                this.endTime = System.currentTimeMillis();
                this.filterListener.onSearchFinished(list, this.startTime, this.endTime);
                return;
            }
            // list returns null for a missing path or a non-directory. Both that and an empty
            // directory report a null list rather than an empty one.
            final String[] names = file.list();
            if (names == null || names.length == 0) {
                this.endTime = System.currentTimeMillis();
                this.filterListener.onSearchFinished(null, this.startTime, this.endTime);
                return;
            }
            // The walk runs off the caller's thread, so onSearchFinished is invoked on this worker
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<FileNode> list = new ArrayList<FileNode>();
                    FileSearcher.this.collectFiles(file, list, b);
                    FileSearcher.this.endTime = System.currentTimeMillis();
                    FileSearcher.this.filterListener.onSearchFinished(list, FileSearcher.this.startTime, FileSearcher.this.endTime);
                }
            }).start();
        } catch (Exception ex) {
            ErrorLog.log(FileSearcher.TAG, ex, "query");
            this.endTime = System.currentTimeMillis();
            this.filterListener.onSearchFinished(null, this.startTime, this.endTime);
        }
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Does not clear searching; that happens only when the interrupted walk reports back, and the
     * next search resets stopped.
     */
    public void stop() {
        this.stopped = true;
    }

    public FileSearcher setSearchHandler(final SearchHandler searchHandler) {
        this.searchHandler = searchHandler;
        return this;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public FileSearcher(final SearchHandler searchHandler) {
        this.searching = false;
        this.stopped = false;
        this.startTime = 0L;
        this.endTime = 0L;
        this.searchHandler = searchHandler;
    }

    public FileSearcher() {
        this.searching = false;
        this.stopped = false;
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public interface SearchHandler {
        boolean acceptFile(final File p0);

        void onSearchFinished(final List<FileNode> p0, final long p1, final long p2);

        boolean acceptDirectory(final File p0);
    }

    /**
     * An inner class, so each node is tied to a FileSearcher instance; children stays null for
     * plain files and for every node in flat mode.
     */
    public final class FileNode {
        public List<FileNode> children;
        public File file;

        public FileNode(final File file) {
            this.children = null;
            this.file = file;
        }
    }
}
