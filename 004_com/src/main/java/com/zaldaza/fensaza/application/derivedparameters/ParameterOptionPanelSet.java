/*
 * Builds the option panels for a transform editor: a scale panel and a transform slider box, each
 * added in its own titled task pane, both bound to the same controller. installTransform forwards
 * a transform to whichever panels exist, and fillDefaults uses it to load the controller's current
 * x-parameter transform, marked as existing. makeParameterReferences turns a parameter list into
 * titled "Param" commands that carry each parameter's name.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.collections.MapUtil;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ArrayList;
import java.util.List;

public class ParameterOptionPanelSet extends AbstractOptionPanelSet {
	static DictKey SCALE = new DictKey( "plat.derived.scale" );
	static DictKey TRANSFORMS = new DictKey( "plat.derived.biex.transforms" );

	protected ParameterTransformController fController;

	private ScalePanel fScalePanel;
	private TransformSliderBox fSliderPanel;


	public ParameterOptionPanelSet( FJGraphPerspective perspective, ParameterTransformController controller ) {
		super( perspective );
		fController = controller;

		// Runs from the constructor after fController is set, because both panels are built from
		// the controller.
		initComponents();
	}

	public ScalePanel getScalePanel() {
		return fScalePanel;
	}

	public TransformSliderBox getTransformSliderBox() {
		return fSliderPanel;
	}

	protected void initComponents() {
		fScalePanel = new ScalePanel( fController, fController.getSample());
		addFJXTaskPane( fScalePanel, SCALE );
		fSliderPanel = new TransformSliderBox( fController );
		// The slider box is given its own initComponents call before it is placed in its pane.
		fSliderPanel.initComponents();
		addFJXTaskPane( fSliderPanel, TRANSFORMS );
	}

	/**
	 * installs the transform into the scale panel and the slider box
	 * @param transform
	 */
	public void installTransform( Transform transform, boolean existingTransform ) {
		// Each panel is skipped when initComponents did not create it.
		if( fScalePanel != null )
			fScalePanel.installTransform( transform );
		if( fSliderPanel != null )
			fSliderPanel.installTransform( transform , existingTransform);
	}

	public void fillDefaults() {
		installTransform(  fController.getXParm().getTransform(), true );
	}

	public List< TitledFJMLCommand > makeParameterReferences( List< GParameter > params ) {
		List< TitledFJMLCommand > result = new ArrayList<TitledFJMLCommand>();
		for( GParameter parm: params ) {
			if( parm == null ) continue;
			//TODO: need to handle derived id parms
			if( parm.isDerived() && !parm.isEventNumber() )
				continue; // don't accept derived parms
			DictKey key = new DictKey( parm.getPresentationString());
			result.add( new TitledFJMLCommand( key, "Param", MapUtil.map( new String[]{"name", parm.getName() } )));
		}
		return result;
	}
}
