/*
 * Drives the button and menu-item wrappers by firing SWT Selection events with notifyListeners, so
 * no real click is needed. One list records what every listener hears, which makes the order of
 * notifications checkable. The tests cover fan-out to listeners and their removal, setAction
 * taking the name and icon, check box event order and state, and the check box menu item.
 */
package swing2swt.components;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ButtonsTest {

	private Shell shell = new Shell(Display.getDefault());
	private SWTContainer container = new SWTContainer(shell);
	/**
	 * Shared by all listeners so the assertions see one combined order.
	 */
	private List<String> heard = new ArrayList<>();

	@AfterEach
	void disposeShell() {
		shell.dispose();
	}

	private Action recordingAction(String name) {
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e) {
				heard.add("action " + e.getActionCommand());
			}
		};
	}

	private static void click(Widget widget) {
		// notifyListeners calls the selection listeners at once on this thread, so results are
		// visible right after click returns.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void pushButtonSendsOneEventToEveryListener() {
		SWTButton button = new SWTButton(container, "Load");
		ActionListener first = e -> heard.add("first " + e.getActionCommand());
		button.addActionListener(first);
		button.addActionListener(e -> heard.add("second " + e.getActionCommand()));
		click(button.getButton());
		button.removeActionListener(first);
		click(button.getButton());
		// On the first click the later-added listener is heard before the earlier one. After
		// removing first, only second remains.
		assertEquals(List.of("second Load", "first Load", "second Load"), heard);
	}

	@Test
	void setActionTakesNameAndIconAndRunsOnEveryClick() {
		Image image = new Image(shell.getDisplay(), 4, 4);
		Action action = recordingAction("Run");
		// The icon is given as an SWTIcon wrapper rather than a bare Image.
		action.putValue(Action.SMALL_ICON, new SWTIcon(image));
		SWTButton button = new SWTButton(container, action);
		assertEquals("Run", button.getText());
		assertNotNull(button.getIcon());
		click(button.getButton());
		click(button.getButton());
		assertEquals(List.of("action Run", "action Run"), heard);
		// The test created the image, so it disposes it.
		image.dispose();
	}

	@Test
	void checkBoxTellsActionThenItemListenersAfterTheNewState() {
		SWTCheckBox box = new SWTCheckBox(container, "Bold", false);
		assertNull(box.getSelectedObjects());
		box.addActionListener(e -> heard.add("action " + box.isSelected()));
		box.addItemListener(e -> heard.add(e.getStateChange() == ItemEvent.SELECTED ? "selected" : "deselected"));
		// A synthetic event does not toggle the button as a real click would, so the state is set
		// first and listeners see isSelected() true.
		box.getButton().setSelection(true);
		click(box.getButton());
		// When selected, getSelectedObjects returns the box itself; when not, null, as checked
		// above.
		assertArrayEquals(new Object[] { box }, box.getSelectedObjects());
		box.setSelected(false);
		click(box.getButton());
		assertEquals(List.of("action true", "selected", "action false", "deselected"), heard);
	}

	@Test
	void checkBoxMenuItemKeepsStateAndRunsItsAction() {
		Menu bar = new Menu(shell, SWT.BAR);
		SWTCheckBoxMenuItem item = new SWTCheckBoxMenuItem(new SWTMenu(bar), "Wrap", true);
		assertTrue(item.getState());
		item.setState(false);
		// setState reaches the underlying SWT MenuItem's selection.
		assertFalse(item.getMenuItem().getSelection());
		item.setAction(recordingAction("Wrap lines"));
		// The command heard is "Wrap lines", not "Wrap", because setAction replaced the item text
		// with the action's name.
		click(item.getMenuItem());
		assertEquals(List.of("action Wrap lines"), heard);
	}
}
