package processors;

import java.io.File;
import java.util.ArrayList;

/**
 * Each implementation fills in only the methods its data source supports and returns null from the
 * rest, so callers must check every result for null.
 */
public interface DataToFCS 
{
	
	/**
	 * This method will return an ArrayList of float data arrays from a file or set of files.
	 * This data will come from either text data, image data or some other data source.
	 * 
	 * @param f
	 * @param bias
	 * @return Datta from a file or set of files converted to an ArrayList of of float data arrays
	 * @throws Exception
	 */
	public ArrayList<float[]> getFloatArrayFromFile(File f, int bias) throws Exception;
	
	
	/**
	 * This method will return an ArrayList of integer data arrays.
	 * This data will come from either text data, image data or some other data source.
	 * 
	 * @return Datta converted to an ArrayList of integer data arrays
	 */
	public ArrayList<int[]> getIntDataArray();
	
	
	/**
	 * Get the header for the ouput of the processor
	 * 
	 * @return the parameter names
	 */
	public String[] getHeader();
	
	
	/**
	 * Converts either a text file , raw data file or file of images into an fcs File
	 * 
	 * @return fcs File
	 * @throws Exception
	 */
	public File outputFile() throws Exception;
}
