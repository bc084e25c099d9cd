package com.zaldaza.fensaza.application.clusterexplorer.view.clusterprofile;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.GateLogic;
import com.zaldaza.fensaza.application.clusterexplorer.MarkerTile;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes.ClusterSizeChart;
import com.zaldaza.fensaza.application.clusterexplorer.view.controlpanel.ControlPanel;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.panels.ImageSelection;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The cluster profile: one line per cluster through its value (mean, or median when robust) of
 * each profile parameter, the parameters side by side as marker tiles in the engine's drawing
 * order. Dragging over a tile draws a gate, a value range on that marker, with the logic chosen
 * in the control panel; the clusters that pass all AND gates, at least one OR gate (if any) and
 * no NOT gate become the selection. A gate can be dragged up and down, a right click removes it,
 * and removed gates and a cleared gate list can be restored. A click on a line selects that
 * cluster (with Ctrl: toggles it).
 *
 * Gates are kept in channel coordinates: x counts tiles (tile k spans [k, k+1)), y is the channel
 * value; ViewTransform maps them to the panel.
 */
public class ClusterProfilePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Colour of the lines of clusters that are not selected. */
	public static final Color UNSELECTED_COLOR = new Color(160, 160, 160, 90);

	private static final int LEFT = 56;
	private static final int RIGHT = 16;
	private static final int TOP = 16;
	private static final int BOTTOM = 70;
	/** Share of a tile's width that a gate covers, centred on the tile. */
	private static final double GATE_WIDTH = 0.7;
	private static final int PICK_DISTANCE = 5;
	private static final Stroke LINE = new BasicStroke(1.2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	private static final Stroke HIGHLIGHT = new BasicStroke(3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

	private DisplayEngine displayEngine;
	private final List<MarkerTile> tiles = new CopyOnWriteArrayList<>();
	private final List<ProfileGate> gates = new CopyOnWriteArrayList<>();
	private List<ProfileGate> lastGateList = null;
	private final Deque<ProfileGate> removedGates = new ArrayDeque<>();
	private final ViewTransform transform = new ViewTransform();

	private boolean antiAlias = true;
	private boolean fade = false;
	private boolean highlighLines = true;
	private boolean showAxes = true;

	private Cluster hoverCluster = null;
	private ProfileGate movingGate = null;
	private double moveOffsetY;
	private Point2D dragStart = null;
	private Rectangle2D rubberBand = null;
	private MarkerTile dragTile = null;

	private final MouseAdapter mouseHandler = new MouseHandler();

	/**
	 * Maps channel coordinates (tiles along x, channel values along y) to the pixels of the panel
	 * and back.
	 */
	public class ViewTransform {

		double plotLeft() {
			return LEFT;
		}

		double plotWidth() {
			return Math.max(1, getWidth() - LEFT - RIGHT);
		}

		double plotTop() {
			return TOP;
		}

		double plotHeight() {
			return Math.max(1, getHeight() - TOP - BOTTOM);
		}

		double viewX(double channelX) {
			return plotLeft() + channelX / Math.max(1, tiles.size()) * plotWidth();
		}

		double viewY(double channelY) {
			double[] r = getYRange();
			return plotTop() + (1 - (channelY - r[0]) / (r[1] - r[0])) * plotHeight();
		}

		double channelX(double viewX) {
			return (viewX - plotLeft()) / plotWidth() * Math.max(1, tiles.size());
		}

		double channelY(double viewY) {
			double[] r = getYRange();
			return r[0] + (1 - (viewY - plotTop()) / plotHeight()) * (r[1] - r[0]);
		}

		public Rectangle2D channelToView(Rectangle2D rect) {
			double x0 = viewX(rect.getMinX()), x1 = viewX(rect.getMaxX());
			double y0 = viewY(rect.getMaxY()), y1 = viewY(rect.getMinY());
			return new Rectangle2D.Double(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
		}

		public Rectangle2D viewToChannel(Rectangle2D rect) {
			double x0 = channelX(rect.getMinX()), x1 = channelX(rect.getMaxX());
			double y0 = channelY(rect.getMaxY()), y1 = channelY(rect.getMinY());
			return new Rectangle2D.Double(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
		}
	}

	public ClusterProfilePanel(DisplayEngine displayEngine) {
		this.displayEngine = displayEngine;
		setBackground(Color.white);
		setOpaque(true);
		setFocusable(true);
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
		rebuildTiles();
	}

	// ---------------------------------------------------------------- tiles and data

	private void rebuildTiles() {
		List<MarkerTile> newTiles = new ArrayList<>();
		if (displayEngine != null) {
			List<Integer> drawList = displayEngine.getDrawList();
			for (int k = 0; k < drawList.size(); k++) {
				int param = drawList.get(k);
				newTiles.add(new MarkerTile(param, k, shortName(displayEngine.getParameterName(param))));
			}
		}
		tiles.clear();
		tiles.addAll(newTiles);
	}

	/** "long :: short" names show their short part. */
	private static String shortName(String name) {
		if (name == null)
			return "";
		String s = name.contains("::") ? name.split("::")[1].trim() : name.trim();
		return s.length() > 32 ? s.substring(0, 15) + "..." + s.substring(s.length() - 14) : s;
	}

	private MarkerTile tileForParam(int param) {
		for (MarkerTile t : tiles) {
			if (t.getParam() == param)
				return t;
		}
		return null;
	}

	private MarkerTile tileAt(double viewX) {
		int k = (int) Math.floor(transform.channelX(viewX));
		return k >= 0 && k < tiles.size() ? tiles.get(k) : null;
	}

	private List<Cluster> clusters() {
		if (displayEngine == null)
			return new ArrayList<>();
		try {
			return new ArrayList<>(displayEngine.getOrderedClusters());
		} catch (RuntimeException e) {
			return new ArrayList<>();
		}
	}

	/** The values of a cluster, or null while its statistics are being computed. */
	private static double[] values(Cluster cluster) {
		try {
			return cluster.getParameterValues();
		} catch (IllegalStateException e) {
			return null;
		}
	}

	/**
	 * The channel range shown: the data set's global range when known, else 0 up to the largest
	 * channel range of the profile parameters; widened by 5% on both ends.
	 */
	double[] getYRange() {
		double lo = Double.NaN, hi = Double.NaN;
		try {
			lo = displayEngine.getClusterDataSet().getGlobalMin();
			hi = displayEngine.getClusterDataSet().getGlobalMax();
		} catch (RuntimeException e) {
			// no data set yet
		}
		if (!(hi > lo) || Double.isInfinite(lo) || Double.isInfinite(hi)) {
			lo = 0;
			hi = 0;
			for (MarkerTile t : tiles) {
				try {
					Transform tr = displayEngine.getParameterTransform(t.getParam());
					hi = Math.max(hi, tr.getChannelRange());
				} catch (RuntimeException e) {
					// transform not available
				}
			}
			if (!(hi > lo))
				hi = 1;
		}
		double pad = (hi - lo) * 0.05;
		return new double[] { lo - pad, hi + pad };
	}

	// ---------------------------------------------------------------- gating

	public boolean isGated() {
		return !gates.isEmpty();
	}

	private static boolean passes(ProfileGate gate, double[] values) {
		int p = gate.getMarker().getParam();
		if (values == null || p < 0 || p >= values.length || Double.isNaN(values[p]))
			return false;
		Rectangle2D r = gate.getRect();
		return values[p] >= r.getMinY() && values[p] <= r.getMaxY();
	}

	/** Whether a cluster passes the gates: all AND gates, one OR gate if there are any, no NOT gate. */
	private boolean passesGates(double[] values) {
		boolean anyOr = false, inOr = false;
		for (ProfileGate gate : gates) {
			boolean in = passes(gate, values);
			switch (gate.getLogic()) {
			case AND:
				if (!in)
					return false;
				break;
			case NOT:
				if (in)
					return false;
				break;
			case OR:
				anyOr = true;
				inOr |= in;
				break;
			}
		}
		return !anyOr || inOr;
	}

	/** Selects the clusters that pass the gates and refreshes the control panel buttons. */
	private void applyGates() {
		updateButtons();
		if (displayEngine != null && !gates.isEmpty()) {
			List<Integer> selected = new ArrayList<>();
			for (Cluster c : clusters()) {
				if (passesGates(values(c)))
					selected.add(c.getIndex());
			}
			displayEngine.refreshSelectedClusters(null, false, true, selected);
		}
		repaint();
	}

	private void updateButtons() {
		ControlPanel cp = displayEngine == null ? null : displayEngine.getControlPanel();
		if (cp != null) {
			cp.setClearEnabled(!gates.isEmpty());
			cp.setRestoreEnabled(isPossibleRestoreLastGateList() || isPossibleRestoreLastGate());
		}
	}

	private GateLogic currentLogic() {
		ControlPanel cp = displayEngine == null ? null : displayEngine.getControlPanel();
		GateLogic logic = cp == null ? null : cp.getGateLogic();
		return logic == null ? GateLogic.AND : logic;
	}

	/** Removes all gates; the list can be brought back with restoreLastGateList. */
	public void clearUserGates() {
		if (!gates.isEmpty()) {
			lastGateList = new ArrayList<>(gates);
			gates.clear();
		}
		hoverCluster = null;
		updateButtons();
		repaint();
	}

	public boolean isPossibleRestoreLastGateList() {
		return lastGateList != null && !lastGateList.isEmpty();
	}

	/** Puts back the gate list as it was before the last clear; the current gates are swapped out. */
	public void restoreLastGateList() {
		if (!isPossibleRestoreLastGateList())
			return;
		List<ProfileGate> restore = lastGateList;
		lastGateList = gates.isEmpty() ? null : new ArrayList<>(gates);
		gates.clear();
		for (ProfileGate g : restore) {
			MarkerTile tile = tileForParam(g.getMarker().getParam());
			if (tile != null) {
				g.setMarker(tile, true);
				gates.add(g);
			}
		}
		applyGates();
	}

	public boolean isPossibleRestoreLastGate() {
		return !removedGates.isEmpty();
	}

	/** Puts back the gate removed last. */
	public void restoreLastGate() {
		while (!removedGates.isEmpty()) {
			ProfileGate g = removedGates.pop();
			MarkerTile tile = tileForParam(g.getMarker().getParam());
			if (tile != null) {
				g.setMarker(tile, true);
				gates.add(g);
				applyGates();
				return;
			}
		}
		updateButtons();
	}

	private void removeGate(ProfileGate gate) {
		if (gates.remove(gate)) {
			removedGates.push(gate);
			if (gates.isEmpty() && displayEngine != null)
				displayEngine.selectAllClusters();
			applyGates();
		}
	}

	/**
	 * Rebuilds the tiles from the engine's drawing order; gates follow their marker to its new
	 * place, and gates of markers no longer shown are dropped.
	 */
	public void reorderTilesAndGates() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this::reorderTilesAndGates);
			return;
		}
		rebuildTiles();
		for (ProfileGate g : gates) {
			MarkerTile tile = tileForParam(g.getMarker().getParam());
			if (tile == null)
				gates.remove(g);
			else
				g.setMarker(tile, true);
		}
		repaint();
	}

	// ---------------------------------------------------------------- options

	public boolean isAntiAlias() {
		return antiAlias;
	}

	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
		repaint();
	}

	public boolean isFade() {
		return fade;
	}

	public void setFade(boolean fade) {
		this.fade = fade;
		repaint();
	}

	public boolean isHighlighLines() {
		return highlighLines;
	}

	public void setHighlighLines(boolean highlighLines) {
		this.highlighLines = highlighLines;
		if (!highlighLines)
			hoverCluster = null;
		repaint();
	}

	public boolean isShowAxes() {
		return showAxes;
	}

	public void toggleShowAxes(boolean show) {
		showAxes = show;
		repaint();
	}

	// ---------------------------------------------------------------- images

	/** The profile as an image; with legend it includes axes and marker names. */
	public BufferedImage getImage(boolean legend) {
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.white);
		g2.fillRect(0, 0, w, h);
		paintProfile(g2, legend, false);
		g2.dispose();
		return image;
	}

	public void saveAs(boolean legend) {
		if (displayEngine == null)
			return;
		String name = displayEngine.getNode().getName() + "_Cluster_Profile";
		BufferedImage image = getImage(legend);
		ClusterSizeChart.saveAs(displayEngine.getClusterExplorer(), name, WindowManager.getWindow(this), () -> image);
	}

	public void copyImageToClipboard(boolean legend) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageSelection(getImage(legend)), null);
	}

	public void dispose() {
		removeMouseListener(mouseHandler);
		removeMouseMotionListener(mouseHandler);
		gates.clear();
		removedGates.clear();
		lastGateList = null;
		tiles.clear();
		hoverCluster = null;
		displayEngine = null;
	}

	// ---------------------------------------------------------------- painting

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			paintProfile(g2, showAxes, true);
		} finally {
			g2.dispose();
		}
	}

	private Path2D profilePath(double[] values) {
		if (values == null)
			return null;
		Path2D path = new Path2D.Double();
		boolean started = false;
		for (int k = 0; k < tiles.size(); k++) {
			int p = tiles.get(k).getParam();
			if (p < 0 || p >= values.length || Double.isNaN(values[p])) {
				started = false;
				continue;
			}
			double x = transform.viewX(k + 0.5), y = transform.viewY(values[p]);
			if (started)
				path.lineTo(x, y);
			else
				path.moveTo(x, y);
			started = true;
		}
		return path;
	}

	private void paintProfile(Graphics2D g2, boolean axes, boolean interactive) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antiAlias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setFont(FontUtil.dlog10);
		if (axes)
			paintAxes(g2);

		Rectangle clip = new Rectangle((int) transform.plotLeft(), (int) transform.plotTop(), (int) transform.plotWidth() + 1, (int) transform.plotHeight() + 1);
		Graphics2D plot = (Graphics2D) g2.create();
		plot.clip(clip);
		List<Cluster> clusters = clusters();
		plot.setStroke(LINE);
		// unselected first, so the selected lines stay on top
		for (Cluster c : clusters) {
			if (c.isSelected())
				continue;
			Path2D path = profilePath(values(c));
			if (path == null)
				continue;
			plot.setColor(fade && c.getOffColor() != null ? c.getOffColor() : UNSELECTED_COLOR);
			plot.draw(path);
		}
		for (Cluster c : clusters) {
			if (!c.isSelected())
				continue;
			Path2D path = profilePath(values(c));
			if (path == null)
				continue;
			plot.setColor(c.getColor() != null ? c.getColor() : Color.darkGray);
			plot.draw(path);
		}
		Cluster hover = hoverCluster;
		if (interactive && highlighLines && hover != null) {
			Path2D path = profilePath(values(hover));
			if (path != null) {
				plot.setStroke(HIGHLIGHT);
				plot.setColor(hover.getColor() != null ? hover.getColor() : Color.black);
				plot.draw(path);
			}
		}
		plot.dispose();

		for (ProfileGate gate : gates)
			gate.draw(g2, transform);
		if (interactive && rubberBand != null) {
			g2.setColor(Color.darkGray);
			g2.draw(rubberBand);
		}
	}

	private void paintAxes(Graphics2D g2) {
		double left = transform.plotLeft(), top = transform.plotTop();
		double width = transform.plotWidth(), height = transform.plotHeight();
		FontMetrics fm = g2.getFontMetrics();

		// tile separators and centre lines
		g2.setColor(new Color(235, 235, 235));
		for (int k = 0; k < tiles.size(); k++) {
			double x = transform.viewX(k + 0.5);
			g2.draw(new Line2D.Double(x, top, x, top + height));
		}
		g2.setColor(Color.gray);
		g2.draw(new Rectangle2D.Double(left, top, width, height));

		// value ticks on the left
		double[] r = getYRange();
		double step = niceStep((r[1] - r[0]) / 5);
		g2.setColor(Color.black);
		for (double v = Math.ceil(r[0] / step) * step; v <= r[1]; v += step) {
			double y = transform.viewY(v);
			g2.draw(new Line2D.Double(left - 4, y, left, y));
			String s = formatTick(v, step);
			g2.drawString(s, (float) (left - 6 - fm.stringWidth(s)), (float) (y + fm.getAscent() / 2.0 - 1));
		}

		// marker names below the tiles, turned to read upwards
		for (int k = 0; k < tiles.size(); k++) {
			String name = tiles.get(k).getName();
			double x = transform.viewX(k + 0.5);
			AffineTransform saved = g2.getTransform();
			g2.translate(x + fm.getAscent() / 2.0, top + height + 6 + fm.stringWidth(name));
			g2.rotate(-Math.PI / 2);
			g2.drawString(name, 0, 0);
			g2.setTransform(saved);
		}
	}

	private static double niceStep(double raw) {
		if (!(raw > 0))
			return 1;
		double mag = Math.pow(10, Math.floor(Math.log10(raw)));
		double n = raw / mag;
		return (n < 1.5 ? 1 : n < 3 ? 2 : n < 7 ? 5 : 10) * mag;
	}

	private static String formatTick(double v, double step) {
		if (step >= 1)
			return Long.toString(Math.round(v));
		int decimals = (int) Math.ceil(-Math.log10(step));
		return String.format("%." + decimals + "f", v);
	}

	// ---------------------------------------------------------------- mouse

	private ProfileGate gateAt(Point2D p) {
		for (int i = gates.size() - 1; i >= 0; i--) {
			ProfileGate g = gates.get(i);
			if (g.getGraphRect(transform).contains(p))
				return g;
		}
		return null;
	}

	/** The cluster whose line passes nearest to the point, within a few pixels. */
	private Cluster clusterAt(Point2D p) {
		Cluster best = null;
		double bestDistance = PICK_DISTANCE;
		for (Cluster c : clusters()) {
			double[] v = values(c);
			if (v == null)
				continue;
			double px = Double.NaN, py = Double.NaN;
			for (int k = 0; k < tiles.size(); k++) {
				int param = tiles.get(k).getParam();
				if (param < 0 || param >= v.length || Double.isNaN(v[param])) {
					px = Double.NaN;
					continue;
				}
				double x = transform.viewX(k + 0.5), y = transform.viewY(v[param]);
				double d = Double.isNaN(px) ? p.distance(x, y) : Line2D.ptSegDist(px, py, x, y, p.getX(), p.getY());
				if (d < bestDistance) {
					bestDistance = d;
					best = c;
				}
				px = x;
				py = y;
			}
		}
		return best;
	}

	private class MouseHandler extends MouseAdapter {

		@Override
		public void mousePressed(MouseEvent e) {
			requestFocusInWindow();
			if (displayEngine == null)
				return;
			ProfileGate gate = gateAt(e.getPoint());
			if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
				if (gate != null)
					removeGate(gate);
				return;
			}
			if (gate != null) {
				movingGate = gate;
				gate.setActivated(true);
				moveOffsetY = e.getY() - gate.getGraphRect(transform).getY();
				repaint();
				return;
			}
			dragTile = tileAt(e.getX());
			dragStart = e.getPoint();
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (movingGate != null) {
				Rectangle2D view = movingGate.getGraphRect(transform);
				view.setRect(view.getX(), e.getY() - moveOffsetY, view.getWidth(), view.getHeight());
				movingGate.setGraphRect(view, transform);
				repaint();
			} else if (dragStart != null && dragTile != null) {
				int k = dragTile.getIndexParam();
				double x0 = transform.viewX(k + (1 - GATE_WIDTH) / 2), x1 = transform.viewX(k + (1 + GATE_WIDTH) / 2);
				double y0 = Math.min(dragStart.getY(), e.getY()), y1 = Math.max(dragStart.getY(), e.getY());
				rubberBand = new Rectangle2D.Double(x0, y0, x1 - x0, y1 - y0);
				repaint();
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (movingGate != null) {
				movingGate.setActivated(false);
				movingGate = null;
				applyGates();
				return;
			}
			if (dragStart == null)
				return;
			Rectangle2D band = rubberBand;
			MarkerTile tile = dragTile;
			dragStart = null;
			rubberBand = null;
			dragTile = null;
			if (band != null && tile != null && band.getHeight() > 3) {
				gates.add(new ProfileGate(currentLogic(), transform.viewToChannel(band), tile));
				removedGates.clear();
				applyGates();
			} else {
				Cluster c = clusterAt(e.getPoint());
				if (c != null) {
					List<Integer> one = new ArrayList<>();
					one.add(c.getIndex());
					displayEngine.refreshSelectedClusters(null, false, true, one, e.isControlDown() || e.isMetaDown());
				}
				repaint();
			}
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			ProfileGate over = gateAt(e.getPoint());
			boolean changed = false;
			for (ProfileGate g : gates) {
				boolean h = g == over;
				if (g.isHighlight() != h) {
					g.setHighlight(h);
					changed = true;
				}
			}
			if (highlighLines && displayEngine != null) {
				Cluster c = over == null ? clusterAt(e.getPoint()) : null;
				if (!Objects.equals(c, hoverCluster)) {
					hoverCluster = c;
					setToolTipText(c == null ? null : c.getTooltip());
					changed = true;
				}
			}
			if (changed)
				repaint();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			if (hoverCluster != null) {
				hoverCluster = null;
				repaint();
			}
		}
	}
}
