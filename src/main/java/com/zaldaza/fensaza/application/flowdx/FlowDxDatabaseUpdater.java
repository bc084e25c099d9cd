package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.engine.net.AbstractDatabaseUpdater;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class FlowDxDatabaseUpdater extends AbstractDatabaseUpdater {

	private final static String TABLE_ASSAYRUNS = "assayruns";
	private final static String TABLE_ANALYSES = "analyses";
	private final static String TABLE_AGENTS = "agents";
	private final static String TABLE_WORKSPACES = "workspaces";
	private final static String TABLE_CLRFILES = "clrfiles";
	private final static String TABLE_POPULATIONS = "populations";
	private final static String TABLE_FCSFILES = "fcsfiles";

	// **********************************************************
	// Add resources to the database methods
	// **********************************************************

	/**
	 * Create a new Workspace file in the database
	 * 
	 * @param filename
	 *            The name of the workspace document
	 * @param analysisId
	 *            The id of the Analysis this workspace is associated with
	 * @return The id of the new workspace in the workspaces table
	 */
	public int createWorkspaceFile(String filename, int analysisId) {
		String son = "INSERT " + TABLE_WORKSPACES + " VALUES(null, ?, ?)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, filename);
			ps.setInt(2, analysisId);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}// createWorkspaceFile

	/**
	 * Associate a Clr file with a population and an Analysis
	 * 
	 * @param filename
	 *            The Clr filename
	 * @param populationId
	 *            The Id of the population saved in the Clr file
	 * @param analysisId
	 *            The Id of the analysis used to create this Clr file
	 * @param fcsFileId
	 *            The Id of the Fcs file that was used to create this Clr file
	 * 
	 * @return The id of the new Clr file in the clrfiles table
	 */
	public int createClrFile(String filename, int populationId, int analysisId,
			int fcsFileId) {
		String son = "INSERT " + TABLE_CLRFILES + " VALUES(null, ?, ?, ?, ?)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, filename);
			ps.setInt(2, populationId);
			ps.setInt(3, analysisId);
			ps.setInt(4, fcsFileId);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}

	/**
	 * Create a new record for an Assay Run
	 * 
	 * @param assayName
	 *            The name of the assay this run is associated with
	 * @param runName
	 *            The name of the Assay run
	 * 
	 * @return The id of the new Assay run in the assayruns table
	 */
	public int createAssayRun(String assayName, String runName) {
		String son = "INSERT " + TABLE_ASSAYRUNS + " VALUES(null, ?, ?)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, assayName);
			ps.setString(2, runName);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}

	/**
	 * Add the records of a population found in a clr file
	 * 
	 * @param popName
	 *            The Leaf population name
	 * @param popDepth
	 *            The depth of the population in the clr, i.e.: "35389"
	 * @param assayRunId
	 *            The id of the assay run this population is from
	 * 
	 * @return The id of the new population in the populations table
	 */
	public int createPopulation(String popName, String popDepth, int assayRunId) {
		String son = "INSERT " + TABLE_POPULATIONS + " VALUES(null, ?, ?, ?)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, popName);
			ps.setString(2, popDepth);
			ps.setInt(3, assayRunId);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}

	/**
	 * Add the records of an analysis used to generate a clr file
	 * 
	 * @param assayRunId
	 *            The id of the assay run used in this analysis
	 * @param agentId
	 *            The id of the agent who ran the analysis
	 * 
	 * @return The id of the new Analysis in the analyses table
	 */
	public int createAnalysis(int assayRunId, int agentId, String algorithm) {
		String son = "INSERT " + TABLE_ANALYSES
				+ " VALUES(null, ?, ?, ?, null, null)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setInt(1, assayRunId);
			ps.setInt(2, agentId);
			ps.setString(3, algorithm);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}

	/**
	 * Add a the records of an fcs files
	 * 
	 * @param filename
	 *            The name of the fcs file including the extension. ex:
	 *            "microbead-1371.11.fcs"
	 * @param assayRunId
	 *            The Id of the Assay Run that contains this file
	 * 
	 * @return The id of the new fcsfile in the fcsfiles table
	 */
	public int createFcsFile(String filename, int assayRunId) {
		String son = "INSERT " + TABLE_FCSFILES + " VALUES(null, ?, ?)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, filename);
			ps.setInt(2, assayRunId);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}

	/**
	 * Add the records of an agent
	 * 
	 * @param username
	 *            The name of the experimenter associated with this FlowDx
	 *            instance Fensaza installation
	 * @param password
	 *            The password the agent will need to enter in FlowDx Fensaza
	 *            plugin
	 * @param address
	 *            Contact address or email of the agent
	 * @param notes
	 *            Any notes about the agent
	 * 
	 * @return The id of the new agent in the agents table
	 */
	public int createAgent(String username, String password, String address,
			String notes) {
		String son = "INSERT " + TABLE_AGENTS + " VALUES(null, ?, ?, ?, ?)";
		if (verbose)
			outputToLog(son);
		int outputId = -1;
		try {
			PreparedStatement ps = getConnection().prepareStatement(son,
					Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, username);
			ps.setString(2, password);
			ps.setString(3, address);
			ps.setString(4, notes);

			ps.executeUpdate();
			outputId = getLastKey(ps);
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return outputId;
	}

	// **********************************************************
	// Get IDS for items
	// **********************************************************

	/**
	 * Find the assay run with the given name
	 * 
	 * @return The id of the assay found with the given name or -1 if there is
	 *         no assay with that name
	 */
	public int getIdForAssayRunNamed(String assayName, String assayRunName) {
		return lookupId(TABLE_ASSAYRUNS, new String[] { "name", "runname" },
				new String[] { assayName, assayRunName });
	}

	/**
	 * Find the agent with the given username
	 * 
	 * @return The id of the agent found with the given username or -1 if there
	 *         is no agent with that name
	 */
	public int getIdForAgentNamed(String agentName) {
		return lookupId(TABLE_AGENTS, "name", agentName);
	}

	/**
	 * Find the fcs file named filename
	 * 
	 * @return The id of the fcs file found with the given name or -1 if there
	 *         is no fcs file with that name
	 */
	public int getIdForFcsFileNamed(String fcsFileName) {
		return lookupId(TABLE_FCSFILES, "filename", fcsFileName);
	}

	/**
	 * Find the clr file named filename
	 * 
	 * @return The id of the clr file found with the given name or -1 if there
	 *         is no clr file with that name
	 */
	public int getIdForClrFileNamed(String clrFileName) {
		return lookupId(TABLE_CLRFILES, "filename", clrFileName);
	}

	/**
	 * Get password for agent named agentName
	 * 
	 * @return The password for the agent
	 */
	public String getPwForAgent(String agentName) {
		return lookupString(TABLE_AGENTS, "password", new String[] { "name" },
				new String[] { agentName });
	}

	/**
	 * get the id for a population
	 * 
	 * @param populationName
	 * @param populationDepth
	 * @param assayRunId
	 */
	public int getIdForPopulation(String populationName,
			String populationDepth, int assayRunId) {
		return lookupId(TABLE_POPULATIONS, new String[] { "name", "groupname",
				"assayrunid" }, new String[] { populationName, populationDepth,
				Integer.toString(assayRunId) });
	}

	/**
	 * get the id for a workspace document with name 'filename' in analysis
	 * 'analysisId'
	 * 
	 * @param filename
	 * @param analysisId
	 */
	public int getIdForWorkspaceFileNamed(String filename, int analysisId) {
		return lookupId(TABLE_WORKSPACES, new String[] { "filename",
				"analysisid" }, new String[] { filename,
				Integer.toString(analysisId) });
	}

	// **********************************************************
	// Get names for items
	// **********************************************************

	/**
	 * Return the names of all assay runs associated with an assay name
	 * 
	 * @return A list of all assays found associated with that name
	 */
	public List<String> getAssayRunNames(String assayName) {
		StringWriter sw = new StringWriter();
		sw.append("Select runname from ").append(TABLE_ASSAYRUNS);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ");

		String son = sw.toString();
		if (verbose)
			outputToLog(son);
		List<String> assayRuns = new ArrayList<String>();
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setString(1, assayName);

			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				assayRuns.add(resultSet.getString(1));
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return assayRuns;
	}

	/**
	 * Return the names of all assays currently in the database
	 * 
	 * @return A list of all different assay names found in the assayruns table
	 */
	public List<String> getAssayNames() {
		StringWriter sw = new StringWriter();
		sw.append("Select distinct name from ").append(TABLE_ASSAYRUNS);

		// end the statement
		String son = sw.toString();
		if (verbose)
			outputToLog(son);
		List<String> assays = new ArrayList<String>();
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				assays.add(resultSet.getString(1));
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return assays;
	}

	/**
	 * Get all populations for an assay run
	 * 
	 * @param assayName
	 *            The name of the assay the run is associated with
	 * @param runName
	 *            The name of the run
	 * 
	 * @return A list of all populations associated with that assay run
	 */
	public List<String> getPopulationsForAssayRun(String assayName,
			String runName) {
		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_POPULATIONS).append(".name from ")
				.append(TABLE_POPULATIONS).append(", ")
				.append(TABLE_ASSAYRUNS);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_ASSAYRUNS).append(".runname = ? ").append(" AND ");
		sw.append(TABLE_POPULATIONS).append(".assayrunid = ")
				.append(TABLE_ASSAYRUNS).append(".id");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		List<String> populationNames = new ArrayList<String>();
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setString(1, assayName);
			ps.setString(2, runName);

			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				populationNames.add(resultSet.getString(1));
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return populationNames;
	}

	/**
	 * Get all fcs files for an assay run
	 * 
	 * @param assayName
	 *            The name of the assay the run is associated with
	 * @param runName
	 *            The name of the run
	 * 
	 * @return A list of all fcs files associated with that assay run
	 */
	public List<String> getFcsFilenamesForAssayRun(String assayName,
			String runName) {
		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_FCSFILES).append(".filename from ")
				.append(TABLE_FCSFILES).append(", ")
				.append(TABLE_ASSAYRUNS);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_ASSAYRUNS).append(".runname = ? ").append(" AND ");
		sw.append(TABLE_FCSFILES).append(".assayrunid = ")
				.append(TABLE_ASSAYRUNS).append(".id");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		List<String> fcsFileNames = new ArrayList<String>();
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setString(1, assayName);
			ps.setString(2, runName);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				fcsFileNames.add(resultSet.getString(1));
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return fcsFileNames;
	}

	/**
	 * Get all samples for a population saved from a specified assay run
	 * 
	 * @param assayName
	 *            The name of the assay the run is associated with
	 * @param runName
	 *            The name of the run
	 * @param population
	 *            The name of the population
	 * 
	 * @return A list of all samples associated with that assay run and
	 *         population
	 */
	public List<String> getSampleNamesForPopulation(String assayName,
			String runName, String population) {
		List<String> fcsFileNames = new ArrayList<String>();

		StringWriter sw = new StringWriter();
		sw.append("Select distinct ")
				.append(TABLE_FCSFILES)
				.append(".filename ")
				.append("from ")
				.append(TABLE_CLRFILES)
				.append(", ")
				.append(TABLE_ASSAYRUNS)
				.append(", ")
				.append(TABLE_POPULATIONS)
				.append(", ")
				.append(TABLE_ANALYSES)
				.append(", ")
				.append(TABLE_FCSFILES);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_ASSAYRUNS).append(".runname = ? ").append(" AND ");
		sw.append(TABLE_POPULATIONS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_CLRFILES)
				.append(".populationid = ").append(TABLE_POPULATIONS)
				.append(".id").append(" AND ");
		sw.append(TABLE_POPULATIONS).append(".assayrunid = ")
				.append(TABLE_ASSAYRUNS).append(".id").append(" AND ");
		sw.append(TABLE_CLRFILES).append(".fcsfileid = ").append(TABLE_FCSFILES).append(".id");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);

			ps.setString(1, assayName);
			ps.setString(2, runName);
			ps.setString(3, population);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				fcsFileNames.add(resultSet.getString(1));
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return fcsFileNames;
	}

	/**
	 * Get names for clr files for an assay run
	 * 
	 * @return A 2 dimensional table as a list with row corresponding to the
	 *         clr, row[0] = filename row[1] = agent who ran the analysis
	 */
	public List<String[]> getClrFilesNames(String assayName, String runName,
			String population, String fcsFilename) {

		// traverse the database between tables
		List<String[]> clrfiles = new ArrayList<String[]>();

		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_CLRFILES).append(".filename, ")
				.append(TABLE_AGENTS).append(".name ").append("from ")
				.append(TABLE_CLRFILES).append(", ")
				.append(TABLE_ASSAYRUNS).append(", ").append(TABLE_POPULATIONS)
				.append(", ").append(TABLE_AGENTS).append(", ")
				.append(TABLE_FCSFILES).append(", ").append(TABLE_ANALYSES);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_ASSAYRUNS).append(".runname = ? ").append(" AND ");
		sw.append(TABLE_POPULATIONS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_FCSFILES).append(".filename = ? ").append(" AND ");
		sw.append(TABLE_CLRFILES)
				.append(".populationid = ").append(TABLE_POPULATIONS)
				.append(".id").append(" AND ");
		sw.append(TABLE_CLRFILES).append(".analysisid = ").append(TABLE_ANALYSES)
				.append(".id").append(" AND ");
		sw.append(TABLE_CLRFILES).append(".fcsfileid = ").append(TABLE_FCSFILES).append(".id").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".assayrunid = ").append(TABLE_ASSAYRUNS).append(".id").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".agentid = ").append(TABLE_AGENTS).append(".id");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setString(1, assayName);
			ps.setString(2, runName);
			ps.setString(3, population);
			ps.setString(4, fcsFilename);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				String[] info = new String[2];
				info[0] = resultSet.getString(1);
				info[1] = resultSet.getString(2);
				if (info[0].endsWith(".clr")) {
					clrfiles.add(info);
				}
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return clrfiles;
	}

	/**
	 * Return the names of all workspace files for an assay run
	 * 
	 * @param assayName
	 * @param runName
	 * 
	 * @return A 2 dimensional table as a list with row corresponding to the
	 *         workspace files, row[0] = filename row[1] = agent who ran the
	 *         analysis
	 */
	public List<String[]> getWorkspaceFilesNamesForAssayRun(String assayName,
			String runName) {
		// traverse the database between tables
		List<String[]> workspacefiles = new ArrayList<String[]>();

		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_WORKSPACES).append(".filename, ")
				.append(TABLE_AGENTS).append(".name ").append("from ")
				.append(TABLE_WORKSPACES).append(", ")
				.append(TABLE_ASSAYRUNS).append(", ").append(TABLE_ANALYSES)
				.append(", ").append(TABLE_AGENTS);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_ASSAYRUNS).append(".runname = ? ").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".id = ").append(TABLE_WORKSPACES)
				.append(".analysisid").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".assayrunid = ").append(TABLE_ASSAYRUNS).append(".id").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".agentid = ").append(TABLE_AGENTS).append(".id");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setString(1, assayName);
			ps.setString(2, runName);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				String[] info = new String[2];
				info[0] = resultSet.getString(1);
				info[1] = resultSet.getString(2);
				if (info[0].endsWith(".wsp")) {
					workspacefiles.add(info);
				}
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return workspacefiles;
	}

	/**
	 * Return the names and ids of workspace files for an analysis
	 * 
	 * @param analysisId
	 *            the id of the analysis used for this workspace file
	 * 
	 * @return A string table corresponding to the workspace info: row[0] =
	 *         filename, row[1] = id in the workspaces table
	 */
	public String[] getWorkspaceInfoForAnalysis(int analysisId) {
		// traverse the database between tables
		String[] workspacefileinfo = null;

		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_WORKSPACES).append(".filename, ")
				.append(TABLE_WORKSPACES).append(".id ").append("from ")
				.append(TABLE_WORKSPACES).append(", ").append(TABLE_ANALYSES);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ANALYSES).append(".id = ? ").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".id = ").append(TABLE_WORKSPACES)
				.append(".analysisid");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setInt(1, analysisId);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				workspacefileinfo = new String[2];
				workspacefileinfo[0] = resultSet.getString(1);
				workspacefileinfo[1] = Integer.toString(resultSet.getInt(2));
				break;
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return workspacefileinfo;
	}

	/**
	 * Return the filename of a workspace from it's id in the database
	 * 
	 * @param workspaceId
	 *            the id of the workspace
	 * 
	 * @return The workspace filename
	 */
	public String getWorkspaceFilenameForId(int workspaceId) {
		// traverse the database between tables
		String workspacefilename = null;

		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_WORKSPACES).append(".filename ")
				.append("from ").append(TABLE_WORKSPACES);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_WORKSPACES).append(".id = ?");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setInt(1, workspaceId);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) { // will only find one
				workspacefilename = resultSet.getString(1);
				break;
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return workspacefilename;
	}

	/**
	 * Return all clrfiles informations for an analysis run
	 * 
	 * @param analysisId
	 * 
	 * @return A 2 dimensional table as a list with row corresponding to the
	 *         Clr files, row[0] = filename row[1] = population name row[2] =
	 *         corresponding Fcs file name
	 */
	public List<String[]> getClrInfoForAnalysis(int analysisId) {
		// traverse the database between tables
		List<String[]> clrfiles = new ArrayList<String[]>();

		StringWriter sw = new StringWriter();
		sw.append("Select ").append(TABLE_CLRFILES).append(".filename, ")
				.append(TABLE_POPULATIONS).append(".name, ").append(TABLE_FCSFILES).append(".filename ").append("from ")
				.append(TABLE_CLRFILES).append(", ").append(TABLE_POPULATIONS).append(", ").append(TABLE_FCSFILES);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_CLRFILES).append(".analysisid = ? ").append(" AND ");
		sw.append(TABLE_FCSFILES).append(".id = ").append(TABLE_CLRFILES).append(".fcsfileid").append(" AND ");
		sw.append(TABLE_POPULATIONS).append(".id = ").append(TABLE_CLRFILES).append(".populationid");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setInt(1, analysisId);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				String[] info = new String[3];
				info[0] = resultSet.getString(1);
				info[1] = resultSet.getString(2);
				info[2] = resultSet.getString(3);
				clrfiles.add(info);
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return clrfiles;
	}

	/**
	 * get all the analyses info performed on a specific assay run
	 * 
	 * @param assayName
	 * @param runName
	 * 
	 * @return A 2 dimensional table as a list with row[0] = algorithm row[1] =
	 *         agent name row[2] = analysis id
	 */
	public List<String[]> getAnalysesInfoForAssayRun(String assayName,
			String runName) {
		List<String[]> analysesInfo = new ArrayList<String[]>();

		StringWriter sw = new StringWriter();
		sw.append("Select ")
				.append(TABLE_ANALYSES)
				.append(".algorithm, ")
				.append(TABLE_AGENTS)
				.append(".name, ")
				.append(TABLE_ANALYSES)
				.append(".id ")
				.append("from ")
				.append(TABLE_ANALYSES)
				.append(", ").append(TABLE_ASSAYRUNS).append(", ").append(TABLE_AGENTS);

		// set WHERE options
		sw.append(" WHERE ");
		sw.append(TABLE_ASSAYRUNS).append(".name = ? ").append(" AND ");
		sw.append(TABLE_ASSAYRUNS).append(".runname = ? ").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".assayrunid = ")
				.append(TABLE_ASSAYRUNS).append(".id").append(" AND ");
		sw.append(TABLE_ANALYSES).append(".agentid = ").append(TABLE_AGENTS).append(".id");

		// end the statement
		String son = sw.toString();

		if (verbose)
			outputToLog(son);
		try {
			PreparedStatement ps = getConnection().prepareStatement(son);
			ps.setString(1, assayName);
			ps.setString(2, runName);
			ResultSet resultSet = ps.executeQuery();
			while (resultSet.next()) {
				String[] info = new String[3];
				info[0] = resultSet.getString(1);
				info[1] = resultSet.getString(2);
				info[2] = Integer.toString(resultSet.getInt(3));
				analysesInfo.add(info);
			}
			closeConnection();
		} catch (SQLException sqlex) {
			sqlex.printStackTrace();
		}
		return analysesInfo;
	}

	// **********************************************************
	// helper methods
	// **********************************************************

	/**
	 * print out result sets for debugging purposes.
	 */
	private void outputResultSet(ResultSet rs) throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		List<String> columnNames = new ArrayList<String>();
		List<Integer> columnTitles = new ArrayList<Integer>();
		for (int i = 1; i <= rsmd.getColumnCount(); i++) {
			columnNames.add(rsmd.getColumnName(i));
			columnTitles.add(rsmd.getColumnType(i));
		}
		while (rs.next()) {
			for (int i = 0; i < rsmd.getColumnCount(); i++) {
				switch (columnTitles.get(i)) {
				case Types.INTEGER:
					System.out.print(rs.getInt(columnNames.get(i)));
					break;
				case Types.VARCHAR:
					System.out.print(rs.getString(columnNames.get(i)));
					break;
				default:
					break;
				}
				System.out.print("\t");
			}
			System.out.println("");
		}
	}

	/**
	 * Delete an analysis run, delete all clr and workspace files associated
	 * with it
	 * 
	 * @param analysisId
	 */
	public void deleteAnalysis(int analysisId) {
		try {
			Connection con = getConnection();
			PreparedStatement ps = con
					.prepareStatement("DELETE FROM workspaces WHERE analysisId=?");
			ps.setInt(1, analysisId);
			ps.executeUpdate();

			PreparedStatement ps2 = con
					.prepareStatement("DELETE FROM clrfiles WHERE analysisId=?");
			ps2.setInt(1, analysisId);
			ps2.executeUpdate();

			PreparedStatement ps3 = con
					.prepareStatement("DELETE FROM analyses WHERE id=?");
			ps3.setInt(1, analysisId);
			ps3.executeUpdate();

			closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * delete assay run from the assay run, populations, and fcsfiles table
	 * rows
	 * 
	 * @param assayRunId
	 */
	public void deleteAssayRun(int assayRunId) {
		try {
			Connection con = getConnection();
			PreparedStatement ps = con
					.prepareStatement("DELETE FROM fcsfiles WHERE assayrunid=?");
			ps.setInt(1, assayRunId);
			ps.executeUpdate();

			PreparedStatement ps2 = con
					.prepareStatement("DELETE FROM analyses WHERE assayrunid=?");
			ps2.setInt(1, assayRunId);
			ps2.executeUpdate();

			PreparedStatement ps3 = con
					.prepareStatement("DELETE FROM populations WHERE assayrunid=?");
			ps3.setInt(1, assayRunId);
			ps3.executeUpdate();

			PreparedStatement ps4 = con
					.prepareStatement("DELETE FROM assayruns WHERE id=?");
			ps4.setInt(1, assayRunId);
			ps4.executeUpdate();

			closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remove all records from all tables in the database
	 */
	public void clearAllTables() {
		clearTable(TABLE_ASSAYRUNS);
		clearTable(TABLE_ANALYSES);
		clearTable(TABLE_AGENTS);
		clearTable(TABLE_CLRFILES);
		clearTable(TABLE_POPULATIONS);
		clearTable(TABLE_FCSFILES);
		clearTable(TABLE_WORKSPACES);
	}

	@Override
	protected SElement getDatabaseElement() {
		return new SElement("Database");
	}

}
