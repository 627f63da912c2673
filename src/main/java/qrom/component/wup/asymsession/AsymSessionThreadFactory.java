/*
 * Thread factory that names every thread it creates "AsymSession", leaving daemon status and
 * priority as inherited from the creating thread.
 */
package qrom.component.wup.asymsession;

import java.util.concurrent.ThreadFactory;

class AsymSessionThreadFactory implements ThreadFactory {
	public AsymSessionThreadFactory() {}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread task = new Thread(runnable, "AsymSession");
		return task;
	}
}
