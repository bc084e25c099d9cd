package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Level3 example server:
 * 	1. Open workspace and find Level3Server node in list of servers
 * 	2. For each sample extract statistics and export each of them to a database table (level 3 data)
 * 	3. Close workspace
 */
public class Level3Server implements FensaZaServerInterface {

	private SElement fServerElement;
	
	/**
	 * Exports per-sample population counts and statistics to a JDBC table when a headless run
	 * saves a workspace listing this server.
	 */
	public Level3Server() {
	}

	public String getServerUrl() {
		// The simple class name doubles as the server name that is matched against the workspace's
		// Server entries.
		return getClass().getSimpleName();
	}

	public SElement getElement() {
		// The timestamp is refreshed on each call, so every save records when the element was last
		// taken.
		fServerElement.setLong("timestamp", System.currentTimeMillis());
		return fServerElement;
	}
	
	/**
	 * @return the version its Server entry records, empty when it records none
	 */
	public String getVersion() {
		return fServerElement == null ? "" : fServerElement.getString("version");
	}

	private SElement findServerElement(SElement wsElement) {
		SElement serverListElement = wsElement.getChild("Servers");
		if (serverListElement == null)
			return null;
		
		List<SElement> servers = serverListElement.getChildren("Server");
		for (SElement aServerElement : servers) {			
			// Does this server apply to this object?		
			String serverName = aServerElement.getString("name");
			if (!getServerUrl().equals(serverName))
				continue;
			
			return new SElement(aServerElement);
		}
		
		return null;
	}

	public boolean openWorkspace(SElement wsElement) {	
		fServerElement = findServerElement(wsElement);

		// Return false if this server does not require any work
		return fServerElement != null;
	}

	public void save(SElement wsElement) {
		try {
			// Only headless runs write to the database; interactive saves do nothing.
			if (!FJApplicationInfo.isHeadless())
				return;

			// Add server element to workspace
			SElement serverElement = findServerElement(wsElement);
			// The server entry is added back only when the workspace does not already list it,
			// which avoids duplicates.
			if (serverElement == null) {
				SElement serverListElement = wsElement.getChild("Servers");
				if (serverListElement != null) {
					serverListElement.addContent(new SElement(fServerElement));
				}
			}

			updateDatabase(wsElement);
		}
		catch (Throwable exc) {
			exc.printStackTrace();				
		}
	}
	
	public void endSession() {
	}
	/**
	 * Walks up from el to the enclosing Sample and fills result[0] with the sample name, result[1]
	 * with the population path and result[2] with the statistic name; the ancestors must include a
	 * Sample or this loop reaches a null parent.
	 */
	private void getPopulationPath(SElement el, List<String> result) {
		StringWriter pathWriter = new StringWriter();
		List<String> pathItems = new ArrayList<>();
		while (!"Sample".equals(el.getName())) {
			if ("SampleNode".equals(el.getName())) {
				result.set(0, el.getString("name"));
			} else if ("Population".equals(el.getName())) {
				pathItems.add(el.getString("name"));
			} else if ("Statistic".equals(el.getName())) {
				String prefix = el.getString("id");
				if (!prefix.isEmpty())
					prefix += "/";
				// An id "abc" and a name "Median" give "abc/Median"; an empty id gives just the
				// name.
				result.set(2, prefix + el.getString("name"));
			}
			el = el.getParentSElement();
		}
		int last = pathItems.size() - 1;
		// Parents are collected innermost first, so they are reversed here; Lymph inside Cells
		// gives "Cells/Lymph".
		for (int i = last; i >= 0; i--) {
			pathWriter.append("/");
			pathWriter.append(pathItems.get(i));
		}
		String path = pathWriter.toString();
		if (path.startsWith("/"))
			path = path.substring(1);
		result.set(1, path);
	}

	/* map[$FIL][popPath][popStat] = value */
	private void collectStats(Map<String, Map<String, Map<String, Double>>> map, SElement el) {
		// Recurses through the whole tree; each matching node stores one value under its sample,
		// path and statistic, and later nodes with the same keys overwrite earlier ones.
		if ("Population".equals(el.getName()) || "SampleNode".equals(el.getName()) || "Statistic".equals(el.getName())) {
			List<String> keyItems = new ArrayList<>();
			keyItems.add("");
			keyItems.add("");
			keyItems.add("");
			getPopulationPath(el, keyItems);
			String fcsFile = keyItems.get(0);
			String popPath = keyItems.get(1);
			String popStat = keyItems.get(2);
			double value = -1;
			if ("SampleNode".equals(el.getName())) {
				value = getSampleTotal(el);
			} else if ("Statistic".equals(el.getName())) {
				value = el.getDouble("value");
			} else {
				value = el.getDouble("count");
			}

			// get/create interemediate maps
			Map<String, Map<String, Double>> pops = map.get(fcsFile);
			if (pops == null) {
				pops = new HashMap<>();
				map.put(fcsFile, pops);
			}
			Map<String, Double> stats = pops.get(popPath);
			if (stats == null) {
				stats = new HashMap<>();
				pops.put(popPath, stats);
			}
			if (popStat.isEmpty())
				popStat = "Count";
			stats.put(popStat, value);
		}
		
		for (SElement child : el.getChildren()) {
			collectStats(map, child);
		}
	}
	
	/**
	 * Returns the sample's $TOT keyword value, or -1 when there is no parent, no Keywords or no
	 * $TOT.
	 */
	private double getSampleTotal(SElement sampleNode) {
		// <Keywords valid="true">
		SElement parent = sampleNode.getParentSElement();
		if (parent == null)
			return -1;
		SElement keywords = parent.getChild("Keywords");
		if (keywords == null)
			return -1;
		// <Keyword name="FIL" value="B25 Unstained Control.fcs"/>
		List<SElement> keywordList = keywords.getChildren("Keyword");
		for (SElement keyword : keywordList) {
			if ("$TOT".equals(keyword.getString("name"))) {	
				return keyword.getDouble("value", -1);
			}
		}
		return -1;
	}

	private void updateDatabase(SElement wsElement) {
		System.out.println("================ Saving " + fServerElement);
		
		/* Get wsp file name */
		String wspFile = wsElement.getString("nonAutoSaveFileName");
		// Keeps only the file name after the last "/" or "\"; a separator at index 0 is left in
		// place because of the pos > 0 test.
		if (wspFile.isEmpty())
			wspFile = "Unknown";
		String delim = "/";
		int pos = wspFile.lastIndexOf(delim);
		if (pos > 0) {
			wspFile = wspFile.substring(pos + 1);
		}
		delim = "\\";
		pos = wspFile.lastIndexOf(delim);
		if (pos > 0) {
			wspFile = wspFile.substring(pos + 1);
		}
		
		
		Map<String, Map<String, Map<String, Double>>> map = new HashMap<>(); // map[$FIL][popPath][popStat] = value
		
		SElement sampleList = wsElement.getChild("SampleList");
		if (sampleList != null) {
			collectStats(map, sampleList);
		}
		
		
		try {
			Connection connection = getConnection();
			if (connection == null)
				return;
			
			/*
			   CREATE TABLE `PopulationStats` (
			   `id` int(11) unsigned NOT NULL AUTO_INCREMENT,
			   `wspFile` varchar(64) DEFAULT NULL,
			   `fcsFile` varchar(64) DEFAULT NULL,
			   `population` varchar(128) DEFAULT NULL,
			   `stat` varchar(64) DEFAULT NULL,
			   `value` double DEFAULT NULL,
			   PRIMARY KEY (`id`)
			   ) ENGINE=MyISAM AUTO_INCREMENT=1 DEFAULT CHARSET=latin1
			 */
			
			for (String fcsFile : map.keySet() ) {
				Map<String, Map<String, Double>> map1 = map.get(fcsFile);
				for (String popPath : map1.keySet() ) {
					Map<String, Double> map2 = map1.get(popPath);
					for (String popStat : map2.keySet() ) {
						Double value = map2.get(popStat);
						// NaN and infinite values are stored as SQL NULL.
						if (value.isNaN() || value.isInfinite())
							value = null;
						// Each statistic does a lookup and then an insert or update, so two rows
						// are never made for the same workspace, file, population and statistic
						// when this runs by itself.
						int id = lookupStat(connection, wspFile, fcsFile, popPath, popStat);
						if (id < 0) {
							PreparedStatement ps = connection.prepareStatement("INSERT " + POPSTATS_TABLE + " VALUES(null, ?, ?, ?, ?, ?)");
							ps.setString(1, wspFile);
							ps.setString(2, fcsFile);
							ps.setString(3, popPath);
							ps.setString(4, popStat);
							if (value == null)
								ps.setNull(5, Types.DOUBLE);
							else
								ps.setDouble(5, value);
							ps.executeUpdate();
						} else {
							PreparedStatement ps = connection.prepareStatement("UPDATE " + POPSTATS_TABLE + " SET value = ? WHERE wspFile = ? AND fcsFile = ? AND population = ? AND stat = ?");
							if (value == null)
								ps.setNull(1, Types.DOUBLE);
							else
								ps.setDouble(1, value);
							ps.setString(2, wspFile);
							ps.setString(3, fcsFile);
							ps.setString(4, popPath);
							ps.setString(5, popStat);
							ps.executeUpdate();
						}
					}
				} 
			} 
			// An exception during the loop skips this close.
			connection.close();
		} catch (SQLException exc) {
			exc.printStackTrace();
		} catch (Throwable oops) {
			oops.printStackTrace();
		}
	}
	
    // check this stat exists in database
    public int lookupStat(Connection con, String wspFile, String fcsFile, String population, String stat) {
        StringWriter sw = new StringWriter();
        sw.append("SELECT id FROM ").append(POPSTATS_TABLE).append(" WHERE wspFile=? AND fcsFile=? AND population = ? AND stat = ?");
        String query = sw.toString();
        try {
			PreparedStatement ps = con.prepareStatement(query);
			ps.setString(1, wspFile);
			ps.setString(2, fcsFile);
			ps.setString(3, population);
			ps.setString(4, stat);

			ResultSet rs = ps.executeQuery();
			int key = -1;
			if (rs.next()) {
				key = rs.getInt(1);
			}
			return key;
		} catch (SQLException exc) {
			exc.printStackTrace();
		}
		return -1;
    }
    
    private static final String POPSTATS_TABLE = "PopulationStats";

	private Connection getConnection() throws SQLException {
		return getConnection(getDatabase(), getUser(), getPass());
	}

	private Connection getConnection(String db, String user, String pass) throws SQLException {
		try {
			Class.forName(getJdbcDriver());
			// Credentials are added as URL query parameters, so a password containing & or ? would
			// break the URL.
			Connection con = DriverManager.getConnection(getJdbcURL() + db + "?user=" + user + "&password=" + pass);
			return con;
		} catch (ClassNotFoundException exc) {
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns true only when a connection opens and a PopulationStats table is listed, compared
	 * without case.
	 */
	public boolean verify() {
		try {
			System.out.println("---------------------------------\nLevel3Server verify: " + getJdbcURL() + "" + getDatabase() + "" + getUser());
			Connection con = getConnection();
			if (con == null) {
				System.out.println("Failed to get connection");
				return false;
			}
			System.out.println("Got connection");
			try (Connection c = con;
					PreparedStatement ps = c.prepareStatement("SHOW TABLES");
					ResultSet rs = ps.executeQuery()) {
				List<String> tables = new ArrayList<>();
				while (rs.next()) {
					String tableName = rs.getString(1);
					tables.add(tableName.toLowerCase());
				}
				System.out.println("Found " + tables.size() + " tables");
				if (!tables.contains(POPSTATS_TABLE.toLowerCase())) {
					return false;
				}
				System.out.println("Found '" + POPSTATS_TABLE + "' table");
				return true;
			}
		} catch (SQLException exc) {
			exc.printStackTrace();
		}
		return false;
	}

	/**
	 * Falls back to an empty element when there are no prefs, so each getter then returns whatever
	 * SElement gives for a missing attribute.
	 */
	private SElement getLevel3ServerElement() {
		SElement fjPrefs = FJPrefs.getPrefs();
		SElement lev3Prefs = fjPrefs.getChild("Level3Server");
		if (lev3Prefs == null) {
			lev3Prefs = new SElement("Level3Server");
		}
		return lev3Prefs;
	}
	
	protected String getDatabase() {
		return getLevel3ServerElement().getString("database");
	}

	protected String getUser() {
		return getLevel3ServerElement().getString("user");
	}

	private String getPass() {
		return getLevel3ServerElement().getString("pass");
	}

	protected String getJdbcURL() {
		return getLevel3ServerElement().getString("jdbcURL");
	}

	protected String getJdbcDriver() {
		return getLevel3ServerElement().getString("jdbcDriver");
	}
}
