// Stand-in for the XYX mini-game web SDK (not served by any registry): settings fetched for the SDK; none are fetched here.
package xyxsdk.config;

public class SdkConfig {

    public String resumeParam;
}
