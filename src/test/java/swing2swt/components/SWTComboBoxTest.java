/*
 * Tests SWTComboBox against Swing combo box models. With a mutable model, edits go through the
 * model and the SWT list follows. With FixedModel, edits change only the SWT list and leave the
 * model's size alone. After setModel, the old model no longer drives the list. A user pick becomes
 * the model's selection before any listener is told.
 */
package swing2swt.components;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SWTComboBoxTest {

	private Shell shell = new Shell(Display.getDefault());
	private SWTContainer container = new SWTContainer(shell);

	@AfterEach
	void disposeShell() {
		shell.dispose();
	}

	/** A model that cannot be changed but for its selection. */
	static class FixedModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {
		/**
		 * Stays null until setSelectedItem is called.
		 */
		private Object selected;

		public int getSize() {
			return 2;
		}

		public Object getElementAt(int index) {
			// Index 0 gives "X" and index 1 gives "Y".
			return "XY".substring(index, index + 1);
		}

		public void setSelectedItem(Object item) {
			selected = item;
		}

		public Object getSelectedItem() {
			return selected;
		}
	}

	@Test
	void changesGoThroughAMutableModel() {
		SWTComboBox combo = new SWTComboBox(container, new Vector<>(List.of("A", "B")));
		assertArrayEquals(new String[] { "A", "B" }, combo.getCombo().getItems());
		// The first element starts selected.
		assertEquals(0, combo.getSelectedIndex());
		combo.addItem("D");
		combo.insertItemAt("C", 2);
		combo.removeItem("A");
		combo.setSelectedItem("C");
		// A,B becomes A,B,D after addItem, then A,B,C,D after the insert at index 2, then B,C,D
		// after removing A. That leaves C at index 1.
		assertArrayEquals(new String[] { "B", "C", "D" }, combo.getCombo().getItems());
		assertEquals(1, combo.getSelectedIndex());
		combo.removeItemAt(0);
		// After removing B the list is C,D, so index 1 selects D.
		combo.setSelectedIndex(1);
		assertEquals("D", combo.getModel().getSelectedItem());
		assertEquals(1, combo.getSelectedIndex());
		combo.removeAllItems();
		assertEquals(0, combo.getModel().getSize());
		assertEquals(0, combo.getItemCount());
	}

	@Test
	void anImmutableModelLeavesChangesToTheListAndTheOldModelNoLongerDrives() {
		DefaultComboBoxModel<Object> old = new DefaultComboBoxModel<>(new Object[] { "A" });
		SWTComboBox combo = new SWTComboBox(container, old);
		// FixedModel is not a MutableComboBoxModel, which the later edits depend on.
		combo.setModel(new FixedModel());
		// The list stays X,Y, showing the combo stopped following the old model.
		old.addElement("B");
		assertArrayEquals(new String[] { "X", "Y" }, combo.getCombo().getItems());
		combo.addItem("Z");
		combo.insertItemAt("W", 0);
		combo.removeItemAt(1);
		combo.removeItem("Y");
		// X,Y becomes X,Y,Z, then W,X,Y,Z, then W,Y,Z, then W,Z. The model still reports its fixed
		// two elements.
		assertArrayEquals(new String[] { "W", "Z" }, combo.getCombo().getItems());
		assertEquals(2, combo.getModel().getSize());
		combo.removeAllItems();
		// The SWT list empties even though the model still has two elements.
		assertEquals(0, combo.getItemCount());
	}

	@Test
	void aPickBecomesTheModelsSelectionBeforeListenersAreTold() {
		SWTComboBox combo = new SWTComboBox(container, new Object[] { "A", "B", "C" });
		List<String> heard = new ArrayList<>();
		combo.addActionListener(e -> heard.add("action " + e.getActionCommand() + " " + combo.getSelectedItem()));
		combo.addItemListener(e -> heard.add((e.getStateChange() == ItemEvent.SELECTED ? "selected " : "deselected ") + e.getItem()));
		combo.setAction(new AbstractAction("Go") {
			public void actionPerformed(ActionEvent e) {
				heard.add("stored " + e.getActionCommand() + " " + combo.getSelectedItem());
			}
		});
		// select() alone fires no event, so the Selection event is sent by hand next.
		combo.getCombo().select(2);
		combo.getCombo().notifyListeners(SWT.Selection, new Event());
		combo.setActionCommand("pick");
		combo.getCombo().select(1);
		combo.getCombo().notifyListeners(SWT.Selection, new Event());
		// Each pick reaches the action listener, then the item listener with the new item, then
		// the stored action, and getSelectedItem already returns the pick. Listeners get "C" as
		// the command until setActionCommand sets "pick". The stored action hears its own name
		// "Go".
		assertEquals(List.of("action C C", "selected C", "stored Go C", "action pick B", "selected B", "stored Go B"), heard);
		assertEquals("B", combo.getSelectedItem());
	}
}
