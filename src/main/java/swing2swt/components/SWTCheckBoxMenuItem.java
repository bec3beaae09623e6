/*
 * Check-box menu item wrapper: the menu-based constructors create an SWT.CHECK MenuItem in the
 * menu and chain to one another, applying text, then icon, then selection, or a Swing Action.
 * getState and setState read and write the checked state directly on the MenuItem.
 */
package swing2swt.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.MenuItem;

public class SWTCheckBoxMenuItem extends SWTMenuItem {
	
	public SWTCheckBoxMenuItem(MenuItem menuItem) {
		super(menuItem);
	}
	
	public SWTCheckBoxMenuItem(SWTMenu menu) {
		this(new MenuItem(menu.getMenu(), SWT.CHECK));
	}

	public SWTCheckBoxMenuItem(SWTMenu menu, javax.swing.Action a) {
		this(menu);
		setAction(a);
	}
	
	public SWTCheckBoxMenuItem(SWTMenu menu, Image icon) {
		this(menu);
		setIcon(icon);
	}

	public SWTCheckBoxMenuItem(SWTMenu menu, String text) {
		this(menu);
		setText(text);
	}

	public SWTCheckBoxMenuItem(SWTMenu menu, String text, boolean selected) {
		this(menu, text);
		setSelected(selected);
	}

	public SWTCheckBoxMenuItem(SWTMenu menu, String text, Image icon) {
		this(menu, text);
		setIcon(icon);
	}

	public SWTCheckBoxMenuItem(SWTMenu menu, String text, Image icon, boolean selected) {
		this(menu, text, icon);
		setSelected(selected);
	}

	public final boolean getState() {
		return getMenuItem().getSelection();
	}

	public final void setState(boolean b) {
		getMenuItem().setSelection(b);
	}
}
