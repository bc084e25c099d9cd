/*
 * Runs one enrichment analysis off the Swing event thread and shows its results. run first makes
 * sure the gene set library is merged into the gene model. It then builds a query request naming
 * the algorithm, the library and the parameters; for GSEA it also adds the source sample's data
 * set and every element the chosen observation depends on. The query result is read on this
 * thread, each reply gene set becomes a row of the matching type, and the result window opens
 * through SwingUtilities.invokeLater.
 */
package com.fensaza.genesets.enrichment;

import com.obberex.swing.QDialog;
import com.fensaza.lib.GeneSetUtil;
import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.DemoModeException;
import com.zaldaza.fensaza.core.DerivedGraphable;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

public class EnrichmentAnalysisThread extends Thread {

	Workspace fWorkspace;
	EnrichmentAnalysisModel fModel;
	Sample fSourceSample;

	public EnrichmentAnalysisThread(Workspace aWorkspace, EnrichmentAnalysisModel aModel, Sample aSourceSample){
		fWorkspace = aWorkspace;
		fModel = aModel;
		fSourceSample = aSourceSample;
	}

	public void run(){
		// The gene model is cast to CSVSample, so it must be one; the library is merged only when
		// it is not already among the model's merged files.
		if(!((CSVSample)fModel.getGeneModel()).getMergedFiles().containsKey(fModel.getGeneSetLibrary())){
			try {
				((CSVSample)fModel.getGeneModel()).mergeDataFile(fModel.getGeneSetLibrary(), false, true);
			} catch (DemoModeException e) {
				// The error dialog is shown on the event thread, and run stops without sending a
				// query.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						SDialogs.showAuthError(new ErrorKey("engine.error.auth.demo", new Object[0]), QDialog.ERROR_MESSAGE, fWorkspace.getWindow());
					}
				});
				return;
			}
		}

		// The request starts from the gene model's header request, and the enrichment element is
		// added under its FcmlQuery child.
		final HeaderRequest request = new HeaderRequest(fModel.getGeneModel());

		final SElement headerFcml = request.getChild("FcmlQuery");
		headerFcml.removeChild("Header");	// Removes the gene model header from the request

		final SElement enrichVelement = new SElement("EnrichmentAnalysis");
		headerFcml.addContent(enrichVelement);

		//Algorithm
		final SElement algElement = new SElement(fModel.getAlgorithm().getEngineName());
		enrichVelement.addContent(algElement);

		// Both known algorithms send the model's p-value cutoff; any other algorithm sends only
		// its engine name.
		if(fModel.getAlgorithm() == EnrichmentAnalysisModel.EnrichmentTestAlgorithm.FISHERS_EXACT) {
			algElement.setDouble("pCutoff", fModel.getPCutoff());
		}
		else if(fModel.getAlgorithm() == EnrichmentAnalysisModel.EnrichmentTestAlgorithm.GSEA){
			algElement.setDouble("pCutoff", fModel.getPCutoff());

			// Add the data set and every element the observation depends on
			SElement datasetTag = fSourceSample.getDataSetTag();
			algElement.addContent(datasetTag);

			DerivedObservation obsToClassify = fModel.getObservation();

			// Get all current elements of dataset element
			Set<String> elements = new HashSet<>();
			// Collects the names of data set children whose tag matches the observation element's
			// tag, so elements already present are not added again.
			List<SElement> existing = datasetTag.getChildren(obsToClassify.getElement().getName());
			for(SElement existingElement : existing)
				elements.add(existingElement.getString("name"));

			// Get all elements required by observable
			LinkedList<DerivedGraphable> remaining = new LinkedList<>();
			LinkedList<SElement> elementsToAdd = new LinkedList<>();
			remaining.add(obsToClassify);
			// Walks dependencies breadth-first from the observation and pushes each element to the
			// front, so the deepest dependencies come first and the observation comes last. If O
			// depends on A and A depends on B, the list ends up B, A, O. An element reached along
			// two paths is visited twice, but the name check below adds it only once.
			while(remaining.size() > 0){
				DerivedGraphable top = remaining.removeFirst();
				remaining.addAll(top.getDerivedGraphableReferences(fSourceSample));
				elementsToAdd.addFirst(top.getElement());
			}

			// Add elements required by observable to dataset element
			for(SElement e : elementsToAdd){
				String name = e.getString("name");
				if(!elements.contains(name)){
					datasetTag.addContent(e);
					elements.add(name);
				}
			}

			algElement.setString("observation", fModel.getObservation().getName());
		}

		// set up gene set library
		final SElement geneSetLibraryElement = new SElement("GeneSetLibrary");
		enrichVelement.addContent(geneSetLibraryElement);
		geneSetLibraryElement.setString("uri", fModel.getGeneSetLibrary().getEngineReference());


		// Encodes the parameter set's names, resolved against the gene model, into the enrichment
		// element.
		GeneSetUtil.encodeParameterList(fModel.getGeneModel(), fModel.getParamSet().getParameterNames(), enrichVelement, true);

		SimpleQueryCallback callback = new SimpleQueryCallback();

		Query query = new Query(request, callback);
		query.executeQuery();

		// The result is read right after executeQuery returns on this worker thread.
		SElement result = callback.getResultElement();

		SElement fcmlQueryResult = result.getChild("FcmlQuery");
		SElement enrichment = fcmlQueryResult == null ? null : fcmlQueryResult.getChild("EnrichmentAnalysis");

		// When the reply has no FcmlQuery or EnrichmentAnalysis element, no window opens and
		// nothing is reported.
		if(enrichment != null){
			List<EnrichmentAnalysisResults.EnrichmentResult> enrichmentResults = new ArrayList<>();

			for(SElement geneSet : enrichment.getChildren("GeneSet")){

				// The row type follows the requested algorithm; for any other algorithm every gene
				// set is skipped, and the window lists no rows.
				if(fModel.getAlgorithm() == EnrichmentAnalysisModel.EnrichmentTestAlgorithm.FISHERS_EXACT) {

					String name = geneSet.getString("name");
					int commonGenes = geneSet.getInt("commonGenes");
					int testSetSize = geneSet.getInt("testSetSize");
					int librarySetSize = geneSet.getInt("librarySetSize");
					double pValue = geneSet.getDouble("p");

					enrichmentResults.add(new EnrichmentAnalysisResults.FishersExactTestResult(name, commonGenes, testSetSize, librarySetSize, pValue));
				}
				else if(fModel.getAlgorithm() == EnrichmentAnalysisModel.EnrichmentTestAlgorithm.GSEA){
					String name = geneSet.getString("name");
					double pValue = geneSet.getDouble("p");

					enrichmentResults.add(new EnrichmentAnalysisResults.GSEAResult(name, pValue));
				}
			}

			final EnrichmentAnalysisResults results = new EnrichmentAnalysisResults(enrichmentResults);
			// The dialog is built and shown on the Swing event thread, not on this worker
			// thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					EnrichmentAnalysisResultDialog dlg = new EnrichmentAnalysisResultDialog(fWorkspace, fModel, results);
					dlg.setVisible(true);
				}
			});
		}

	}

}
