/*
 * Draws a spectral chart as a Swing panel, with visible populations drawn as shapes across
 * parameter columns, and caches those shapes for reuse. A model or workspace property change calls
 * refresh, which bumps the invalidate counter and restarts a one-shot 200 ms timer. The timer
 * computes shapes off the Swing thread, discards the run if the counter moved meanwhile, then
 * zeroes the counter and repaints. Painting renders axes, then clipped back and front population
 * shapes into an offscreen image, recording them in drawedShapes. Mouse handlers hit-test that
 * list in chart coordinates for tooltips, highlights, clicks and a copy-image menu, and getData
 * exports visible populations as CSV.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart;

import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.CancelledProcess;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.MarkerTile;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Parameter;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopulationNameDescriptor;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.IPopulationShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.ISpectralChartShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.PopulationBandShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.PopulationHeatMapShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.PopulationNormalizedShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.PopulationViolinShape;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.panels.ImageSelection;
import com.zaldaza.lib.util.STaskExecutor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.jfree.text.TextUtilities;

/**
 * base component for spectral plot; subclasses can override the shape
 * calculation and drawing while using the model directly
 *
 * @param <MODEL> the chart model
 * @param <POPULATION> the population type shown in the chart
 */
public class SpectralChart<MODEL extends SpectralChartModel<POPULATION>, POPULATION extends Population>
		extends JPanel implements PropertyChangeListener, MouseMotionListener, MouseListener, ComponentListener {
	/**
	 * Left pixel offset of the chart transform; componentResized also subtracts it twice from the
	 * width, reserving a margin on each side.
	 */
	private static final int MARGIN_X = 40;
	private static final int MARGIN_Y = 12;
	/**
	 * Maps chart coordinates to component pixels. The constructor gives it zero scale, which
	 * cannot be inverted, so transformPoint returns null until the first resize sets a real scale.
	 */
	protected AffineTransform at;
	/**
	 * Built on resize and on invalidateSpectralGraphModel; findMarker reads it, so it is null
	 * before either has happened.
	 */
	protected ViewTransform viewTransform = null;
	protected MODEL model;
	/** invalidate use as timestamp to know if shapes is valid or not **/
	protected AtomicLong invalidate = new AtomicLong(1);
	protected boolean showGrid = true;
	protected boolean showZero = true;
	protected boolean highlightSelected = true;
	/**
	 * Cache keyed by population, then by shape class name; synchronized maps because the
	 * background calculation fills it while the Swing thread draws from it.
	 */
	protected Map<POPULATION, Map<String, IPopulationShape>> shapes = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Shapes from the last paint, newest first, because each draw inserts at index 0; hit-testing
	 * walks this list.
	 */
	protected List<ISpectralChartShape> drawedShapes = new ArrayList<>();

	public SpectralChart(MODEL model) {
		this.model = model;
		at = new AffineTransform(0F, 0F, 0F, 0F, MARGIN_X, MARGIN_Y);
		// One shot per restart, so a burst of refresh calls yields a single calculation 200 ms
		// after the last one.
		repaintTimer.setRepeats(false);
		createUI(model);
	}

	protected void createUI(MODEL model) {
		addListeners();
	}

	/**
	 * Field initializers run before the constructor body, so this timer already exists when the
	 * constructor calls setRepeats.
	 */
	private Timer repaintTimer = new Timer(200, new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			// avoid to make shape if the chart is not visible
			if (!isShowing()) {
				return;
			}
			// Snapshot of the counter: if refresh raises it from, say, 3 to 4 during the run,
			// cancelled turns true, the counter is left positive and the next timer run
			// recomputes.
			long startID = invalidate.get();
			STaskExecutor.execute(() -> {
				CancelledProcess cancelled = () -> startID != invalidate.get();
				calculateInBg(cancelled);
				if (!cancelled.isCancelled()) {
					// Zero tells paintComponent and mouseMoved that the shapes are ready; the
					// repaint is queued on the Swing thread.
					invalidate.set(0);
					SwingUtilities.invokeLater(() -> {
						repaint();
					});
				}
			});
		}
	});

	/**
	 * calculate all shapes before repaint swing component.
	 * 
	 * @param cancelled tells whether the calculation is outdated
	 */
	protected void calculateInBg(CancelledProcess cancelled) {
		try {
			MODEL model = getModel();
			// Iterates a copy of the population list, since the Swing thread may change the model
			// while this runs.
			List<POPULATION> populations = new ArrayList<>(model.getPopulations());
			populations.stream().filter(a -> a.isVisible())
					.forEach(population -> calculateShape(cancelled, model, population));
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each enabled view mode gets its own shape per population, created lazily under its class
	 * name and revalidated with the cancel flag. drawBackPopulation and drawFrontPopulation look
	 * up the same keys, so painting reuses these objects.
	 */
	protected void calculateShape(CancelledProcess cancelled, MODEL model, POPULATION population) {
		// Checked per population, so a cancelled run stops before starting the next population's
		// shapes.
		if (cancelled.isCancelled()) {
			return;
		}
		Map<String, IPopulationShape> mapShapes = shapes.computeIfAbsent(population,
				a -> Collections.synchronizedMap(new HashMap<>()));
		if (model.isNormalized()) {
			PopulationNormalizedShape s = (PopulationNormalizedShape) mapShapes
					.computeIfAbsent(PopulationNormalizedShape.class.getName(), a -> new PopulationNormalizedShape(population));
			s.revalidate(model, cancelled);
		}
		if (model.isShowBands()) {

			PopulationBandShape s = (PopulationBandShape) mapShapes.computeIfAbsent(PopulationBandShape.class.getName(),
					a -> new PopulationBandShape(population));
			s.revalidate(model, cancelled);
		}
		if (model.isShowViolin()) {
			PopulationViolinShape s = (PopulationViolinShape) mapShapes.computeIfAbsent(
					PopulationViolinShape.class.getName(), a -> new PopulationViolinShape(population));
			s.revalidate(model, cancelled);
		}
		if (model.isShowDensity()) {
			PopulationHeatMapShape s = (PopulationHeatMapShape) mapShapes.computeIfAbsent(
					PopulationHeatMapShape.class.getName(), a -> new PopulationHeatMapShape(population));
			s.revalidate(model, cancelled);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// A transformation change drops every cached shape before recalculating.
		if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(evt.getPropertyName())) {
			shapes.clear();
			refresh();
			return;
		}
		switch (evt.getPropertyName()) {
			// Switching normalization also clears the cache, so no shape computed under the
			// previous setting is reused.
			case "normalizedSpectralGraphModel" :
				shapes.clear();
				refresh();
				break;
			case "invalidateSpectralGraphModel" :
				// Rebuilds the view transform for the current size, then falls through to refresh.
				viewTransform = new ViewTransform(model, getSize());
			case "addPopSpectralGraphModel" :
			case "delPopSpectralGraphModel" :
			case "showBandsSpectralGraphModel" :
			case "showDensitySpectralGraphModel" :
			case "showViolinSpectralGraphModel" :
			case "visiblePopulation" :
				refresh();
				break;
			case "selectedPopulation" :
				// With exactly one visible population the event is ignored. Otherwise only a
				// repaint follows, because selection feeds PopulationSorter's paint order, not the
				// shapes.
				if (model.getPopulations().stream().filter(a -> a.isVisible()).count() == 1) {
					return;
				}
				invalidate();
				repaint();
				break;
			case "invalidatePopulation" :
			case "deletePopulation" :
				// Drops the cached shapes under the event's old value, then falls through to the
				// colour case; the event source must be a Population for the cast.
				shapes.remove(evt.getOldValue());
			case "colorPopulation" :
				if (((Population) evt.getSource()).isVisible()) {
					refresh();
				}
				break;
			default :
				break;
		}
	}

	/**
	 * Raising the counter cancels any running calculation and makes the next paint show "Loading
	 * ..."; invalidate() here is Swing's layout call, not the counter field.
	 */
	protected void refresh() {
		invalidate.incrementAndGet();
		invalidate();
		repaint();
		repaintTimer.restart();
	}

	/**
	 * Detaches from the model and its workspace only; the component, mouse and motion listeners
	 * added in addListeners stay registered.
	 */
	protected void removeListeners() {
		model.removePropertyChangeListener(this);
		model.getWorkspace().removePropertyChangeListener(this);
	}

	protected void addListeners() {
		model.addPropertyChangeListener(this);
		model.getWorkspace().addPropertyChangeListener(this);
		addComponentListener(this);
		addMouseMotionListener(this);
		addMouseListener(this);
	}

	@Override
	public void componentHidden(ComponentEvent e) {

	}

	@Override
	public void componentMoved(ComponentEvent e) {

	}

	@Override
	public void componentShown(ComponentEvent e) {

	}

	/**
	 * Rescales the chart so the 60-degree parameter labels fit below it. Example: a 840x400 panel
	 * with tallest label 60 gives tx = (840-80)/840 ≈ 0.905 and ty = (400-60-12)/400 = 0.82.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
		double radians = Math.toRadians(60);
		Dimension d = getSize();
		float yy = d.height + 10;
		// adjust height
		List<Parameter> parameters = getParameters();
		double maxLabelHeight = 0;
		for (Parameter param : parameters) {
			String shortName = param.getShortName();
			Shape txx = TextUtilities.calculateRotatedStringBounds(shortName, (Graphics2D) getGraphics(), 10, yy, radians,
					0, 0);
			// Label height includes 10 px padding and is capped at 150 px, so long names cannot
			// squeeze the plot away.
			maxLabelHeight = Math.min(150, Math.max(maxLabelHeight, txx.getBounds().height + 10));
		}
		double tx = (d.getWidth() - MARGIN_X * 2) / d.getWidth();
		double ty = (d.getHeight() - maxLabelHeight - MARGIN_Y) / d.getHeight();
		at = new AffineTransform(tx, 0, 0, ty, MARGIN_X, MARGIN_Y);
		viewTransform = new ViewTransform(model, d);
		revalidate();
		repaint();

	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// The click point is mapped back into chart coordinates before the shape handles it.
		ISpectralChartShape selectedPopulation = getSelectedShape(e);
		if (selectedPopulation != null) {
			selectedPopulation.doClick(getModel(), transformPoint(e.getPoint()));
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// The popup opens on release of the right button only.
		if (SwingUtilities.isRightMouseButton(e)) {
			handleRightClick(e);
		}
	}

	@Override
	public void mouseEntered(MouseEvent evt) {
		this.requestFocusInWindow();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		for (ISpectralChartShape p : drawedShapes) {
			p.setHighlight(false);
		}
		this.transferFocus();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent evt) {
		// wait the shape calculation time
		if (invalidate.get() > 0) {
			return;
		}
		setToolTipText(null);
		ISpectralChartShape selectedShape = getSelectedShape(evt);
		if (selectedShape != null) {
			setToolTipText(selectedShape.getTooltipText(getModel(), transformPoint(evt.getPoint())));
		}

		boolean changes = false;
		for (ISpectralChartShape p : drawedShapes) {
			if (highlightSelected) {
				// The call sits left of the OR so every shape's highlight is updated;
				// setHighlight's result marks whether anything changed and needs a repaint.
				changes = p.setHighlight(p == selectedShape) || changes;
			}
		}
		if (changes) {
			invalidate();
			repaint();
		}
	}

	/**
	 * Returns the first match in drawedShapes, which is the shape drawn last and therefore on top;
	 * null when no shape contains the point.
	 */
	protected ISpectralChartShape getSelectedShape(MouseEvent evt) {
		Point2D pt = transformPoint(evt.getPoint());
		for (ISpectralChartShape p : drawedShapes) {
			if (p.contains(pt)) {
				return p;
			}
		}
		return null;
	}

	public final void copyImageToClipboard() {
		BufferedImage copyImage = getImage();
		// Throws NullPointerException if the toolkit returns no system clipboard.
		Clipboard clipboard = Objects.requireNonNull(Toolkit.getDefaultToolkit().getSystemClipboard());
		ImageSelection selection = new ImageSelection(copyImage);
		clipboard.setContents(selection, null);
	}

	/**
	 * Renders a fresh opaque copy at the current size on a white background, independent of the
	 * on-screen image.
	 */
	public final BufferedImage getImage() {
		Dimension d = getSize();
		BufferedImage copyImage = getGraphicsConfiguration().createCompatibleImage(d.width, d.height);
		Graphics2D g2d = (Graphics2D) copyImage.getGraphics();
		g2d.setRenderingHints(getRenderingHints());
		g2d.setBackground(Color.white);
		g2d.fillRect(0, 0, d.width, d.height);
		paintImage(g2d, new ViewTransform(model, d));
		g2d.dispose();
		return copyImage;
	}

	/**
	 * Inverts the chart transform. Example: with x scale 0.9 and offset 40, pixel x 130 maps to
	 * (130 - 40) / 0.9 = 100. Returns null while the transform has zero scale.
	 */
	protected final Point2D.Double transformPoint(Point point) {
		Point2D.Double dataPoint = new Point2D.Double(0, 0);
		try {
			at.inverseTransform(point, dataPoint);
			return dataPoint;
		} catch (NoninvertibleTransformException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	protected final MarkerTile findMarker(Point point) {
		// The integer part of the channel x is the parameter index; anything outside the parameter
		// list yields null.
		Point2D point2D = viewTransform.viewToChannel(transformPoint(point));
		int paramIndex = (int) point2D.getX();
		List<Parameter> parameters = model.getParameters();
		if ((paramIndex < 0) || (paramIndex >= parameters.size())) {
			return null;
		}
		return new MarkerTile(parameters.get(paramIndex), paramIndex);
	}

	/**
	 * Collects every parameter whose column lies between the rectangle's left and right edges,
	 * inclusive; the vertical position is ignored. Example: edges mapping to 2.3 and 4.8 give
	 * indices 2, 3 and 4. A left edge outside the columns gives an empty list; a right edge
	 * outside keeps only the left marker.
	 */
	protected List<MarkerTile> findMarkers(Rectangle2D rect) {
		double minX = rect.getMinX();
		double maxX = rect.getMaxX();
		List<MarkerTile> tmp = new ArrayList<>();
		MarkerTile findMarkerMinX = findMarker(new Point((int) minX, 0));
		if (findMarkerMinX == null) {
			return tmp;
		}
		MarkerTile findMarkerMaxX = findMarker(new Point((int) maxX, 0));
		if (findMarkerMaxX == null) {
			findMarkerMaxX = findMarkerMinX;
		}
		for (int i = findMarkerMinX.getIndexParam(); i <= findMarkerMaxX.getIndexParam(); i++) {
			tmp.add(new MarkerTile(model.getParameters().get(i), i));
		}
		return tmp;
	}

	@Override
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		// Every paint renders a new offscreen image with a view transform for the current size.
		Image image = createImage(new ViewTransform(model, getSize()));
		g2d.drawImage(image, 0, 0, image.getWidth(null), image.getHeight(null), null);

		// While shapes are pending, shows a loading note and makes sure the timer is running,
		// which resumes a calculation skipped while the chart was hidden.
		if (invalidate.get() > 0) {
			Dimension size = getSize();
			g.setColor(Color.black);
			g.drawString("Loading ...", size.width / 2, 10);
			if (!repaintTimer.isRunning()) {
				repaintTimer.restart();
			}
		}
	}

	/**
	 * Returns a new hints object on each call, shared by on-screen and copied images.
	 */
	public static RenderingHints getRenderingHints() {
		RenderingHints renderingHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		renderingHints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		return renderingHints;
	}

	/**
	 * Translucent, so whatever paintImage does not fill stays transparent over the panel
	 * background.
	 */
	protected final BufferedImage createImage(ViewTransform transform) {
		Dimension size = transform.getViewSize();
		BufferedImage newImage = getGraphicsConfiguration().createCompatibleImage(size.width, size.height,
				Transparency.TRANSLUCENT);
		Graphics2D g2d = (Graphics2D) newImage.getGraphics();
		g2d.setRenderingHints(getRenderingHints());
		paintImage(g2d, transform);
		g2d.dispose();
		return newImage;
	}

	/**
	 * Order: chart transform on, parameter frame cleared to white, axes, clipped population
	 * shapes, transform restored, then final elements in pixel space.
	 */
	protected final void paintImage(Graphics2D g2d, ViewTransform transform) {
		AffineTransform saveAt = g2d.getTransform();
		try {
			g2d.setTransform(at);
			Rectangle frameRect = transform.getParamsRect();
			g2d.setBackground(Color.white);
			g2d.clearRect(frameRect.x, frameRect.y, frameRect.width, frameRect.height);
			renderAxes(g2d, transform);
			// Without a transformation, only the axes and frame are drawn.
			if (model.checkTransformation() != null) {
				// clip the shape drawing frameRect
				Shape clipBounds = g2d.getClip();
				try {
					g2d.setClip(frameRect);
					drawElements(g2d, transform);
				} finally {
					g2d.setClip(clipBounds);
				}
			}
		} finally {
			g2d.setTransform(saveAt);
		}
		drawFinalElements(g2d, transform);
	}

	/** draw elements outside the parameter frame, without the chart transform **/
	protected void drawFinalElements(Graphics2D g2d, ViewTransform transform) {
	}

	/** draw elements inside the parameter frame (clipped) **/
	protected void drawElements(Graphics2D g2d, ViewTransform transform) {
		// Cleared on every paint, including getImage, so hit-testing always matches the most
		// recent rendering.
		drawedShapes.clear();
		drawPopulations(g2d, transform);
	}

	protected final void renderAxes(Graphics2D g2d, ViewTransform transform) {
		Rectangle frameRect = new Rectangle(transform.getViewSize());

		List<Parameter> parameters = model.getParameters();

		if (showGrid) {
			g2d.setColor(Color.gray);
			// One grid line per column boundary: 3 parameters draw 4 lines, at indices 0 to 3.
			for (int i = 0; i < parameters.size() + 1; i++) {
				final int paramIndex = i;
				int x = transform.axisToView(paramIndex);
				g2d.drawLine(x, frameRect.y, x, frameRect.height);
			}
		}

		// draw Y Axis
		g2d.setColor(Color.black);
		Rectangle paramsRect = transform.getParamsRect();

		if (model.checkTransformation() != null) {
			var t = model.getTransformation();
			// The axis places its ticks using the model's transformation instead of its own.
			YAxis yAxis = new YAxis(null, t.getMin(), t.getMax(), null) {
				@Override
				public Transform getTransform() {
					return t;
				}
			};
			g2d.setFont(yAxis.getFont());
			final AffineTransform saved = g2d.getTransform();
			try {
				// Undoes the chart scale so the axis paints at pixel size. Example: scale 0.82 and
				// frame height 400 give an axis 328 px tall.
				g2d.scale(1 / saved.getScaleX(), 1 / saved.getScaleY());
				yAxis.setSize(Axis.kMedTickLen, (int) (frameRect.height * saved.getScaleY()));
				yAxis.paint(g2d);
			} finally {
				g2d.setTransform(saved);
			}
		}
		// draw the Frame
		g2d.setColor(Color.black);
		g2d.drawRect(paramsRect.x, paramsRect.y, paramsRect.width, paramsRect.height);

		drawAxisLabels(g2d, transform);
	}

	protected final void drawAxisLabels(Graphics2D g2d, ViewTransform transform) {
		// draw labels for the tiles
		Dimension d = getSize();

		double radians = Math.toRadians(60);
		float yy = d.height + 10;
		Font defaultFont = g2d.getFont();
		g2d.setFont(defaultFont.deriveFont(12F));
		g2d.setStroke(new BasicStroke(1F));

		List<Parameter> parameters = getParameters();
		Rectangle2D previousBounds = new Rectangle2D.Double();
		for (int i = 0; i < parameters.size(); i++) {
			Parameter param = parameters.get(i);
			String shortName = param.getShortName();
			double xx = transform.labelToView(i);
			// check if param intersect, if it does not overlay it
			Shape calculateRotatedStringBounds = TextUtilities.calculateRotatedStringBounds("A", g2d,
					(float) xx - 4, yy, radians, 0, 0);
			Rectangle2D bounds2d = calculateRotatedStringBounds.getBounds2D();
			if (!previousBounds.intersects(bounds2d)) {
				TextUtilities.drawRotatedString(shortName, g2d, radians, (float) xx - 4, yy);
				previousBounds = bounds2d;
			}
		}
	}

	/**
	 * Sorts ascending by paint order; on a tie, unselected populations come first, so a selected
	 * one is drawn last and sits on top.
	 */
	private static class PopulationSorter implements Comparator<Population> {

		@Override
		public int compare(Population a, Population b) {
			// sort population by paint order first
			if (a.getPaintOrder() < b.getPaintOrder()) {
				return -1;
			}
			if (a.getPaintOrder() > b.getPaintOrder()) {
				return 1;
			}
			// sort population by selected priority.
			if (a.isSelected() == b.isSelected()) {
				return 0;
			}
			if (a.isSelected()) {
				return 1;
			}
			return -1;
		}
	}

	protected final void drawPopulations(Graphics2D g2d, ViewTransform transform) {
		// Two passes over visible, non-empty populations: heat maps and violins for all of them,
		// then the zero line, then normalized curves and bands, so the line and front shapes
		// overlay every background.
		model.getPopulations().stream().sorted(new PopulationSorter())
				.filter(population -> population.isVisible() && population.getSize() > 0)
				.forEach(population -> drawBackPopulation(g2d, transform, population));
		if (isShowZero()) {
			drawZero(g2d, transform);
		}
		model.getPopulations().stream().sorted(new PopulationSorter())
				.filter(population -> population.isVisible() && population.getSize() > 0)
				.forEach(population -> drawFrontPopulation(g2d, transform, population));
	}

	private void drawZero(Graphics2D g2d, ViewTransform transform) {
		Rectangle paramsRect = transform.getParamsRect();
		var t = model.getTransformation();
		g2d.setColor(Color.gray);
		g2d.setStroke(new BasicStroke(1f));
		// Converts the value zero to its channel position; x is 0 because the line spans the whole
		// frame width.
		double zeroScale = t.scaleToChannel(0);
		Point2D pto = transform.channelToView(0, zeroScale);
		g2d.drawLine((int) paramsRect.getMinX(), (int) pto.getY(), (int) paramsRect.getMaxX(), (int) pto.getY());
	}

	protected void drawBackPopulation(Graphics2D g2d, ViewTransform transform, POPULATION population) {
		Map<String, IPopulationShape> mapShapes = shapes.computeIfAbsent(population,
				a -> Collections.synchronizedMap(new HashMap<>()));
		if (model.isShowDensity()) {
			IPopulationShape s = mapShapes.computeIfAbsent(PopulationHeatMapShape.class.getName(),
					a -> new PopulationHeatMapShape(population));

			s.draw(model, g2d, transform);
			// Inserting at the front makes later-drawn shapes win hit-testing.
			drawedShapes.add(0, s);
		}
		if (model.isShowViolin()) {
			IPopulationShape s = mapShapes.computeIfAbsent(PopulationViolinShape.class.getName(),
					a -> new PopulationViolinShape(population));
			s.draw(model, g2d, transform);
			drawedShapes.add(0, s);
		}
	}

	protected void drawFrontPopulation(Graphics2D g2d, ViewTransform transform, POPULATION population) {
		Map<String, IPopulationShape> mapShapes = shapes.computeIfAbsent(population,
				a -> Collections.synchronizedMap(new HashMap<>()));
		if (model.isNormalized()) {
			IPopulationShape s = mapShapes.computeIfAbsent(PopulationNormalizedShape.class.getName(),
					a -> new PopulationNormalizedShape(population));
			s.draw(model, g2d, transform);
			drawedShapes.add(0, s);
		}
		if (model.isShowBands()) {
			IPopulationShape s = mapShapes.computeIfAbsent(PopulationBandShape.class.getName(),
					a -> new PopulationBandShape(population));
			s.draw(model, g2d, transform);
			drawedShapes.add(0, s);
		}
	}

	protected void handleRightClick(MouseEvent event) {
		// The menu is built afresh on each right click and offers only image copying.
		JMenuItem copyItem = new JMenuItem();
		copyItem.setText("Copy Image");
		copyItem.addActionListener(e -> copyImageToClipboard());
		JPopupMenu menu = new JPopupMenu();
		menu.add(copyItem);
		menu.show(event.getComponent(), event.getX(), event.getY());
	}

	public MODEL getModel() {
		return model;
	}

	public List<POPULATION> getPopulations() {
		return model.getPopulations();
	}

	public List<Parameter> getParameters() {
		return model.getParameters();
	}

	/**
	 * Clears both caches, detaches the model listeners and disposes the model; the null check
	 * makes a second call skip the model steps.
	 */
	public void dispose() {
		shapes.clear();
		drawedShapes.clear();
		if (model != null) {
			removeListeners();
			model.dispose();
			model = null;
		}
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		// Each setter repaints only when the value actually changes.
		if (this.showGrid != showGrid) {
			this.showGrid = showGrid;
			invalidate();
			repaint();
		}
	}

	public boolean isShowZero() {
		return showZero;
	}

	public void setShowZero(boolean showZero) {
		if (this.showZero != showZero) {
			this.showZero = showZero;
			invalidate();
			repaint();
		}
	}

	public boolean isHighlightSelected() {
		return highlightSelected;
	}

	public void setHighlightSelected(boolean highlightSelected) {
		if (this.highlightSelected != highlightSelected) {
			this.highlightSelected = highlightSelected;
			invalidate();
			repaint();
		}
	}

	/**
	 * Builds CSV text: a header of an empty cell plus quoted parameter names, then one row per
	 * visible population with its quoted name and a value per parameter. Returns null when no
	 * population is visible or none produced values.
	 */
	public String getData() {
		MODEL model = getModel();
		List<POPULATION> populations = model.getPopulations().stream().filter(a -> a.isVisible())
				.collect(Collectors.toList());
		if (populations.size() == 0) {
			return null;
		}
		StringBuilder content = new StringBuilder();
		StringBuilder header = new StringBuilder();
		// write header
		List<String> parameterNames = model.getParameterNames();
		header.append(",");
		for (int i = 0; i < parameterNames.size(); i++) {
			header.append("\"" + parameterNames.get(i) + "\"");
			if (i != parameterNames.size() - 1) {
				header.append(",");
			}
		}
		header.append("\n");
		IntlFormatter formatter = new IntlFormatter(2);
		PopulationNameDescriptor populationNameDescriptor = model.getPopulationNameDescriptor();
		List<Parameter> parameters = model.getParameters();
		// Normalized values are multiplied by 100; raw values are written unscaled.
		double scale = model.isNormalized() ? 100.0 : 1.0;
		for (Population p : populations) {
			double[] values = new double[0];
			if (model.isNormalized()) {
				// The cancel check always answers false, so the computation runs to completion on
				// the calling thread.
				values = p.getNormalizedSpectral(model, model.getNormalized(), () -> false);
			} else {
				// otherwise we calculate the median
				double[][] percentiles = p.getPercentiles(model, () -> false, 50F);
				if (percentiles.length > 0) {
					values = new double[parameterNames.size()];
					for (int i = 0; i < parameterNames.size(); i++) {
						values[i] = parameters.get(i).getTransform().channelToScale(percentiles[i][0]);
					}
				}
			}
			// A population with no values produces no row.
			if (values.length == 0) {
				continue;
			}
			content.append("\"" + populationNameDescriptor.getName(p) + "\"");
			content.append(",");
			for (int i = 0; i < parameterNames.size(); i++) {
				content.append(formatter.formattedDouble(values[i] * scale));
				if (i != parameterNames.size() - 1) {
					content.append(",");
				}
			}
			content.append("\n");
		}
		if (content.length() > 0) {
			header.append(content);
			return header.toString();
		}
		return null;
	}

}
