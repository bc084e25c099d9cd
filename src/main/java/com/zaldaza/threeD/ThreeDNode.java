/*
 * Wraps a sample as a workspace node for a 3D plot and carries the plot's settings between a saved
 * XML element, a pending ThreeDSettings and the ThreeDController that shows the plot. Settings
 * start either from a graph's X and Y axes or from a restored element. They wait in tempSettings
 * and are handed to the controller each time the node is opened. Saving writes the controller's
 * live state once a controller exists; before that it writes back the restored attributes as they
 * were read. Layout figures come from ThreeDFigFactory, built around the same controller field.
 */
package com.zaldaza.threeD;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigImageUpdating;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class ThreeDNode extends PlatformNode
{
	public static final DictKey THREED = new DictKey ("plat.3d.node");

	/**
	 * Replaced whenever an element with version 1 or later is read, so a theme from XML overrides
	 * the default made by setDefaults.
	 */
	private ThreeDTheme theme;
	private ThreeDController controller;
	/**
	 * Set only by the graph constructor; a node built from an element leaves it null.
	 */
	private Sample fSample;
	/**
	 * Settings waiting to be given to the controller on open; stays null when no graph was given
	 * and no versioned element was read.
	 */
	private ThreeDSettings tempSettings;
	/**
	 * The element last read with version 1 or later, kept so a node that was never opened can save
	 * the same attribute text it loaded.
	 */
	private SElement savedElement;

	public Sample getSample()
	{
		return fSample;
	}

	/**
	 * Construct a new, default node.
	 */
	public ThreeDNode (Workspace ws, Sample fSample, GraphSpec gs)
	{
		super (ws, fSample);
		this.fSample = fSample;
		setName (THREED);
		setDefaults ();

		// With no graph, tempSettings stays null and open passes no settings to the controller.
		if (gs != null)
		{
			tempSettings = new ThreeDSettings ();
			// starting graph - XY defaults from the graph, Z axis default is intelligent

			String[] names = fSample.getParameterNames ();
			// A name the sample lacks gives -1 and leaves the ThreeDSettings defaults of 0 for X
			// and 1 for Y in place.
			int xAxis = ArrayUtil.indexOf (names, gs.getXAxisName ());
			if (xAxis != -1) tempSettings.setXaxis (xAxis);
			int yAxis = ArrayUtil.indexOf (names, gs.getYAxisName ());
			if (yAxis != -1) tempSettings.setYaxis (yAxis);

			// tempSettings must exist before this call because pickUnusedParamIndex reads its
			// indices; Z gets a parameter not named by the current X, Y, Z or size index.
			tempSettings.setZaxis (pickUnusedParamIndex (fSample, true));
			ColorAxis colAx = tempSettings.getColorAxis (0);

			// The default gradient is kept in the preferences as text and parsed into a
			// ThreeDGradient here.
			Object cc = ws.getPrefs ().get ((BaseDescriptor) PrefsFJML.ThreeD.plotdefColor);
			ThreeDGradient g = ThreeDDataModel.GradientFromString ((String) cc);
			colAx.setGrad (g);
			// Picked after Z has been set, so the colour axis also avoids the parameter just
			// chosen for Z.
			colAx.setAxis (pickUnusedParamIndex (fSample, true));
		}
	}

	public ThreeDNode (Workspace ws, SElement el)
	{
		super (ws);
		setDefaults ();
		setElement (el);
	}

	public ThreeDTheme getTheme ()
	{
		return theme;
	}

	@Override
	public SElement getElement ()
	{
		return getElementShallow ();
	}

	public ThreeDController getController ()
	{
		return controller;
	}

	public String getElementName ()
	{
		return "ThreeDNode";
	}

	@Override
	public Icon getRowIcon ()
	{
		return WorkspaceIcons.threeDIcon;
	}

	@Override
	public boolean is3D ()
	{
		return true;
	}

	/**
	 * Collects the names of the parameters at the settings' X, Y, Z and size indices, skipping any
	 * index the sample has no parameter for, then asks the sample for one outside that list; it
	 * returns 0 when none is offered. It reads tempSettings, so it must not run while that is
	 * null.
	 */
	public int pickUnusedParamIndex (Sample s, boolean ok)
	{
		int[] indexes = tempSettings.getXYZindices ();
		List<String> list = new ArrayList<String> (3);
		for (int i : indexes)
		{
			GParameter p = s.getParameter (i);
			if (p == null) continue;
			list.add (p.getName ());
		}
		GParameter p = s.chooseUnusedParameter (list, ok);
		return (p == null) ? 0 : p.getParameterIndex ();
	}

	/**
	 * Creates the controller only on the first open; later opens reuse it, so the running state
	 * passed here only matters the first time.
	 */
	private void instantiateController (ThreeDController.RunningState rs)
	{
		if (controller == null)
		{
			controller = new ThreeDController (this, rs);
		}
	}

	@Override
	public AbstractController open (Workspace ws)
	{
		instantiateController (ThreeDController.RunningState.RUN_NORMAL);
		// Pending settings are applied on every open, not only the first.
		if (tempSettings != null) controller.setSettings (tempSettings);
		controller.launch ();
		return controller;
	}

	private void setDefaults ()
	{
		theme = new ThreeDTheme (fWorkspace);
	}

	/** Shallow element of super, with the attributes of this node added. */
	@Override
	public SElement getElementShallow ()
	{
		SElement el = super.getElementShallow ();
		// add values of this node
		writeAttributes (el);
		return el;
	}

	@Override
	public void setElement (SElement e)
	{
		super.setElement (e);
		readAttributes (e);
	}


	// write all attributes & children
	public void writeAttributes (SElement el)
	{
		// An opened node saves the controller's current state as version 2. The matrix entries are
		// written as matrix0, matrix1 and so on, with their number in matrixcount, and only when
		// the controller returns a matrix. A node that was neither opened nor restored writes
		// nothing here, so reading it back finds no version and keeps its defaults.
		if (controller != null)
		{
			el.setInt ("ThreeDVersion", 2);
			el.setString ("type", controller.getPlotType ().toString ());
			el.setInt ("xaxis", controller.getXYZindices ()[0]);
			el.setInt ("yaxis", controller.getXYZindices ()[1]);
			el.setInt ("zaxis", controller.getXYZindices ()[2]);
			el.setInt ("sizeaxis", controller.getSizeAxis ());
			el.setDouble ("sizevalue", controller.getSizeFactor ());
			float[] curMatrix = controller.getPositionFloats ();
			if (curMatrix != null)
			{
				for (int i = 0; i < curMatrix.length; i++)
				{
					el.setFloat ("matrix" + Integer.toString (i), curMatrix[i]);
				}
				el.setInt ("matrixcount", curMatrix.length);
			}
			el.setBool ("showaxis", controller.getShowAxes ());
			el.setBool ("showcube", controller.getShowBox ());
			el.setBool ("zup", controller.getZUp ());
			el.addContent (theme.getElement ());

			// write the gradient of each color axis
			for (ColorAxis axe : controller.getColorAxesArray ())
			{
				// Each colour axis gradient writes itself onto the node element.
				axe.getGrad ().write (el);
			}
		}
		else if (savedElement != null)
		{
			// Not opened since it was restored: write back the attributes as they were read, so the
			// stored text (the plot type name, for one) is kept unchanged.
			for (String name : new String[] {"ThreeDVersion", "type", "xaxis", "yaxis", "zaxis", "sizeaxis", "sizevalue", "matrixcount", "showaxis", "showcube", "zup"})
				el.setString (name, savedElement.getAttributeValue (name));
			// The bound is the saved count, so exactly the matrix entries that were read are
			// copied back.
			for (int i = 0; i < savedElement.getInt ("matrixcount"); i++)
			{
				el.setString ("matrix" + Integer.toString (i), savedElement.getAttributeValue ("matrix" + Integer.toString (i)));
			}
			el.addContent (theme.getElement ());
		}
	}

	public void readAttributes (SElement el)
	{
		// A missing version gives -1 and skips everything below, leaving the default theme and no
		// pending settings.
		int theVersion = el.getInt ("ThreeDVersion", -1);
		if (theVersion >= 1)
		{
			tempSettings = new ThreeDSettings ();
			savedElement = el;

			tempSettings.setGraphtype (el.getInt ("type"));
			tempSettings.setXaxis (el.getInt ("xaxis"));
			tempSettings.setYaxis (el.getInt ("yaxis"));
			tempSettings.setZaxis (el.getInt ("zaxis"));
			tempSettings.setSizeAxis (el.getInt ("sizeaxis"));
			tempSettings.setSizeFactor (el.getFloat ("sizevalue"));
			// The array length comes from matrixcount; a count of 3 reads matrix0 through matrix2.
			float[] curMatrix = new float[el.getInt ("matrixcount")];
			for (int i = 0; i < el.getInt ("matrixcount"); i++)
			{
				curMatrix[i] = el.getFloat ("matrix" + Integer.toString (i));
			}
			tempSettings.setTempMatrix (curMatrix);
			// One saved flag drives all three axis switches.
			tempSettings.setAllAxes (el.getBool ("showaxis"));
			tempSettings.setShowCube (el.getBool ("showcube"));

			// A fresh theme is built before reading the ThreeDTheme child, so no state from the
			// earlier theme carries over.
			theme = new ThreeDTheme (fWorkspace);
			theme.setElement (el.getChild ("ThreeDTheme"));
		}// end version 1 and version 2
	}

	@Override
	public FigList makeForegroundLayoutFigs (CoordinateTransformer tx, Editor editor, final LEChartController fgChartCtlr)
	{
		// The factory both builds the fig and is set as its callback; it is given the controller
		// field, which stays null until open has been called.
		ThreeDFigFactory factory = new ThreeDFigFactory (controller);
		FigImageUpdating fig = factory.makeFig (editor);
		fig.setCallback (factory);
		FigList figs = new FigList ();
		figs.add (fig);
		return figs;
	}

	@Override
	public Fig makeFigForDrop (Point pos, Editor editor)
	{
		ThreeDFigFactory factory = new ThreeDFigFactory (controller);
		FigImageUpdating fig = factory.makeFig (editor);
		fig.setCallback (factory);
		return fig;
	}

	@Override
	public String findStatNodeValue (ColumnSpec colSpec)
	{
		// stat nodes not supported
		return null;
	}
}
