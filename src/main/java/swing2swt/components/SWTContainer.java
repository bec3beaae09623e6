package swing2swt.components;

import org.eclipse.swt.widgets.Composite;

/**
 * Wrapper over an SWT Composite. Components built with it as their parent create their controls in
 * its composite, and SWTComponent.getParent finds it again from a child.
 */
public class SWTContainer extends SWTComponent {

	public SWTContainer(Composite composite) {
		super(composite);
	}

	/**
	 * The constructor only ever passes a Composite to super, so this cast holds.
	 */
	public final Composite getComposite() {
		return (Composite) getControl();
	}
}
