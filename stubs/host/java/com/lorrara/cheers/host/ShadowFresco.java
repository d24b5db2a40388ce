package com.lorrara.cheers.host;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, not the app: Fresco's pipeline allocates its memory chunks natively, and this host
 * loads no native library, so no picture would ever arrive. Under this host Fresco.initialize
 * keeps its pipeline in Java buffer memory chunks instead; everything else is Fresco's own.
 */
@Implements(Fresco.class)
public class ShadowFresco {

    /**
     * Only the one-argument initialize is replaced; calls passing a config reach Fresco unchanged.
     */
    @Implementation
    public static void initialize(Context context) {
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }
}
