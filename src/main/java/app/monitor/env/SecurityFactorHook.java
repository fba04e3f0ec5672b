/*
 * Registers a process-wide callback through NetworkParams that adds extra parameters to matching
 * requests. For a URL that contains either of two StringTable substrings, it flattens the first
 * value of each parameter into key/value pairs, passes them with the URL and the stored handle to
 * Dispatcher.call(0x3000001), and returns the pairs that call produces. initialize stores the
 * handle before registering, because the callback reads it on every request. finalize passes the
 * handle to Dispatcher.call(0x3000002) and then sets it to -1.
 */
package app.monitor.env;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SecurityFactorHook extends SecurityHookBase {

    private long handle;

    private synchronized void setCallback(NetworkParams.AddSecurityFactorProcessCallback callback) {
        NetworkParams.setAddSecurityFactorProcessCallback(callback);
    }

    @Override
    protected Object initialize(long handle) {
        this.handle = handle;
        setCallback(new NetworkParams.AddSecurityFactorProcessCallback() {
            public Map<String, String> onCallToAddSecurityFactor(String requestUrl, Map<String, List<String>> parameters) {
                Map<String, String> factors = new HashMap<String, String>();

                // A null URL or null parameters give an empty map.
                if (requestUrl == null || parameters == null) {
                    //do nothing
                } else if (requestUrl.toLowerCase().contains((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})) || requestUrl.toLowerCase().contains((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}))) {
                    List<String> identities = new ArrayList<String>();
                    for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
                        String key = entry.getKey();
                        // Only the first value of each list is used. Entries with a null key, a
                        // null list or an empty list are dropped, so {a:[1,2], b:[]} flattens to
                        // [a, 1].
                        String val = entry.getValue() != null && entry.getValue().size() > 0 ? entry.getValue().get(0) : null;

                        if (key != null && val != null) {
                            identities.add(key);
                            identities.add(val);
                        }
                    }

                    String[] identityArray = identities.toArray(new String[0]);
                    // The request pairs travel as one flat array of alternating keys and values.
                    String[] addedIdentities = (String[]) Dispatcher.call(0x3000001, 0, SecurityFactorHook.this.handle, requestUrl, identityArray);
                    if (addedIdentities != null) {
                        Map<String, String> m = new HashMap<String, String>();
                        // The result is read back in alternating pairs. For example,
                        // ["x","1","y","2"] becomes {x=1, y=2}, and a repeated key keeps its last
                        // value.
                        for (int i = 0; i < addedIdentities.length; i += 2) {
                            m.put(addedIdentities[i], addedIdentities[i + 1]);
                        }
                        return m;
                    }
                } else {
                    //兜底不处理就异常
                    throw new RuntimeException((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}));
                }

                // Reached when the dispatcher returns null, giving an empty map.
                return factors;
            }

        });

        // Always reports success once the callback is registered.
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        Dispatcher.call(0x3000002, handle);
        handle = -1;

        super.finalize();
    }
}
