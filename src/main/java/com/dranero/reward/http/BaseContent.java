/*
 * Base for request bodies that can report write progress. onProgress wraps a listener so each
 * update is posted to Kalle's main executor, and writeTo wraps the output stream in a
 * ProgressOutputStream when a listener is bound before handing it to the subclass's onWrite.
 */
package com.dranero.reward.http;

import com.dranero.reward.http.util.ProgressOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * <p>Base content for children inherit.</p>
 */
public abstract class BaseContent<T extends Content> implements Content {

    private ProgressBar<T> mProgressBar;

    /**
     * Bound the progress bar.
     */
    public void onProgress(ProgressBar<T> progressBar) {
        this.mProgressBar = new AsyncProgressBar<>(progressBar);
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        // Read once into a local so a concurrent onProgress call cannot swap the listener
        // mid-write.
        final ProgressBar<T> progressBar = this.mProgressBar;
        if (progressBar != null) {
            outputStream = new ProgressOutputStream<>(outputStream, this, progressBar);
        }
        onWrite(outputStream);
    }

    protected abstract void onWrite(OutputStream outputStream) throws IOException;

    /**
     * Executing the listener in the main thread.
     */
    private static class AsyncProgressBar<T extends Content> implements ProgressBar<T> {

        private final Executor mExecutor;
        private final ProgressBar<T> mProgressBar;

        public AsyncProgressBar(ProgressBar<T> progressBar) {
            this.mProgressBar = progressBar;
            this.mExecutor = Kalle.getConfig().getMainExecutor();
        }

        @Override
        public void progress(final T origin, final int progress) {
            // Updates are posted rather than run inline, so they may arrive after writing has
            // finished.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.progress(origin, progress);
                }
            });
        }
    }
}
