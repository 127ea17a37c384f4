/*
 * Takes two recursive snapshots of a file tree, a baseline and a current one, each mapping file
 * names to size and last-modified time, and reports whether they differ. Both setBaseline and
 * setCurrent must be called before hasChanged can return true. Entries are keyed by bare file
 * name, so files with the same name in different folders count as one: the first one scanned.
 * Empty files and files without a modification time are skipped.
 */
package app.filewatch;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/* 文件树监听器，用来比较两次文件快照是否一致 */
public class FileTreeWatcher {
    public Snapshot baseline = null;
    public Snapshot current = null;

    public void setBaseline(File baseline) {
        this.baseline = new Snapshot(baseline);
    }

    /**
     * Checks that every baseline name exists in node with equal size and modification time. Names
     * found only in node are caught by the size comparison in hasChanged.
     */
    private boolean sameEntries(Snapshot origin, Snapshot node) {
        if (origin == null || origin.getEntries() == null || node == null || node.getEntries() == null) {
            return false;
        }
        Map<String, FileEntry> originEntries = origin.getEntries();
        Map<String, FileEntry> nodeEntries = node.getEntries();
        for (Map.Entry<String, FileEntry> entry : originEntries.entrySet()) {
            String filename = entry.getKey();
            FileEntry originEntry = entry.getValue();
            if (nodeEntries.containsKey(filename)) {
                FileEntry nodeEntry = nodeEntries.get(filename);
                if (originEntry.getSize() != nodeEntry.getSize() || originEntry.getModified() != nodeEntry.getModified()) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    // 两次快照的文件数量、大小或修改时间不一致时返回 true
    public boolean hasChanged() {
        // Returns true only when the two snapshots differ. A missing snapshot gives false.
        return current != null && baseline != null && !(current.getEntries().size() == baseline.getEntries().size() && sameEntries(baseline, current));
    }

    /**
     * Each call rescans the whole tree and replaces the previous current snapshot; the baseline
     * stays until setBaseline is called again.
     */
    public void setCurrent(File current) {
        this.current = new Snapshot(current);
    }

    /**
     * Holds one file's size and last-modified time, both as returned by File.length and
     * File.lastModified.
     */
    class FileEntry {
        public String name;
        public long size;
        public long modified;

        public FileEntry(String name, long size, long modified) {
            this.name = name;
            this.size = size;
            this.modified = modified;
        }

        public long getSize() {
            return size;
        }

        public long getModified() {
            return modified;
        }
    }

    class Snapshot {
        public Map<String, FileEntry> entries = new HashMap<>();

        public Snapshot(File baseline) {
            entries.clear();
            scan(baseline);
        }

        /**
         * Walks directories depth-first. listFiles returns null for a directory it cannot read,
         * and such a directory adds nothing.
         */
        private void scan(File file) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        scan(files[i]);
                    }
                }
            } else if (file.isFile()) {
                addEntry(file.getName(), file.length(), file.lastModified());
            }
        }

        private void addEntry(String name, long size, long modified) {
            // size <= 0 drops empty files, so creating a zero-byte file or emptying one is not
            // reported as a change.
            if (name == null || name.length() <= 0 || size <= 0 || modified <= 0) {
                return;
            }
            FileEntry entry = new FileEntry(name, size, modified);
            // The first file scanned under a name wins. With a/x.txt and b/x.txt, changes to
            // whichever comes second in listFiles order never show up.
            if (!entries.containsKey(name)) {
                entries.put(name, entry);
            }
        }

        public Map<String, FileEntry> getEntries() {
            return entries;
        }
    }
}
