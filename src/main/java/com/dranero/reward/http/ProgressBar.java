package com.dranero.reward.http;

/**
 * <p>Told how far the writing of a content has got.</p>
 */
public interface ProgressBar<T extends Content> {

    /**
     * @param origin   the content being written.
     * @param progress 0 to 100.
     */
    void progress(T origin, int progress);
}
