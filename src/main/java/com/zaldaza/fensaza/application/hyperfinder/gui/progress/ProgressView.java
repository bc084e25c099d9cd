/*
 * Builds the HyperFinder progress panel: a status label, a progress bar beside a Stop button, and
 * an HTML colour legend on the right. It exposes the three controls so ProgressController can
 * update them and attach the Stop action.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.progress;

import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.border.LineBorder;

public class ProgressView extends FJPanel {


	private JProgressBar progressBar;
	private JLabel statusBar;
	private JButton btnStop;

	public ProgressView() {
		progressBar = new JProgressBar();
		btnStop = new JButton("Stop");

		// Initial text, shown until the controller first changes status and replaces it.
		statusBar = new JLabel("HyperFinder running ...");

		StringBuilder str = new StringBuilder();
		str.append("<html>");
		str.append("<b>Legend</b><br>");
		str.append("<font color=\"#00BB00\"><b>GREEN</b></font>    = target population training set (used for buiding gates)");
		str.append("<font color=\"#FF0000\"><br><b>RED</b></font>  = target population validation set (used for computing recall, precision, F-measure)");
		str.append("<font color=\"#777777\"><br><b>GRAY</b></font> = background (negative) population"); 
		str.append("</html>");

		// Opaque white background with a thin gray border sets the legend apart from the panel.
		JLabel lbl = new JLabel(str.toString());
		lbl.setBackground(Color.white);
		lbl.setOpaque(true);
		lbl.setBorder(new LineBorder(Color.GRAY,1));



		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createLineBorder(Color.GRAY, 2));

		// Grid row 1 spans columns 0–1. The legend in column 2 spans rows 0–2, so row 0 holds only
		// the legend.
		add(statusBar, new GridBagConstraints(0, 1, 2, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));		
		
		add(progressBar, new GridBagConstraints(0, 2, 1, 1, .5, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		// Weighty 0 and fill NONE keep the button at its natural size next to the stretching bar.
		add(btnStop,     new GridBagConstraints(1, 2, 1, 1, 1,  0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,       new Insets(0, 0, 0, 0), 0, 0));
		add(lbl ,        new GridBagConstraints(2, 0, 1, 3, .5, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,       new Insets(0, 0, 0, 0), 0, 0));
		

		// String painting must be on, or texts later passed to setString would not appear on the
		// bar.
		progressBar.setIndeterminate(true);
		progressBar.setString("Initializing");
		progressBar.setStringPainted(true);
		progressBar.setPreferredSize(new Dimension(360, 25));
	}

	public JButton getBtnStop() {
		return btnStop;
	}
	
	public JProgressBar getProgressBar() {
		return progressBar;
	}
	
	public JLabel getStatusBar() {
		return statusBar;
	}
}
