/*
 * Extracts bundled assets to the file system and registers request handlers with Dispatcher under
 * fixed action codes. copyAssets walks asset directories recursively. registerHandlers probes
 * which classes can be loaded to choose the device and monitor implementations. It must run only
 * once, because Dispatcher throws when the same code is registered a second time.
 */
package app.monitor.env;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetExtractor {
    // Copies an asset file, or an asset directory recursively, to the target path.
    static boolean copyAssets(Context context, String assetPath, String targetPath) {
        try {
            String[] names = context.getAssets().list(assetPath);
            // AssetManager.list returns entries only for directories, so a non-empty list means a
            // directory. An empty list, including one for an empty directory, falls through to
            // open as a file, and a failing open returns false.
            if (names.length > 0) {
                new File(targetPath).mkdirs();
                for (String name : names) {
                    // The results of the recursive calls are ignored, so a directory copy returns
                    // true even if some children failed.
                    copyAssets(context, assetPath + ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{108})) + name, targetPath + ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{56})) + name);
                }
                return true;
            }
            InputStream input = context.getAssets().open(assetPath);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(targetPath));
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            input.close();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void registerHandlers() {
        Dispatcher.register(65537, new LocalFileHandler());
        Dispatcher.register(65538, new LocalDataHandler());
        Dispatcher.register(65539, new FilesDirHandler());
        Dispatcher.register(65540, new AssetCopyHandler());
        // One device handler instance is shared by codes 196609, 196610 and 196611.
        DeviceHandler deviceHandler = ClassPresenceChecker.hasSystemClasses() ? new SystemHandler() : new DefaultDeviceHandler();
        Dispatcher.register(196609, deviceHandler);
        Dispatcher.register(196610, deviceHandler);
        Dispatcher.register(196611, deviceHandler);
        MonitorBase monitorBase = ClassPresenceChecker.hasMonitorClasses() ? new SDKMonitorImpl() : new FallbackHandler();
        // The chosen monitor is stored as the MonitorBase singleton before it is registered. It is
        // then reachable both directly and through codes 131073 and 131074.
        MonitorBase.setInstance(monitorBase);
        Dispatcher.register(131073, monitorBase);
        Dispatcher.register(131074, monitorBase);
    }
}
