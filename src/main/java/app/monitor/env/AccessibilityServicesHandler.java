/*
 * Builds a JSON array string describing the accessibility services the system accessibility
 * manager reports. The handler gets the manager through getSystemService and calls a no-argument
 * method on it, found by reflection. Each returned AccessibilityServiceInfo becomes one object
 * holding its eventTypes bitmask and its id. Failure paths give an empty array "[]" instead of an
 * exception.
 */
package app.monitor.env;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccessibilityServicesHandler extends Dispatcher.Handler2 {
    @Override // app.monitor.env.Dispatcher.Handler2
    public Object handleRequest(int i, long j, String str, Object obj) throws Throwable {
        List list;
        Context context = ContextHolder.getInstance().getContext();
        JSONArray jsonArray = new JSONArray();
        // The service name comes from StringDecoder. If getSystemService returns null, the whole
        // block is skipped and "[]" is returned.
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService((String) StringDecoder.decode(16777217, 0, 0L, "",
				new byte[]{}));
        if (accessibilityManager != null) {
            Class<?> cls = accessibilityManager.getClass();
            List result = null;
            try {
                // getDeclaredMethod only sees methods declared on the runtime class itself, not
                // inherited ones. Any lookup or invoke failure is caught, which leaves list null.
                Method declaredMethod = cls.getDeclaredMethod((String) StringDecoder.decode(16777217, 0, 0L, "",
						new byte[]{}), new Class[0]);
                if (declaredMethod != null) {
                    result = (List) declaredMethod.invoke(accessibilityManager, new Object[0]);
                }
                list = result;
            } catch (Throwable e) {
                list = null;
            }
            if (list != null && list.size() != 0) {
                for (AccessibilityServiceInfo serviceInfo : (List<AccessibilityServiceInfo>) list) {
                    JSONObject jsonObject = new JSONObject();
                    // A failed put drops only this one service; the loop goes on with the next.
                    try {
                        jsonObject.put((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), serviceInfo.eventTypes);
                        jsonObject.put((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), serviceInfo.getId());
                        jsonArray.put(jsonObject);
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return jsonArray.toString();
    }
}
