// Stand-in for Luban's CompressionPredicate (top.zibin.luban, library not served), under the app build's
// short name: a(path) = apply, true when the picture at path is to be compressed.
package l.a.a;

public interface b_2 {
    boolean a(String path);
}
