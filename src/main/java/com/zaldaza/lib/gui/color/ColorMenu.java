package com.zaldaza.lib.gui.color;

import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.dots.DotShape;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

/**
 * Popup of colour swatches. A click on a swatch (or a colour from the "More colors" chooser)
 * makes it the menu's colour and tells the owner through colorSelected. With styles shown, the
 * menu also offers the dot shape, dot size and line weight of a legend entry; a choice there is
 * reported the same way. The "no fill" swatch (kColorOfNoFill) is offered unless turned off.
 */
public class ColorMenu extends JPopupMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * Told when the user picks a colour or style; the owner reads the menu's getters.
	 */
	public interface ColorMenuListener {
		public void colorSelected();
	}

	private static final DictKey NO_FILL = new DictKey("string.color.nofill", "No Fill");
	private static final DictKey MORE_COLORS = new DictKey("string.color.more", "More Colors...");
	private static final DictKey DOT_SHAPE = new DictKey("string.dot.shape", "Dot Shape");
	private static final DictKey DOT_SIZE = new DictKey("string.dot.size", "Dot Size");
	private static final DictKey LINE_WEIGHT = new DictKey("string.line.weight", "Line Weight");

	private static final int COLUMNS = 8;
	private static final int SWATCH = 16;
	private static final Integer[] DOT_SIZES = { 1, 2, 3, 4, 5, 6, 8, 10 };

	/**
	 * Eight hues (red, orange, yellow, green, cyan, blue, purple, magenta) in four shades, then a
	 * row of greys from black to white.
	 */
	static final Color[] PALETTE = makePalette();

	private static ColorMenu sInstance;

	private final boolean fShowStyles;
	private final boolean fOpenChooser;
	private ColorMenuListener fOwner;
	private boolean fUseNoFill = true;
	private Color fColor;
	private DotShape fDotShape;
	private Integer fDotSize;
	private LineWeight fLineWeight;

	private final Swatch[] fSwatches;
	private final Swatch fNoFillSwatch;
	private final JPanel fGrid;
	private JMenu fShapeMenu;
	private JMenu fSizeMenu;
	private JMenu fWeightMenu;

	/**
	 * The shared colours-only menu of the colour buttons.
	 */
	public static ColorMenu getInstance() {
		if (sInstance == null)
			sInstance = new ColorMenu(false, false);
		return sInstance;
	}

	/**
	 * @param showStyles also offer dot shape, dot size and line weight
	 * @param openChooser show the full colour chooser at once instead of the swatches
	 */
	public ColorMenu(boolean showStyles, boolean openChooser) {
		fShowStyles = showStyles;
		fOpenChooser = openChooser;

		fGrid = new JPanel(new GridLayout(0, COLUMNS, 2, 2));
		fGrid.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		fGrid.setOpaque(false);
		fSwatches = new Swatch[PALETTE.length];
		for (int i = 0; i < PALETTE.length; i++) {
			fSwatches[i] = new Swatch(PALETTE[i]);
			fGrid.add(fSwatches[i]);
		}
		fNoFillSwatch = new Swatch(ColorUtil.kColorOfNoFill);
		fNoFillSwatch.setToolTipText(NO_FILL.lookup());

		JPanel top = new JPanel(new BorderLayout());
		top.setOpaque(false);
		top.add(fGrid, BorderLayout.CENTER);
		add(top);

		JMenuItem more = new JMenuItem(MORE_COLORS.lookup());
		more.addActionListener(e -> chooseColor());
		add(more);

		if (showStyles) {
			addSeparator();
			fShapeMenu = new JMenu(DOT_SHAPE.lookup());
			fSizeMenu = new JMenu(DOT_SIZE.lookup());
			fWeightMenu = new JMenu(LINE_WEIGHT.lookup());
			add(fShapeMenu);
			add(fSizeMenu);
			add(fWeightMenu);
		}
	}

	private static Color[] makePalette() {
		float[] hues = { 0f, 30f / 360, 55f / 360, 120f / 360, 180f / 360, 220f / 360, 275f / 360, 310f / 360 };
		float[][] shades = { { 0.35f, 1f }, { 0.7f, 1f }, { 1f, 0.8f }, { 1f, 0.5f } };
		Color[] result = new Color[hues.length * shades.length + COLUMNS];
		int n = 0;
		for (float[] shade : shades) {
			for (float hue : hues)
				result[n++] = Color.getHSBColor(hue, shade[0], shade[1]);
		}
		for (int i = 0; i < COLUMNS; i++) {
			int v = Math.round(255f * i / (COLUMNS - 1));
			result[n++] = new Color(v, v, v);
		}
		return result;
	}

	public void setOwner(ColorMenuListener owner) {
		fOwner = owner;
	}

	/**
	 * Whether the transparent "no fill" swatch is offered.
	 */
	public void setUseNoFill(boolean useNoFill) {
		fUseNoFill = useNoFill;
	}

	public void setColor(Color c) {
		fColor = c;
		for (Swatch s : fSwatches)
			s.repaint();
		fNoFillSwatch.repaint();
	}

	public void setColor(Color c, DotShape shape, Integer dotSize, LineWeight weight) {
		setColor(c);
		fDotShape = shape;
		fDotSize = dotSize;
		fLineWeight = weight;
	}

	public Color getColor() {
		return fColor;
	}

	public DotShape getDotShape() {
		return fDotShape;
	}

	public Integer getDotSize() {
		return fDotSize;
	}

	public LineWeight getLineWeight() {
		return fLineWeight;
	}

	/**
	 * Where the swatch of the current colour sits in the menu (the middle of the first swatch when
	 * the colour is not in the palette), so that the menu can be shown with it under the pointer.
	 */
	public Point getSelectedLocation() {
		prepare();
		setSize(getPreferredSize());
		validate();
		Swatch sel = fSwatches[0];
		if (fUseNoFill && ColorUtil.isTransparent(fColor))
			sel = fNoFillSwatch;
		else {
			for (Swatch s : fSwatches) {
				if (s.fSwatchColor.equals(fColor)) {
					sel = s;
					break;
				}
			}
		}
		Point p = SwingUtilities.convertPoint(sel.getParent(), sel.getLocation(), this);
		p.translate(sel.getWidth() / 2, sel.getHeight() / 2);
		return p;
	}

	@Override
	public void show(Component invoker, int x, int y) {
		if (fOpenChooser) {
			setInvoker(invoker);
			chooseColor();
			return;
		}
		prepare();
		super.show(invoker, x, y);
	}

	/**
	 * Sets up the parts that depend on the options and the current choices before showing.
	 */
	private void prepare() {
		fGrid.remove(fNoFillSwatch);
		if (fUseNoFill)
			fGrid.add(fNoFillSwatch);
		if (fShowStyles) {
			fillShapeMenu();
			fillSizeMenu();
			fillWeightMenu();
		}
		pack();
	}

	private void fillShapeMenu() {
		fShapeMenu.removeAll();
		ButtonGroup group = new ButtonGroup();
		for (final DotShape shape : DotShape.values()) {
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(shape.shapeName(), new ShapeIcon(shape), shape == fDotShape);
			item.addActionListener(e -> {
				fDotShape = shape;
				fireSelected();
			});
			group.add(item);
			fShapeMenu.add(item);
		}
	}

	private void fillSizeMenu() {
		fSizeMenu.removeAll();
		ButtonGroup group = new ButtonGroup();
		for (final Integer size : DOT_SIZES) {
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(String.valueOf(size), fDotSize != null && fDotSize.intValue() == size);
			item.addActionListener(e -> {
				fDotSize = size;
				fireSelected();
			});
			group.add(item);
			fSizeMenu.add(item);
		}
	}

	private void fillWeightMenu() {
		fWeightMenu.removeAll();
		ButtonGroup group = new ButtonGroup();
		for (final LineWeight weight : LineWeight.lineWeights) {
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(new DictKey(weight.getActionCommand(), weight.toString()).lookup(), weight == fLineWeight);
			item.addActionListener(e -> {
				fLineWeight = weight;
				fireSelected();
			});
			group.add(item);
			fWeightMenu.add(item);
		}
	}

	private void chooseColor() {
		Component parent = getInvoker();
		setVisible(false);
		Color start = ColorUtil.isTransparent(fColor) ? Color.white : fColor;
		Color c = JColorChooser.showDialog(parent, MORE_COLORS.lookup(), start);
		if (c != null)
			pick(c);
	}

	private void pick(Color c) {
		setVisible(false);
		setColor(c);
		fireSelected();
	}

	private void fireSelected() {
		if (fOwner != null)
			fOwner.colorSelected();
	}

	/**
	 * One colour square; the current colour is drawn with a heavier frame.
	 */
	private class Swatch extends JComponent {
		private static final long serialVersionUID = 1L;
		private final Color fSwatchColor;

		Swatch(Color c) {
			fSwatchColor = c;
			Dimension d = new Dimension(SWATCH, SWATCH);
			setPreferredSize(d);
			setMinimumSize(d);
			if (c.getAlpha() == 255)
				setToolTipText(ColorUtil.colorToString(c));
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					pick(fSwatchColor);
				}
			});
		}

		@Override
		protected void paintComponent(Graphics g) {
			int w = getWidth() - 1;
			int h = getHeight() - 1;
			if (ColorUtil.isTransparent(fSwatchColor)) {
				g.setColor(Color.white);
				g.fillRect(0, 0, w, h);
				g.setColor(Color.red);
				g.drawLine(0, h, w, 0);
			} else {
				g.setColor(fSwatchColor);
				g.fillRect(0, 0, w, h);
			}
			boolean selected = fSwatchColor.equals(fColor) || (ColorUtil.isTransparent(fSwatchColor) && ColorUtil.isTransparent(fColor) && fColor != null);
			g.setColor(selected ? Color.black : Color.gray);
			g.drawRect(0, 0, w, h);
			if (selected)
				g.drawRect(1, 1, w - 2, h - 2);
		}
	}

	/**
	 * The dot shape drawn in the menu's colour.
	 */
	private class ShapeIcon implements Icon {
		private final DotShape fShape;

		ShapeIcon(DotShape shape) {
			fShape = shape;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setStroke(new BasicStroke(1f));
			g2.setColor(fColor == null || ColorUtil.isTransparent(fColor) ? Color.black : fColor);
			fShape.draw(g2, x + getIconWidth() / 2, y + getIconHeight() / 2, 10, 10);
			g2.dispose();
		}

		public int getIconWidth() {
			return 14;
		}

		public int getIconHeight() {
			return 14;
		}
	}
}
