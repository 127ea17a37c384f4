package app.rx.permission;

import androidx.fragment.app.FragmentActivity;

import e.r.b.f_2;
import io.reactivex.Observable;

/**
 * Asks for runtime permissions; the Observable emits whether all of them were granted.
 */
public class PermissionRequester {
    private final f_2 permissions;

    public PermissionRequester(FragmentActivity activity) {
        this.permissions = new f_2(activity);
    }

    public Observable<Boolean> request(String... perms) {
        return permissions.c(perms);
    }
}
