/*
 * Wraps a read-only, bordered SWT Combo as a Swing-style combo box whose items come from a Swing
 * ComboBoxModel. The wrapper listens to the model and rebuilds the whole item list and selection
 * on every model change, and listens to the Combo so a user pick is written to the model's
 * selection before ActionListeners, ItemListeners and an optional Action are notified. Item edits
 * go to the model when it is mutable and straight to the widget otherwise, so widget-only edits
 * vanish at the next model refresh.
 */
package swing2swt.components;

import java.awt.ItemSelectable;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;

public class SWTComboBox extends SWTComponent implements ListDataListener, SelectionListener, ItemSelectable {

	private ComboBoxModel model;

	private javax.swing.Action action = null;

	private String actionCommand = null;

	/**
	 * Wrapping an existing Combo leaves model null; the null-model branches in the getters and
	 * setters then work on the widget directly.
	 */
	public SWTComboBox(Combo combo) {
		super(combo);
		combo.addSelectionListener(this);
	}

	public SWTComboBox(SWTContainer parent) {
		this(parent, new DefaultComboBoxModel());
	}

	public SWTComboBox(SWTContainer parent, ComboBoxModel model) {
		this(new Combo(parent.getComposite(), SWT.BORDER | SWT.READ_ONLY));
		setModel(model);
	}

	public SWTComboBox(SWTContainer parent, Object items[]) {
		this(parent, new DefaultComboBoxModel(items));
	}

	public SWTComboBox(SWTContainer parent, Vector items) {
		this(parent, new DefaultComboBoxModel(items));
	}

	public final Combo getCombo() {
		return (Combo) getControl();
	}

	/**
	 * The old model's listener is removed first so that model can no longer refresh this combo. A
	 * null model throws here, before any refresh.
	 */
	public final void setModel(ComboBoxModel model) {
		if (this.model != null) {
			this.model.removeListDataListener(this);
		}
		this.model = model;
		model.addListDataListener(this);
		refreshContent();
	}

	protected String getLabelForItem(Object item) {
		return item.toString();
	}

	/**
	 * Labels come from getLabelForItem, and the selection index is the last item equal to the
	 * model's selected item: for items A, B, C with B selected, the Combo shows all three and
	 * selects index 1. With no match the Combo selection is cleared. A null element throws
	 * NullPointerException.
	 */
	private void refreshContent() {
		int selectionIndex = -1;
		String items[] = new String[model.getSize()];
		for (int i = 0; i < model.getSize(); i++) {
			Object item = model.getElementAt(i);
			items[i] = getLabelForItem(item);
			if (item.equals(model.getSelectedItem())) {
				selectionIndex = i;
			}
		}
		getCombo().setItems(items);
		if (selectionIndex < 0) {
			getCombo().clearSelection();
		} else {
			getCombo().select(selectionIndex);
		}
	}

	public final ComboBoxModel getModel() {
		return model;
	}

	public final void addItem(Object item) {
		if (model instanceof MutableComboBoxModel) {
			((MutableComboBoxModel) model).addElement(item);
		} else {
			getCombo().add(getLabelForItem(item));
		}
	}

	public final Object getItemAt(int index) {
		if (model == null) {
			return getCombo().getItem(index);
		} else {
			return model.getElementAt(index);
		}
	}

	public final int getItemCount() {
		return getCombo().getItemCount();
	}

	public final int getSelectedIndex() {
		return getCombo().getSelectionIndex();
	}

	public final Object getSelectedItem() {
		if (model == null) {
			return getCombo().getText();
		} else {
			return model.getSelectedItem();
		}
	}

	public final void insertItemAt(Object item, int index) {
		if (model instanceof MutableComboBoxModel) {
			((MutableComboBoxModel) model).insertElementAt(item, index);
		} else {
			getCombo().add(getLabelForItem(item), index);
		}
	}

	public final boolean isEditable() {
		if ((getCombo().getStyle() & SWT.READ_ONLY) == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * DefaultComboBoxModel clears in one call; any other mutable model is emptied by removing
	 * index 0 until its size is zero.
	 */
	public final void removeAllItems() {
		if (model instanceof DefaultComboBoxModel) {
			((DefaultComboBoxModel) model).removeAllElements();
		} else if (model instanceof MutableComboBoxModel) {
			MutableComboBoxModel mcbm = (MutableComboBoxModel) model;
			while (mcbm.getSize() > 0) {
				mcbm.removeElementAt(0);
			}
		} else {
			getCombo().removeAll();
		}
	}

	/**
	 * Without a mutable model, the first widget item with that label is removed, so items sharing
	 * a label cannot be told apart.
	 */
	public final void removeItem(Object item) {
		if (model instanceof MutableComboBoxModel) {
			((MutableComboBoxModel) model).removeElement(item);
		} else {
			getCombo().remove(getLabelForItem(item));
		}
	}

	public final void removeItemAt(int index) {
		if (model instanceof MutableComboBoxModel) {
			((MutableComboBoxModel) model).removeElementAt(index);
		} else {
			getCombo().remove(index);
		}
	}

	/**
	 * With a model, the index is mapped to its element and only the model's selection is set; the
	 * Combo is updated when the model fires a change that reaches refreshContent.
	 */
	public final void setSelectedIndex(int index) {
		if (model == null) {
			getCombo().select(index);
		} else {
			model.setSelectedItem(model.getElementAt(index));
		}
	}

	public final void setSelectedItem(Object item) {
		if (model == null) {
			getCombo().setText(getLabelForItem(item));
		} else {
			model.setSelectedItem(item);
		}
	}

	public final void setAction(javax.swing.Action action) {
		this.action = action;
	}

	public final javax.swing.Action getAction() {
		return action;
	}

	public final void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	public final String getActionCommand() {
		return actionCommand;
	}

	public void addActionListener(java.awt.event.ActionListener listener) {
		eventListenerList.add(java.awt.event.ActionListener.class, listener);
	}

	public void removeActionListener(java.awt.event.ActionListener listener) {
		eventListenerList.remove(java.awt.event.ActionListener.class, listener);
	}

	public void addItemListener(java.awt.event.ItemListener listener) {
		eventListenerList.add(java.awt.event.ItemListener.class, listener);
	}

	public void removeItemListener(java.awt.event.ItemListener listener) {
		eventListenerList.remove(java.awt.event.ItemListener.class, listener);
	}

	/**
	 * Always a one-element array, which may hold null when nothing is selected.
	 */
	public final Object[] getSelectedObjects() {
		return new Object[] { getSelectedItem() };
	}

	public void intervalAdded(javax.swing.event.ListDataEvent e) {
		refreshContent();
	}

	public void intervalRemoved(javax.swing.event.ListDataEvent e) {
		refreshContent();
	}

	public void contentsChanged(javax.swing.event.ListDataEvent e) {
		refreshContent();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// The user's pick becomes the model's selection before anyone is told.
		setSelectedIndex(getCombo().getSelectionIndex());
		java.awt.event.ActionEvent actionEvent = null;
		EventListener[] actionListeners = eventListenerList.getListeners(java.awt.event.ActionListener.class);
		for (int i = 0; i < actionListeners.length; i++) {
			if (actionEvent == null) {
				// The command falls back to the Combo's displayed text when no action command was
				// set.
				actionEvent = new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, (actionCommand != null) ? actionCommand : getCombo().getText());
			}
			((java.awt.event.ActionListener) actionListeners[i]).actionPerformed(actionEvent);
		}
		// Item listeners always get a SELECTED event for the new item; no DESELECTED event is sent
		// for the previous one.
		java.awt.event.ItemEvent awtEvent = new java.awt.event.ItemEvent(this, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(), java.awt.event.ItemEvent.SELECTED);
		EventListener[] itemListeners = eventListenerList.getListeners(java.awt.event.ItemListener.class);
		for (int i = 0; i < itemListeners.length; i++) {
			((java.awt.event.ItemListener) itemListeners[i]).itemStateChanged(awtEvent);
		}

		if (action != null) {
			// The Action is invoked last, with its NAME value as command, apart from the listener
			// list.
			action.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, (String) action.getValue(javax.swing.Action.NAME)));
		}
	}

}
