package swing2swt.components;

import java.util.EventListener;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Swing-style menu item API over an SWT MenuItem. It registers itself as the item's selection
 * listener and turns each SWT selection into an AWT action event with the item's text.
 */
public class SWTMenuItem implements SelectionListener {

	private MenuItem menuItem;

	private javax.swing.event.EventListenerList eventListenerList = new javax.swing.event.EventListenerList();

	public SWTMenuItem(MenuItem menuItem) {
		this.menuItem = menuItem;
		// The wrapper listens from construction on. Wrapping the same item twice would send every
		// selection twice.
		menuItem.addSelectionListener(this);
	}

	public MenuItem getMenuItem() {
		return menuItem;
	}

	public void setText(String text) {
		menuItem.setText(text);
	}

	public void setIcon(Image icon) {
		menuItem.setImage(icon);
	}

	public void setSelected(boolean selected) {
		menuItem.setSelection(selected);
	}

	/**
	 * The name and the icon replace the current ones only when present. Only an Image or an
	 * SWTIcon is taken as an icon. Each call adds the action as one more listener, so setting the
	 * same action twice runs it twice per selection.
	 */
	public void setAction(javax.swing.Action action) {
		// Name and icon are taken as SWTAbstractButton.setAction takes them for a button.
		String actionName = (String) action.getValue(javax.swing.Action.NAME);
		if (actionName != null) {
			menuItem.setText(actionName);
		}
		Object icon = action.getValue(javax.swing.Action.SMALL_ICON);
		if (icon instanceof Image) {
			menuItem.setImage((Image) icon);
		} else if (icon instanceof SWTIcon) {
			menuItem.setImage(((SWTIcon) icon).getImage());
		}
		addActionListener(action);
	}

	public void addActionListener(java.awt.event.ActionListener listener) {
		eventListenerList.add(java.awt.event.ActionListener.class, listener);
	}

	/**
	 * Default selection is ignored; only widgetSelected reaches the action listeners.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// The command is the item text at the moment of selection, so after setAction it is the
		// action's name.
		java.awt.event.ActionEvent actionEvent = new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, menuItem.getText());
		// getListeners hands back a copy, so listeners added or removed during dispatch only take
		// effect from the next selection.
		EventListener[] actionListeners = eventListenerList.getListeners(java.awt.event.ActionListener.class);
		for (int i = 0; i < actionListeners.length; i++) {
			((java.awt.event.ActionListener) actionListeners[i]).actionPerformed(actionEvent);
		}
	}
}
