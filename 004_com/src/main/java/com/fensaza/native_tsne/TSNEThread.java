/*
 * Runs a tSNE computation on a population and feeds its results back into the workspace. run()
 * picks a CSV path under the plugin folder, turns off fast preview on the sample and submits an
 * FcmlQuery carrying the model's element through an AsynchronousQueryThread. When the reply holds
 * a tSNE node, the Swing event thread adds one imported parameter per returned DerivedParameter,
 * each reading a column of that CSV. It also opens a pseudocolor plot of the first two parameters
 * and submits an export query that writes the same CSV. getPluginFolder resolves the folder and
 * may store it on the workspace.
 */
package com.fensaza.native_tsne;

import com.fensaza.algorithm.AsynchronousQueryThread;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class TSNEThread extends Thread
	{
	Workspace fWorkspace;
	TSNEModel fModel;
	static int id = 0;
	
	public TSNEThread(Workspace fWorkspace, TSNEModel model)
		{
		this.fWorkspace = fWorkspace;
		this.fModel = model;
		}
	
	public void run()
		{
    	// Calling getPluginFolder can also set the workspace's plugin folder as a side effect;
    	// mkdirs creates both the tSNE folder and any missing parent.
    	String outPluginFolder = getPluginFolder();
    	File outPluginFolderFile = new File(outPluginFolder);
    	if (!outPluginFolderFile.exists())
    		outPluginFolderFile.mkdirs();
    	
    	// The name joins the sample's hex ID and the run prefix, for example "ab12" and "run1"
    	// give "ab12_run1.csv", so runs with different prefixes on one sample write separate
    	// files.
    	File sFile = new File(outPluginFolder, fModel.getPopulation().getSample().getProbableUniqueIDHexString() + "_" + fModel.getRunPrefix() + ".csv");
    	// The plain path is what the export query writes to, and the URI form is what each
    	// ImportedParameter reads from; both name the same file.
    	final String fOutFinalFileName = sFile.getPath();
    	final String fOutFinalURIName = sFile.toURI().toString();

    	//turn off the fastPreview
		Sample sample = fModel.getPopulation().getSample();
		sample.setNoFastPreview();
		
    	SElement request = new EngineRequestElement(fModel.getPopulation());
    	SElement fcmlQuery = request.getChild("FcmlQuery");
    	fcmlQuery.setString("queryId", "tSNE");
    	// The model's own element becomes the tSNE payload inside the FcmlQuery.
    	fcmlQuery.addContent(fModel.getElement());

	    	
    	QueryCallback tSNENativeCallback = new AbstractQueryCallback(fModel.getPopulation().getSample())
    		{
		    	 @Override
	             public void doCallback(SElement docIn)
		    	 	{
			    		SElement fcmlQuery = docIn.getChild("FcmlQuery");
			    		// If the reply has no FcmlQuery or no tSNE child, nothing further happens
			    		// and no message is shown.
			    		SElement fnode = fcmlQuery == null ? null : fcmlQuery.getChild("tSNE");
			    		
			    		if (fnode != null)
			    			{
			    			// Workspace, parameter and window changes are queued on the Swing
			    			// event thread rather than made inside the callback.
			    			SwingUtilities.invokeLater(new Runnable() 
			    				{
			    				public void run()
			    					{
					    			String xParmName = null;
					    			String yParmName = null;
					    			
					    			// This fcmlQuery is the reply's node captured from doCallback,
					    			// not the request's node.
					    			List children = fcmlQuery.getChildren("DerivedParameter");
					    			for (int i=0;i<children.size();i++)
					    				{	
					    				SElement child = (SElement)children.get(i);

					    				final ImportedParameter p =
					    						new ImportedParameter(child.getAttribute("name"), fOutFinalURIName, "importCsv",  i, 0, fWorkspace);
										double minValue = child.getDouble("minValue");
										double maxValue = child.getDouble("maxValue");
										// Only the upper bound is widened by ten percent, for
										// example min 0 and max 50 give a range of 0 to 55.
										p.setTransform(new LinearTransform(minValue, 1.1 * maxValue));
										sample.addParameter(p);

					    				SElement xmlParm = p.getElement(false);
					    				
										//register the derived parameter node in the workspace
										DerivedParameterNode pNode = new DerivedParameterNode(sample.getWorkspace(), xmlParm);
										// addOrReplace lets a rerun that returns the same
										// parameter names replace the earlier nodes.
										sample.getSampleNode().addOrReplaceDerivedParameterNode(pNode);
										pNode.postAdd();
										sample.getWorkspace().inval();
										sample.getWorkspace().repaint();
										
										//add these to scatter plot
										if (i == 0)
											xParmName = p.getName();
										if (i == 1)
											yParmName = p.getName();
					    				}
								
									// The plot opens only when the reply returned at least two
									// DerivedParameters.
									if (xParmName != null && yParmName != null)
										{
										GraphSpec spec = sample.getSampleNode().getGraphSpec().clone(sample);
										spec.setType(DisplayType.Pseudocolor);
										spec.setDrawLargeDots(false);
										
										final GateWinController controller = new GateWinController(fModel.getPopulation(), spec);
										controller.init(WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
										GatePanel gatePanel = controller.getGatePanel();
										
										gatePanel.getXAxisCombo().setSelectedItem(xParmName);
										gatePanel.getYAxisCombo().setSelectedItem(yParmName);
										// The boolean separates the x axis (true) from the y axis
										// (false), matching the combo selections above.
										gatePanel.doAxisChanged(xParmName, true); 
										gatePanel.doAxisChanged(yParmName, false);
										controller.getFrame().setVisible(true);
										}
									
					    			// A HeaderRequest serves as the template; its Header and
					    			// DataSet children are removed and an Export node takes their
					    			// place.
					    			SElement exportRequest = new HeaderRequest(sample);
					    			SElement fcmlQueryNode = exportRequest.getChild("FcmlQuery");
			
					    			fcmlQueryNode.setString("queryId","export");
					    			fcmlQueryNode.removeChild("Header");
					    			fcmlQueryNode.removeChild("DataSet");
					    			
					    			SElement exportNode = new SElement("Export");
					    			fcmlQueryNode.addContent(exportNode);
					    				    					    			
					    			exportNode.setString("outputFormat","CSV_SCALE");
					    			exportNode.setString("outputFile", fOutFinalFileName);
					    			// The event count is the population's full count, so every
					    			// event in the population is exported.
					    			exportNode.setInt("exportedEvents", fModel.getPopulation().getCount());
					    			exportNode.setBool("includeKeywords", false);
					    			exportNode.setBool("writeHeader",true);
					    			exportNode.setString("headerFormat", "p");
					    				
					    			SElement populationNode = new SElement("Population");						
									populationNode.addContent(fModel.getPopulation().getSample().getDataSetTag());
					    				
									// The gate is attached only when the population has one;
									// without it the population node holds just the dataset tag.
									if (fModel.getPopulation().getGate() != null)
										{
					    				SElement gateNode = fModel.getPopulation().getGate().getElement(true);
					    				populationNode.addContent(gateNode);
					    				}
					    			exportNode.addContent(populationNode);

					    			SElement parameters = new SElement("Parameters");
					    			// Parameters are listed in the same order as the loop above,
					    			// so the CSV column order matches the indexes given to each
					    			// ImportedParameter.
					    			for (Object element : children)
					    				{
					    				SElement child = (SElement) element;
					    				SElement param = new SElement("Parameter");
					    				param.setString("name", child.getAttribute("name"));
					    				parameters.addContent(param);
					    				}
					    			exportNode.addContent(parameters);
					    			
					    	    	QueryCallback exportCallback = new QueryCallback()
					    				{
					    				public void callback(SElement xEl)
					    					{
							    			SElement fcmlQuery = xEl.getChild("FcmlQuery");
							    			SElement fnode = (fcmlQuery == null) ? null : fcmlQuery.getChild("Export");
							    			
							    			// A missing Export node and any type other than
							    			// "success" are both treated as failure; the engine
							    			// error is logged only when one is present.
							    			if (fnode == null || !fnode.getString("type").equalsIgnoreCase("success"))
							    				{
							    				SElement error = xEl.findAnyChildWithName("Error");
							    				if (error != null)
							    					{
										            EngineErrorMgr emgr = new EngineErrorMgr();
										            System.err.println("tSNE parameter export failed: " + emgr.getErrorMessage(error));
							    					}
							    				
							    				// The warning dialog is queued on the event thread,
							    				// because nothing here shows which thread runs this
							    				// callback.
							    				try 
							    					{
							    					SwingUtilities.invokeLater(new Runnable() 
							    						{
										    			public void run()
							    							{
											    			JOptionPane.showMessageDialog(null, "Saving of tSNE parameters failed.  You may wish to export them manually before quitting FensaZa to avoid data loss.");
							    							}
							    						});	
							    					} 
					    							catch (Exception e) 
							    					{
							    					e.printStackTrace();
							    					}								
							    				}
					    					}
					    				};	

					    			AsynchronousQueryThread newQuery = new AsynchronousQueryThread(exportRequest, exportCallback, "export", WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
							    	// run() only shows the progress dialog and submits the export
							    	// query to the thread's own executor, so the event thread is not held.
							    	newQuery.run();
					    			}
			    				}
			    			);
			    			}
		    	 	}
    		}; //tSNENativeCallback
	    		
    	// The full tSNE request is printed to standard output before it is submitted.
    	System.out.println(request.toString());
    	AsynchronousQueryThread newQuery = new AsynchronousQueryThread(request, tSNENativeCallback, "tSNE", WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
    	newQuery.run();
		}
		
	/**
	 * Returns "<folder>/tSNE". An existing, non-empty workspace plugin folder wins. Otherwise a
	 * folder beside the document, named after it, is derived and stored on the workspace, so later
	 * calls take the first branch once run() has created it.
	 */
	public String getPluginFolder()
		{
		String oFolder = fWorkspace.getPluginFolder();
		if (oFolder != null && !oFolder.isEmpty())
			{
			File pluginFolder = new File(oFolder);
			if (pluginFolder.exists())
				{
				return pluginFolder.getAbsolutePath() + File.separator + "tSNE";
				}
			}
		
		File fileRef = fWorkspace.getDoc().getLocalFileRef();
		String docName = fWorkspace.getDocName();
		if (docName.endsWith(".wsp"))
			docName = docName.substring(0, docName.length() - ".wsp".length());
		//for zipped workspaces, strip a numeric extension from the name
		if (fWorkspace.getDoc().getZipFileLoader() != null)
			{
			// For example "exp.3" becomes "exp", while "exp.v2" stays the same; the dotIndex > 0
			// test leaves a name that starts with its only dot unchanged.
			int dotIndex = docName.lastIndexOf(".");
			if (dotIndex > 0)
				{
				try
					{
					Integer.parseInt(docName.substring(dotIndex + 1));
					docName = docName.substring(0, dotIndex);
					}
				catch (NumberFormatException e)
					{
					//not numeric; keep the name as it is
					}
				}
			}
		
		// The derived folder sits in the document's parent directory and carries the document name
		// with its extension removed.
		File file = new File(fileRef.getParentFile(), docName);
		fWorkspace.setPluginFolder(file.getAbsolutePath());

		return file.getAbsolutePath() + File.separator +  "tSNE";
		}
	}
