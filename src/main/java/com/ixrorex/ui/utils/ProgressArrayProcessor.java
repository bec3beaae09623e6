/*
 * Runs a fixed sequence over an array of items while reporting progress: doInit once, then for
 * each item in array order its status message, doWork and one unit of progress, then doFinalize,
 * done on the monitor and a final status line. Subclasses supply the four hooks. The constructor
 * starts the monitor task with one unit per item, so the object must be built before run is
 * called.
 */
package com.ixrorex.ui.utils;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IStatusLineManager;

public abstract class ProgressArrayProcessor {
    private static Logger logger = LogManager.getLogger(ProgressArrayProcessor.class);
    private IProgressMonitor progressMonitor;
    private IStatusLineManager statusLine;
	private Object objects[] = null;
	private int maxVal;

    public ProgressArrayProcessor(IProgressMonitor pm, Object objects[]) {
        progressMonitor = pm;
		this.objects = objects;
		this.maxVal = objects.length;
		pm.beginTask("Processing objects", objects.length);
	}


    public ProgressArrayProcessor(IProgressMonitor pm, Object objects[], IStatusLineManager statusLine) {
    	this(pm, objects);
        this.statusLine = statusLine;
    }
    
    protected abstract void doInit();
    protected abstract void doWork(Object item);
    protected abstract void doFinalize();
    protected abstract String workItemStatusMessage(Object item);

    public void run() {
		doInit();
		for (int i = 0; i < objects.length; i++) {
			String message = workItemStatusMessage(objects[i]);
			setStatusLineMessage(message);
			doWork(objects[i]);
			progressMonitor.worked(1);
		}
		doFinalize();
		// TODO OBS!!!! This might be wrong if we are using a subMonitor!
        progressMonitor.done();
        setStatusLineMessage("Done.");
    }

    /**
     * A null message skips the update, so workItemStatusMessage may return null to keep the
     * previous text; with no status line, nothing is shown.
     */
    private void setStatusLineMessage(String message) {
		if (statusLine != null && message != null) {
			statusLine.setMessage(message);
		}
	}
	
}
