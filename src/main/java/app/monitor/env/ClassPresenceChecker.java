/*
 * Reports whether optional classes are available by trying to load them by name.
 * AssetExtractor.registerHandlers uses the two results to choose implementations.
 */
package app.monitor.env;

public final class ClassPresenceChecker {
    public static boolean hasMonitorClasses() {
        return classesPresent((String) StringDecoder.decode(16777217, 0, 0L, "",
				new byte[]{}));
    }

    // True only if every named class can be loaded.
    private static boolean classesPresent(String... classNames) {
        boolean allFound = true;
        for (String className : classNames) {
            boolean found = false;
            try {
                // Only Exception is caught here, so a loading failure thrown as an Error, such as
                // NoClassDefFoundError, propagates to the caller.
                Class.forName(className);
                found = true;
            } catch (Exception e) {
            }
            // Stops at the first class that fails to load. An empty name list returns true.
            allFound &= found;
            if (!allFound) {
                break;
            }
        }
        return allFound;
    }

    public static boolean hasSystemClasses() {
        return classesPresent((String) StringDecoder.decode(16777217, 0, 0L, "",
				new byte[]{}));
    }
}
