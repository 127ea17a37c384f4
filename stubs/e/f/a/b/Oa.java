// Stand-in for blankj AndroidUtilCode's StringUtils (library not served), under the app build's short
// name: a(s) = isEmpty (null or length 0).
package e.f.a.b;

public final class Oa {
    private Oa() {
    }

    public static boolean a(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
