/*
 * Runs a ProgressArrayProcessor over small arrays with a RecordingMonitor and checks the order of
 * the monitor calls and the hook calls, and the status line text at each step. The hooks write
 * into the monitor's own list, so both kinds of call show up in one sequence.
 */
package com.ixrorex.ui.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ProgressArrayProcessorTest {

	private Shell shell = new Shell(Display.getDefault());
	private StatusLineManager statusLine = new StatusLineManager();
	private RecordingMonitor monitor = new RecordingMonitor();
	/**
	 * The same list object as monitor.calls, so hook steps interleave with the monitor calls.
	 */
	private List<String> steps = monitor.calls;

	@AfterEach
	void disposeShell() {
		shell.dispose();
	}

	private String statusText() {
		// Reads the CLabel that is the first child of the status line control, which exists only
		// after createControl.
		return ((CLabel) ((Composite) statusLine.getControl()).getChildren()[0]).getText();
	}

	private ProgressArrayProcessor processor(Object... items) {
		// Created before the processor runs so that statusText() works from inside doWork.
		statusLine.createControl(shell);
		return new ProgressArrayProcessor(monitor, items, statusLine) {
			protected void doInit() {
				steps.add("init");
			}

			protected void doWork(Object item) {
				if (item.equals("bad")) {
					throw new IllegalStateException("bad item");
				}
				steps.add("work " + item + " [" + statusText() + "]");
			}

			protected void doFinalize() {
				steps.add("finalize");
			}

			protected String workItemStatusMessage(Object item) {
				// Returning null for "quiet" leaves the previous message on the status line.
				return item.equals("quiet") ? null : "Item " + item;
			}
		};
	}

	@Test
	void runWorksEachElementWithItsStatusMessage() {
		processor("a", "quiet", "b").run();
		// "quiet" still reads "Item a" but counts a unit of work. After finalize the status reads
		// "Done.".
		assertEquals(List.of("begin 3", "init", "work a [Item a]", "worked 1", "work quiet [Item a]", "worked 1",
				"work b [Item b]", "worked 1", "finalize", "done"), steps);
		assertEquals("Done.", statusText());
	}

	@Test
	void aThrowingDoWorkStopsTheRun() {
		ProgressArrayProcessor processor = processor("a", "bad", "b");
		assertThrows(IllegalStateException.class, processor::run);
		// The failure comes after "bad" set its status message but before worked, and neither
		// finalize nor done is recorded.
		assertEquals(List.of("begin 3", "init", "work a [Item a]", "worked 1"), steps);
		assertEquals("Item bad", statusText());
	}
}
