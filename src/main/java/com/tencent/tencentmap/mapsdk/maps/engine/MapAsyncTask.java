/*
 * Base for background AsyncTasks; passing DEFAULT_EXECUTOR to executeOnExecutor avoids AsyncTask's
 * serial default.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The engine's background tasks; DEFAULT_EXECUTOR runs them in parallel.
 */
abstract class MapAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    static final Executor DEFAULT_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
