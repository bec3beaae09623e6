/*
 * Checks that an SWTComponent's bounds, location, size, enabled and visible state, name and parent
 * follow its SWT control. Also checks that the preferred size is the stored one or else the
 * control's computed size, and that focus moves and wraps through the container's tab list. Each
 * test builds its wrappers on a fresh shell that is disposed afterwards.
 */
package swing2swt.components;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SWTComponentTest {

	private Shell shell = new Shell(Display.getDefault());
	private SWTContainer container = new SWTContainer(shell);

	@AfterEach
	void disposeShell() {
		shell.dispose();
	}

	@Test
	void geometryStateAndParentFollowTheControl() {
		int[] layouts = { 0 };
		// A layout with a fixed size that counts its layout calls, so hiding a child can be seen
		// to lay out the parent again.
		shell.setLayout(new Layout() {
			protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
				return new Point(300, 200);
			}

			protected void layout(Composite composite, boolean flushCache) {
				layouts[0]++;
			}
		});
		shell.open();
		SWTButton button = new SWTButton(container, "OK");
		button.setBounds(new Rectangle(5, 6, 70, 30));
		assertEquals(new Rectangle(5, 6, 70, 30), button.getBounds());
		button.setLocation(8, 9);
		button.setSize(new Dimension(40, 20));
		// Location comes back as an SWT Point while size comes back as an AWT Dimension.
		assertEquals(new Point(8, 9), button.getLocation());
		assertEquals(new Dimension(40, 20), button.getSize());
		button.setEnabled(false);
		assertFalse(button.isEnabled());
		int before = layouts[0];
		button.setVisible(false);
		assertFalse(button.isVisible());
		assertTrue(layouts[0] > before, "the parent is laid out again");
		button.setName("ok");
		assertEquals("ok", button.getName());
		assertSame(container, button.getParent());
		// The wrapper is found again from its bare SWT control.
		assertSame(button, SWTComponent.getSWTComponent(button.getControl()));
		// The top-level window has no parent to lay out or hand back.
		container.setVisible(false);
		assertFalse(shell.isVisible());
		// The container over the shell has no parent wrapper, so getParent gives null.
		assertNull(container.getParent());
	}

	@Test
	void preferredSizeIsStoredElseComputed() {
		SWTButton button = new SWTButton(container, "A longer label");
		// With no stored preferred size, the expected value is the control's size at default
		// hints.
		Point natural = button.getControl().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		assertEquals(new Dimension(natural.x, natural.y), button.getPreferredSize());
		button.setPreferredSize(new Dimension(11, 12));
		assertEquals(new Dimension(11, 12), button.getPreferredSize());
	}

	@Test
	void focusMovesAndWrapsThroughTheTabList() {
		SWTButton first = new SWTButton(container, "1");
		SWTButton last = new SWTButton(container, "2");
		shell.open();
		// The shell must be the active window for focus requests to take effect.
		shell.forceActive();
		first.requestFocus();
		assertTrue(first.hasFocus());
		first.transferFocus();
		assertTrue(last.hasFocus());
		// From the last of the two buttons, focus wraps back to the first.
		last.transferFocus();
		assertTrue(first.hasFocus());
	}
}
