/*
 * Stands in for chrriis.dj.nativeswing.swtimpl.core.SWTNativeComponent of DJ Native Swing (not
 * served by any Maven registry): the native part of an embedded browser. Here there is no native
 * browser: it is a Swing panel that shows a JEditorPane.
 */
package chrriis.dj.nativeswing.swtimpl.core;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SWTNativeComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Component fView;

	/** @param view what the browser shows */
	public SWTNativeComponent(Component view) {
		super(new BorderLayout());
		fView = view;
		add(new JScrollPane(view), BorderLayout.CENTER);
	}

	/** Prepares the component for navigation; there is no native peer to create here. */
	public void initializeNativePeer() {
	}

	/** Paints the shown page, laid out at the size of the image, into the image. */
	public void paintComponent(BufferedImage image) {
		fView.setSize(image.getWidth(), image.getHeight());
		fView.doLayout();
		Graphics2D g = image.createGraphics();
		fView.paint(g);
		g.dispose();
	}
}
