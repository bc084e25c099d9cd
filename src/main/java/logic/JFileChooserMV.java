package logic;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * A folder chooser to place inside a dialog (it has no buttons of its own): the dialog's OK reads
 * the chosen folder with getSelection.
 */
public class JFileChooserMV extends JFileChooser {

	private static final long serialVersionUID = 1L;

	public JFileChooserMV() {
		super();
		setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		setAcceptAllFileFilterUsed(false);
		setControlButtonsAreShown(false);
		setMultiSelectionEnabled(false);
	}

	/**
	 * @return the folder clicked in the list, or the folder shown when none was clicked
	 */
	public File getSelection() {
		File selected = getSelectedFile();
		return selected != null ? selected : getCurrentDirectory();
	}
}
