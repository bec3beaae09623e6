/*
 * Adapts an SWT Control to a subset of the AWT component API, converting between SWT Point and AWT
 * Dimension where signatures differ. The wrapper, its component name and its preferred size are
 * stored in the control's data slots under fixed keys, so getSWTComponent can map any wrapped
 * control back to its wrapper and getParent can climb to the parent's wrapper. The listener list
 * is kept here for subclasses; geometry, focus, enabled and visibility calls pass straight through
 * to the control.
 */
package swing2swt.components;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SWTComponent {

	public static final String KEY_PREFERRED_SIZE = "preferredSize";
	protected static final String KEY_SWT_COMPONENT = "SWTComponent";
	protected static final String KEY_COMPONENT_NAME = "name";

	protected Control control;
	protected javax.swing.event.EventListenerList eventListenerList = new javax.swing.event.EventListenerList();

	/**
	 * Registering the wrapper on the control is what makes getSWTComponent work; a control wrapped
	 * twice keeps only the later wrapper.
	 */
	public SWTComponent(Control control) {
		this.control = control;
		control.setData(KEY_SWT_COMPONENT, this);
	}

	public final Control getControl() {
		return control;
	}

	public final Rectangle getBounds() {
		return control.getBounds();
	}

	public final int getHeight() {
		return control.getSize().y;
	}

	public final Point getLocation() {
		return control.getLocation();
	}

	/**
	 * Fills and returns the caller's Point, as AWT's getLocation(Point) does.
	 */
	public final Point getLocation(Point rv) {
		Point loc = control.getLocation();
		rv.x = loc.x;
		rv.y = loc.y;
		return rv;
	}

	public final Point getLocationOnScreen() {
		return control.toDisplay(0, 0);
	}

	public final String getName() {
		return (String) control.getData(KEY_COMPONENT_NAME);
	}

	public final SWTContainer getParent() {
		// Null for a top-level window and when the parent composite has no wrapper.
		// ClassCastException when its wrapper is not an SWTContainer.
		return (control.getParent() == null) ? null : (SWTContainer) getSWTComponent(control.getParent());
	}

	public final Dimension getSize() {
		Point dim = control.getSize();
		return new Dimension(dim.x, dim.y);
	}

	public final Dimension getSize(Dimension rv) {
		Point dim = control.getSize();
		rv.setSize(dim.x, dim.y);
		return rv;
	}

	public final int getWidth() {
		return control.getSize().x;
	}

	public final int getX() {
		return control.getLocation().x;
	}

	public final int getY() {
		return control.getLocation().y;
	}

	public final boolean hasFocus() {
		return control.isFocusControl();
	}

	public final boolean isEnabled() {
		return control.isEnabled();
	}

	public final boolean isOpaque() {
		return true;
	}

	/**
	 * Both visibility queries use Control.isVisible, which in SWT also requires visible ancestors
	 * up to the shell.
	 */
	public final boolean isShowing() {
		return control.isVisible();
	}

	public final boolean isVisible() {
		return control.isVisible();
	}

	public final void requestFocus() {
		control.setFocus();
	}

	public final void setBounds(int x, int y, int w, int h) {
		control.setBounds(x, y, w, h);
	}

	public final void setBounds(Rectangle r) {
		control.setBounds(r.x, r.y, r.width, r.height);
	}

	public final void setEnabled(boolean enabled) {
		control.setEnabled(enabled);
	}

	public final void setLocation(int x, int y) {
		control.setLocation(x, y);
	}

	public final void setLocation(Point p) {
		control.setLocation(p);
	}

	public final void setName(String name) {
		control.setData(KEY_COMPONENT_NAME, name);
	}

	public final void setSize(Dimension d) {
		control.setSize(d.width, d.height);
	}

	public final void setSize(int width, int height) {
		control.setSize(width, height);
	}

	public final void setVisible(boolean visible) {
		control.setVisible(visible);
		// The parent is laid out again so siblings can take or give up the space. A top-level
		// window has none.
		if (control.getParent() != null) {
			control.getParent().layout();
		}
	}

	public final void setPreferredSize(java.awt.Dimension preferredSize) {
		getControl().setData(KEY_PREFERRED_SIZE, preferredSize);
	}

	/**
	 * A size set through setPreferredSize wins; otherwise the control's natural size from
	 * computeSize with no width or height hint is returned as a new Dimension.
	 */
	public final java.awt.Dimension getPreferredSize() {
		java.awt.Dimension preferredSize = (java.awt.Dimension) getControl().getData(KEY_PREFERRED_SIZE);
		if (preferredSize == null) {
			Point size = getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
			preferredSize = new java.awt.Dimension(size.x, size.y);
		}
		return preferredSize;
	}

	public final void transferFocus() {
		Composite parent = control.getParent();
		if (parent == null) {
			return;
		}
		// Focus moves to the next control in the parent's tab list, wrapping around: in a list of
		// three, the last passes focus to the first. Nothing happens when this control is not in
		// the tab list.
		Control[] focusOrder = parent.getTabList();
		for (int i = 0; i < focusOrder.length; i++) {
			if (focusOrder[i] == control) {
				focusOrder[(i + 1) % focusOrder.length].setFocus();
				return;
			}
		}
	}

	public static SWTComponent getSWTComponent(Control control) {
		return (SWTComponent) control.getData(KEY_SWT_COMPONENT);
	}
}
