// Stand-in for blankj AndroidUtilCode's ActivityUtils (library not served), under the app build's short
// name: a(activity, cls) / a(extras, activity, cls) = startActivity.
package e.f.a.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    public static void a(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void a(Bundle extras, Activity activity, Class<? extends Activity> cls) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
