/*
 * Stands in for panelWiz.PanelWizard, the on-line panel design wizard (not served by any Maven
 * registry and not part of this build): opening it shows a window that says so.
 */
package panelWiz;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class PanelWizard extends JFrame {
	private static final long serialVersionUID = 1L;

	/** Opens the wizard window. */
	public PanelWizard() {
		super("Panel Wizard");
		JLabel text = new JLabel("<html>The Panel Wizard, an on-line panel design service,<br>is not part of this build.</html>");
		text.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(text, BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
