// Stand-in for the Sigmob ad SDK (not served by any registry): how a reward video ended.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {

    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
