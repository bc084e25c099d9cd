package processors;

import ij.ImagePlus;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JProgressBar;

/**
 * This class will take in an image file and convert the file to an ArrayList of float arrays. 
 * <P></P>
 * 
 * <P>The output of this class is an fcs formatted file, therefore this class implements the DataToFCS interface.</P>
 * 
 */
public class ImageProcessor implements DataToFCS
{
	
	/**
	 * A static map of user names to user codes
	 */
	public static HashMap<String,Integer> usersMap = new HashMap<>();
	
	private ArrayList<float[]> fDataArray; 
	
	private File fInput;
	private File fOutputDir;
	private File fOutputFile;
	
	private FlowUtil flowy = new FlowUtil();
	
	private String[] fHeader;
	
	/** The range ($PnR) typed in the window */
	private int fPnR;
	
	
	
	
	
	/**
	 * Creates a new ImageProcessor
	 * 
	 * @param input- the image file
	 * @param outDir - the directory where the output will be written to.
	 */
	public ImageProcessor(File input, File outDir)
	{
		// If the input file does not exist or outDir is not an existing directory, the field stays
		// null and outputFile() or convertRGBInt cannot use it.
		if (input.exists())
		{
			fInput = input;
		}
		
		if (outDir.exists() && outDir.isDirectory())
		{
			fOutputDir = outDir;
		}
	}
	
	/**
	 * Creates a new ImageProcessor that writes the given range ($PnR)
	 */
	public ImageProcessor(File input, File outDir, int pnr)
	{
		this(input, outDir);
		fPnR = pnr;
	}
	
	
	
	
    /**
     * Writes the pixel data as float values to an fcs formatted file
     * 
     * @param inputFile - the input file
     * @param outputDir - the output director for the finalled fcs formatted file
     * @return File pointing to the written fcs file
     * @throws Exception 
     */
    public File convertRGBInt(File inputFile, File outputDir, int pnr, int bias, final JProgressBar progressBar) throws Exception
    {   
    	// One of the set...FromPixels methods must run first. An empty fDataArray makes get(0)
    	// throw, and every row is assumed to be as wide as the first.
    	int arrayWidth = fDataArray.get(0).length;
    	int arrayHeight = fDataArray.size();
    	int i = 1;
		
    	
    	/* Strip the extension from the file name */
    	String inputFileName = inputFile.getName();
    	if (inputFileName.contains("."))
    	{
    		// Cuts at the first dot, so "a.b.png" gives "a".
    		inputFileName = inputFileName.substring(0, inputFileName.indexOf("."));
    	}
    	
    	/* Output file in the output directory */
		File outputFile = new File(outputDir.getAbsolutePath() + System.getProperty("file.separator")
				                   + inputFileName + ".fcs");
		
		while (outputFile.exists())
		{
			// The suffix is appended to the whole current path, so "img.fcs" becomes "img.fcs_1"
			// and then "img.fcs_1_2".
			outputFile = new File(outputFile + "_" + i);
			i++;
		}

		outputFile.setWritable(true);

		FileOutputStream out = new FileOutputStream(outputFile);
		FileChannel fileChannel = out.getChannel();

		StringBuffer totalHeader = new StringBuffer("");

		// Add top of header
		totalHeader.append(flowy.headerBuffer(arrayWidth, arrayHeight));
		
		
		// Add Required Keywords
		totalHeader.append(flowy.requiredKeywordBuffer(arrayWidth, arrayHeight, outputFile.getName(), "F", 4));

		// Array for max values
		int[] maxes = new int[arrayWidth];
		
		for (int max : maxes)
		{
			max = 0;
		}
		
		// Array for minimum values
		int[] mins = new int[arrayWidth];
		
		for (int min : mins)
		{
			min = 0;
		}
		
		// get max values for all columns in datafile
        for (float[] eventRow : fDataArray)
        {
            // Maxima start at 0, so a column with only negative values keeps 0. Fractions are
            // truncated by the int cast.
            int column = 0;
            
            for (float parameterValAtRow : eventRow)
            {
                if (maxes[column] < parameterValAtRow)
                {
                    maxes[column] = (int) parameterValAtRow;
                }

                column++;
            }
        }

		// Get parameter keywords and values
		StringBuffer paramKeyBuff = flowy.parameterKeywordBuffer(arrayWidth, maxes, mins, this.getHeader(), pnr);
		// The order is fixed: the 58-byte header, then the required keywords, then the parameter
		// keywords, because the offsets assume the text starts at byte 58.
		totalHeader.append(paramKeyBuff);

		// Pad the header with spaces
		while (totalHeader.length() < flowy.getpChunk())
		{
			// Padding only adds characters, up to where $BEGINDATA puts the data.
			totalHeader.append(" ");
		}
		
		
		
		// write header to file
		String str = totalHeader.toString();
		
		fileChannel.write(StringProcessor.encode(CharBuffer.wrap(str)));
		
		for (float[] valuesAtRow : fDataArray)
		{
			// Writing through the float view leaves byteBuffer's position at 0, so all length×4
			// bytes are written. ByteBuffer defaults to big-endian order, which matches $BYTEORD
			// 4,3,2,1 and $DATATYPE F.
			ByteBuffer byteBuffer = ByteBuffer.allocate(valuesAtRow.length * 4);
			FloatBuffer dBuffer = byteBuffer.asFloatBuffer();
			dBuffer.put(valuesAtRow);
			fileChannel.write(byteBuffer);
		}
		
		
		fileChannel.close();

		// IOExceptions raised while closing the stream are ignored.
		try
		{
			if (out != null)
			{
				out.close();
			}
		}
		catch (IOException e)
		{
		}
		
		TreeMap<String, Integer> treemap = new TreeMap<String, Integer>(ImageProcessor.usersMap);
		TreeSet set2=new TreeSet(new Comparator(){
			public int compare(Object obj, Object obj1)
			{
				return ((Comparable)((Map.Entry)obj).getValue()).compareTo(((Map.Entry)obj1).getValue());
			}
		});

		set2.addAll(treemap.entrySet());

		for(Iterator iter = set2.iterator(); iter.hasNext();){
			iter.next();
		}
		
    	return outputFile;
    }
	

    
    /**
	 * 
	 * This converts a the input grayscale RGB values from the image file into h,s,v, and only the value is stored
	 * together with the pixel location in the ArrayList of float arrays (ArrayList<float[]> fDataArray).
	 * 
	 * @param grayPixels
	 * @param imageWidth
	 */
    public void setGrayArrayFromPixels(int[] grayPixels, int imageWidth)
    {
       // Replaces any earlier header and data, so only the last set...FromPixels call counts.
       fHeader = new String[3];
       fHeader[0] = "x location";
       fHeader[1] = "y location";
       fHeader[2] = "Value";

        fDataArray = new ArrayList<float[]>();


        int column = 0;
        int row = 0;

        for (int rgb: grayPixels)
        {
           // The alpha byte of the packed ARGB value is dropped.
           int r = (rgb & 0xFF0000) >> 16;
           int g = (rgb & 0xFF00) >> 8;
           int b = (rgb & 0xFF);

           float hsv[] = new float[3];

           Color.RGBtoHSB(r, g, b, hsv);

           // V is scaled from 0..1 to 0..1000.
           int v = Math.round(hsv[2] * 1000);


            // "x location" holds the pixel's column and "y location" its row, both counted from 0.
            float[] temp = new float[3];

            temp[0] = column;
            temp[1] = row; 
            temp[2] = v;

            fDataArray.add(temp);

           // increment the column after we write it
           column++;

           /* Every time we hit the imageWidth (eg 1000 pixels), we need to write a new row and
           *  and reset the column number. An imageWidth of 0 throws ArithmeticException.
           */
           if (column % imageWidth == 0)
           {
                // increment the row number
                row++;
                // reset the column number
                column = 0;
            }
       }
    }


	
    /**
	 * 
	 * This converts a the input RGB values from the image file into h,s,v and stores those values to ArrayList of float arrays
	 * (ArrayList<float[]> fDataArray), each float[] corresponding to a row in the output.
	 * 
	 * @param rgbPixels
	 * @param imageWidth
	 */
    public void setRGBArraysFromPixels(int[] rgbPixels, int imageWidth)
    {
       fHeader = new String[8];
       fHeader[0] = "x location";
       fHeader[1] = "y location";
       fHeader[2] = "Red";
       fHeader[3] = "Green";
       fHeader[4] = "Blue";
       fHeader[5] = "Hue";
       fHeader[6] = "Saturation";
       fHeader[7] = "Value";

        fDataArray = new ArrayList<float[]>();


        int column = 0;
        int row = 0;

        for (int rgb: rgbPixels)
        {
           int r = (rgb & 0xFF0000) >> 16;
           int g = (rgb & 0xFF00) >> 8;
           int b = (rgb & 0xFF);

           float hsv[] = new float[3];

           Color.RGBtoHSB(r, g, b, hsv);

           // Hue runs 0..360, and saturation and value run 0..1000, so pure red 0xFF0000 gives 0,
           // 1000 and 1000.
           int h = Math.round(hsv[0] * 360);
           int s = Math.round(hsv[1] * 1000);
           int v = Math.round(hsv[2] * 1000);


            float[] temp = new float[8];

            temp[0] = column;
            temp[1] = row; 
            temp[2] = r;
            temp[3] = g;
            temp[4] = b;
            temp[5] = h;
            temp[6] = s;
            temp[7] = v;

            fDataArray.add(temp);

           // increment the column after we write it
           column++;

           /* Every time we hit the imageWidth (eg 1000 pixels), we need to write a new row and
           *  and reset the column number.
           */
           if (column % imageWidth == 0)
           {
                // increment the row number
                row++;
                // reset the column number
                column = 0;
            }
       }
    }

    
    
	/**
	 * Returns null
	 */
    @Override
	public ArrayList<int[]> getIntDataArray() {
		return null;
	}


	@Override
	public String[] getHeader()
	{
		return fHeader;
	}


	@Override
	public File outputFile() throws Exception
	{
		
		String name = fInput.getName();
		
		// Only these extensions are converted. Any other name returns fOutputFile unchanged, which
		// stays null until a conversion has run.
		if (name.toLowerCase().endsWith(".png") || 
			name.toLowerCase().endsWith(".bmp") ||
			name.toLowerCase().endsWith(".jpg") | 
			name.toLowerCase().endsWith(".gif") ||
			 name.toLowerCase().endsWith(".tif") ||
			 name.toLowerCase().endsWith(".tiff"))
		{
			ImagePlus ip = new ImagePlus(fInput.getAbsolutePath());
			BufferedImage bi = ip.getBufferedImage();
			
	        int[] rgbArray = new int[bi.getWidth() * bi.getHeight()];
	        
	        // Fills the array row by row with packed ARGB ints, using the image width as the scan
	        // length.
	        bi.getRGB(0, 0, bi.getWidth(), bi.getHeight(), rgbArray, 0, bi.getWidth());

			setRGBArraysFromPixels(rgbArray, bi.getWidth());
			fOutputFile = convertRGBInt(fInput, fOutputDir, fPnR, 0, null);
		}
		

		return fOutputFile;
	}


	@Override
	public ArrayList<float[]> getFloatArrayFromFile(File f, int bias) throws Exception {
		return null;
	}



	
	
}
