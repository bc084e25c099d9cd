package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

/**
 * NodeSpec - represents an element that specifies a parameter
 * for use in population tables, bivariate plots, etc.
 */
public class NodeSpec extends SElement {
	private static final long serialVersionUID = 1L;

	public static final FormatKey FORMULA_COL_NAME = new FormatKey ("te.column.specs.formula");
	public static String specID = "TColumn";

	private AppNode fNode; // does NOT persist
	protected Statistic fStatistic;

	/**
	 * Column spec derived from a live node; when the node has no statistic the default is Count in
	 * Raindance mode, otherwise frequency of parent.
	 */
	public NodeSpec(AppNode node) {
		super(specID);
		fNode = node;
		setAnalysisPath(node.getAnalysisPathString());
		setString("name", node.getName());
		setIdentifier(node.getName()); // default based on unique name, but can
										// be user-specified
		Statistic stat = node.getStat();
		StatKey skey = FJPrefs.isRaindance()?StatKey.Count: StatKey.FreqofParent;
		setStatisticName(stat == null ? skey : stat.getStatKey());
		setParameterName(stat == null ? "" : stat.getParmName());
		if (stat != null && stat.needsPercentile())
			setPercentile(stat.getPercentile());
		setRename("");

	} // NodeSpec

	public NodeSpec(String colSpec){
		super(specID);
		if ( colSpec != null )
			setKeyword (colSpec);

		setRename("");
	} // NodeSpec
	
	/**
	 * Copies a saved spec and rebuilds fStatistic from the statistic attribute; the ancestor and
	 * percentile are reapplied because a fresh Statistic does not hold them.
	 */
	public NodeSpec(SElement e) {
		super(specID);
		copy(e);
		if (hasAttribute("statistic")) {
			setStatisticName(getStatisticName());
			if (fStatistic.needsAncestor())
				fStatistic.setAncestor(getAncestor());
			if (fStatistic.needsPercentile())
				fStatistic.setPercentile(getPercentile());
		}
	} // NodeSpec

	public NodeSpec() {
		super(specID);
		setRename("");
	} // NodeSpec

	/**
	 * Return pop analysis path: if the PopNode version is available use it. If not settle for the
	 * subset version.
	 */
	public String getAnalysisPath() {
		String path = getString("analysisPath");
		// analysisPath wins when present; older specs may only carry subset.
		if (!"".equals(path))
			return path;
		return getString("subset");
	}
	
	public String getAncestryPath() {
		if (fNode != null && fNode.getParent() != null && ! fNode.getParent().isSampleNode())
		return fNode.getParent().getAnalysisPathString();
		
		return "";
	}

	/**
	 * setAnalysisPath
	 */
	public void setAnalysisPath(String s) {
		// The localised "Ungated" label is stored as an empty path, so the stored form does not
		// depend on language.
		if (s.equals(StringDefs.UNGATED.lookup()))
			s = "";
		setString("analysisPath", s);
	}

	public AppNode getNode() {
		return fNode;
	} // getNode


	public void setNode(AppNode n) {
		fNode = n;
	} // setNode


	/**
	 *
	 * getNodeName - return the name of our node, if we have one.
	 */
	public String getNodeName() {
		return fNode == null ? "" : fNode.getName();
	} // getNodeName

	public String getRawStatisticName() {
		String stat = getString("statistic"); 
		// Older specs use statisticName; statistic takes precedence when set.
		if (stat.length() == 0)
			stat = getString("statisticName");
		return stat;
	} 


	/**
	 * get the applicable analysis path name: the spec may be for a keyword, or the population name may have
	 * been changed in the app. returns "Ungated" to the caller if nothing else is applicable.
	 */
	public String getDisplayedPopulationName() {
		String colSpec = getKeyword();
		if (colSpec.length() == 0)
			colSpec = getAnalysisPath();
		if (colSpec.length() == 0)
			colSpec = StringDefs.UNGATED.lookup();
		return colSpec;
	} // getDisplayedPopulationName

	
	
	/**
	 * Keyword columns get no generated name; then a user rename wins, then formula and statistic
	 * names; other column types give "".
	 */
	public String getColumnName() {
		String columnName = "";
		if ( getKeyword() != null && !getKeyword().equals( "" ) )
			return "";
		String rename = getString ("rename");
		if (!StringUtil.isEmpty(rename)) 
			return rename;
		
		String valueType = getAttribute("valueType");
		if ("formula".equals(valueType)) {
			String formula = StringUtil.cleanHTML(getAttribute("formula"));
			return FORMULA_COL_NAME.format(formula);
		}
		if ("statistic".equals(valueType)) {
			Statistic stat = getStatistic();

			if (stat != null) {
				StatKey skey = stat.getStatKey();
				// Frequency statistics show their short presentation, with the ancestor appended
				// when the key needs one.
				if (  skey.isFreqStat () ){
					if (skey.needsAncestor()){
						return skey.getPresentationString() + " " + getAncestor();
					}
					return skey.getPresentationString ();
				}
				return stat.getPresentation();			
			}
			return getString("name");
		}
		return columnName;
	}

	public Statistic getStatistic() {
		return fStatistic;
	}

	public void setStatistic (Statistic stat) {
		fStatistic = new Statistic(stat);
	}
	
	
	/**
	 *
	 * setStatisticName
	 */
	public void setStatisticName(StatKey name) {
		setString("statistic", name.toString());
		// Replaces fStatistic, dropping any percentile or ancestor it held.
		fStatistic = new Statistic(name);
	} // setStatisticName
	// return the statistic key
	public StatKey getStatisticName() {
		if ( fStatistic != null ){
			return fStatistic.getName( null );
		}
		return StatKey.find (getString("statistic"));
	}

	// unique identifier (usually a path name) that
	// supplies values (independent of node location, and display name)
	public String getIdentifier() {
		return getString("identifier");
	}

	// unique identifier (usually a path name)
	// that supplies values (independent of node location, and display name)
	public void setIdentifier(String s) {
		setString("identifier", s);
	}

	public String getParameterName() {
		String parm = getString("parameterName");
		if ("".equals(parm)) {
			parm = getString("parameter");
		}
		return parm;
	} // getParameterName

	public void setParameterName(String parmName) {
		setString("parameterName", parmName);
	} // setParameterName

	// the stain, falling back to the parameter name
	public String getParameterStain ( ){
		String stain = getString ( "stain" );
		return "".equals (stain) ? getParameterName ( ) : stain;
	}

	public void setParameterStain ( String stain ){
		setString ( "stain", stain );
	}

	public double getPercentile() {
		return getDouble("percentile");
	} // getPercentile

	public void setPercentile(double percentile) {
		setDouble("percentile", percentile);
	} // setPercentile

	/**
	 * getAncestor - derives the ancestor from the name when none is stored
	 */
	public String getAncestor() {
		String ans = getString("ancestor");
		// Needs fStatistic to be set; specs made without a statistic would fail here when no
		// ancestor is stored.
		if (StringUtil.isEmpty(ans) && getStatistic().needsAncestor()) {
			
			String stat = getString("name");
			ans = Statistic.ancestorName(stat).trim();
		}
		return ans;
	}

	public void setAncestor(String ans) {
		setString("ancestor", ans);
	} // setAncestor

	public void setCorrelate(String correlate) {
		setString("correlate", correlate);
	}

	public String getCorrelate() {
		return getString("correlate");
	}
	/**
	 * The key word that identifies that this node specification applies to is returned. The keyword is generic (no
	 * specific population)...
	 */
	public String getKeyword () {
		return getString( "keyword"  );
	}

	public void setKeyword( String keyword ) {
		setString( "keyword", keyword );
	}

	public String getRename() {
		return getString("rename");
	}

	public void setRename(String name) {
		setString("rename", name);
	}

	
	public String getColumnType() {
		return getString( "valueType" );
	}

	public boolean isFormula() {
		String columnType = getColumnType();
		return "formula".equals(columnType);
	}

	public boolean isStat() {
		String columnType = getColumnType();
		return "statistic".equals(columnType);
	}

	public boolean isKeyword() {
		String columnType = getColumnType();
		return "keyword".equals(columnType);
	}

	public boolean isHeader() {
		String columnType = getColumnType();
		return "header".equals(columnType);
	}

} // class NodeSpec
