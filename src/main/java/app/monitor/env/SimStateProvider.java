/*
 * Reports as a Boolean whether the SIM is ready. The result is TRUE only for SIM_STATE_READY. It
 * is FALSE when the TelephonyManager, looked up by a service name from StringTable, is null, and
 * for every other state.
 */
package app.monitor.env;

import android.content.Context;
import android.telephony.TelephonyManager;

final class SimStateProvider extends Dispatcher.ServiceBase {
    SimStateProvider() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        Boolean simState = Boolean.FALSE;
        Context context = ContextHolder.getInstance().getContext().getApplicationContext();
        TelephonyManager manager = (TelephonyManager) context.getSystemService((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}));
        if (manager != null) {
            int state = manager.getSimState();
            // The listed non-ready states only break, leaving FALSE. Any state code not listed
            // here, including codes added by newer platforms, also leaves FALSE.
            switch (state) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    simState = Boolean.TRUE;
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    break;
            }
        }
        return simState;
    }
}
