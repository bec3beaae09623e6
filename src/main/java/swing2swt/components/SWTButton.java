/*
 * Push-button wrapper: every parent-based constructor creates an SWT.PUSH Button in the parent's
 * composite, then applies the optional text, image or Swing Action through the base class. The
 * Button constructor wraps an existing widget as it is.
 */
package swing2swt.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;

public class SWTButton extends SWTAbstractButton {

	public SWTButton(Button button) {
		super(button);
	}

	public SWTButton(SWTContainer parent) {
		this(new Button(parent.getComposite(), SWT.PUSH));
	}

	public SWTButton(SWTContainer parent, Image icon) {
		this(parent);
		getButton().setImage(icon);
	}

	public SWTButton(SWTContainer parent, String text) {
		this(parent);
		getButton().setText(text);
	}

	public SWTButton(SWTContainer parent, String text, Image icon) {
		this(parent, text);
		getButton().setImage(icon);
	}

	public SWTButton(SWTContainer parent, javax.swing.Action action) {
		this(parent);
		setAction(action);
	}
}
