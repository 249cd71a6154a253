/*
 * Only hosts the progress callback type that HttpRequest.execute calls after each chunk and once
 * at the end.
 */
package com.solmelio.gansu.common.network.download;

public class FileDownloader {
    public static class DownloadTask {
        public interface ProgressCallback {
            void onProgress(long current, long total, boolean done);
        }
    }
}
