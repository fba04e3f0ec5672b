/*
 * Supplies DeviceHandler's battery answers from the sticky battery broadcast. Each method fetches
 * that broadcast anew through batteryIntent, reads one extra from it, and answers -1 when no
 * broadcast is available.
 */
package app.monitor.env;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

// Used when the system classes are absent: reads the last battery broadcast through the Android API.
final class DefaultDeviceHandler extends DeviceHandler {
    private Intent batteryIntent() {
        Context context = ContextHolder.getInstance().getContext();
        // A null receiver only returns the last sticky battery broadcast and registers nothing.
        // ContextHolder must be set first, or this call on a null context throws
        // NullPointerException.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected int batteryLevel() {
        Intent intent = batteryIntent();
        if (intent != null) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) {
                // Example: level 45 of scale 50 gives round(90.0) = 90. A missing extra (-1) or a
                // zero scale falls through to -1.
                return Math.round(level * 100.0f / scale);
            }
        }
        return -1;
    }

    @Override
    protected int batteryTemperature() {
        Intent intent = batteryIntent();
        return intent != null ? intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) : -1;
    }

    @Override
    protected int batteryState() {
        Intent intent = batteryIntent();
        if (intent != null) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
        }
        return -1;
    }
}
