/*
 * Builds the background pool and the main-looper executor used by TaskExecutors; pool sizes follow
 * the processor count, read once at class load.
 */
package app.task.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: with 4 processors the pool has 5 core threads and a maximum of 9.
     */
    static final int CORE_POOL_SIZE = (CPU_COUNT + 1);
    static final int MAX_POOL_SIZE = ((CPU_COUNT * 2) + 1);
    private static final TaskThreadPools INSTANCE = new TaskThreadPools();
    private final Executor mainThreadExecutor = new MainThreadExecutor();

    // Posts each task to the main looper.
    final static class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {

        }

        @Override
        public final void execute(Runnable runnable) {
            // Posting defers the runnable to the main message loop, even when the caller is
            // already on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static ExecutorService createBackgroundExecutor() {
        // Work arriving while all core threads are busy waits in the unbounded queue; core
        // time-out lets even core threads end after one idle second, so an idle pool holds no
        // threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }
}
