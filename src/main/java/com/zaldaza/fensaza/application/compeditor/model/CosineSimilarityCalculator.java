package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.comp.CosineSimilarityMatrix;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.PopStatisticalFunctionQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CosineSimilarityCalculator {

  CompController fController = null;


  public CosineSimilarityCalculator(CompController controller) {
    fController = controller;
  }


  /**
   * calculateCosineSimilarity
   * 
   * Compute Cosine Similarity between all data detected by the cytometer, based on the positive
   * populations declared on the "Compensation Setup" dialog
   * 
   * @return - cosimeSimilarityMatrix
   */
  public CosineSimilarityMatrix calculateCosineSimilarity() {

    // Get the list of entries from the Compensation Setup dialog
    ParameterEntryList parameterEntries = fController.getParameterEntries();
    ParameterEntryList detectorEntries = fController.getDetectorEntries();
    // If auto-generate is selected, the detector entries will be empty, and instead there will be a
    // set of parameter entries generated. So in the auto-generate case, use the parameter entries.
    detectorEntries = detectorEntries.isEmpty() ? parameterEntries : detectorEntries;
    List<String> detectorNames = detectorEntries.getAllChannelsList();
    List<ParameterEntry> parameterEntryList = new ArrayList<>();
    List<double[]> spectrals_values = new ArrayList<>();
    for (int i = 0; i < parameterEntries.size(); i++) {
      ParameterEntry parameterEntry = parameterEntries.get(i);
      PopNode posPop = parameterEntry.getPosPopulation();
      PopNode negPop = parameterEntry.getNegPopulation();
      double[] spectral_pos = getMean(detectorNames, posPop);
      double[] spectral_neg = getMean(detectorNames, negPop);
      double[] spectral_normalized = new double[detectorNames.size()];
      // Subtract neg pop spectral voector from pos pop voector and normalize to a max of 1
      double max_delta = 0;
      for (int d = 0; d < detectorNames.size(); d++) {
        // Negative differences are clamped to 0 before scaling. For pos {10, 4} and neg {2, 6}
        // this gives {8, 0}, which normalizes to {1, 0}.
        spectral_normalized[d] = Math.max(0, spectral_pos[d] - spectral_neg[d]);
        if (spectral_normalized[d] > max_delta) {
          max_delta = spectral_normalized[d];
        }
      }
      for (int d = 0; d < detectorNames.size(); d++) {
        // An all-zero delta stays all zeros instead of dividing by zero.
        spectral_normalized[d] = max_delta == 0 ? 0 : spectral_normalized[d] / max_delta;
      }
      parameterEntryList.add(parameterEntry);
      spectrals_values.add(spectral_normalized);
    }

    CosineSimilarityMatrix cosineSimilarityMatrix = new CosineSimilarityMatrix(new SElement("CSM"));
    // We use the parameters of this matrix to store the parameterEntries.
    cosineSimilarityMatrix.populateParameters(parameterEntryList);
    ParameterID[] parameters = cosineSimilarityMatrix.getParameters();
    // The matrix is filled in both orders, so it is symmetric with 1 on the diagonal for nonzero
    // spectra.
    for (int i = 0; i < parameterEntryList.size(); i++) {
      for (int j = 0; j < parameterEntryList.size(); j++) {
        double v = cosineSimilarity(spectrals_values.get(i), spectrals_values.get(j));
        cosineSimilarityMatrix.set(parameters[i], parameters[j], v);
      }
    }

    return cosineSimilarityMatrix;
  }


  /**
   * Returns NaN when either vector is all zeros (0/0). Vector B must be at least as long as A.
   */
  public static double cosineSimilarity(double[] vectorA, double[] vectorB) {
    double dotProduct = 0.0;
    double normA = 0.0;
    double normB = 0.0;
    for (int i = 0; i < vectorA.length; i++) {
      double a = vectorA[i];
      double b = vectorB[i];
      dotProduct += a * b;
      normA += a * a;
      normB += b * b;
    }
    return dotProduct / (Math.sqrt(normA) * Math.sqrt(normB));
  }


  /**
   * getMean - get mean of all spectral events in a given population
   * 
   * @param parmNames - detector names
   * @param posPop - population to query; all zeros are returned when null
   * @return mean per detector, in the order of parmNames
   */
  private double[] getMean(List<String> parmNames, PopNode posPop) {
    double[] spectral_pos = new double[parmNames.size()];
    // Null populations yield an all-zero vector, which later gives NaN similarities.
    Arrays.fill(spectral_pos, 0);
    if (posPop != null) {
      List<SElement> statElements = StatisticRequest.getStatisticsQueryElements(parmNames, "Mean");

      NumberMap map = new NumberMap();

      SElement query = new StatisticRequest(posPop, statElements);

      // Instance of query callback
      PopStatisticalFunctionQueryCallback inCB = new PopStatisticalFunctionQueryCallback(posPop, "Mean", map);

      // instance of query engine
      new Query(query, inCB).executeQuery();


      // fill the spectrum vector from the query results
      for (int d = 0; d < parmNames.size(); d++) {
        // Results are read back by detector name, keeping the same order as parmNames.
        spectral_pos[d] = map.get(parmNames.get(d));
      }
    }

    return spectral_pos;
  }
}
