package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.DRAlgorithmRegister.SampleTypes;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;

public class DRBandCommandAction implements DiscoveryBandActionInterface
{
	@Override
	public void executeAction(Workspace workspace)
	{
		NodeList selectedNodes = workspace.getView().getSelectedNodes(true);
		GeneralDRModel drModel = DRAlgorithmRegister.getInstance(DRAlgorithmRegister.AlgoPanelType.TSNE).getDRModel();

		boolean modelDifferent = false;

		/* 
		 * For now we will be comparing samples in a very simple way. 
		 * This could be later replaced by the proper equals() of 
		 * DRAbstractModel call, but in this case we will need some kind of method
		 * to copy all the data from one model to the other. 
		 */
		if(selectedNodes.size() == drModel.getSelectedNodes().size()){
			
			Set<AppNode> hashSampleNodes = new HashSet<AppNode>();
			
			hashSampleNodes.addAll(selectedNodes);
			for (AppNode selectedNode : (Iterable<AppNode>) drModel.getSelectedNodes())
			{
				if( !hashSampleNodes.contains(selectedNode) ){
					modelDifferent = true;
					break;
				}
			}

		}
		else {
			modelDifferent = true;
		}
			

		drModel.setWorkspace(workspace);
		drModel.setGeneSets(null);
		drModel.setGeneSetCollections(null);

		if(modelDifferent)
		{
			
			if(drModel.getSelectedGenes() != null)
				drModel.getSelectedGenes().clear();
			else
				drModel.setSelectedGenes(new ArrayList<>());
			if(drModel.getSelectedAnalyticalParams() != null)
				drModel.getSelectedAnalyticalParams().clear();
			else
				drModel.setSelectedAnalyticalParams(new ArrayList<>());  
			
			/*
			 * This will evaluate the selected sample and see if there are any conditions that needs to be asserted.
			 * See evaluateSampleType() for more information.
			 */
			SampleTypes sampleTypeAux = evaluateSampleType(workspace);
			if(sampleTypeAux == SampleTypes.MULTI_POP_MULTI_HOMO_SAMPLES){
				JOptionPane.showMessageDialog(workspace.getFrame(), "When you select multiple samples, please don't select two subpopulations from the same sample.");
				return;
			}
			drModel.setSampleType(sampleTypeAux);
		}

		drModel.setSelectedNodes(selectedNodes);
		drModel.setTotalEventsCount();

		if(modelDifferent)
		{
			TSNEPanel instance = (TSNEPanel) DRAlgorithmRegister.getInstance(DRAlgorithmRegister.AlgoPanelType.TSNE);
			instance.setDefaultEta();
			instance.resetGradientAlgorithm();
		}

		GeneralDRPanel.initWizard(drModel);
	}

	private SampleTypes evaluateSampleType(Workspace workspace)
	{
		NodeList selectedNodes = workspace.getView().getSelectedNodes(true);
		SampleTypes returnType = null;
		
		if(selectedNodes.size() == 1)
			returnType = SampleTypes.SINGLE_SAMPLE;
		else
		{
			if( selectedNodes.isHomosampular() )
			{
				returnType = SampleTypes.HOMO_SAMPLE;
			}
			else
			{
				Set<Sample> samples = new HashSet<Sample>();
				
				for(AppNode sampleNode : (Iterable<AppNode>) selectedNodes)
				{
					if(samples.contains( sampleNode.getSample() ))
					{
						returnType = SampleTypes.MULTI_POP_MULTI_HOMO_SAMPLES; 
						break;
					}
					else
						samples.add(sampleNode.getSample());
					
				}
				
				if( (returnType==null || returnType != SampleTypes.MULTI_POP_MULTI_HOMO_SAMPLES) && selectedNodes.size() > 1)
				{
					returnType = SampleTypes.MULTI_POP_DIFFERENT_SAMPLES;
				}
			}
		}
		
	    /*
	     * MULTI_POP_DIFFERENT_SAMPLES - Different samples/individuals. If is the case we will need to add the individuals as a ID correlated paremter
		 * HOMO_SAMPLE - Same sample/individual. In this case no need to add a ID parameter to correlate.
		 * For MULTI_POP_MULTI_HOMO_SAMPLES we will popup an error dialog saying we don't support this currently.
	     */
		
		return returnType;
	}
}
