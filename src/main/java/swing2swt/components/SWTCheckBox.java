/*
 * Check-box wrapper: the parent-based constructors create an SWT.CHECK Button in the parent's
 * composite, then set the Action, the text, or the text and initial selection directly on the
 * widget.
 */
package swing2swt.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

public class SWTCheckBox extends SWTToggleButton {

	public SWTCheckBox(Button button) {
		super(button);
	}

	public SWTCheckBox(SWTContainer parent) {
		this(new Button(parent.getComposite(), SWT.CHECK));
	}

	public SWTCheckBox(SWTContainer parent, javax.swing.Action action) {
		this(parent);
		setAction(action);
	}

	public SWTCheckBox(SWTContainer parent, String text) {
		this(parent);
		getButton().setText(text);
	}

	public SWTCheckBox(SWTContainer parent, String text, boolean selected) {
		this(parent);
		getButton().setText(text);
		getButton().setSelection(selected);
	}
}
