package com.ibm.hrl.xmleditor.util.ui;

import javax.swing.SwingUtilities;

/**
 * Handle the background execution of a long-lived function (e.g., one 
 * that accesses the network and might take a long time to run).  
 * Subclass this, implementing the <code>construct</code> method to return 
 * the result of your long-lived function; a call to <code>get</code> will
 * return this value. The worker will execute only once -- when constructed.
 */
public abstract class CSwingWorker {
	/**
	 * Written by the worker thread inside the lock on this object; read by get() under the same
	 * lock.
	 */
	Object value;  // Return value from the construct method.
    Thread thread; // The thread we're running in.

	/**
	 * Compute a value, and return it.  Subclasses should override this 
	 *	method with the long-lived (non-GUI-related) function implementation.
	 */
	public abstract Object construct();

	/**
	 * Called on the event dispatching thread (not on the worker thread). 
	 * Subclasses should override.
	 * Typically, you'll want to call repaint() itself or some method on 
	 * whatever calls get that will cause the GUI to refresh.
	 */
	public void finished() {}

	/**
	* A new method that interrupt() the worker thread.  Call this method
	* to force the worker to stop what it's doing.
	*/
	public void interrupt() {
		// The field is copied to a local so the null check and the interrupt act on the same
		// thread even if the worker clears the field meanwhile.
		Thread t = thread;
		if (t != null) {
			t.interrupt();
		}

		thread = null;
	}

	/** 
	 * Return the value created by the construct method.
	 * Returns null if the worker was interrupted before a value was produced.
	 * 
	 * @return the value created by the construct method.
	 */
	public Object get() {
		while (true) {
			Thread t;

			synchronized (this) {
				t = thread;

				if (t == null) {
					return value;
				}
			}

			try {
				// Waits for the worker to end. If the caller is interrupted the exception is
				// swallowed and the loop checks again, so get() only returns once thread is null.
				t.join();
			}
			catch (InterruptedException e) {}
		}
	}

	/** 
	 * Start a thread that will call the construct method and then exit.
	 */
	public CSwingWorker() {
		final Runnable doFinished = new Runnable() {
			public void run() { 
				finished();
			}
		};

		Runnable doConstruct = new Runnable() { 
			public void run() {
				synchronized(CSwingWorker.this) {
					// construct() runs while holding the lock, and thread is cleared in the same
					// lock, so get() never sees a null thread before value is stored.
					value = construct();
					thread = null;
				}

				// finished() is queued on the event dispatching thread only after value is set, so
				// it can call get() without blocking.
				SwingUtilities.invokeLater(doFinished);
			}
		};

		// The worker starts inside the constructor; there is no separate start call, so each
		// instance runs construct() once.
		thread = new Thread(doConstruct);
		thread.start();
	}
}
