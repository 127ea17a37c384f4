/*
 * Builds a two-level tree in a temporary folder and checks FileTreeWatcher's baseline/current
 * comparison. The tree compares unchanged when nothing differs, and changed after an added file, a
 * rewritten file and a deleted file. Each later case retakes the baseline first, so only its
 * single edit differs between the two snapshots.
 */
package app.filewatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** A folder tree's change check: snapshots compared by file name, size and time. */
public class FileTreeWatcherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Files.write creates or truncates the file, so the same helper both adds and rewrites.
     */
    private static File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    @Test
    public void answersChangedOnlyWhenAFileIsAddedOrRewritten() throws Exception {
        File root = tmp.getRoot();
        File sub = tmp.newFolder("sub");
        write(root, "a.txt", "one");
        File b = write(sub, "b.txt", "two");
        FileTreeWatcher watcher = new FileTreeWatcher();
        watcher.setBaseline(root);
        // With only a baseline taken, hasChanged answers false.
        assertFalse("no second snapshot yet", watcher.hasChanged());
        watcher.setCurrent(root);
        assertFalse("nothing changed", watcher.hasChanged());
        write(sub, "c.txt", "three");
        watcher.setCurrent(root);
        assertTrue("a file was added", watcher.hasChanged());
        watcher.setBaseline(root);
        // The content grows from 3 bytes ("two") to 11 bytes, so the size differs even if the file
        // time does not visibly move.
        write(sub, "b.txt", "two, longer");
        watcher.setCurrent(root);
        assertTrue("a file was rewritten", watcher.hasChanged());
        watcher.setBaseline(root);
        assertTrue(b.delete());
        watcher.setCurrent(root);
        assertTrue("a file was removed", watcher.hasChanged());
    }
}
