package com.fensaza.lib.parameters;

import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A collection of parameters that are taken from a file, rather than maintained in FensaZa.
 */
public class FileParameterSet extends ParameterSet {
	
	private FJFileRef fFile;
	
	//read the file in when necessary
	public FileParameterSet( String name, SElement e ) {
		super(name,e);
		cleanupFilename();
		
		// The file is read again only when the saved element held no parameter names.
		String uri = e.getString("uri");
		try {
			fFile = FJFileRefFactory.make(uri);
			if (fParameterNames.isEmpty())
				readFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}      	
	}
	
	//read the file in right now
	public FileParameterSet(FJFileRef file) {
	      super(file.getName());
	      fFile = file; 
	      cleanupFilename();
	      readFile();
	}

	public FJFileRef getFileRef() {
		return fFile;
	}
	@Override
	protected String getElementName() {
		return "FileParameterSet";
	}

	@Override
	public SElement getElement() {
		SElement e = super.getElement();
		e.setString("uri", fFile.toURIString());
		return e;
	}

	private void cleanupFilename() {
	      // Drops one trailing ".csv" so the file name becomes the set name.
	      if (fName.endsWith(".csv")) {
	          fName = fName.substring(0, fName.length()-".csv".length());
	      }
	}

	/**
	 * Read the file that was provided - FensaZa GeneSet files and CSV files
	 * with a header row. The first token of each row is taken as a parameter name.
	 */
	private void readFile() {
        try {
            BufferedReader bin = new BufferedReader(new FileReader(fFile.getLocalFile()));
            // Clears earlier results so rereading replaces them instead of adding to them.
            fParameterNames.clear();
            fExtraColumns.clear();
            fExtraValues.clear();
            String line;
            while((line = bin.readLine()) != null) {
                int start = 0;
                StringTokenizer tokenizer = new StringTokenizer(line, ",");
                List<String> metadata = new ArrayList<String>();
                while(tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    // Only the first token of a row can be a section marker or a parameter name.
                    if (start == 0) {
                    	//check to see if this is a gene set file - if so, it will be in a strange format
                    	if ( "[geneset]".equals(token.toLowerCase() )) {
                    		//we've entered geneset section
                    		fParameterNames.clear();
                    		Map<String,String> attributes = new HashMap<String,String>();
                            // Reads ahead through the metadata lines; line becomes the [genes]
                            // line, or null at a blank line or the end of the file.
                            line = readMetadata(bin, attributes);
                            
                            String[] values = extractAttributes(attributes, "$GeneSetName", "$GeneSetDescription");
                            if ( values[0] != null ) {
                            	fName = values[0];
                            }
                            if ( values[1] != null ) {
                            	setDescription(values[1]);
                            }
                    		// Starts tokenizing the returned line in place of the rest of the
                    		// header row. If that line is null, an empty row is used and reading
                    		// goes on with the next line.
                    		tokenizer = new StringTokenizer(line == null ? "" : line,",");
                    		start = 0;
                    		continue;
                    	} else if ( "[genes]".equals(token.toLowerCase())) {
                    		//genetags - clear the list
                    		fParameterNames.clear();
                    	} else {
	                    	fParameterNames.add(token);
	                    	//assume genes
                    	}
                    } else {
                    	// Tokens after the first one are column headings while no names have been
                    	// read yet, and row values after that.
                    	if ( fParameterNames.isEmpty()) {
                	    	//extra column
                    		fExtraColumns.add(token);
                    	} else {
                    		//extra property
                    		metadata.add(token);
                        }
                    }
                    start++;
                }
                // Value rows are kept only when the file has a header row, so each row lines up
                // with fExtraColumns.
                if ( fExtraColumns.size() > 0 && fParameterNames.size() > 0) {
	                fExtraValues.add(metadata);
                }
            }
            bin.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
	/**
	 * Read lines from the BufferedReader adding in metadata elements until the
	 * [genes] section starts, at which point the current line is returned.
	 */
	private String readMetadata(BufferedReader bin, Map<String,String> metadata) throws IOException{
		String line;
        while((line = bin.readLine()) != null) {
            StringTokenizer tokenizer = new StringTokenizer(line, ",");
            // A blank line ends the metadata and returns null, just as the end of the file does.
            if (!tokenizer.hasMoreTokens()) {
            	//we're done!
            	break;
            } else {
            	String name = tokenizer.nextToken();
            	if ( "[genes]".equals(name.toLowerCase())) {
            		return line;
            	} else {
            		if ( tokenizer.hasMoreTokens()) {
            			String value = tokenizer.nextToken();
                		// Only the first value after each key is kept, and a repeated key
                		// overwrites the earlier one.
                		metadata.put(name,value);
            		} else {
            			//empty value
                		metadata.put(name,null);
            		}
            	}
            }
        }		
        return line;
	}

	/**
	 * Looks keys up case-insensitively and returns the values in key order; a key that is missing
	 * gives null.
	 */
	private String[] extractAttributes(Map<String, String> metadata, String ... keys) {
		String[] vals = new String[keys.length];
		for ( Map.Entry<String, String> entry : metadata.entrySet() ) {
			for ( int i=0;i<keys.length;i++ ) {
				if ( keys[i].toLowerCase().equals(entry.getKey().toLowerCase())) {
					vals[i] = entry.getValue();
				}
			}
		}
		return vals;
	}

}
