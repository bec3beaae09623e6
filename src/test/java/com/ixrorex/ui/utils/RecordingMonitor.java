package com.ixrorex.ui.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;

/** Progress monitor that writes down what it is told, one line a call. */
class RecordingMonitor extends NullProgressMonitor {
	final List<String> calls = new ArrayList<>();
	/**
	 * The running total of worked amounts, for checks where the number of calls varies.
	 */
	int worked;

	public void beginTask(String name, int totalWork) {
		// Only the total is recorded; the task name is dropped.
		calls.add("begin " + totalWork);
	}

	public void worked(int work) {
		worked += work;
		calls.add("worked " + work);
	}

	public void subTask(String name) {
		calls.add(name);
	}

	public void done() {
		calls.add("done");
	}
}
