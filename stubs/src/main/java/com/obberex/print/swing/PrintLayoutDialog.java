/*
 * Stands in for com.obberex.print.swing.PrintLayoutDialog of the obberex print library (not
 * served by any Maven registry): a print preview that shows the pages of a printout, lets the
 * user change orientation, scaling and page setup, and prints the pages.
 */
package com.obberex.print.swing;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.obberex.swing.DialogFooter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class PrintLayoutDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private static final String PORTRAIT = "Portrait", LANDSCAPE = "Landscape";
	/** Preview pixels per point. */
	private static final double PREVIEW_SCALE = 0.4;

	private final PrintLayout fLayout = new PrintLayout();
	private Paintable[] fTiles;
	private final Preview fPreview = new Preview();
	private final JLabel fPageCount = new JLabel();

	/**
	 * @param parent the component the dialog belongs to
	 * @param layout the settings the dialog starts with (the dialog changes its own copy, see
	 *            getPrintLayout)
	 * @param tiles the pages, one Paintable each
	 * @param accessory an extra control shown with the settings, or null
	 * @param scalingModes the scaling modes the user may choose from (none: no choice)
	 */
	public PrintLayoutDialog(Component parent, String title, PrintLayout layout, Paintable[] tiles, JComponent accessory,
			List<PrintLayout.ScalingMode> scalingModes) {
		super(parent == null || parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), title,
				ModalityType.APPLICATION_MODAL);
		fLayout.setLayout(layout);
		fTiles = tiles == null ? new Paintable[0] : tiles;

		JPanel settings = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JComboBox<String> orientation = new JComboBox<>(new String[] { PORTRAIT, LANDSCAPE });
		orientation.setSelectedItem(fLayout.getOrientation() == PageFormat.PORTRAIT ? PORTRAIT : LANDSCAPE);
		orientation.addActionListener(e -> fLayout
				.setOrientation(PORTRAIT.equals(orientation.getSelectedItem()) ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE));
		settings.add(new JLabel("Orientation:"));
		settings.add(orientation);
		if (scalingModes != null && !scalingModes.isEmpty()) {
			JComboBox<PrintLayout.ScalingMode> scaling = new JComboBox<>(scalingModes.toArray(new PrintLayout.ScalingMode[0]));
			scaling.setSelectedItem(fLayout.getScalingMode());
			scaling.addActionListener(e -> fLayout.setScalingMode((PrintLayout.ScalingMode) scaling.getSelectedItem()));
			settings.add(new JLabel("Scaling:"));
			settings.add(scaling);
		}
		JButton setup = new JButton("Page Setup...");
		setup.addActionListener(e -> {
			PageFormat pf = PrinterJob.getPrinterJob().pageDialog(fLayout.createPageFormat());
			fLayout.setPageFormat(pf);
			orientation.setSelectedItem(fLayout.getOrientation() == PageFormat.PORTRAIT ? PORTRAIT : LANDSCAPE);
		});
		settings.add(setup);
		if (accessory != null)
			settings.add(accessory);
		settings.add(fPageCount);
		fLayout.addPropertyChangeListener(e -> fPreview.refresh());

		JButton print = new JButton("Print...");
		print.addActionListener(e -> print());
		String cancelText = UIManager.getString("OptionPane.cancelButtonText");
		JButton cancel = new JButton(cancelText != null ? cancelText : "Cancel");
		getContentPane().add(settings, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(fPreview), BorderLayout.CENTER);
		getContentPane().add(new DialogFooter(null, new JComponent[] { print, cancel }, true, print, true), BorderLayout.SOUTH);
		fPreview.refresh();
		setSize(760, 560);
	}

	/** The settings as the user has changed them; listeners hear each change. */
	public PrintLayout getPrintLayout() {
		return fLayout;
	}

	/** Shows these pages instead. */
	public void setTiles(Paintable[] tiles) {
		fTiles = tiles == null ? new Paintable[0] : tiles;
		fPreview.refresh();
	}

	private void print() {
		PrinterJob job = PrinterJob.getPrinterJob();
		Book book = new Book();
		PageFormat pf = fLayout.createPageFormat();
		for (Paintable tile : fTiles) {
			book.append((g, format, index) -> {
				Graphics2D g2 = (Graphics2D) g;
				g2.translate(format.getImageableX(), format.getImageableY());
				g2.clip(new Rectangle2D.Double(0, 0, format.getImageableWidth(), format.getImageableHeight()));
				tile.paint(g2, true);
				return Printable.PAGE_EXISTS;
			}, pf);
		}
		job.setPageable(book);
		try {
			if (job.printDialog())
				job.print();
		} catch (PrinterException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/** The pages side by side, wrapping to the width of the view. */
	private class Preview extends JPanel {
		private static final long serialVersionUID = 1L;
		private static final int GAP = 16;

		Preview() {
			setBackground(Color.gray);
		}

		void refresh() {
			fPageCount.setText(fTiles.length == 1 ? "1 page" : fTiles.length + " pages");
			revalidate();
			repaint();
		}

		private Dimension pageSize() {
			PageFormat pf = fLayout.createPageFormat();
			return new Dimension((int) (pf.getWidth() * PREVIEW_SCALE), (int) (pf.getHeight() * PREVIEW_SCALE));
		}

		private int columns() {
			int w = getParent() != null ? getParent().getWidth() : 700;
			return Math.max(1, (w - GAP) / (pageSize().width + GAP));
		}

		@Override
		public Dimension getPreferredSize() {
			Dimension page = pageSize();
			int cols = columns(), rows = (fTiles.length + cols - 1) / cols;
			return new Dimension(GAP + cols * (page.width + GAP), GAP + Math.max(1, rows) * (page.height + GAP));
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			PageFormat pf = fLayout.createPageFormat();
			Dimension page = pageSize();
			int cols = columns();
			for (int i = 0; i < fTiles.length; i++) {
				int x = GAP + (i % cols) * (page.width + GAP), y = GAP + (i / cols) * (page.height + GAP);
				Graphics2D g2 = (Graphics2D) g.create();
				g2.setColor(Color.darkGray);
				g2.fillRect(x + 3, y + 3, page.width, page.height);
				g2.setColor(Color.white);
				g2.fillRect(x, y, page.width, page.height);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.translate(x, y);
				g2.scale(PREVIEW_SCALE, PREVIEW_SCALE);
				g2.translate(pf.getImageableX(), pf.getImageableY());
				g2.clip(new Rectangle2D.Double(0, 0, pf.getImageableWidth(), pf.getImageableHeight()));
				g2.setColor(Color.black);
				fTiles[i].paint(g2, true);
				g2.dispose();
			}
		}
	}
}
