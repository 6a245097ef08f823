package com.jalmetec.taobaoprogect.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池
 */
public class ThreadPoolUtils {

	/**
	 * Five worker threads shared process-wide; further tasks wait in the executor's unbounded
	 * queue.
	 */
	private static ExecutorService threadPool = Executors.newFixedThreadPool(5);

	public static void execute(Runnable runnable) {
		threadPool.execute(runnable);
	}
}
