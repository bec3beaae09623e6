package swing2swt.components;

import java.util.EventListener;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Button that keeps a selected state. Each selection is told to the action listeners, then to the
 * item listeners as SELECTED or DESELECTED after the new state.
 */
public class SWTToggleButton extends SWTAbstractButton {

	public SWTToggleButton(Button button) {
		super(button);
	}

	public void widgetSelected(SelectionEvent e) {
		// Action listeners go first. By the time isSelected is read, SWT has already flipped the
		// button, so item listeners see the new state.
		super.widgetSelected(e);
		// The button itself is the item reported in the event.
		java.awt.event.ItemEvent awtEvent = new java.awt.event.ItemEvent(this, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, this, isSelected() ? java.awt.event.ItemEvent.SELECTED : java.awt.event.ItemEvent.DESELECTED);
		EventListener[] itemListeners = eventListenerList.getListeners(java.awt.event.ItemListener.class);
		for (int i = 0; i < itemListeners.length; i++) {
			((java.awt.event.ItemListener) itemListeners[i]).itemStateChanged(awtEvent);
		}
	}
}
