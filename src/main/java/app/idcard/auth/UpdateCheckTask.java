/*
 * Runnable that runs queryUpdates on a worker thread and catches any exception, so a failed report
 * does not end the thread with an uncaught exception.
 */
package app.idcard.auth;

public class UpdateCheckTask implements Runnable {
	public final IdCardAuthenticator manager;

	public UpdateCheckTask(IdCardAuthenticator caller) {
		this.manager = caller;
	}

	@Override
	public void run() {
		try {
			IdCardAuthenticator.queryUpdatesStatic(manager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
