/*
 * Workspace node that owns one derived parameter for its sample and persists it. setElement
 * rebuilds the parameter from a saved element, swaps it into the sample and tries to repair a
 * missing imported-file path. getElementShallow writes the parameter back as a child element. open
 * shows the dialog. The unsaved flag starts true, and loading an element or reopening an existing
 * controller clears it. cancelChanges reads this flag to choose between deleting the node and
 * reverting it.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.nodes.ColumnAddingNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JFrame;

public class DerivedParameterNode extends ColumnAddingNode {
	private static final DictKey TITLE = new DictKey("plat.derived.title");
	public static final DictKey DERIVEDPARM = new DictKey("plat.derived.name.default");

	private boolean unsaved = true;

	public boolean isUnsaved() {
		return unsaved;
	}

	private DerivedParameter fParameter = null;

	public DerivedParameterNode(Workspace workspace, Sample sample) {
		super(workspace, sample);
		setSortPriority(getSortPriority() - 2);
	}

	public DerivedParameterNode(Workspace workspace, SElement elem) {
		super(workspace);
		setElement(elem);
		setSortPriority(getSortPriority() - 2);
	}

	public AbstractController open(Workspace workspace) {
		// The first open builds and installs the controller and leaves unsaved unchanged. A later
		// open only clears unsaved, so cancelling reverts that node instead of deleting it.
		if (fController == null) {
			fController = new DerivedParameterController(getSample(), this);
			fController.init(WindowManager.getShoulderLocation(workspace.getJFrame()));
			fController.getEditor().getEdCon().setDefaultTool(Tool.ARROW);
			installController(fController);
		} else
			unsaved = false;
		JFrame jframe = fController.getFrame();
		// If the controller has no frame, null is returned and no dialog is shown.
		if (jframe == null)
			return null;
		jframe.pack();
		jframe.setTitle(TITLE.lookup());
		jframe.setVisible(true);
		DerivedParameterPerspective perspective = (DerivedParameterPerspective) fController.getPerspective();
		perspective.getOptionPanelSet().getFormulaTaskPane().setCollapsed(false);
		perspective.install();
		return fController;
	}

	@Override
	public FigList makeForegroundLayoutFigs(CoordinateTransformer xform, Editor editor, LEChartController figs) {
		return null;
	}

	@Override
	public String findStatNodeValue(ColumnSpec colSpec) {
		return null;
	}

	public String getElementName() {
		return "DerivedParameter";
	}

	public Icon getRowIcon() {
		return WorkspaceIcons.derivedParamIcon;
	}

	@Override
	public boolean topLevelOnly() {
		return true;
	}

	@Override
	public boolean isDPNode() {
		return true;
	}

	public SElement getElementShallow() {
		SElement elem = super.getElementShallow();
		if (fParameter != null)
			elem.addContent(fParameter.getElement());
		return elem;
	}

	@Override
	public boolean isAllowedParentNode(ParentNode p) {
		return p instanceof SampleNode || p instanceof GroupNode;
	}

	public void setParameter(DerivedParameter parm) {
		fParameter = parm;
	}

	public DerivedParameter getParameter() {
		return fParameter;
	}

	@Override
	protected void setElement(SElement elem) {
		super.setElement(elem);
		Sample s = getSample();
		// The old parameter is removed before the new one is parsed, so a reload never leaves two
		// copies registered.
		if ((s != null) && (fParameter != null)) {
			s.removeParameter(fParameter);
		}
		SElement dpElem = elem;
		// the element is either the parameter element itself or contains it
		if (!"DerivedParameter".equals(elem.getName()))
			dpElem = elem.getChild("DerivedParameter");

		// When this returns null, the node keeps no parameter and the sample gains none.
		fParameter = DerivedParameter.elementToState(dpElem);
		if (fParameter != null) {
			fParameter.setName(getName());
			if (s != null) {
				s.addParameter(fParameter);
			}

			if (fParameter.isImported()) {
				ImportedParameter importedParam = (ImportedParameter) fParameter;
				String path = importedParam.getFilePath();
				File f = new File(path);
				if (!path.startsWith("fjref://") && !f.exists()) {
					/*
					 * The saved path is not valid; retry with the leading path segment stripped.
					 */
					int index = path.indexOf(File.separator);
					if (index >= 0) {
						path = path.substring(index + 1);
					}
					f = new File(path);
					if (f.exists()) {
						importedParam.updateFile(path, fWorkspace);
					}
				}
			}
		}
		// Every element load counts as saved, including the revert done by cancelChanges.
		unsaved = false;
	}

	@Override
	public void postAdd() {
		Sample sample = getSample();
		DerivedParameter parm = getParameter();
		if (sample != null && parm != null)
			sample.addParameter(parm);
	}

}
