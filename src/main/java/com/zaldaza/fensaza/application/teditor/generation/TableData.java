package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.Prefs;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.scatterplot.TimeSeries;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.data.AttributeValuePair;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.enumerations.IterationType;
import com.zaldaza.lib.grids.Cell;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.iteration.SIteration;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.DoublArray;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.AbstractTableModel;

public class TableData extends AbstractTableModel
{
	private ArrayList<String []> dataList;		//- data values as strings.
	
	// Originating samples for each row in dataList. 
	private Sample[] fSampleList;
	
	//- used to build the table
	
	private TableTemplate currentTemplate;
	
	private Workspace workspace;
	
	private ColumnSpecList colSpecs;			//- the column specs
	
	private ArrayList<String> omittedSampleNames;	 //- List<String> of names of omitted samples.
	
	// A table showing which samples feed each value in the table.
	private KeywordSampleMap tableSamples = null;
	
	// a table showing which values in dataList are computed from each sample.
	private SampleDataMap sampleDataMap = new SampleDataMap();
	
	ColumnSpecList fColumns;
	
	private final FormulaMap formulaMap = new FormulaMap();
	
	private boolean showSummaryStats = true;
	
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	 	
	Maps each formula column to its formula string.
	
	*/
	
	class FormulaMap extends HashMap<ColumnSpec, String>
	{

		
	}
	
	
	private ColumnMap mapColumn;
	
	private RowMap rowMap;
	
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	private SampleDataMap getTableDataMap()
	{
		return sampleDataMap;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public Workspace getWorkspace()
	{
		return workspace;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public Sample[] getSampleArray()
	{
		return fSampleList;
	}
	
	//-------- _z___________________________ ____  _______  __   _  _
	
	public List<ColumnSpec> getColSpecs()
	{
		return colSpecs;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public TableData()
	{ 
	}
	
	//-------- _z___________________________ ____  _______  __   _  _
	
	public TableData(TableTemplate inTemplate, Workspace w)
	{
		this.currentTemplate = inTemplate;
	
		this.workspace = w;
		init();
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public TableData(TableTemplate inTemplate, Workspace w, ColumnSpecList cols)
	{
		this.currentTemplate = inTemplate;
		this.workspace = w;
		this.fColumns = cols;
		init();
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/** Builds a table from an array of values and the column names, for exporting.
	 */
	
	public TableData(String[][] dataArray, String[] colNames, Workspace w)
	{
		this.currentTemplate = new TableTemplate("Excel Export", w.getTableEditor());
		
		this.workspace = w;
		init();
		// dataArray must have at least one row, because its first row sets the column count.
		allocateDataSpace(dataArray.length, dataArray[0].length);
		
		initializeColSpecs(colNames);
		
		// copy data.
		for (int i = 0; i < dataArray.length; i++)
		{
			for (int j = 0; j < dataArray[i].length; j++)
				dataList.get(i)[j] = dataArray[i][j];
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/** Builds a table over the given rows of values and the column names.
	 */
	
	public TableData(ArrayList<String []> dataValues, String[] colNames, Workspace w)
	{
		this.currentTemplate = null;
		
		this.workspace = w;
		init();
		
		// use the given rows directly.
		dataList = dataValues;
		
		initializeColSpecs(colNames);
		
		this.rowMap = new RowMap(tableSamples);
		this.mapColumn = new ColumnMap(tableSamples, colNames);
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
	Builds a two column table of attributes and their values.
	*/
	
	public TableData(List<AttributeValuePair> data, Workspace w)
	{
		this.currentTemplate = null;
		this.workspace = w;
		init();
		
		// A null list leaves the table with the default state set up by init.
		if (data == null)
		{
			return;
		}
		
		allocateDataSpace(data.size(), 2);
		
		initializeColSpecs(new String[] { "Attribute", "Value" });
		
		// copy data.
		for (int i = 0; i < data.size(); i++)
		{
			dataList.get(i)[0] = data.get(i).getAttribute();
			dataList.get(i)[1] = data.get(i).getValue();
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	// for time table.
	public TableData(TEditor tEditor, ColumnSpec columnSpec)
	{	
		workspace = tEditor.getWorkspace();
		
		Group gp = workspace.getGroupMgr().getCurrentGroup();
		SampleList sampleList = new SampleList(gp.getSampleList());
		this.currentTemplate = new TableTemplate("time", tEditor);
		currentTemplate.addColumnSpec(columnSpec);
		
		// The sample map is built from the current group here and then rebuilt by init from the
		// template's iteration group.
		this.tableSamples = buildTableSampleMap(sampleList);	
	
		initializeColSpecs();
		
		init();
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		For regressions.
		
	*/
	
	public TableData(TEditor tEditor, List<ColumnSpec> colSpecs)
	{
		this.workspace = tEditor.getWorkspace();

		this.currentTemplate = new TableTemplate("regression", tEditor);
		
		for (ColumnSpec spec : colSpecs)
		{
			this.currentTemplate.addColumnSpec(spec);
		}
		
		init();
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public TableData(SElement e, Editor ev)
	{
		currentTemplate = null;
		workspace = null;
		tableSamples = null;
		rowMap = null;
		mapColumn = null;
		
		int nCols = e.getInt("columns");
		int nRows = e.getInt("rows");
		
		// A cell with no row attribute goes to cell (0,0); cells beyond the declared size are
		// skipped.
		for (SElement cell : (List<SElement>) (List) e.getChildren("Cell"))
		{
			int row = 0;
			int col = 0;
			if (cell.getAttributeValue("row") != null)
			{
				row      = cell.getInt("row");
				col      = cell.getInt("col");
			}
			
			if (row < nRows && col < nCols)
			{
				List cc = cell.getChildren();
				if (cc.size() == 1)
				{
					Fig f = FigFactory.makeFig((SElement) cc.get(0), ev);
					if (f != null)
						setValueAt(f, row, col);
				}
			}
			
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		read data from the TableTemplate specified during construction of this instance.
	 	
	 */
	
	private void init()
	{
		Group group = null;
		
		if (this.currentTemplate != null)
		{
		
			SIteration iterVar = currentTemplate.getIteration();
			//---	fetch the selected group's samples.
			group = workspace.getGroupMgr().findGroup(iterVar.getGroupName());
		}
		
		// When no template or group name is set, the table uses the all-samples group.
		if (group == null)
		{
			group = workspace.getGroupMgr().getAllSamplesGroup();
		}

		this.tableSamples = buildTableSampleMap(new SampleList(group.getSampleList()));
		
		// make sure the colSpecs columns on the template and the 
		// colSpec list are in sync.
		initializeColSpecs();

		rowMap = new RowMap(tableSamples);
		mapColumn = new ColumnMap(tableSamples, colSpecs);
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	public void clear()
	{
		rowMap.clear();
		mapColumn.clear();
		tableSamples.clear();
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public ScalePoint[] make2DArray(int xParam, int yParam)
	{
		calculate();
		return sampleDataMap.make2DArray(xParam, yParam);
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	public String[] get3AxisNames()
	{
		List<ColumnSpec> params = getColSpecs();
		return new String[]{ params.get(1).getDescriptor(), params.get(2).getDescriptor(), params.get(3).getDescriptor() };
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	public float[][] makeDataArray()
	{
		calculate();
		return sampleDataMap.makeDataArray();
	}

	// _z____________ _______________________ _________ _________ ___ _ _

   /** No checks are made yet.
    * @return	boolean: always true.
    */
    
   
   public boolean isValid()
   {
   	return true;
   }
  
   // _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		Rebuilds the whole data array from the column specs and the samples.
		
		@return: true if the data array is successfully built.
		
	*/

	public synchronized boolean calculate()
	{
		try 
		{
			if (this.colSpecs == null || this.colSpecs.size() == 0) return false;
	
			// Hidden columns are moved to the end before the rows are built, so column indices are
			// read after this sort.
			colSpecs.sortHiddenParametersToEnd();
			
			if (!isValid()) return false;
			
			initCellAndHeaderData();
			
			buildTableDataMap ();
			
			populateDataArray(null);
			
			processFormulaeAndDependencies();
			
			computeSummaryStats();
		} 
		catch (Exception e)
		{
			// If any step fails, dataList is set to null, so getLength reports zero rows.
			dataList = null;
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	public boolean updateForNode(AppNode node)
	{
		try 
		{
			if (this.colSpecs == null || this.colSpecs.size() == 0) return false;
			
			if (!isValid()) return false;
			
			Sample sample = node.getSample();
			
			updateTableDataMap (sample);
		
			populateDataArray(sample);
			
			processFormulaeAndDependencies(sample);
			
			// Summary stats are not recomputed while the table editor
			// updates in the background.
			if (!node.getWorkspace().getTableEditor().isUpdatingInBackground())
				computeSummaryStats();
		} 
		catch (Exception e)
		{
			return false;
		}
		
		return true;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	

	private void initializeColSpecs(String[] colNames)
	{
		this.colSpecs = new ColumnSpecList(colNames);
	}

	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	private void initializeColSpecs()
	{
		// Explicit columns passed to the constructor take priority over the template's columns.
		if (fColumns != null)
		{
			colSpecs = fColumns;	
		}
		
		if (colSpecs == null)
		{
			colSpecs = new ColumnSpecList();
		}
		
		// this.colSpecs will hold the active column specs for the
		// table, taken from fColumns or else from the template.
		ColumnSpecList columns = fColumns != null ? fColumns :
			currentTemplate == null ? null : currentTemplate.getColSpecs();
		
		if (columns == null)
		{
			return;
		}
		colSpecs.setColumnSpecs(columns, true);
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		Allocates the data array for the samples that are not omitted and
		puts the sample names into the first column.
	 	
	 */
	
	private void initCellAndHeaderData()
	{
		Set<String> nameSet = tableSamples.keySet();
		if (omittedSampleNames != null && omittedSampleNames.size() > 0)
		{
			for (String name : omittedSampleNames)
			{
				// keySet here is a view of tableSamples, so removing names may also drop those
				// samples from the map itself.
				nameSet.remove(name);
			}
		}
		initCellAndHeaderData(nameSet.size(), colSpecs.size(), nameSet);
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	private void allocateDataSpace(int nRows, int nCols)
	{
		fSampleList = new Sample[nRows];
		
		dataList = new ArrayList<String[]>();   	// str array
		String[] iString;
		
		for (int row = 0; row < nRows; row++)
		{
			iString = new String[nCols];
			dataList.add(row, iString);
			
			for (int col = 0; col < nCols; col++)
			{
				iString[col] = "";
			}	
		}
	}
	
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	private void initCellAndHeaderData(int nRows, int nCols, Set<String> nameSet)
	{	
		allocateDataSpace(nRows, nCols);
		
		List<String> names = new ArrayList<String>(nameSet);
		
		// put the sample names into the first column of each row.
		for (int row = 0; row < dataList.size(); row++)
		{
			String drow[];

			drow = dataList.get(row);	
			
			// Every allocated row gets a sample name, since the row count equals the name count.
			if (row < nameSet.size())
			{
				drow[0] = names.get(row);
			}
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		put the samples into a KeywordSampleMap according to the iteration of
		the current template, iterating by sample if iteration is off.
	 	
	 */
	
	private KeywordSampleMap buildTableSampleMap(SampleList sampleList)
	{
		// An iteration that is off is changed to iterate by sample on the template itself.
		SIteration iterVar = currentTemplate != null ? currentTemplate.getIteration()
			: new TableTemplate("table", workspace.getTableEditor()).getIteration();
		
		if(iterVar.isIterationOff ())
		{
			iterVar.setIterationType(IterationType.SAMPLE);
		}
		
		this.tableSamples = new KeywordSampleMap(this, sampleList, iterVar);
		
		return tableSamples;
	}	
	
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		@param descriptor sample descriptor.
		
	*/
	
	public Sample findSample(String descriptor)
	{
		// The map is keyed by row descriptor, and the sample must also carry that same descriptor.
		SampleList sList = (SampleList) tableSamples.get(descriptor);
		
		if(sList == null)
		{
			return null;
		}
		
		for (Sample sample : sList)
		{
			if(descriptor.equals(sample.getDescriptor()))
			{
				return sample;
			}
		}
		
		return null;
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
	find the colSpec with this descriptor, else null.
	
	@param descriptor: it is of the colSpec.
	 	
	 */
	
	public ColumnSpec findColSpec(String descriptor)
	{
		if (descriptor == null) return null;
		
		for (ColumnSpec gs : this.colSpecs)
		{
			if (gs != null && descriptor.equals(gs.getDescriptor()))
			{
				return gs;
			}
		}
		
		return null;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	 
	 find the index of the colSpec with this descriptor, identifier or name,
	 else -1.
	 
	 @param descriptor: it is of the colSpec.
	 
	 */
	
	public int findColSpecIndex(String descriptor)
	{
		for (int i = 0; i < this.colSpecs.size(); i++)
		{
			ColumnSpec gs = this.colSpecs.get(i);
			// A column matches on its descriptor, then its identifier, then its name; the first
			// column that matches wins.
			if (descriptor.equals(gs.getDescriptor()))
			{
				return i;
			}
			
			if (descriptor.equals(gs.getString("identifier")))
			{
				return i;
			}
			
			if (descriptor.equals(gs.getString("name")))
			{
				return i;
			}
			
		}
		
		return -1;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	

	/** 
	 	
	true if every non-empty cell of the column is a number or the NA string.
	
*/

public boolean isNumericColumn(int col)
{
	int numRows = getLength ();
	
	String value;
	String NA = Prefs.getNAString();
	
	for (int row = 0; row < numRows; row++)
	{
		value = getValueAt(row, col);
		// Empty cells and NA cells do not make a column non-numeric; an empty table counts as
		// numeric.
		if ((!StringUtil.isEmpty(value)) && !ParseUtil.isNumber(value)
				&& (!NA.equals(value)))
		{
			return false;
		}
	}
	
	return true;
}

	
	 public boolean isCellGray( int row, int col )
	{
		// Column 0 holds sample names and is always shown gray.
		if(row < 0 || col <= 0)
		{
			return true;
		}
		
		return row >= getLength ();
	}


	public boolean isCellItalic( int row, int col )
	{
		// the summary rows below the data are italic.
		return row >= getLength ();
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		associate each sample of the table with its row of values.
		
	*/
	
	private void buildTableDataMap ()
	{	
		for (String descrip : tableSamples.keySet())
		{
			for (Sample sample : (SampleList) tableSamples.get(descrip))
			{
				// build rows of info, element by column.
				String[] info  = buildRow(sample);
				sampleDataMap.put(sample, info);
			}
		}
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	/**  
	
	Rebuild the row of values for just the specified sample.
	
	*/
	
	private void updateTableDataMap (Sample sample)
	{	
		if (sample == null) return;
		
		// build rows of info, element by column.
		String[] info  = buildRow(sample);
		
		sampleDataMap.put(sample, info);
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	/** build a line of data from the colSpecs. 
	 	
	*/
	private String[] buildRow(Sample s)
	{		
		FJNumberFormatter formatter = workspace.getFormatter();
		
		String[] info = new String[colSpecs.size()];
		
	// iterate over the columns, set the data for this sample.
	Sample originalSample;
	for (int col = 0; col < colSpecs.size(); col++)
	{
		originalSample = s;
		
		ColumnSpec cSpec = colSpecs.get(col);
		
		boolean isFreqOf = cSpec.isFrequency();
		
		// Don't want to convert ratio to %.
		if (cSpec.getNode() instanceof ComparisonNode)
		{
			isFreqOf = false;
		}
		
		if (cSpec.getIsControlValue())
		{
			// Control values come from the column's original sample, if there is one.
			originalSample = cSpec.getOriginalSample(workspace);
			// If the control column has no original sample of its own, the row's sample is used
			// instead.
			if(originalSample == null) originalSample = s;
		}

		info[col] = "";

		String valueType = cSpec.getValueType();
		
		if ("time".equals(valueType))
		{
			info[col] = originalSample.getTime().toString();
		}
		
		if ("header".equals(valueType))
		{
			info[col] = originalSample.getDescriptor();
		}
		else if ("keyword".equals(valueType))
		{
			String annotation = null;
			
			String keywordName = cSpec.getString("keyword");
			
			if (keywordName.length() == 0)
			{
				keywordName = cSpec.getKeyword();
			}
			
			if ("Annotation".equals(keywordName))
			{
				annotation = originalSample.getSampleNode().getAnnotation();
			}
			else
				annotation = originalSample.getKeywordList().getKeywordValue(keywordName);
			
			if (annotation != null)
				info[col] = annotation.toString();
		}
		else if ("statistic".equals(valueType))
		{
			// look up the node by the column's analysis path.
			
			String sName = cSpec.getString("statistic");
			
			if (sName.length() == 0)
			{
				sName = cSpec.getRawStatisticName();
			}
			
			String path = cSpec.getAnalysisPath();
			
			// The ungated path becomes the empty path, so findDescendant is given the sample
			// node's root.
			if (StringDefs.UNGATED.match(path))
			{
				path = "";
			}
			AppNode fromNode = originalSample.getSampleNode().findDescendant(path);
			
			if (fromNode != null)
			{
				AppNode searchNode = null;
				
				Sample controlSample = cSpec.getOriginalSample(workspace);
				// A child of fromNode carrying the control sample's ID is preferred; otherwise
				// fromNode itself is searched.
				if (controlSample != null)
					searchNode = fromNode.findChild(controlSample.getSampleID());
				if ((searchNode == null) && (path != null))
				{
					searchNode = fromNode;
				}
				
				if ((searchNode != null) && searchNode.isPlatformNode())
				{
					String valueString = searchNode.findStatNodeValue( cSpec );

					try
					{
						double dValue = ParseUtil.getDouble(valueString);
						
						if (isFreqOf)
						{
							info[col] = formatter.formattedPercentDouble(dValue);
						}
						else
						{
							info[col] = formatter.formattedDouble(dValue);
						}
					}
					catch (NumberFormatException e)
					{ 
						// non-numeric values, such as NA, are shown as they are.
						info[col] = valueString != null ? valueString : Prefs.getNAString(); 
					}
				}
				else
				{
					if (fromNode instanceof ParentNode && fromNode instanceof ParentNode)
					{
						ParentNode parent = (ParentNode) fromNode;
						
						String parameterName = cSpec.getParameterName();
						double aPercentile = cSpec.getPercentile();
						StatKey statistic = cSpec.getStatisticName();
						String ancestorPath = cSpec.getAncestor(); 
						
						StatisticNode statNode = parent.findStatNode(statistic, parameterName, aPercentile, ancestorPath);
						// A missing statistic node is created under the parent and recalculated
						// right away so the cell gets a value.
						if (statNode == null)
						{
							statNode = NodeFactory.makeStatisticNode(statistic, parameterName, aPercentile, ancestorPath, workspace, parent);
							statNode.setDirty();
							statNode.recalc();		
						}
						
						boolean isFrequency = StatKey.FreqofParent.match(sName) || StatKey.FreqofTotal.match(sName) || 
								StatKey.Freqof.match(sName) || StatKey.FreqofGrandparent.match(sName);
						String valueString;
						
						double dValue = statNode.getValue();
						// NaN is shown as the preferences' NA string.
						if (Double.isNaN(dValue))
							valueString = Prefs.getNAString();
						else if (isFrequency)
						{
							valueString = formatter.formattedPercentDouble(dValue);
						}
						else
						{
							valueString = formatter.formattedDouble(dValue);
						}
						
						info[col] = valueString;
					}
					
				}
			}
		}
	}
		
	return info;
	}


	
	// _z____________ _______________________ _________ _________ ___ _ _

	/**  
	
		Column headers and the first column got filled when initCellAndHeaderData
		was called.
		
		@param pertainingSample the sample which has been altered. If null, then
		all rows are rebuilt.
		
	 */
	
	private void populateDataArray(Sample pertainingSample)
	{
		currentTemplate.getIteration().getIterationType ();

		SIteration iterVar = currentTemplate.getIteration();
		
		if(iterVar.isIterationOff())
		{
			iterVar.setIterationType(IterationType.SAMPLE);
		}
		
		if(iterVar.isKeyIteration())
		{
			iterByKey (iterVar, pertainingSample);
		}
		else if ( iterVar.isPanelIteration() )
		{
			iterByPanel (iterVar, pertainingSample);
		}
		else
		{
			iterBySample (iterVar, pertainingSample);
		}
	}


	boolean isOmitted(String id)
	{
		if ((id == null) || (omittedSampleNames == null)) return false;
		
		for (String oId : omittedSampleNames)
		{
			if (id.equals(oId))
			{
				return true;
			}
		}
		
		return false;
	}
	
	public void omit(String id)
	{
		if (omittedSampleNames == null)
		{
			omittedSampleNames = new ArrayList<String>();
		}
		
		int index = omittedSampleNames.indexOf(id);
		if (index < 0)
		{
			omittedSampleNames.add(id);
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	/**  
	
		C.f. buildRow.
		
	*/
	
	private void iterBySample(SIteration iterVar, Sample pertainingSample)
	{
		Set<String> aSet = tableSamples.keySet();
		
		Sample s;
		
		int rNumber=0;
		
		for (String descrip : aSet )
		{
			if (SApplication.isCancelled()) return;
			
			SampleList branch = (SampleList) tableSamples.get(descrip);
			
			// only the first sample of each row is used.
			s =  branch.get(0);
			
			// pertainingSample is compared by identity, so only the instance held in the sample
			// map matches.
			if ((pertainingSample == null) || (pertainingSample == s))
			{
				// rows of content for this sample, element by column.
				String[] rowData = getTableDataMap().get(s);
				
				if (rowData == null)
				{
					continue;
				}
				
				for (int col = 0; col < colSpecs.size (); col ++)
				{
					setValueAt( rNumber, col, rowData[col], s );
				}
			}
			
			// The row number advances even for skipped samples, so each key keeps a fixed row when
			// only one sample is updated.
			rNumber++;
		}
	}
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
	Fills each column from the sample at the column's panel position in each row.

	*/
	
	private void iterByPanel(SIteration iterVar, Sample pertainingSample)
	{
		String rSet[] = new String[tableSamples.keySet().size()];
		tableSamples.keySet().toArray(rSet);

		for (int col = 1; col < colSpecs.size(); col++)
		{
			if (SApplication.isCancelled()) return;
			
			ColumnSpec cSpec = colSpecs.get(col);
			
			int rowNumber = 0;
			
			// the discriminator gives the panel position.
			String tmp = cSpec.getDiscriminator();
			
			// A missing or non-numeric discriminator falls back to the first sample of each row
			// after the clamp below.
			int intVal = ParseUtil.getInteger(tmp) - 1; // zero based counting.
			if(intVal < 0)
			{
				intVal = 0;
			}

			for (String element : rSet)
			{
				if (SApplication.isCancelled()) return;
				
				SampleList branch = (SampleList) tableSamples.get(element);

				if(intVal < branch.size())
				{
					Sample s = branch.get(intVal);
					
					if ((pertainingSample == null) || (pertainingSample == s))
					{
						// rows of content for this sample, element by column.
						String[] rowData = getTableDataMap().get(s);
						
						if (rowData == null)
						{
							continue;
						}
						
						setValueAt( rowNumber, col, rowData[col], s );
					}
				}
				// Rows with too few samples for this panel position are still counted, so later
				// rows in this column stay beside their own samples.
				rowNumber++;
				
			}
		}
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	private void iterByKey(SIteration iterVar, Sample pertainingSample)
	{
		String rSet[] = new String[tableSamples.keySet().size()];
		tableSamples.keySet().toArray(rSet);

		int rowNumber=0;
		
		//-- determine the source populations of each of the columns.
		String keyWord = iterVar.getDiscriminator();
		
		Sample sourcePop;
		// really just looking by iteration's keyword values.
		HashMap<ColumnSpec, Object> aMap = new HashMap<ColumnSpec, Object>(); 
		
		for (ColumnSpec cSpec : colSpecs)
		{
			if (SApplication.isCancelled()) return;
			
			sourcePop = getSourcePopulation(cSpec);
			
			// match the samples from the active set.
			ArrayList<Sample> h = new ArrayList<Sample>();
			for (String item : tableSamples.keySet() )
			{
				h.addAll((SampleList) tableSamples.get(item));
			}	
			
			for (Sample candySample : h)
			{
				if (candySample.equalsByID(sourcePop))
				{
					// For each column, the keyword value of its source sample is remembered; rows
					// with no sample matching the column's original sample take the sample with
					// the same keyword value.
					aMap.put(cSpec, candySample.get(keyWord));
				}
			}
				
		}
			
		for (int col = 0; col < colSpecs.size(); col++)
		{		
			if (SApplication.isCancelled()) return;
			
			ColumnSpec cSpec = colSpecs.get(col);
			rowNumber = 0;
			
			for (String element : rSet)
			{
				if (SApplication.isCancelled()) return;
				
				boolean found = false;
				
				// now look for a sample that is the same as the 
				// selected col header sample
				Sample prototypeSample =  cSpec.getOriginalSample(workspace);
				
				for (Sample sample : (SampleList) tableSamples.get(element))
				{
					if ((pertainingSample != null) && (pertainingSample != sample))
					{
						continue;
					}
					
					if (sample.equalsByID(prototypeSample))
					{
						String[] rowData = sampleDataMap.get(sample);
						setValueAt(rowNumber, col, rowData[col], sample);
						found = true;
					}
				}
				if (!found)
				{
					for (Sample sample : (SampleList) tableSamples.get(element))
					{
						if ((pertainingSample != null) && (pertainingSample != sample))
						{
							continue;
						}
						
						// A sample that lacks the keyword is skipped.
						if(sample.get(keyWord) != null && sample.get(keyWord).equals(aMap.get(cSpec)))
						{
							String[] rowData = sampleDataMap.get(sample);
							setValueAt(rowNumber, col, rowData[col], sample);
						}
					}
				}
					
				rowNumber++;
			}
		}
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		@param cSpec column in the table template.
		
		@return the column's original sample, or else the first sample in the
		table that has the column's parameter or keyword.
		
	*/
	
	private Sample getSourcePopulation(ColumnSpec cSpec)
	{
		Sample prototypeSample =  cSpec.getOriginalSample(workspace);
		boolean gate2CSpec = cSpec.getKeyword().equals("header");

		if ((prototypeSample == null) && (!gate2CSpec)) 
		{
			ArrayList<Sample> h = new ArrayList<Sample>();
			for (String item : tableSamples.keySet() )
			{
				h.addAll((SampleList) tableSamples.get(item));
			}	

			// This throws when the table has no samples.
			Sample firstSample = h.get(0);
			
			boolean isStat = "statistic".equals(cSpec.getValueType ());
			boolean isKw = "keyword".equals(cSpec.getValueType ());
			boolean isFormula = "formula".equals(cSpec.getValueType());
			
			boolean foundIt = false;
			
			for (int sCnt = 0; sCnt < h.size(); sCnt++)
			{
				if (foundIt)
				{
					break;
				}
				
				Sample sample = h.get(sCnt);
				
				if (isStat)
				{
					// check if the parameter is on it.
					String statName = cSpec.getParameterName();
					
					String[] pNames = sample.getParameterNames ();
					
					for (String pName : pNames)
					{
						if (pName.equals(statName))
						{
							foundIt = true;
							break;
						}
					}
				}
				else if (isKw)
				{
					String kwName = cSpec.getKeyword();
					
					if (sample.getKeywordList().getKeywordNames().contains(kwName)) foundIt = true;
				}
				else if (isFormula)
				{
					foundIt = true;
				}
				
				// The sample found last is returned; if none matches, the last sample in the table
				// is returned.
				prototypeSample = sample;
			}
		}
			
		return prototypeSample;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**
	@param pertainingSample: the sample whose value should be updated; 
			nothing is done if null.
	*/
	
	private void processFormulaeAndDependencies(Sample pertainingSample) 
	{
		if (pertainingSample == null) return;
		
		FJNumberFormatter formatter =  workspace.getFormatter();
	
		
		int nRows = this.getLength();
	
		// use this evaluator for all columns, so that it isn't recreated over and over.
		TEFJMLEvaluator e = new TEFJMLEvaluator(this);
		e.setNumberFormatter(formatter);
		
		for (ColumnSpec cSpec : formulaMap.keySet())
		{
			String expression = FJMLParser.asExpression( formulaMap.get(cSpec));
		
			int colNumber = colSpecs.indexOf(cSpec);
			
			// parse the formula, set the value in the column.
			FJMLParser parser = new FJMLParser( expression, e );
			TEFJMLEvaluator.FJMLMetaData md = (TEFJMLEvaluator.FJMLMetaData) parser.getMetaData();
	
			// Only rows filled from pertainingSample are recomputed; fSampleList records which
			// sample each row came from.
			int sc = fSampleList.length;
			
			for (int row = 0; row < nRows && row < sc; row++)
			{
				if (fSampleList[row] != pertainingSample) continue;
				
				// The parser is reused for every row, so it must be reset before each cell is
				// parsed.
				parser.reset();
				md.setTableCell( new Cell( row, colNumber ) );
				setCellStr( row, colNumber, parser.parse() );
			}
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/** collect the formula columns and evaluate each formula for every row.
	*/
	
	private void processFormulaeAndDependencies()
	{
		FJNumberFormatter formatter =  workspace.getFormatter();
		
		for (ColumnSpec cSpec : colSpecs )
		{
			// The formula map is never cleared, so formula columns removed since the last
			// calculate keep their entries and indexOf gives -1; setCellStr then ignores those
			// cells.
			if (cSpec.isFormula())
			{
				// because the hashmap put operation replaces a value in 
				// case of a already present key.
				formulaMap.put(cSpec, cSpec.getFormula ());
			}
		}
	
		
		int nRows = this.getLength();
	
		// use this evaluator for all columns, so that it isn't recreated over and over.
		TEFJMLEvaluator e = new TEFJMLEvaluator(this);
		e.setNumberFormatter(formatter);
		
		for (ColumnSpec cSpec : formulaMap.keySet())
		{
			String expression = FJMLParser.asExpression( formulaMap.get(cSpec));
		
			// parse the formula, set the value in the column.
			FJMLParser parser = new FJMLParser( expression, e );
			TEFJMLEvaluator.FJMLMetaData md = (TEFJMLEvaluator.FJMLMetaData) parser.getMetaData();
	
			int colNumber = colSpecs.indexOf(cSpec);
			
			for (int row = 0; row < nRows; row++)
			{
				parser.reset();
				md.setTableCell( new Cell( row, colNumber ) );
				setCellStr( row, colNumber, parser.parse() );
			}
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
	since columns can be manually re-positioned, this call allows the colSpecs to be 
	in a different order.
		
	@param column	number of 0-based column as in the view.
		
	@return 			the column spec, or null if there is none. 
	
	 */
	
	public ColumnSpec getColSpecView(int column)
	{
		int where;
		
		where = mapColumn == null ? column : mapColumn.mapColumn(column);
		
		if (where < 0)
		{
			return null; 
		}
		
		ColumnSpec result = null;
		
		try
		{
			result = colSpecs.get(where);
		}
		catch (Exception x)
		{
			Log.error("not getting the colSpec at"+column +"-> "+where);
			return null;
		}
		return result;
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**
	@param row The 0-based index of the row in the original data. (not the view).
	@param col The 0-based index of the column in the original data (not the view).
	
	*/
	
	public FontOptions getFontOptions (int row, int col, String defaultColor, ColumnSpec spec)
	{
		FontOptions result;
		
		if (isCellGray (row, col))
			result = new FontOptions(true, false, "000000", "C8C8C8");
		else if(spec != null)
			result = spec.getFontOptions(defaultColor);
		else
			result = new FontOptions();
			
		if(isCellItalic (row, col) )
		{
			result.setItalic (true);
		}
		
		return result;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public void clearSummaryStats()
	{
		int wid = colSpecs.size();
		
		for (int col = 1; col < wid; col++)  // skip col 0 which is sample name.
		{
			ColumnSpec cs = colSpecs.get(col);
			
			cs.setMean(Double.NEGATIVE_INFINITY);
			cs.setStdDev(Double.NEGATIVE_INFINITY);	
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public void computeSummaryStats()
	{
		int wid = colSpecs.size();
		
		
		for (int col = 1; col < wid; col++)  // skip col 0 which is sample name.
		{
			ColumnSpec cs = colSpecs.get(col);
			if (cs.getIsHiddenColumn())
			{
				continue;
			}
			
			DoublArray dArray = new DoublArray();
			
			double min = Double.MAX_VALUE;
			double max = -Double.MAX_VALUE;
			
			boolean allNumbers = true;
			int rowCnt = getLength();
			for (int row = 0; row < rowCnt; row++)
			{
				// Data rows are read through the row map so hidden or removed rows, which map to a
				// negative index, are left out of the mean and deviation.
				int dataRow = rowMap.mapRow(row);
				if (dataRow < 0) continue;
				
				String value = getValueAt(dataRow, col);
				if (ParseUtil.isNumber(value))
				{
					if ((value != null) && (value.length() > 0) && ParseUtil.isNumber(value))
					{
						double dVal = ParseUtil.getDouble(value);
						// A value carrying a percent sign is scaled by 100 before it is added to
						// the mean and deviation.
						if (value.contains("%"))
						{
							dVal = dVal * 100.0;
						}
						
						dArray.add(dVal);
						min = Math.min(dVal, min);
						max = Math.max(dVal, max);
					}	
				}
				else
				{
					allNumbers = false;
					break;
				}
				
			}
			
			// The range is set even when no value was numeric; it is then left at MAX_VALUE and
			// -MAX_VALUE.
			cs.setRange(min, max);
			
			// Negative infinity is the marker getValueAt checks for: a negative standard deviation
			// shows the mean cell as blank.
			if ((dArray.size() == 0) || (!allNumbers))
			{
				cs.setMean(Double.NEGATIVE_INFINITY);
				cs.setStdDev(Double.NEGATIVE_INFINITY);
			}
			else
			{
				cs.setMean(dArray.mean());
				cs.setStdDev(dArray.stdev());
			}
		}
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
	set each column's max data width from its header and its cell values.
	
	*/
	
	public void autocalcWidths(FontMetrics fontMetrics)
	{
		for (int col = 0; col < this.getWidth(); col++)
		{
			ColumnSpec cSpec = colSpecs.get(col);
			
			// In case there is no column body... col header should appear.
			int fixedBodyWidth = fontMetrics.stringWidth(cSpec.getHeaderStr());
	
			for ( int row = 0; row < this.getLength(); row++ )
			{
				fixedBodyWidth = Math.max(fixedBodyWidth, 
									fontMetrics.stringWidth(getValueAt(row, col)));
			}
			cSpec.setMaxDataWidth (fixedBodyWidth);			
		}
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	@Override
	public int getColumnCount()
	{
		return this.getWidth();
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	/** the number of data rows, not counting the summary rows at the bottom
 	of the table.
 	
 */
	
	public int getLength ()
	{
		return dataList == null ? 0 : dataList.size(); 
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	/** the number of colSpecs, or else the width of the first data row.
	 
	 */
	public int getWidth()
	{
		if (colSpecs != null)
		{
			return colSpecs.size();
		}
		
		if (dataList != null && dataList.size() > 0)
		{
			return dataList.get(0).length;
		}
		
		return 0;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	public boolean isShowSummaryStats ()
	{
		return showSummaryStats;
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	public void showSummaryStats (boolean showSummaryStats)
	{
		this.showSummaryStats = showSummaryStats;
		fireTableDataChanged();
	}

	// _z____________ _______________________ _________ _________ ___ _ _

	@Override
	public int getRowCount()
	{
		// Two extra rows hold the mean and the standard deviation.
		int addonRows = showSummaryStats ? 2 : 0;
		return getLength() - 0 + addonRows;
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		protected against out of range values. 
		
		@param sam:  The sample from which the value of this cell was computed. It is 
			used in the case of recomputing changed rows when one sample is changed.
		
	*/
	
	private void setValueAt( int row, int col, String value, Sample sam )
	{
		try
		{
			// The bound check uses getRowCount, which includes the summary rows; a write into a
			// summary row throws inside the try and is only printed.
			if (this.dataList == null || row >= getRowCount() || col >= getColumnCount())
			{
				return;
			}
			
			dataList.get(row)[col] = value;
			fSampleList[row] = sam;
		}
		catch (Exception x)
		{
			x.printStackTrace();
		}
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	String getCellStr(int row, int col)
	{
		if ( row < 0 || row >= getLength ()||
			 col < 0 || col >= getWidth () )
		{
			return "-";
		}
		
		return dataList.get(row)[col];
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
	sets a cell's value, ignoring out of range cells.
	
	*/ 
	
	private void setCellStr(int row, int col, String value)
	{
		if ( row < 0 || row >= getLength ()||
			 col < 0 || col >= getWidth () )
		{
			return;
		}
		
		dataList.get(row)[col] = value;
	}
	
	public String getNormalizedValueAt(int row, int col)
	{
		return getNormalizedValueAt(row, col, "\n");
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		return the normalized value for the data in the row and column.
	
	*/
	
	public String getNormalizedValueAt (int row, int col, String NotAvail)
	{
		FJNumberFormatter formatter =  workspace.getFormatter();
		
		String rVal = getValueAtMapped(row, col);
		
		// Percent values are returned as plain numbers multiplied by 100; for example "12.5%" is
		// read as 0.125 and returned as 12.5 in the workspace format.
		if(rVal != null && rVal.contains("%"))
		{
			double dVal = ParseUtil.getDouble(rVal);		
			rVal = formatter.formattedDouble (dVal * 100.0);
		}

		return rVal;
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		resolve the mapped row, then seek out the value.
		Except: that summary rows are not in the rowMap table.
		
		@param row from view
		
	*/
	
	public String getValueAtMapped (int row, int col)
	{
		String rVal = null;
		
		int summaryRows = rowMap.getNVisibleRows(); 
		
		int datarow = rowMap.mapRow (row);
		
		int datacol = mapColumn.mapColumn(col);
		// The row map has no summary rows, so a view row past the visible rows that maps to -1 is
		// read as the matching summary row after the data rows.
		if(datarow == -1 && (row >= (summaryRows)) && (row - summaryRows < 3) )
		{
			datarow = getLength() + (row - summaryRows);
		}
		rVal = getValueAt(datarow, datacol);
		
		return rVal;
	}


	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**
	@param columnIndex column number in viewspace 
	 */
	@Override
	public String getColumnName(int columnIndex) 
	{
		if(colSpecs == null)
		{
			return null;
		}
		if (columnIndex < 0 || columnIndex >= getColumnCount())
		{
			return null;
		}

		return colSpecs.get(columnIndex).getHeaderStr();
	}
	
	public int getColumnMaxWidth(int col, FontMetrics fontMetrics)
	{
		int max = 0;
		for ( int row = 0; row < getLength(); row++ )
		{
			max = Math.max( max, fontMetrics.stringWidth(getValueAt(row, col)));
		}

		return max;
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	
	@Override
	public String getValueAt(int row, int col) 
	{
		FJNumberFormatter formatter =  workspace.getFormatter();
		
		Boolean showFreqOfSign = (Boolean)workspace.getPrefs().get((BaseDescriptor) FJPrefsFJML.Gates.showPercentSign);
		String percentSign = showFreqOfSign.booleanValue() ? "%" : "";
		// col equal to the column count passes this check and then throws when the column spec is
		// fetched.
		if(col > getColumnCount())
		{
			return null;
		}
		
		if(col < 0)
		{
			return null;
		}
		
		int nRows = this.getLength();
		
		// the column header also tells about the col content.
		ColumnSpec spec = this.colSpecs.get(col);

		boolean frequency = spec.isFrequency();
		if (spec.getNode() instanceof ComparisonNode)
		{
			frequency = false;
		}
		
		// Row getLength() is the mean summary row and getLength()+1 the deviation row; getRowCount
		// adds these two only when summary stats are shown.
		if (row == nRows)
		{
			if (col == 0)
			{
				return StatKey.Mean.lookup();
			}
			else
			{
				if (spec.getStdDev() < 0)
				{
					return "";
				}
				
				return frequency ? 
					formatter.formattedDouble(spec.getMean()) + percentSign :
					formatter.formattedDouble(spec.getMean()) ;
			}
		}
		
		if (row == nRows + 1)
		{
			if (col == 0)
			{
				return StatKey.StdDev.lookup();
			}
			else
			{
				String sVal = null;
				double value = spec.getStdDev();
				if (!Double.isNaN(value) && value != Double.NEGATIVE_INFINITY)
				{
					sVal = formatter.formattedDouble(value);
				}
				else
					sVal = "";
				
				return sVal;
			}
		}
		
		try
		{
			if ( row < 0 || col < 0 )
			{
				return "mismatch";   // The data hasn't been loaded correctly.
			}
			
			return getCellStr(row, col);
		}
		catch (ArrayIndexOutOfBoundsException x)
		{
			return "-";
		}
		
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	public TimeSeries getTimeSeries(ColumnSpec spec)
	{
		if (spec == null)
		{
			return null;
		}
		
		int parameter = colSpecs.indexOf(spec);
		if (parameter < 0)
		{
			return null;
		}
		
		TimePoint[] points = makeTimePoints(parameter);
		return new TimeSeries(points, spec.getName());
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	public TimePoint[] makeTimePoints()
	{
		// Column 0 is the sample name, so the default series uses column 1.
		return makeTimePoints(1);
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public TimePoint[] makeTimePoints(int parameter)
	{
		return sampleDataMap.makeTimePoints(parameter, this);
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	/** @param where in data space.
	 */
	
	public void sort(boolean sortAsc, boolean sortNumerics, int where)
	{	
  		int col = where;	
		String sortKey = this.colSpecs.get(col ).getDescriptor();
		
		rowMap.sort(sortAsc, sortNumerics, col, sortKey, this);
	}


	
	// _z____________ _______________________ _________ _________ ___ _ _

	/**
	 * @param viewColumn
	 * @return data column number
	 */
	public int getDataColumn(int viewColumn)
	{
		return mapColumn.mapColumn(viewColumn);
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public int getViewColumn(int dataColumn)
	{
		return mapColumn.reverseMapCol( dataColumn );
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	/**
	 * @param viewRow
	 * @return data row number
	 */
	
	public int getDataRow(int viewRow)
	{
		return rowMap.mapRow(viewRow);
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	public void columnMoved(TableColumnModelEvent e) 
	{
		mapColumn.columnMoved( e );
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _

	public void removeRow(int dataRow)
	{
		rowMap.removeRow(dataRow);
	}

	// _z____________ _______________________ _________ _________ ___ _ _
	
	/**  
	
		repr the contents of this table.
		
	*/
	
	@Override
	public String toString()
	{
		StringBuffer sbuf = new StringBuffer();
		
		for (int row = 0; row < getLength(); row++)
		{
			for (int col = 0; col < getWidth(); col++)
			{
				sbuf.append(getValueAt(row, col)+" \t");
			}
			sbuf.append(" \n");
		}
		return sbuf.toString();
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
	
	public void dump()
	{
		System.out.println ( this.toString() );
	}
	
	// _z____________ _______________________ _________ _________ ___ _ _
}
