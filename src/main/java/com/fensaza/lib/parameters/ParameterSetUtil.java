/*
 * Static helpers for parameter sets: translating statistic labels between display form ("Geom.
 * mean") and engine form ("GeomMean"), building and parsing synthetic parameter names, importing
 * sets and collections by file extension, repairing stored file paths, and writing sets as
 * tab-separated GMT lines. The naming helpers are inverses of one another, so a name built by
 * getSyntheticParameterName or getSyntheticParameterDisplayName can be split back by
 * extractParameterSetName and extractStatistic.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;
import java.util.Set;

public class ParameterSetUtil
{
	public static String STAT_SUM = "Sum";
	public static String STAT_MEAN = "Mean";
	public static String STAT_GEOM_MEAN = "Geom. mean";
	public static String STAT_MEDIAN = "Median";
	public static String STAT_PERCENT_POS = "% positive";
	public static String STAT_COUNT_POS = "Count positive";
	public static String STAT_MAX = "Max";
	public static String STAT_IQR = "IQR";
	public static String STAT_ABS_DEVIATION_EUCLIDEAN = "Deviation from Median";
	public static final int MAX_GENES = 1000;
	
	/**
	 * isStat checks membership against this list of display names.
	 */
	public static String[] STATS_LIST = {STAT_SUM, STAT_MEAN, STAT_GEOM_MEAN, STAT_MEDIAN, STAT_PERCENT_POS, STAT_COUNT_POS, STAT_MAX, STAT_ABS_DEVIATION_EUCLIDEAN};
	/**
	 * Order matters for suffix matching: "GeomMean" comes before "Mean" and "DeviationFromMedian"
	 * before "Median", so "XGeomMean" yields set "X" rather than "XGeom".
	 */
	public static String[] STATS_SEARCH_LIST = {STAT_SUM, STAT_GEOM_MEAN, STAT_MEAN, STAT_ABS_DEVIATION_EUCLIDEAN, STAT_MEDIAN, STAT_PERCENT_POS, STAT_COUNT_POS, STAT_MAX};

	public static boolean isStat(Object s)
	{
		for (String stat : STATS_LIST)
		{
			if (stat.equals(s))
			{
				return true;
			}
		}
		return false;
	}

	public static String getSyntheticParameterName(String psName, String statistic)
	{
		statistic = getEngineStatName(statistic);
		// For example "Kinases" with "Geom. mean" gives "KinasesGeomMean"; labels without a
		// mapping, such as "Sum", are appended as given.
		return psName + statistic;
	}

	public static String getEngineStatName(String statistic)
	{
		if (STAT_GEOM_MEAN.equals(statistic))
		{
			statistic = "GeomMean";
		}
		else if (STAT_PERCENT_POS.equals(statistic))
		{
			statistic = "PercentPos";
		}
		else if (STAT_COUNT_POS.equals(statistic))
		{
			statistic = "CountPos";
		}
		else if (STAT_ABS_DEVIATION_EUCLIDEAN.equals(statistic))
		{
			statistic = "DeviationFromMedian";
		}
		return statistic;
	}
	
	public static String getDisplayStatName(String statistic)
	{
		if ("GeomMean".equals(statistic))
		{
			statistic = STAT_GEOM_MEAN;
		}
		else if ("PercentPos".equals(statistic))
		{
			statistic = STAT_PERCENT_POS;
		}
		else if ("CountPos".equals(statistic))
		{
			statistic = STAT_COUNT_POS;
		}
		else if ("DeviationFromMedian".equals(statistic))
		{
			statistic = STAT_ABS_DEVIATION_EUCLIDEAN;
		}
		return statistic;
	}

	public static String extractParameterSetName(String paramName)
	{
		for (String stat : STATS_SEARCH_LIST)
		{
			stat = getEngineStatName(stat);
			if (paramName.endsWith(stat))
			{
				return paramName.substring(0, paramName.length() - stat.length());
			}
			// Also accepts the display form, so "Kinases (Geom. mean)" yields "Kinases" after
			// trimming the space before the bracket.
			String display = "("+getDisplayStatName(stat)+")";
			if (paramName.endsWith(display))
			{
				return paramName.substring(0, paramName.length() - display.length()).trim();
			}
		}
		return paramName;
	}
	
	public static String getSyntheticParameterDisplayName(String psName, String statistic)
	{
		if (statistic == null || statistic.isEmpty())
		{
			return psName;
		}
		statistic = getDisplayStatName(statistic);
		return psName + " (" + statistic + ")";
	}
	
	public static String extractStatistic(String paramName)
	{
		for (String stat : STATS_SEARCH_LIST)
		{
			String engine = getEngineStatName(stat);
			if (paramName.endsWith(engine))
			{
				return engine;
			}
			// Display-form match: the label must be the whole name, or sit exactly inside the
			// first "(" and first ")"; for "Kinases (Geom. mean)" the label starts at 9 right
			// after "(" at 8, and ")" is at 19 = 9 + 10, so "GeomMean" is returned.
			int ix1 = paramName.indexOf(stat);
			if (ix1 >= 0)
			{
				if (ix1 == 0 && stat.length() == paramName.length())
				{
					return engine;
				}
				int ix2 = paramName.indexOf("(");
				int ix3 = paramName.indexOf(")");
				if (ix2 == ix1 - 1 &&
						ix3 == ix1 + stat.length())
				{
					return engine;
				}
			}
		}
		return null;
	}
	
	public static SElement getSyntheticParameterElement(ParameterSetInterface psi, String statistic, List<String> parameters)
	{
		String name = getSyntheticParameterName(psi.getName(), statistic);
		SElement param = new SElement("DerivedParameter");
		param.setString("name", name);
		param.setString("type", "synthetic");
		statistic = getEngineStatName(statistic);
		param.setString("ParameterSet", psi.getName());
		// The formula applies the engine statistic to the first set, e.g. "GeomMean(Set(0))", and
		// the Parameters child lists each member name.
		param.setString("formula", statistic + "(Set(0))");

		SElement pe = new SElement("Parameters");
		param.addContent(pe);
		for (String p : parameters)
		{
			SElement pe2 = new SElement("Parameter");
			pe2.setString("name", p);
			pe.addContent(pe2);
		}
		
		return param;
	}

	public static ParameterSetInterface importParameterSet(File selectedFile)
	{
		if (selectedFile.getName().endsWith(".csv"))
		{
			return importCSVParameterSet(selectedFile);
		}
		else if (selectedFile.getName().endsWith(".xml"))
		{
			return importXMLParameterSet(selectedFile);
		}
		// Only the extension decides the reader; any other file gives null.
		return null;
	}

	private static ParameterSetInterface importXMLParameterSet(File selectedFile)
	{
		XMLUtil xu = new XMLUtil();
		SElement e = xu.fileToElement(selectedFile);
		if (e == null)
		{
			return null;
		}
		
		ParameterSetInterface psi = ParameterSetFactory.makeParameterSet(e);
		return psi;
	}

	private static ParameterSetInterface importCSVParameterSet(File f)
	{
		return new FileParameterSet(new LocalFile(f));
	}

	public static ParameterSetCollection importParameterSetCollection(File f)
	{
		// ".csv", ".gmt" and ".gmx" all go to the same file-backed collection reader.
		if (f.getName().endsWith(".csv"))
		{
			return importCSVParameterSetCollection(f);
		}
		else if (f.getName().endsWith(".gmt"))
		{
			return importCSVParameterSetCollection(f);
		}
		else if (f.getName().endsWith(".gmx"))
		{
			return importCSVParameterSetCollection(f);
		}
		return null;
	}

	private static ParameterSetCollection importCSVParameterSetCollection(File f)
	{
		return new FileParameterSetCollection(new LocalFile(f));
	}

	public static void resolveFileParameterSet(SElement stateElement, File folder)
	{
		// Rewrites the state element in place; only "FileParameterSet" entries whose stored path
		// does not exist are touched.
		SElement pse = stateElement.getChild("ParameterSets");
		if (pse == null)
		{
			return;
		}
		
		for (SElement e : pse.getChildren())
		{
			if ("FileParameterSet".equals(e.getName()))
			{
				String uri = e.getString ("uri");
				File uf = new File(uri);
				if (!uf.exists())
				{
					String lastPart = uf.getName();
					// A leading file-URI prefix is stripped from the last path part so the bare
					// file name can be looked up in the given folder; the uri is replaced only if
					// that file exists there.
					String prot = HomeEnv.isWindows() ? "file:/" : "file:";
					if (lastPart.startsWith(prot))
					{
						lastPart = lastPart.substring(prot.length());
					}
					File lpf = new File(folder, lastPart);
					if (lpf.exists())
					{
						e.setString("uri", new LocalFile(lpf).toURIString());
					}
				}
			}
		}
	}

	public static String getParameterDisplayName(String paramName)
	{
		String pname = extractParameterSetName(paramName);
		String pstat = extractStatistic(paramName);
		if (pstat != null)
		{
			return getSyntheticParameterDisplayName(pname, pstat);
		}
		else
		{
			return paramName;
		}
	}

	public static boolean writeGeneSetToGMT(PrintWriter out, ParameterSetInterface psi, String name2, Set<String> usedNames)
	{
		// Writes nothing and returns false for a missing writer, set or name, for a set named
		// "All" with no second name, or for a set with no parameters.
		if (out == null || psi == null || psi.getName() == null || ("All".compareTo(psi.getName()) == 0 && (name2 == null)))
		{
			return false;
		}

		List<String> parameters = psi.getParameterNames();
		if (parameters.isEmpty())
		{
			return false;
		}
		

		String setName = ensureUnique(psi.getName(), usedNames);

		String descr = psi.getDescription();
		if (descr == null)
		{
			descr = "";
		}
		if (name2 != null && !name2.isEmpty())
		{
			if (descr.isEmpty())
			{
				// The second name is appended to the description in brackets; if the result is
				// still empty it becomes "n/a".
				descr = "(" + name2 + ")";
			}
			else
			{
				descr += " (" + name2 + ")";
			}
		}
		if (descr.isEmpty())
		{
			descr = "n/a";
		}

		// Tabs and line breaks in the description become single spaces so the line keeps one name
		// column, one description column and then one column per gene.
		descr = descr.replaceAll("[\\t\\n\\r]+", " ");
		out.print(setName + "\t" + descr);
		
		for (String g : parameters)
		{
			g = g.replaceAll("[\\t\\n\\r]+", ".");
			out.print("\t" + g);
		}

		out.println();

		return true;
	}

	private static String ensureUnique(String name, Set<String> usedNames)
	{
		// Adds the chosen name to usedNames, so repeated calls with the same set give distinct
		// names: "Set", then "Set1", then "Set2".
		name = name.replaceAll("[\\t\\n\\r]+", ".");
		if (!usedNames.contains(name))
		{
			usedNames.add(name);
			return name;
		}

		int j = 1;
		String nn = name + j;
		while (usedNames.contains(nn))
		{
			j++;
			nn = name + j;
		}
		usedNames.add(nn);
		return nn;
	}
}
