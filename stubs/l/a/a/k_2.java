// Stand-in for Luban's OnCompressListener (library not served), under the app build's short name:
// onStart(), a(file) = onSuccess, onError(throwable).
package l.a.a;

import java.io.File;

public interface k_2 {
    void onStart();

    void a(File file);

    void onError(Throwable e);
}
