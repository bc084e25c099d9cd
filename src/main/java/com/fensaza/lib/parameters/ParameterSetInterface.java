package com.fensaza.lib.parameters;

import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

/**
 * Interface for the translatable description of a set of parameters, which can
 * be serialized as either a CSV-style file or an SElement, and retrieved for use.<br>
 * A parameter can be an arbitrary string that is intended to represent an FCS
 * parameter long-name, a gene name, or really anything else.
 */
public interface ParameterSetInterface {

	/**
	 * Get the name of this set
	 * @return The name of the set
	 */
	public String getName();

	/**
	 * Set the name of this set
	 * @param newName The new name to give
	 */
	public void setName(String newName);

	/**
	 * Get the description of this set. Probably user-inputted text
	 * @return The description of the parameter set
	 */
	public String getDescription();

	/**
	 * Set the description of this set
	 * @param newDescription The parameter set description
	 */
	public void setDescription(String newDescription);

	/**
	 * Answers a List of String, which are named properties, for this parameter set.
	 * @return A list of properties for this parameter set
	 */
	public List<String> getParameterNames();

	/**
	 * Sets the parameter names in this set
	 * @param newParamNames The new parameter names to give
	 */
	public void setParameterNames(List<String> newParamNames);

	/**
	 * Saves the parameter set to a folder, given a file handle<br>
	 * If no filename can be found, then uses the name of the parameter set. If
	 * the suggested file name already exists, prompts the user to overwrite it.
	 * @param file The file or folder to save the parameter set to
	 * @param replaceIfExists If true, then don't ask the user if it's okay to
	 * replace a file, just do it
	 */
	public void saveToFolder(File file, boolean replaceIfExists);

	/**
	 * Saves the parameter set to a folder, given a file handle
	 * @param folder The file or folder to save the parameter set to
	 * @param replaceIfExists If true, then don't ask the user if it's okay to
	 * replace a file, just do it
	 * @param extraColumns A List of the names of any extra columns to be
	 * appended
	 * @param extraValues A List of Lists of the data to be appended
	 */
	public void saveToFolder(File folder, boolean replaceIfExists, List<String> extraColumns, List<List<String>> extraValues);

	/**
	 * Merge a ParameterSet with this one, adding parameters that don't yet
	 * exist in the 'parent' object.
	 * @param other The other parameter set to merge with
	 */
	public void merge(ParameterSetInterface other);

	/**
	 * @return An SElement-based representation of this parameter set
	 */
	public SElement getElement();

	/**
	 * Builds a CSV-style String representation of this parameter set<br>
	 * @param includeSchemaVersion If true, then also adds a line indicating the
	 * schema version. Otherwise, doesn't
	 * @return A representation of this parameter set as a header followed by
	 * one line per parameter
	 */
	public String getFileString(boolean includeSchemaVersion);

	/**
	 * Answers whether this type of parameter set's underlying meaning is
	 * intended to be combined in a Boolean algebra.
	 * @return Whether this is a parameter set whose contents should be combined
	 * according to rules of Boolean algebra
	 */
	public boolean isBoolean();

	/**
	 * Answers whether parameter, if any, was set via an analytic statistic
	 * @return Whether the parameter set is analytic in nature
	 */
	public boolean isAnalytic();

	/**
	 * Answers whether parameter set is just a list of parameters chosen
	 * statically by users
	 * @return Whether the parameter set is static in nature
	 */
	public boolean isStatic();

	/**
	 * A parameter set can store information about which observations to
	 * intuitively associate with the parameters it describes. This answers a
	 * list of observation name and sample pairs, possibly empty, which can be
	 * used to preemptively select the ones relevant to the contents of this
	 * parameter set.
	 * @return Information about which observations are "relevant" to the
	 * contents of this object
	 */
	public List<Pair<String, String>> getRelevantObservations();

	/**
	 * Parameter sets may have additional information about their parameters.
	 * This value can be an empty list. This list represents the names of the
	 * columns being stored.
	 * @return Any extra column names
	 */
	public List<String> getExtraColumns();

	/**
	 * Parameter sets may have additional information about their parameters.
	 * This value can be an empty list. This list represents the different sets
	 * of string data being stored.
	 * @return Any extra info
	 */
	public List<List<String>> getExtraValues();

}
