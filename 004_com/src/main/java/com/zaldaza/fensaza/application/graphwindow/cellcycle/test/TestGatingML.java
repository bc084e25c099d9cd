/*
 * Drives Gating-ML compliance checks, where each line of a summary CSV names a gate id, a
 * Gating-ML XML file, a sample file and an expected event count. doTest loads the summary, and
 * testIt parses the gate file into the shared gatesML field, looks up the gate element, builds a
 * population on the matching sample and asserts its event count. getPopNode chooses the gate kind
 * from the element name and its number of dimension children, and boolean gates first run twelve
 * referenced gates. Each population build reopens the workspace, so ws and sampleNode reflect the
 * most recent load.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.test;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.GatingMLEllipseGate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.AndOrNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;

public class TestGatingML
{
	/**
	 * Paths are relative to the working directory; the summary and the gate files live under the
	 * compliance folder.
	 */
	String wspPath = "testFiles" + File.separator + "gatingMLintTestFile.wsp";
	String complianceStub = "testFiles" + File.separator + "Gating-ML.v1.5.081030.Compliance-tests.081030" + File.separator;
	String gateMLStub = complianceStub + "Gating-ML Files" + File.separator;
	String summaryPath = complianceStub + "Summary.csv";
	Workspace ws;
	Sample sample;
	PopNode sampleNode;
	/**
	 * Root of the Gating-ML file last read by populateGatesML; getGateElement searches its
	 * children, so a file must be loaded first.
	 */
	SElement gatesML;
	// store the contents of the summary file, each line is a new test
	ArrayList<String> tests;
	
	/**
	 * Run a test, given a line in a file of gatingML tests.
	 * @param line
	 */
	private void testIt( String line )
	{
		// The columns used are 1 for the gate id, 2 for the gate file, 3 for the sample file and 4
		// for the expected count; column 0 is ignored. A non-numeric count, such as a header line,
		// makes Integer.valueOf throw.
		String[] split = line.split( "," );
		String name = split[1];
		String file = split[2];
		populateGatesML( file );
		String sampleFile = split[3];
		int nEvents = Integer.valueOf( split[4] );

		SElement gateElement = getGateElement( name );

		// A fixed name given to the resulting population node.
		String sampleFileName = "LessThanMin";

		PopNode pop = getPopNode( gateElement, sampleFileName, sampleFile );
		// A null population counts as zero events.
		int testEvents = pop == null ? 0 : pop.getCount();
		reportResults( file, name, nEvents, testEvents );
	}
	
	/**
	 * If we run the test gate as if were we referenced gate, this should create
	 * population nodes associated with the referenced gate files
	 * 
	 * @param gateId
	 */
	private void runReferencedGate( String gateId)
	{
		// the only reference gate is in this files
		String file = "14BooleanGates.xml";
		// The sample file is fixed too. populateGatesML replaces the shared gatesML, which is why
		// getPopNode already holds the boolean gate element before the referenced gates run.
		String sampleFile = "int-gating_test_file.fcs";
		populateGatesML( file );

		SElement gateElement = getGateElement( gateId );

		String sampleFileName = "LessThanMin";

		getPopNode( gateElement, sampleFileName, sampleFile );
	}
		
	public void reportResults( String file, String name, int nEvents, int testEvents )
	{
		// The gate id is the assertion message, so a failure names the gate.
		Assert.assertEquals( name, nEvents, testEvents );
	}

	/**
	 * Returns every line in order, without line terminators; the reader is closed in finally even
	 * when reading throws.
	 */
	private ArrayList<String> readFileLines( File file ) throws IOException
	{
		BufferedReader reader = null;
		ArrayList<String> lines = new ArrayList<String>();
		try
		{
			reader = new BufferedReader( new FileReader( file ) );
			String line = null; // not declared within while loop
			while( ( line = reader.readLine() ) != null )
			{
				lines.add( line );
			}
		}
		finally
		{
			if( reader != null )
			{
				reader.close();
			}
		}
		return lines;
	}

	private SElement readXML( File file )
	{
		return new XMLUtil().fileToElement( file );
	}
	
	private void populateGatesML(String file) {
		// read in the gatesML file
		gatesML = readXML( new File( gateMLStub + file ) );
	}
	
	/**
	 * Rereads the whole summary into tests on each call; an IOException is swallowed, leaving
	 * tests as it was.
	 */
	private void populateTests()
	{
		// read in the summary
		File summary = new File( summaryPath );
		try
		{
			tests = readFileLines( summary );
		}
		catch( IOException ex )
		{
			// promise not to fail
		}
	}

	/**
	 * Returns the first direct child of gatesML whose gating:id equals name, or null when none
	 * matches. The raw List cast lets the untyped child list be iterated as SElement.
	 */
	private SElement getGateElement( String name )
	{
		SElement gateElement = null;
		for( SElement element : (List<SElement>) (List) gatesML.getChildren() )
		{
			if( element.getString( "gating:id" ).equals( name ) )
			{
				gateElement = element;
				break;
			}
		}
		return gateElement;
	}

	protected void doTest( int i )
	{
		// Index i selects the summary line, so 0 is the first line of the file.
		populateTests();
		testIt( tests.get( i ) );
	}

	protected PopNode getPopNode( SElement gateElement, String sampleFileName, String sampleFile )
	{
		PopNode pop;
		// Boolean gates combine other gates, so their referenced populations are built before the
		// boolean population.
		if( gateElement.getName().equals( "gating:BooleanGate" ) )
		{
			this.runReferencedGates();
			pop = getBoolPopNode( gateElement, sampleFileName, sampleFile );
		}
		else
		{
			List<SElement> children = (List<SElement>) (List) gateElement.getChildren( GatingML.dimension );
			
			// One dimension means a range gate; two means a polygon, ellipsoid or rectangle gate;
			// any other count throws.
			if( children.size() == 1 )
			{
				pop = get1DPopNode( children, gateElement, sampleFileName, sampleFile );
			}
			else
				if( children.size() == 2 )
				{
					pop = get2DPopNode( children, gateElement, sampleFileName, sampleFile );
				}
				else
				{
					// we are not supporting multiple dimension for now?
					throw new RuntimeException( "more than two dimensions not supported in gates" );
				}
		}
		return pop;
	}

	private void runReferencedGates()
	{
		String[] trueSecDictGates = new String[]{  "In1", "In2", "In3", "In4", "In5", "In6", "Out1", "Out2", "Out3", "Out4", "Out5", "Out6"};
		// Each id is looked up in 14BooleanGates.xml and run in turn.
		for (String gate: trueSecDictGates) {
			this.runReferencedGate( gate );
		}
		
	}

	private PopNode get1DPopNode( List<SElement> children, SElement gateElement, String sampleFileName, String sampleFile )
	{
		String parName = getParameterName(children.get( 0 ));
		return getRangeGatedPopNode( parName, gateElement, sampleFileName, sampleFile );

	}

	private String getParameterName( SElement select )
	{
		// Reads the name attribute of the dimension's parameter child.
		return select.getChild( "data-type:parameter" ).getString( "data-type:name" );
	}

	private PopNode get2DPopNode( List<SElement> children, SElement gateElement, String sampleFileName, String sampleFile )
	{
		String xPar = getParameterName( children.get( 0 ) );
		String yPar = getParameterName( children.get( 1 ) );

		PopNode pop; 
		// Any two-dimension element that is neither a polygon nor an ellipsoid falls through to
		// the rectangle gate.
		if( gateElement.getName().equals( "gating:PolygonGate" ) )
		{
			pop = getPolyGatedPopNode( xPar, yPar, gateElement, sampleFileName, sampleFile );
		}
		else
			if( gateElement.getName().equals( "gating:EllipsoidGate" ) )
			{
				pop = getEllipseGatedPopNode( xPar, yPar, gateElement, sampleFileName, sampleFile );
			}
			else
			{
				// it must be a Rectangle gate
				pop = getRectGatedPopNode( xPar, yPar, gateElement, sampleFileName, sampleFile );
			}
		return pop;

	}

	/**
	 * Configure FlowJOv10 data objects.
	 * 
	 * @param sampleFile
	 */
	private void loadFile( String sampleFile )
	{		
		// The workspace is reopened on each call. The last sample whose file name matches wins,
		// and with no match sample keeps its earlier value.
		FJIconUtil.loadIcons();
		ws = new Workspace( new LocalFile( wspPath ), false );

		for( Sample samp : ws.getSampleMgr().getSamples() )
		{
			if( getFileName( samp.getFileUriString() ).equals( sampleFile ) )
			{
				sample = samp;
			}
		}
		sampleNode = NodeFactory.makeSampleNode( ws, sample );		
	}

	/**
	 * Example: "data/run/a.fcs" gives "a.fcs"; with no separator both indexes are -1, so the whole
	 * string is kept.
	 */
	private String getFileName( String str )
	{
		// Only the part after the last "/" or platform separator is compared.
		return str.substring( Math.max( str.lastIndexOf( '/' ), str.lastIndexOf( File.separatorChar ) ) + 1 );
	}

	private PopNode makePopNode( String popName, Gate pop1 )
	{
		// Uses the sample's own workspace, while the gate-less overload passes the ws field.
		return new PopNode( popName, pop1, new GraphSpec(), sample.getWorkspace(), sample );
	}
	
	// when making a popnode for a boolean gate, gate param is not required
	private PopNode makePopNode( String popName)
	{
		return new PopNode( popName, null, new GraphSpec(), ws, sample );
	}
	
	private PopNode getRangeGatedPopNode( String xPar, SElement gateElement, String sampleFileName, String sampleFile )
	{
		// Each builder reloads the sample, attaches the new node to sampleNode and calls update,
		// so the count is computed before the node is returned.
		loadFile( sampleFile);
		
		PopNode pop1 = makePopNode( sampleFileName, new TestRangeGate( sampleNode, xPar, gateElement ) );
		sampleNode.addAnalysisNode( pop1 );
		pop1.update();
		
		return pop1;
	}

	private PopNode getRectGatedPopNode( String xPar,String yPar, SElement gateElement, String sampleFileName, String sampleFile )
	{
		loadFile( sampleFile);		
		PopNode pop1 = makePopNode( sampleFileName, new TestRectGate( sampleNode, xPar, yPar, gateElement ) );
		
		sampleNode.addAnalysisNode( pop1 );
		
		pop1.update();
		return pop1;
	}
	
	private PopNode getPolyGatedPopNode( String xPar, String yPar, SElement gateElement, String sampleFileName, String sampleFile )
	{
		loadFile( sampleFile);	
		PopNode pop = makePopNode( sampleFileName, new TestPolyGate( sampleNode, xPar, yPar, gateElement ) );

		sampleNode.addAnalysisNode( pop );

		pop.update();
		return pop;
	}
	
	private PopNode getEllipseGatedPopNode( String xPar, String yPar, SElement gateElement, String sampleFileName, String sampleFile )
	{
		loadFile( sampleFile);
		
		// Unlike the other shapes, the ellipsoid is parsed from the element into gate state and
		// wrapped in a PolyGate instead of being passed through as raw XML.
		GatingMLEllipseGate gate = new GatingMLEllipseGate( sampleNode,xPar, yPar );
		gate.stateFromElement( gateElement );
		PopNode pop = makePopNode( sampleFileName, new PolyGate(gate) );
		
		sampleNode.addAnalysisNode( pop );

		pop.update();
		return pop;
	}

	private PopNode getBoolPopNode( SElement gateElement, String sampleFileName, String sampleFile )
	{
		loadFile(sampleFile);

		// The child population has no gate of its own; the boolean logic comes from the
		// TestAndOrNode around it, which is what gets attached, updated and returned.
		PopNode pop1 = makePopNode( sampleFileName );
		
		AndOrNode andOr = new TestAndOrNode(pop1, gateElement);
		sampleNode.addAnalysisNode( andOr );
		
		andOr.update();
		return andOr;
	}

	/**
	 * Careful this uses a bunch of abstract methods (that aren't used here)
	 */
	class TestAndOrNode extends AndOrNode
	{
		/**
		 * Holds the Gating-ML element, while the overrides below supply empty or null naming
		 * values.
		 */
		SElement e;
		public TestAndOrNode( PopNode p, SElement e )
		{
			super( p );
			this.e = e;
		}
		@Override
		public String getAndGatePrefix()
		{
			return "";
		}
		@Override
		protected String getDimensionId()
		{
			return null;
		}
		@Override
		protected String getGateName()
		{
			return null;
		}
		@Override
		protected String getNameConnector()
		{
			return null;
		}
	}


	/**
	 * A range gate whose query is the raw Gating-ML element instead of its own serialised state;
	 * the rectangle and polygon variants below do the same.
	 */
	class TestRangeGate extends RangeGate
	{
		SElement e;

		public TestRangeGate( PopNode p, String xPar, SElement e )
		{
			super( p, xPar );
			this.e = e;
		}

		@Override
		public void writeQuery( SElement query, boolean fDebug )
		{
			// fDebug is ignored, and the element is added to the query unchanged.
			query.addContent( e );
		}
	}
	
	
	
	class TestRectGate extends RectGate {
		SElement e;
		
		public TestRectGate( PopNode p, String xPar, String yPar, SElement e )
		{
			super( p, xPar, yPar);
			this.e = e;
		}

		@Override
		public void writeQuery( SElement query, boolean fDebug )
		{
			query.addContent( e );
		} 
	}
	
	class TestPolyGate extends PolyGate {
		SElement e;
		
		public TestPolyGate( PopNode p, String xPar,String yPar, SElement e )
		{
			super( p, xPar, yPar );
			this.e = e;
		}

		@Override
		public void writeQuery( SElement query, boolean fDebug )
		{
			query.addContent( e );
		} 
	}


}
