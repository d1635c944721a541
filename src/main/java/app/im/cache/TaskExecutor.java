/*
 * Lazily created process-wide singleton that runs submitted tasks in the background on a single
 * worker thread. Tasks therefore run one at a time, in the order they were submitted.
 */
package app.im.cache;

import android.os.Handler;

import com.brisavex.base.library.UiHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 单例线程池
 */
public class TaskExecutor {
    private Handler mainHandler;
    private Executor executor;

    /**
     * Created on the first getInstance call; the synchronized getter keeps concurrent first calls
     * from building two instances.
     */
    private static TaskExecutor instance;

    private TaskExecutor() {
        mainHandler = new Handler(UiHelper.getApplication().getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /**
     * 异步
     */
    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }
}
