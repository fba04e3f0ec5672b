/*
 * Returns the two DNS server addresses from the current Wi-Fi DHCP lease as a JSON array string of
 * dotted IPv4 text. The Wi-Fi service is looked up by a name taken from StringTable. Any
 * Throwable, such as a null service or null DHCP info, is printed and the array built so far is
 * returned; that is normally "[]".
 */
package app.monitor.env;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import org.json.JSONArray;

/**
 * 获取 wifi dns 列表
 */
final class DnsInfoProvider extends Dispatcher.ServiceBase {
    DnsInfoProvider() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        JSONArray array = new JSONArray();
        Context context = ContextHolder.getInstance().getContext().getApplicationContext();
        try {
            WifiManager wifi = (WifiManager) context.getSystemService((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}));
            DhcpInfo dhcpInfo = wifi.getDhcpInfo();
            // DhcpInfo stores an IPv4 address with the first octet in the low byte, so shifting by
            // 0, 8, 16 and 24 and masking with 0xff emits the octets in order. For example,
            // 0x0101A8C0 yields 192, 168, 1, 1, joined by the separator from StringTable.
            array.put((new StringBuilder()).append(dhcpInfo.dns1 & 0xff).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(dhcpInfo.dns1 >> 8 & 0xff).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(dhcpInfo.dns1 >> 16 & 0xff).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(dhcpInfo.dns1 >> 24 & 0xff).toString());
            // When the lease carries a single DNS server, dns2 is 0 and all four octets here come
            // out as 0.
            array.put((new StringBuilder()).append(dhcpInfo.dns2 & 0xff).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(dhcpInfo.dns2 >> 8 & 0xff).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(dhcpInfo.dns2 >> 16 & 0xff).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(dhcpInfo.dns2 >> 24 & 0xff).toString());
            return array.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return array.toString();
    }
}
