/*
 * Implements the Swing table, tree and list renderer interfaces without returning any AWT
 * component, and separately supplies cell text and image for a value. getCellText uses the value's
 * toString, so a null value throws NullPointerException; getCellImage returns no image.
 */
package swing2swt.components;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import org.eclipse.swt.graphics.Image;

public class SWTCellRenderer implements TableCellRenderer, TreeCellRenderer, ListCellRenderer {

	public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		return null;
	}

	public java.awt.Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		return null;
	}

	public java.awt.Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		return null;
	}

	public String getCellText(Object value, int row, int column) {
		return value.toString();
	}

	public Image getCellImage(Object value, int row, int column) {
		return null;
	}
}
