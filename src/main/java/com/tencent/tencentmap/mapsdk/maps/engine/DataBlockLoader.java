/*
 * The fields are volatile because load runs on the caller's thread while each download finishes on
 * an executor thread. stopped is checked both before the task is queued and after the download.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Downloads the data blocks the native engine asks for, off the calling thread, and hands them to
 * the listener: a block with content is written, an empty one is cleared. After stop nothing more
 * is handed over.
 */
class DataBlockLoader {
    private volatile DataBlockListener listener;
    private volatile DataDownloader downloader;
    private volatile boolean stopped;

    void setListener(DataBlockListener listener) {
        this.listener = listener;
    }

    void setDownloader(DataDownloader downloader) {
        this.downloader = downloader;
    }

    void load(final String key) {
        // Copied once, so the queued task keeps using the downloader seen at call time even if
        // setDownloader later replaces it.
        final DataDownloader downloader = this.downloader;
        if (stopped || downloader == null)
            return;
        MapAsyncTask.DEFAULT_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = downloader.download(key);
                DataBlockListener target = listener;
                // Checked again after the blocking download, because stop may have been called
                // meanwhile; a failed download returns null and hands nothing over.
                if (stopped || target == null || data == null)
                    return;
                if (data.length > 0)
                    target.writeDataBlock(key, data);
                else
                    target.clearDataBlock(key);
            }
        });
    }

    void stop() {
        stopped = true;
    }
}
