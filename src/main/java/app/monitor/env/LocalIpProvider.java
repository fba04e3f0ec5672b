/*
 * Walks every network interface and returns the name of the first one that has a non-loopback IPv4
 * address and a name starting with a prefix taken from StringTable. It returns "" when nothing
 * matches or when enumeration throws SocketException. The strings built in the match and error
 * paths are discarded, so only the return value carries information.
 */
package app.monitor.env;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取名称符合前缀的 IPv4 网卡名
 */
final class LocalIpProvider extends Dispatcher.ServiceBase {
    LocalIpProvider() {
    }

    @Override
    public Object handleRequest(int subId, long funId, String funName, Object param) throws Throwable {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();

                    // The name is checked once per address, so an interface with several addresses
                    // is tested repeatedly. Interfaces with an empty name are skipped.
                    String iface = networkInterface.getName();
                    if (TextUtils.isEmpty(iface) || inetAddress.isLoopbackAddress()) continue;
                    if (inetAddress instanceof Inet4Address) {
                        if (iface.startsWith((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{}))) {
                            (new StringBuilder()).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(networkInterface.getName()).toString();
                            // The first match in the platform's enumeration order wins, even if
                            // later interfaces also match.
                            return networkInterface.getName();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            (new StringBuilder()).append((String) StringTable.get(0x1000001, 0, 0, "", new byte[]{})).append(ex.toString()).toString();
        }
        return "";
    }
}
