/*
 * Finds the network interface named "wlan0" and formats its hardware address as lowercase hex
 * bytes joined by colons, giving "" when there is no such interface, no address or an error.
 */
package com.dranero.reward.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public final class MacUtils {

    private MacUtils() {
    }

    /**
     * @return the Wi-Fi interface's hardware address as "aa:bb:cc:dd:ee:ff", or "" when the
     * system does not give it out.
     */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Matched by name only, ignoring case; every other interface is skipped.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] address = ni.getHardwareAddress();
                if (address == null || address.length == 0) {
                    // A wlan0 without an address ends the search with "" rather than trying other
                    // interfaces.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte is masked to 0–255 and padded to two digits: byte 10 gives "0a"
                    // and byte -1 gives "ff".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // The stack trace is printed and the method falls back to "".
            e.printStackTrace();
        }
        return "";
    }
}
