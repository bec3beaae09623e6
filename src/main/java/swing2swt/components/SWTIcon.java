package swing2swt.components;

import org.eclipse.swt.graphics.Image;

/**
 * Holds an SWT Image so that it can stand as an Action's SMALL_ICON.
 */
public class SWTIcon {

	/**
	 * The creator of the image keeps ownership; this class never disposes it.
	 */
	private Image image;

	public SWTIcon(Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}
}
