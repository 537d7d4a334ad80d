package shiva.joshi.common.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ChangeActivityHelper {

    /**
     * Starts the given activity for a result under requestCode, with the bundle as its extras.
     */
    public static void changeActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
