// Stand-in for XUpdate's OnUpdateFailureListener (library not served), under the app build's short name:
// a(error) = onFailure.
package e.u.a.b;

import com.xuexiang.xupdate.entity.UpdateError;

public interface c_2 {
    void a(UpdateError error);
}
