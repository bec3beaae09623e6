package swing2swt.components;

import org.eclipse.swt.widgets.Menu;

/**
 * Wrapper over an SWT Menu, in which the menu item wrappers create their items.
 */
public class SWTMenu {

	private Menu menu;

	/**
	 * The menu is used as given; its style, bar or drop-down, is the caller's choice.
	 */
	public SWTMenu(Menu menu) {
		this.menu = menu;
	}

	public Menu getMenu() {
		return menu;
	}
}
