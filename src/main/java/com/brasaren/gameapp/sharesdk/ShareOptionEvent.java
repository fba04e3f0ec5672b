package com.brasaren.gameapp.sharesdk;

/**
 * The share target the user picked in the share dialog, for the screen named by toPath. plat is
 * the target's key ("wx", "wxCircle", "qq", "qZone"); type is the same choice in the numbering
 * the screens switch on: 2 WeChat friends, 3 WeChat moments, 4 QQ friends, 5 QQ zone, 0 any other
 * key.
 */
public class ShareOptionEvent {
    public int type;
    public String toPath;
    private String plat;

    public ShareOptionEvent(String plat, String toPath) {
        this.plat = plat;
        this.toPath = toPath;
        this.type = typeOf(plat);
    }

    private static int typeOf(String plat) {
        switch (plat) {
            case "wx":
                return 2;
            case "wxCircle":
                return 3;
            case "qq":
                return 4;
            case "qZone":
                return 5;
            default:
                return 0;
        }
    }

    public String getPlat() {
        return plat;
    }

    public String getToPath() {
        return toPath;
    }
}
