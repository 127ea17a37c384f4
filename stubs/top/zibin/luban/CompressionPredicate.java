// Stand-in for Luban's CompressionPredicate (top.zibin.luban.CompressionPredicate, library not served):
// apply(path) is true when the picture at path is to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
