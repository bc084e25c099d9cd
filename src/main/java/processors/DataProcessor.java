/*
 * Implements DataToFCS, but every interface method returns null; getOutputFile returns the private
 * fOutputFile field, which no method in this class assigns.
 */
package processors;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DataProcessor implements DataToFCS 
{

	
	
	/**
	 * A static map of user names to user codes
	 */
	public static HashMap<String,Integer> usersMap = new HashMap<>();
	
	private ArrayList<double[]> fDataArray; 
	
	private File fInput;
	private File fOutputDir;
	private File fOutputFile;
	
	
	public File getOutputFile() {
		return fOutputFile;
	}


	/**
	 * Ignores both arguments and returns null, so callers must check the result before iterating
	 * it.
	 */
	@Override
	public ArrayList<float[]> getFloatArrayFromFile(File f, int bias)
			throws Exception {
		return null;
	}


	@Override
	public ArrayList<int[]> getIntDataArray() {
		return null;
	}


	@Override
	public String[] getHeader() {
		return null;
	}


	@Override
	public File outputFile() throws Exception {
		return null;
	}

	
	
}
