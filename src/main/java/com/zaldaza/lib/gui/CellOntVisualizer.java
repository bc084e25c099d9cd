/*
 * Finds a tree image and a phenotype list in a folder named after a workspace file, then opens a
 * window showing the image, a query name taken from the list, and Close and Save buttons. Both
 * constructors fill the two file fields and then call init, which builds, packs and shows the
 * window. So constructing the object is enough to display it. Without a search term, the last csv
 * and png that the folder listing returns are used. With a term, both file names must fit fixed
 * patterns.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowCloser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.Box;

public class CellOntVisualizer extends FJFrame implements WindowCloser{
		
	File  csvOutput;
	File pngOutput;
	
	public static void main(String[] args)
	{
		
		File wsp = new File("//users//demo//desktop//02-Jun-2016.wsp");	
		try {
			CellOntVisualizer demo = new CellOntVisualizer(wsp,"CD3+CD4-");
		} catch (IOException e) {
			e.printStackTrace();
		}		
		
	}
	
	
	public CellOntVisualizer(File wsp,String fileSearch) throws IOException
	{
		// Drops the last four characters of the workspace name, so "run.wsp" in /data gives the
		// folder /data/run; a name shorter than four characters throws here.
		File tmpDir = new File(wsp.getParentFile()+File.separator+wsp.getName().substring(0, wsp.getName().length()-4));
		
		// When the folder is missing, both fields stay null and init still runs.
		if(tmpDir.exists() && tmpDir.isDirectory())
		{
			if(fileSearch == null || fileSearch.isEmpty())
			{
				// The listing order is not specified, so when several files match, whichever comes
				// last is kept.
				for(File f:tmpDir.listFiles())
				{
					String fileSearchTemp = "";
					if(f.getName().endsWith(".csv"))
					{
						csvOutput = f;
					}
					if(f.getName().endsWith(".png"))
					{
						pngOutput = f;
					}	
				}
			}
			else
			{
				for(File f:tmpDir.listFiles())
				{
					String f_name = f.getName();
					// Splits on a literal dot, so "listPhenotypes.Q1.csv" gives ["listPhenotypes",
					// "Q1", "csv"] and matches the search term Q1. Any csv name has a dot, so
					// temp[1] exists when the csv tests pass.
					String temp [] = f_name.split(Pattern.quote("."));
					if(f_name.endsWith(".csv") && f_name.startsWith("listPhenotypes") && temp[1].equals(fileSearch))
					{
						csvOutput = f;						
					}
					// The png test needs only a suffix match before the first dot, so both
					// "tree_Q1.png" and "tree_XQ1.png" match Q1.
					if(f_name.endsWith(".png") 	&& f_name.startsWith("tree_") && temp[0].endsWith(fileSearch))
					{
						pngOutput = f;
					}
				}
			}
		}
		
		init();
	}
	
	
	/**
	 * Takes the two files directly and skips the folder search.
	 */
	public CellOntVisualizer(File png, File csv) throws IOException 
	{
		this.pngOutput = png;
		this.csvOutput = csv; 
		
		init();

	}
	
	public void init()
	{
		BufferedImage image = null;			
		FJImagePanel label = null;
		
	
				
		try {
			// ImageIO.read rejects a null file with IllegalArgumentException, which is caught
			// together with read errors and leaves label null.
			image = ImageIO.read(pngOutput);
			label = new FJImagePanel(image);
		} catch (IOException | IllegalArgumentException e1) {
			e1.printStackTrace();
		}
		
		String data = FileUtil.readFile(csvOutput);
		// A missing csv reads as null; it is shown with the unknown name below.
		if (data == null)
			data = "";
		// Removes only the two-character sequence "\n\r"; a plain "\n" is left in place.
		data = data.replaceAll("\n\r", "");
		// The limit of -1 keeps a trailing empty segment. "A+ more B) Q+ more" splits into ["A", "
		// B) Q", ""], so the second-to-last segment is " B) Q".
		String data_temp [] = data.split("\\+ more", -1);
		
		FJLabel fjLabel = null;				
		int x = data_temp.length;
		
		fjLabel = new FJLabel("Query name:  ");
		
		// the query name follows ") " in the second-to-last segment
		try
		{
		// Continuing the example, " B) Q" splits into [" B", "Q"] and the name is "Q". Empty data
		// gives one segment, so index x-2 is -1 and the catch below sets the unknown name. A
		// segment without ") " also ends up in the catch.
		String temp [] = data_temp[x-2].split("\\) ",-1);
		String temp2 = temp[1];
		fjLabel.setText("Query name:  "+temp2);
		}
		catch( java.lang.ArrayIndexOutOfBoundsException e)
		{
			fjLabel.setText("Query name:  "+"Unknown Cell Type");
		}
			
		
		setTitle("Ontology Population Identification");
		FJCommandButton button1 = GuiFactory.makeCommandButton(new FJAction()
		{
			public void doAction(ActionEvent e)
			{
				CellOntVisualizer.this.doClose();						
			}
		});
		button1.setText("Close");
		
		FJCommandButton button2 = GuiFactory.makeCommandButton(new FJAction()
		{
			public void doAction(ActionEvent e)
			{								
			}
		});
		button2.setText("Save as Image...");
		
		// Gives both buttons the size of the larger preferred size.
		GuiFactory.setSizesEqualMaxPreferred(button1, button2);
		
		Box buttonBox = SwingUtil.hbox(Box.createHorizontalGlue(),button1,button2);
		
		// label is null when the png could not be read; the window then shows no image.
		SwingUtil.setAlignmentXLeft(fjLabel, buttonBox);
		if (label != null)
			label.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		Box content = SwingUtil.vbox(fjLabel,label,Box.createRigidArea(new Dimension(1,8)),buttonBox);
		 
		
		SwingUtil.pad(fjLabel, 0,0,8,0);
		SwingUtil.pad(content, 8);
		
		add(content);
		
		// pack sizes the window to its content before it is shown; resizing is then turned off.
		pack();	
		
		setVisible(true);		
		setResizable(false);
	}
	
	@Override
	public void doClose() 
	{
		// The Close button reaches this through doClose.
		dispose();		
	}
}
