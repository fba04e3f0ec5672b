package com.dranero.reward.http.util;

import com.dranero.reward.http.Content;
import com.dranero.reward.http.ProgressBar;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>Passes bytes on to the connection and reports the percentage of the content written each
 * time it changes.</p>
 */
public class ProgressOutputStream<T extends Content> extends OutputStream {

    private final OutputStream mOutputStream;
    private final Content mContent;
    private final ProgressBar<T> mProgressBar;
    private long mWritten;
    private int mLastProgress = -1;

    public ProgressOutputStream(OutputStream outputStream, Content content, ProgressBar<T> progressBar) {
        this.mOutputStream = outputStream;
        this.mContent = content;
        this.mProgressBar = progressBar;
    }

    @Override
    public void write(int b) throws IOException {
        mOutputStream.write(b);
        onWritten(1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        mOutputStream.write(b, off, len);
        onWritten(len);
    }

    @Override
    public void flush() throws IOException {
        mOutputStream.flush();
    }

    @Override
    public void close() throws IOException {
        mOutputStream.close();
    }

    @SuppressWarnings("unchecked")
    private void onWritten(int count) {
        mWritten += count;
        long length = mContent.contentLength();
        // An unknown length gives no percentage to report.
        if (length <= 0) {
            return;
        }
        int progress = (int) Math.min(100, mWritten * 100 / length);
        if (progress != mLastProgress) {
            mLastProgress = progress;
            // The content is the subclass type T that the bar was bound for.
            mProgressBar.progress((T) mContent, progress);
        }
    }
}
