/*
 * Checks that getCellText returns the value 42 as the string "42".
 */
package swing2swt.components;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SWTCellRendererTest {

	@Test
	void cellTextIsTheValuesText() {
		assertEquals("42", new SWTCellRenderer().getCellText(42, 0, 1));
	}
}
