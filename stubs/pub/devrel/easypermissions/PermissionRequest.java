// Stand-in for EasyPermissions (not served by any registry): written from this project's calls; a
// permission request for an activity, whose helper asks the system directly.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionRequest {

    private final Helper helper;

    private PermissionRequest(Helper helper) {
        this.helper = helper;
    }

    public Helper getHelper() {
        return helper;
    }

    public static class Helper {
        private final Activity host;

        Helper(Activity host) {
            this.host = host;
        }

        /** Shows the system permission dialog at once, without a rationale. */
        public void directRequestPermissions(int requestCode, @NonNull String... perms) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    public static class Builder {
        private final Activity host;

        public Builder(@NonNull Activity activity, int requestCode, @NonNull String... perms) {
            this.host = activity;
        }

        public PermissionRequest build() {
            return new PermissionRequest(new Helper(host));
        }
    }
}
