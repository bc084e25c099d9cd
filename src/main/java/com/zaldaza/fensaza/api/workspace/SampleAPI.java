package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.scripting.ScriptIndexed;
import com.zaldaza.lib.scripting.ScriptStringIndexed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * API Documentation for a Sample.
 */
@ScriptType(name = "Sample", docroot = "fj.apidocs.sample")
public class SampleAPI extends PopulationAPI {

	/**
	 * Inner class so it reads the enclosing sample's keyword list each time.
	 */
	@ScriptType(name = "KeywordSet", docroot = "fj.apidocs.sample.keywords", stringIndexName = "keyword name", indexedType = String.class)
	public class KeywordSetAPI extends BaseAPI implements ScriptStringIndexed<String> {
		/**
		 * 
		 * @return {@inheritDoc}
		 */
		public String getName() {
			return SampleAPI.this.getName();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.zaldaza.lib.apis.BaseAPI#getTypeName()
		 */
		protected String getTypeName() {
			return "KeywordSet";
		}

		/**
		 * 
		 * @param key
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		@Override
		public String get(String key) {
			return sample.getKeywordList().getKeywordValue(key);
		}

		/**
		 * 
		 * @param key
		 * @param value
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		public boolean set(String key, Object value) {
			// Empty keys are refused so no nameless keyword is stored.
			if (StringUtil.isEmpty(key)) {
				return false;
			}
			if (value == null) {
				// A null value clears the keyword on this sample only; the workspace keyword list
				// is not changed.
				sample.getKeywordList().setKeyword(key, null);
			}
			else {
				// The name is registered with the workspace before the value is stored, so the
				// keyword is known workspace-wide; values are stored as text.
				sample.getWorkspace().getKeywordMgr().addKeyword(key);
				sample.getKeywordList().setKeyword(key, value.toString());
			}
			return true;
		}


		/**
		 * 
		 * @return {@inheritDoc}
		 */
		public Collection<?> getIndices() {
			return sample.getKeywordList().getKeywordNames();
		}

		/**
		 * 
		 * @param index
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		public boolean remove(String index) {
			// Removal is the same as setting null.
			return set(index, null);
		}
	}

	/**
	 * Read-only view: set and remove always refuse.
	 */
	@ScriptType(name = "ParameterList", docroot = "fj.apidocs.sample.parameters", stringIndexName = "parameter name", indexedType = ParameterAPI.class)
	public class ParameterListAPI extends BaseAPI implements ScriptStringIndexed<ParameterAPI>, ScriptIndexed<ParameterAPI> {
		/**
		 * 	Returns the sample name as the internal {@link SampleNode#getName()}.
		 */
		public String getName() {
			return SampleAPI.this.getName();
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see com.zaldaza.lib.apis.BaseAPI#getTypeName()
		 */
		public String getTypeName() {
			return "SampleParameterList";
		}

		/**
		 * 
		 * @param paramName
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		@Override
		public ParameterAPI get(String paramName) {
			GParameter param = sample.getParameter(paramName);
			if (param == null) {
				return null;
			}
			return new ParameterAPI(param);
		}

		/**
		 * Parameters may not be modified.
		 * 
		 * @param key
		 * @param value
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		public boolean set(String key, Object value) {
			return false;
		}

		/**
		 * Parameters may not be removed.
		 * 
		 * @param index
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		public boolean remove(String index) {
			return false;
		}

		/**
		 * Parameters may not be removed.
		 * 
		 * @param index
		 *            {@inheritDoc}
		 * @return {@inheritDoc}
		 */
		public boolean remove(int index) {
			return false;
		}

		/**
		 * Get a list of parameter names.
		 * 
		 * @return {@inheritDoc}
		 */
		public Collection<?> getIndices() {
			return sample.getParameterNameList();
		}

		/**
		 * 
		 * @param index
		 *            {@inheritDoc} -- This index will be shifted by -1 to look up
		 *            the sample's parameter.
		 * @return {@inheritDoc}
		 */
		@Override
		public ParameterAPI get(int index) {
			// Script indices start at 1; index 0 has no parameter, and index 1 is parameter 0 of
			// the sample.
			if (index == 0) {
				// Index 0 maps to no parameter.
				return null;
			}


			GParameter param = sample.getParameter(index - 1); // Script indices start at 1
			if (param == null) {
				return null;
			}
			return new ParameterAPI(param);
		}

		/**
		 * Find the first parameter with the given stain.
		 * 
		 * @param stain
		 * @return {@inheritDoc}
		 */
		@ScriptMethod(args = { "stain" })
		public ParameterAPI withStain(String stain) {
			// Lookup the parameter by a stain.
			for (GParameter p : sample) {
				if (StringUtil.areEqual(stain, p.getStain())) {
					return new ParameterAPI(p);
				}
			}

			return null;
		}

		/**
		 * 
		 * @return {@inheritDoc}
		 */
		@ScriptMethod
		public List<String> getNames() {
			return sample.getParameterNameList();
		}


		/**
		 * 
		 * @return {@inheritDoc}
		 */
		@ScriptMethod
		public List<String> getLongNames() {
			return Arrays.asList(sample.getParameterLongNamesArray());
		}
	}

	/**
	 * Created lazily on first request and then reused, so a script keeps getting the same object.
	 */
	private KeywordSetAPI keywords;
	private ParameterListAPI parameters;

	/**
	 * Held separately from the node so keyword and parameter lookups need no cast.
	 */
	private Sample sample;



	/**
	 * Construct a SampleAPI node from a sample node.
	 * 
	 * @param node
	 *            {@inheritDoc}
	 */
	public SampleAPI(SampleNode node) {
		super(node);
		// The sample is taken from the node at construction and not refreshed.
		this.sample = node.getSample();
	}

	/**
	 * Construct a SampleAPI node from a Sample.
	 * 
	 * @param sample
	 *            {@inheritDoc}
	 */
	public SampleAPI(Sample sample) {
		// Built through the sample's node, so both constructors yield the same state for one
		// sample.
		this(sample.getSampleNode());
	}

	/**
	 * Returns the internal {@link SampleNode} of this sample.
	 */
	@Override
	public SampleNode _getNode() {
		return (SampleNode) super._getNode();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.zaldaza.lib.apis.BaseAPI#getTypeName()
	 */
	public String getTypeName() {
		return "SampleNode";
	}

	/** 
	 * The Sample itself. In most cases use is discouraged and functions from API objects should be called.	 
	 * 
	 * @return the internal sample itself.
	 */
	public Sample _getSample() {
		return sample;
	}

	/**
	 * Return the set of keywords and values for this sample.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public KeywordSetAPI getKeywords() {
		if (keywords == null) {
			keywords = new KeywordSetAPI();
		}
		return keywords;
	}

	/**
	 * Return the set of parameter objects for this sample.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public ParameterListAPI getParameters() {
		if (parameters == null) {
			parameters = new ParameterListAPI();
		}
		return parameters;
	}

	/**
	 * Return the set of unique stains for this sample.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public List<String> getStains() {
		List<String> stains = new ArrayList<String>();
		for (GParameter p : sample) {
			String stain = p.getStain();
			if (StringUtil.isEmpty(stain)) {
				continue;
			}

			// Keeps first-seen order while dropping repeats; empty stains are skipped above.
			if (!stains.contains(stain)) {
				stains.add(stain);
			}
		}
		return stains;
	}

	/**
	 * Convenience method to convert object lists.
	 * 
	 * @param samples
	 * @return the samples as a population list
	 */
	static PopulationListAPI listFromSamples(Collection<Sample> samples) {
		int cnt = samples.size();
		List<SampleAPI> sampleAPIs = new ArrayList<SampleAPI>(cnt);
		for (Sample s : samples) {
			// A new wrapper per sample on each call, so results are not identical objects across
			// calls.
			sampleAPIs.add(new SampleAPI(s));
		}
		return new PopulationListAPI(sampleAPIs);
	}
}
