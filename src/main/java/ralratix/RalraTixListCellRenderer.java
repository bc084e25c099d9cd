/*
 * Paints each list row with the default look, then adds a check or warning icon and tooltip that
 * show a ProcessableFile's processing state.
 */
package ralratix;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class RalraTixListCellRenderer extends DefaultListCellRenderer{
	ImageIcon check;
	ImageIcon warn;
	public RalraTixListCellRenderer(ImageIcon check,ImageIcon warn){
		this.check = check;
		this.warn = warn;
	}
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus)
	{
		// call default method to deal with background colors
		super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
		if(!(value instanceof ProcessableFile))
			return this;
		// One renderer instance paints every row, so an unprocessed file has its icon cleared;
		// otherwise the icon of the row painted before it would remain.
		ProcessableFile file = (ProcessableFile) value;
		// in addition paint an icon depending on the processing state
		if(file.getProcessed()){
			if(file.getSuccessful()){
				setIcon(check);
				setToolTipText("Successfully processed");
			}
			else{
				setIcon(warn);
				setToolTipText("Unsucessfully processed");
			}
		}
		else
			setIcon(null);
		return this;
	}
}
