/*
 * Receives DataBlockLoader's results, keyed by the block string that was asked for.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

public interface DataBlockListener {
    void writeDataBlock(String key, byte[] data);

    void clearDataBlock(String key);

    void updateDataBlock(String key);
}
