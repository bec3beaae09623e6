/*
 * Wraps an SWT Button as a Swing-style button that keeps ActionListeners and ItemListeners in the
 * inherited listener list and passes selection, text and image to the widget. The constructor
 * registers this object as the button's selection listener, so each SWT selection reaches
 * widgetSelected, which notifies the ActionListeners. setAction copies a Swing Action's name and
 * small icon onto the button, then adds the Action itself as an action listener.
 */
package swing2swt.components;

import java.awt.ItemSelectable;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;

public class SWTAbstractButton extends SWTComponent implements SelectionListener, ItemSelectable {

	public SWTAbstractButton(Button button) {
		super(button);
		button.addSelectionListener(this);
	}

	public Button getButton() {
		return (Button) getControl();
	}

	public boolean isSelected() {
		return getButton().getSelection();
	}

	public void setSelected(boolean selected) {
		getButton().setSelection(selected);
	}

	public String getText() {
		return getButton().getText();
	}

	public void setText(String text) {
		getButton().setText(text);
	}

	public void setIcon(Image icon) {
		getButton().setImage(icon);
	}

	public Image getIcon() {
		return getButton().getImage();
	}

	/**
	 * The icon is applied only when it is an SWT Image or an SWTIcon; any other icon type leaves
	 * the current image.
	 */
	public void setAction(javax.swing.Action action) {
		String actionName = (String) action.getValue(javax.swing.Action.NAME);
		if (actionName != null) {
			getButton().setText(actionName);
		}

		Object icon = action.getValue(javax.swing.Action.SMALL_ICON);
		if (icon instanceof Image) {
			getButton().setImage((Image) icon);
		} else if (icon instanceof SWTIcon) {
			getButton().setImage(((SWTIcon) icon).getImage());
		}

		addActionListener(action);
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
	 * Follows ItemSelectable: a one-element array holding this wrapper while selected, null
	 * otherwise.
	 */
	public Object[] getSelectedObjects() {
		if (getButton().getSelection()) {
			return new Object[] { this };
		} else {
			return null;
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		java.awt.event.ActionEvent actionEvent = null;
		java.util.EventListener[] actionListeners = eventListenerList.getListeners(java.awt.event.ActionListener.class);
		// The event is built once, on the first listener, and shared by all; with none registered
		// nothing is created. Its command is the button's current text.
		for (int i = 0; i < actionListeners.length; i++) {
			if (actionEvent == null) {
				actionEvent = new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, getButton().getText());
			}
			((java.awt.event.ActionListener) actionListeners[i]).actionPerformed(actionEvent);
		}
	}


}
