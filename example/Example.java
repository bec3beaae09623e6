/*
 * Builds one SWT window with an Options menu holding a check item, plus a check box, a combo box
 * and a load button, each printing the events it receives to standard output. Pressing the button
 * runs process inside a ProgressMonitorDialog. That first reads the file named by args[0] through
 * ProgressFilterStream, then sums the line lengths with a ProgressArrayProcessor. The same monitor
 * and status line serve both passes. The usual SWT event loop keeps the window alive until it is
 * closed.
 */
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

import com.ixrorex.ui.utils.ProgressArrayProcessor;
import com.ixrorex.ui.utils.ProgressFilterStream;

import swing2swt.components.*;

/**
 * One window with the library's components, each printing the events it gets. The button loads
 * the file named on the command line with progress and processes its lines.
 */
public class Example {

	public static void main(String[] args) {
		// With no command-line argument this throws ArrayIndexOutOfBoundsException before any
		// window exists.
		File file = new File(args[0]);
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("swing2swt example");
		shell.setLayout(new GridLayout(1, false));
		// Wrapping the shell lets the component wrappers below create their controls directly in
		// it.
		SWTContainer window = new SWTContainer(shell);

		Menu bar = new Menu(shell, SWT.BAR);
		shell.setMenuBar(bar);
		MenuItem options = new MenuItem(bar, SWT.CASCADE);
		options.setText("Options");
		// The drop-down must be attached first, because the SWTMenu on the next line wraps
		// whatever options.getMenu() returns.
		options.setMenu(new Menu(shell, SWT.DROP_DOWN));
		// The last argument gives the initial checked state; ButtonsTest shows getState()
		// returning true after passing true.
		SWTCheckBoxMenuItem wrap = new SWTCheckBoxMenuItem(new SWTMenu(options.getMenu()), "Wrap lines", true);
		// The lambda reads wrap.getState() when the event arrives, so it prints the state after
		// the click.
		wrap.addActionListener(e -> System.out.println("Menu item: " + e.getActionCommand() + ", state " + wrap.getState()));

		SWTCheckBox check = new SWTCheckBox(window, "Verbose");
		check.addActionListener(e -> System.out.println("Check box action: " + e.getActionCommand()));
		check.addItemListener(e -> System.out.println("Check box item: " + (e.getStateChange() == ItemEvent.SELECTED ? "SELECTED" : "DESELECTED")));
		SWTComboBox combo = new SWTComboBox(window, new Object[] { "first", "second", "third" });
		combo.addActionListener(e -> System.out.println("Combo action: " + e.getActionCommand()));
		combo.addItemListener(e -> System.out.println("Combo item: " + e.getItem()));
		SWTButton load = new SWTButton(window, "Load " + file.getName());

		StatusLineManager statusLine = new StatusLineManager();
		// FILL and END with both grab flags set stretch the status line across the shell and put
		// it at the bottom of the spare height.
		statusLine.createControl(shell).setLayoutData(new GridData(SWT.FILL, SWT.END, true, true));
		load.addActionListener(e -> {
			System.out.println("Button: " + e.getActionCommand());
			try {
				// The first argument runs process off the UI thread, and the second leaves the
				// dialog without a cancel button. An IOException wrapped in process comes back
				// here as an InvocationTargetException.
				new ProgressMonitorDialog(shell).run(true, false, monitor -> process(file, monitor, statusLine));
			} catch (InvocationTargetException | InterruptedException ex) {
				// For an InvocationTargetException, getCause() is the IOException that process
				// wrapped.
				statusLine.setErrorMessage("Could not load " + file + ": " + ex.getCause());
			}
		});

		shell.setSize(420, 220);
		shell.open();
		while (!shell.isDisposed()) {
			// When no event is waiting, sleep until one arrives rather than spinning.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// Runs only after the shell is disposed, which ends the loop above.
		display.dispose();
	}

	/**
	 * Reads the whole file into memory first, reporting load progress. Only then does it walk the
	 * lines, so the monitor serves two passes one after the other.
	 */
	private static void process(File file, IProgressMonitor monitor, StatusLineManager statusLine) throws InvocationTargetException {
		Object[] lines;
		try (BufferedReader reader = new BufferedReader(ProgressFilterStream.loadFile(file, monitor))) {
			// lines() strips the line terminators. toArray() gives the Object[] that
			// ProgressArrayProcessor takes.
			lines = reader.lines().toArray();
		} catch (IOException e) {
			throw new InvocationTargetException(e);
		}
		// A one-element array, because the anonymous class cannot assign to a captured local but
		// can change an array element.
		int[] characters = { 0 };
		new ProgressArrayProcessor(monitor, lines, statusLine) {
			protected void doInit() {
				System.out.println("Processing " + lines.length + " lines");
			}

			protected void doWork(Object line) {
				// For the lines "ab" and "cde" the total becomes 2 + 3 = 5, with line breaks not
				// counted.
				characters[0] += line.toString().length();
			}

			protected void doFinalize() {
				System.out.println(lines.length + " lines, " + characters[0] + " characters");
			}

			// The returned text is shown on the status line while that line is being worked.
			protected String workItemStatusMessage(Object line) {
				return "Line: " + line;
			}
		}.run();
	}
}
