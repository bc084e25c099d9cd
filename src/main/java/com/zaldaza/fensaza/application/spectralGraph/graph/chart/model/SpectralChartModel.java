/*
 * Holds the state of one spectral chart: the parameter names it spans, the populations drawn, the
 * band, density and violin toggles, normalization, bin size, and the nested density-scale and
 * bands configurations. It listens to its populations and to both configurations. Population
 * events are re-fired from this model, and configuration invalidations become its own INVALIDATE
 * event with a bumped counter. Parameter names are what gets saved. Parameter objects are rebuilt
 * from the first population's sample, so they stay empty until a population with a sample exists
 * and revalidateParameters runs. Settings round-trip through SElement XML.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.bands.BandsConfig;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScale;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScaleConfig;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public class SpectralChartModel<POPULATION extends Population> extends AbstractModel implements PropertyChangeListener {
	public static final String NORMALIZE = "normalizedSpectralGraphModel";
	public static final String SHOW_BANDS = "showBandsSpectralGraphModel";
	public static final String SHOW_DENSITY = "showDensitySpectralGraphModel";
	public static final String SHOW_VIOLIN = "showViolinSpectralGraphModel";
	public static final String DESCRIPTION = "descriptionSpectralGraphModel";
	public static final String INVALIDATE = "invalidateSpectralGraphModel";
	public static final String ADD_POPULATION = "addPopSpectralGraphModel";
	public static final String DEL_POPULATION = "delPopSpectralGraphModel";
	/**
	 * Normalization and the three display toggles are coupled. Normalizing turns every view off,
	 * and turning any view on or off resets normalization to NONE.
	 */
	private Normalization normalized = Normalization.NONE;
	private boolean showBands = true;
	private boolean showDensity = true;
	private int binSize = 256;
	private final BandsConfig bandsConfig = new BandsConfig();
	private final DensityScaleConfig densityScale = new DensityScaleConfig(DensityScale.LOG);

	/**
	 * Persisted names, which may carry a stain name. The parameters list holds only names found in
	 * the sample, so the two lists can differ in length and index.
	 */
	private List<String> fParameterNames = new CopyOnWriteArrayList<>();
	private PopulationNameDescriptor populationNameDescriptor = PopulationNameDescriptor.PATH;
	/**
	 * Populations, parameters and workspace are not written by getSElement and are rebuilt at
	 * runtime.
	 */
	private transient List<POPULATION> populations = new CopyOnWriteArrayList<>();
	private transient List<Parameter> parameters = new CopyOnWriteArrayList<>();
	private transient Workspace workspace = null;
	/**
	 * Acts as a version counter rather than a clock: it starts at -1 and rises by one on each
	 * invalidate, so two readings differ exactly when an invalidation happened between them.
	 */
	private AtomicLong invalidationTime = new AtomicLong(-1);
	private boolean showViolin;


	public SpectralChartModel(SElement saved) {
		// Runs the default constructor first, so the configuration listeners exist before the
		// saved state is loaded.
		this();
		setSElement(saved);
	}

	public SpectralChartModel() {
		// The model listens to its own configurations, so their invalidation events reach
		// propertyChange and call invalidate().
		bandsConfig.addPropertyChangeListener(this);
		densityScale.addPropertyChangeListener(this);
	}

	/**
	 * Copy constructor
	 */
	public SpectralChartModel(SpectralChartModel<POPULATION> copyFrom) {
		// Copies the parameter names, the band and density flags, the bin size, both
		// configurations (through an SElement round-trip) and the name descriptor. Populations and
		// parameters start empty.
		this();
		fParameterNames.addAll(copyFrom.getParameterNames());

		showBands = copyFrom.isShowBands();
		showDensity = copyFrom.isShowDensity();
		binSize = copyFrom.getBinSize();

		densityScale.setSElement(copyFrom.getDensityScaleConfig().getSElement());
		bandsConfig.setSElement(copyFrom.getBandsConfig().getSElement());
		populationNameDescriptor = copyFrom.populationNameDescriptor;
	}

	public void init(Workspace workspace) {
		this.workspace = workspace;
	}

	public long invalidationTime() {
		return invalidationTime.get();
	}

	final public Workspace getWorkspace() {
		return workspace;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// DELETE carries the population as its old value (see Population.delete), and that
		// population is removed here. Configuration invalidations become a model-wide invalidate.
		switch (evt.getPropertyName()) {
			case Population.DELETE:
				removePopulation((POPULATION) evt.getOldValue());
				break;

			case "invalidateDensityScaleConfig":
			case "invalidateBandsConfig":
				invalidate();
				break;
		}
		// Events from populations, including DELETE after the removal above, are re-fired to this
		// model's listeners with the population kept as the source.
		if (evt.getSource() instanceof Population) {
			getSupport().firePropertyChange(new PropertyChangeEvent(evt.getSource(), evt.getPropertyName(), evt.getOldValue(), evt.getNewValue()));
		}
	}

	public SElement getSElement() {
		SElement e = new SElement("SpectralGraphChartModel");
		return getSElement(e);
	}

	/**
	 * Appends children to the given element, so callers may supply their own root. Populations and
	 * workspace are not written.
	 */
	public SElement getSElement(SElement e) {
		SElement pArray = new SElement("Parameters");
		for (String p : fParameterNames) {
			SElement s = new SElement("Parameter");
			s.setAttribute("name", p);
			pArray.addContent(s);
		}
		e.addContent(pArray);

		SElement _binSize = new SElement("binSize");
		_binSize.setInt("value", binSize);
		e.addContent(_binSize);

		SElement _showContour = new SElement("showDensity");
		_showContour.setBool("value", showDensity);
		e.addContent(_showContour);

		SElement _showViolin = new SElement("showViolin");
		_showViolin.setBool("value", showViolin);
		e.addContent(_showViolin);

		SElement _showBands = new SElement("showBands");
		_showBands.setBool("value", showBands);
		e.addContent(_showBands);

		SElement _normalized = new SElement("normalized");
		_normalized.setString("value", normalized.name());
		e.addContent(_normalized);

		e.addContent(densityScale.getSElement());
		e.addContent(bandsConfig.getSElement());
		return e;
	}

	public void setSElement(SElement saved) {
		fParameterNames.clear();
		// Replaces the names rather than merging them. This method sets fields directly, firing no
		// events and not rebuilding parameters.
		for (SElement parameterElement : saved.getChild("Parameters").getChildren("Parameter")) {
			fParameterNames.add(parameterElement.getAttribute("name"));
		}
		// Normalization is read with NONE's name passed as the fallback value.
		normalized = Normalization.valueOf(saved.getChild("normalized").getString("value", Normalization.NONE.name()));
		showBands = saved.getChild("showBands").getBool("value");
		showDensity = saved.getChild("showDensity").getBool("value");
		showViolin = saved.getChild("showViolin").getBool("value");
		binSize = saved.getChild("binSize").getInt("value");
		densityScale.setSElement(saved.getChild("densityScale"));
		bandsConfig.setSElement(saved.getChild("bandsConfig"));
	}

	public List<Parameter> getParameters() {
		return parameters;
	}

	public List<POPULATION> getPopulations() {
		return populations;
	}

	public List<POPULATION> getSelectablePopulations() {
		// Returns a new list of the non-fixed populations, while getPopulations returns the live
		// list.
		return populations.stream().filter(population -> !population.isFixed()).collect(Collectors.toList());
	}

	public void setShowDensity(boolean trueFalse) {
		if (showDensity != trueFalse) {
			showDensity = trueFalse;
			// Any change to a view resets normalization to NONE; setNormalized holds the reverse
			// coupling.
			setNormalized(Normalization.NONE);
			firePropertyChange(SHOW_DENSITY, !trueFalse, trueFalse);
		}
	}

	public void setShowViolin(boolean trueFalse) {
		if (showViolin != trueFalse) {
			showViolin = trueFalse;
			setNormalized(Normalization.NONE);
			firePropertyChange(SHOW_VIOLIN, !trueFalse, trueFalse);
		}
	}

	public void setBinSize(int binSize) {
		if (this.binSize != binSize) {
			// A new bin size changes the computed data, so this calls invalidate rather than
			// firing a display event.
			this.binSize = binSize;
			invalidate();
		}
	}

	public void setShowBands(boolean trueFalse) {
		if (showBands != trueFalse) {
			showBands = trueFalse;
			setNormalized(Normalization.NONE);
			firePropertyChange(SHOW_BANDS, !trueFalse, trueFalse);
		}
	}

	public void setNormalized(Normalization norm) {
		if (normalized != norm) {
			Normalization oldValue = normalized;
			// Example: going from NONE to a normalized value with bands on, setShowBands(false)
			// calls setNormalized(NONE), which does nothing because normalized is still NONE, and
			// then fires SHOW_BANDS. Once every view is off, normalized takes the new value and
			// NORMALIZE fires.
			if (norm.isNormalized()) {
				setShowBands(false);
				setShowDensity(false);
				setShowViolin(false);
			} else if (!isShowBands() && !isShowDensity() && !isShowViolin()) {
				// Assigned before the views are re-enabled, so when norm is NONE their nested
				// setNormalized(NONE) calls see no change and return at once. Violin stays off.
				normalized = norm;
				setShowBands(true);
				setShowDensity(true);
			}
			normalized = norm;
			firePropertyChange(NORMALIZE, oldValue, norm);
		}
	}

	protected void invalidate() {
		// Bumps the counter before firing, so listeners reacting to INVALIDATE already read the
		// new value.
		invalidationTime.incrementAndGet();
		firePropertyChange(INVALIDATE, false, true);
	}

	public boolean isSmooth() {
		return densityScale.isSmooth();
	}

	public Normalization getNormalized() {
		return normalized;
	}

	public boolean isNormalized() {
		return getNormalized().isNormalized();
	}

	public boolean isShowViolin() {
		return showViolin;
	}

	public boolean isShowDensity() {
		return showDensity;
	}

	public boolean isShowBands() {
		return showBands;
	}

	public int getBinSize() {
		return binSize;
	}

	public final Transform checkTransformation() {
		// Returns the shared transform only when every parameter's transform serializes to the
		// same element text. Returns null when the list is empty or when any transform differs.
		if (parameters.isEmpty()) return null;
		String html = parameters.get(0).getTransform().getElement("").toString();
		for (Parameter parameter : parameters) {
			String t = parameter.getTransform().getElement("").toString();
			if (!t.equals(html)) {
				return null;
			}
		}
		return parameters.get(0).getTransform();
	}

	/**
	 * Get the appropriate transformation for the chart. Only transforms for marker and non-normalized,
	 * otherwise linear transforms
	 *
	 * @return The appropriate transformation
	 */
	public final Transform getTransformation() {
		// NONE uses the first parameter's own transform. ONLY_POSITIVE and
		// POSITIVE_AND_NEGATIVE_VALUES use fixed linear scales of 0..100 and -100..100.
		switch (normalized) {
			case NONE:
				if (parameters.isEmpty()) return null;
				return parameters.get(0).getTransform();
			case ONLY_POSITIVE:
				return new LinearTransform(0.0, 100.0);
			case POSITIVE_AND_NEGATIVE_VALUES:
				return new LinearTransform(-100.0, 100.0);
		}
		// Reached only for a Normalization constant not listed in the switch.
		return null;
	}

	/**
	 * The names of the parameters.
	 *
	 * @return The parameter names with or without the parameter descriptor.
	 */
	public final List<String> getParameterNames() {
		return fParameterNames;
	}

	/**
	 * Set the parameter names. If they differ from the current ones, the parameters are revalidated and the model is invalidated.
	 */
	public final void setParameterNames(List<String> newValue) {
		// List.equals also compares order, so the same names in a new order count as a change.
		if (newValue.equals(fParameterNames)) return;
		fParameterNames.clear();
		fParameterNames.addAll(newValue);
		revalidateParameters();
		invalidate();
	}

	protected void revalidateParameters() {
		parameters.clear();

		// Parameters come from the first population's sample, so with no populations the list
		// stays empty.
		Sample sample = getSample();
		if (sample != null) {
			fParameterNames.forEach(name -> {
				// Names are looked up with the stain name stripped. Names the sample lacks are
				// skipped, which makes parameters shorter than fParameterNames.
				GParameter parameter = sample.getParameter(ParameterUtil.stripStainName(name));
				if (parameter != null) {
					parameters.add(new Parameter(parameter));
				}
			});
		}
	}

	final public boolean addPopulation(POPULATION population) {
		return addPopulation(populations.size(), population);
	}

	public boolean addPopulation(int index, POPULATION population) {
		if (population == null) return false;
		// A negative index appends, and an index beyond the size makes List.add throw.
		if (index < 0) index = populations.size();
		// Duplicates by equals are rejected, so a population is never subscribed to twice.
		int i = populations.indexOf(population);
		if (i == -1) {
			populations.add(index, population);
			population.addPropertyChangeListener(this);
			firePropertyChange(ADD_POPULATION, null, population);
			return true;
		}
		return false;
	}

	public boolean removePopulation(POPULATION population) {
		if (population == null) return false;
		if (populations.remove(population)) {
			// The model owns added populations: removing one also detaches the listener and
			// disposes the population.
			population.removePropertyChangeListener(this);
			population.dispose();
			firePropertyChange(DEL_POPULATION, population, null);
			return true;
		}
		return false;
	}

	public void dispose() {
		// Iterates a copy because removePopulation modifies populations; each removal fires
		// DEL_POPULATION.
		new ArrayList<>(populations).forEach(this::removePopulation);
		parameters.forEach(Parameter::dispose);
		parameters.clear();
		// Drops the workspace reference, so getWorkspace returns null until init is called again.
		this.workspace = null;
	}

	final public MarkerTile getMarkerTile(String axisId) {
		// Exact name matches win over matches after stripping the stain name, which only the
		// second loop tries.
		for (int i = 0; i < fParameterNames.size(); i++) {
			if (fParameterNames.get(i).equals(axisId)) {
				// The parameter and its column are looked up by name index, allowing for names that
				// were dropped.
				return markerTileForName(i);
			}
		}
		for (int i = 0; i < fParameterNames.size(); i++) {
			if (ParameterUtil.stripStainName(fParameterNames.get(i)).equals(axisId)) {
				return markerTileForName(i);
			}
		}
		return null;
	}

	private MarkerTile markerTileForName(int nameIndex) {
		// Fast path when no name was dropped, so indexes map one to one, or when no parameters
		// exist, which gives a null parameter.
		if (parameters.size() == 0 || parameters.size() == fParameterNames.size())
			return new MarkerTile(parameters.size() > 0 ? parameters.get(nameIndex) : null, nameIndex);
		Sample sample = getSample();
		// A name the sample lacks has no Parameter, so its tile gets none.
		if (sample == null || sample.getParameter(ParameterUtil.stripStainName(fParameterNames.get(nameIndex))) == null) return new MarkerTile(null, nameIndex);
		// Counts the earlier names found in the sample to map the name index to a parameters
		// index. For example, names [A,B,C] with B missing give parameters [pA,pC], and nameIndex
		// 2 maps to index 1, which is pC.
		int index = 0;
		for (int j = 0; j < nameIndex; j++) {
			if (sample.getParameter(ParameterUtil.stripStainName(fParameterNames.get(j))) != null) index++;
		}
		// Guards against a parameters list shorter than the counted index, falling back to a tile
		// with no parameter.
		return index < parameters.size() ? new MarkerTile(parameters.get(index), index) : new MarkerTile(null, nameIndex);
	}

	public Sample getSample() {
		// Only the first population's sample is consulted.
		if (populations.size() > 0)
			return populations.get(0).getSample();
		return null;
	}

	public void setPopulationNameDescriptor(PopulationNameDescriptor newValue) {
		if (populationNameDescriptor != newValue) {
			PopulationNameDescriptor oldValue = populationNameDescriptor;
			populationNameDescriptor = newValue;
			firePropertyChange(DESCRIPTION, oldValue, newValue);
		}
	}

	/**
	 * Returns how population names are displayed, e.g. the population name, the path to the population or the sample name
	 */
	final public PopulationNameDescriptor getPopulationNameDescriptor() {
		return populationNameDescriptor;
	}

	public DensityScaleConfig getDensityScaleConfig() {
		return densityScale;
	}

	public BandsConfig getBandsConfig() {
		return bandsConfig;
	}
}
