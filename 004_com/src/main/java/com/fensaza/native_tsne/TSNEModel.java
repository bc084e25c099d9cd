/*
 * Holds the settings for one tSNE run on one population: a run name, the display names of the
 * chosen parameters, and the numeric tuning values. Both constructors start from the defaults, so
 * every field has a value before any setter runs. validate checks the run name against the
 * sample's existing derived parameters. getElement turns the settings into a DRPlatform element,
 * which TSNEThread attaches to its engine query.
 */
package com.fensaza.native_tsne;

import com.fensaza.knn.KNNAlgorithm;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.i18n.TextWrapper;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

public class TSNEModel
	{
	/**
	 * Always stored sanitized: the platform file separator and the characters , : < > / & become
	 * underscores, so "a/b:c" is stored as "a_b_c". It becomes part of the output CSV file name
	 * and is the prefix that validate checks.
	 */
	private String runPrefix;
	/**
	 * Holds presentation strings as shown to the user, not internal parameter names; getElement
	 * maps them back to names.
	 */
	List<String> fSelectedParameters;
	/**
	 * validate and getElement dereference this, so it must be set before either is called.
	 */
	PopNode fPopulation;
	
	private String tSNEInitiation;
	private int tSNEIterations;
	private int perplexity;
	private double theta;
	private int pIteration;
	private int pValFactor;
	private int momentumSwitchIterations;
	private double initialMomentum;
	private double finalMomentum;
	private int tSNEEta;
	
	private KNNAlgorithm knnAlgorithm;
	private GradientAlgorithm gradientAlgorithm;
	private boolean autoLearning;

	public TSNEModel()
		{
		super();
		setModelToDefaults();
		}
	
	public TSNEModel(String prefix, List<String> selectedParms, PopNode pop)
		{
		super();
		setModelToDefaults();
		// Overrides the "tSNE_Run" name that setModelToDefaults just set; a null prefix throws
		// NullPointerException here.
		this.runPrefix = prefix.replace(File.separatorChar, '_').replaceAll("[,:<>/\\&]", "_");
		this.fSelectedParameters = selectedParms;
		this.fPopulation = pop;
		}
	
	/**
	 * The copy is shallow: the selected-parameter list and the population are shared, so changing
	 * the list through one model also changes it in the other.
	 */
	public Object clone()
		{
		TSNEModel out = new TSNEModel();
		out.runPrefix = this.runPrefix;
		out.fSelectedParameters = this.fSelectedParameters;
		out.fPopulation = this.fPopulation;
		out.tSNEInitiation = this.tSNEInitiation;
		out.tSNEIterations = this.tSNEIterations;
		out.perplexity = this.perplexity;
		out.theta = this.theta;
		out.pIteration = this.pIteration;
		out.pValFactor = this.pValFactor;
		out.momentumSwitchIterations = this.momentumSwitchIterations;
		out.initialMomentum = this.initialMomentum;
		out.finalMomentum = this.finalMomentum;
		out.tSNEEta = this.tSNEEta;
		out.knnAlgorithm = this.knnAlgorithm;
		out.gradientAlgorithm = this.gradientAlgorithm;
		out.autoLearning = this.autoLearning;
		return out;
		}
	
	/**
	 * Resets the run name and all tuning values, but leaves the selected parameters and population
	 * as they are.
	 */
	public void setModelToDefaults()
		{
		setBasicInputsToDefaults();
		setAdvancedInputsToDefaults();
		}
	
	/**
	 * Basic inputs are the run name (reset to "tSNE_Run"), perplexity 40 and 500 iterations.
	 */
	public void setBasicInputsToDefaults()
		{
		setRunPrefix("tSNE_Run");
		this.perplexity = 40;
		this.tSNEIterations = 500;
		}
	
	public void setAdvancedInputsToDefaults()
		{
		this.tSNEInitiation = "Deterministic";
		this.theta = 0.5;
		this.pValFactor = 12;
		this.pIteration = 200;
		this.momentumSwitchIterations = 200;
		this.initialMomentum = 0.5;
		this.finalMomentum = 0.8f;
		this.tSNEEta = 200;
		this.knnAlgorithm = KNNAlgorithm.VPTREE;
		this.gradientAlgorithm = GradientAlgorithm.BARNES_HUT;
		autoLearning = true;
		}
	
	/**
	 * Returns null when the name is usable, otherwise a message. The test is a case-insensitive
	 * prefix match, so the run "tSNE_Run" clashes with an existing "tsne_run_x", and the run
	 * "tSNE" clashes with it as well. With no derived parameters the result is null.
	 */
	public String validate()
		{
		List<DerivedParameter> allDerivedParms = fPopulation.getSample().getDerivedParameters();
		for (DerivedParameter parm : allDerivedParms)
			{
			String lowerCaseParmName = parm.getName().toLowerCase();
			if (lowerCaseParmName.startsWith(runPrefix.toLowerCase()))
				{
				return "\nThe tSNE run must have a unique name.  Please provide a unique run name and try again.";
				}
			}
		return null;
		}
	
	public String getInitiation()
		{
		return tSNEInitiation;
		}
	public void setInitiation(String tSNEInitiation)
		{
		this.tSNEInitiation = tSNEInitiation;
		}
	
	public int getIterations()
		{
		return tSNEIterations;
		}
	public void setIterations(int tSNEIterations)
		{
		this.tSNEIterations = tSNEIterations;
		}
	
	public int getPerplexity()
		{
		return perplexity;
		}
	public void setPerplexity(int perplexity)
		{
		this.perplexity = perplexity;
		}

	public double getTheta()
		{
		return theta;
		}
	public void setTheta(double theta)
		{
		this.theta = theta;
		}

	public int getpIteration()
		{
		return pIteration;
		}
	public void setPIteration(int pIteration)
		{
		this.pIteration = pIteration;
		}

	public int getpValFactor()
		{
		return pValFactor;
		}
	public void setPValFactor(int pValFactor)
		{
		this.pValFactor = pValFactor;
		}

	public int getMomentumSwitchIterations()
		{
		return momentumSwitchIterations;
		}
	public void setMomentumSwitchIterations(int momentumSwitchIterations)
		{
		this.momentumSwitchIterations = momentumSwitchIterations;
		}
	
	public double getInitialMomentum()
		{
		return initialMomentum;
		}
	public void setInitialMomentum(double initialMomentum)
		{
		this.initialMomentum = initialMomentum;
		}

	public double getFinalMomentum()
		{
		return finalMomentum;
		}
	public void setFinalMomentum(double finalMomentum)
		{
		this.finalMomentum = finalMomentum;
		}

	public int getTSNEEta()
		{
		return tSNEEta;
		}
	public void setTSNEEta(int tSNEEta)
		{
		this.tSNEEta = tSNEEta;
		}

	public KNNAlgorithm getKNNAlgorithm()
		{
		return knnAlgorithm;
		}
	public void setKNNAlgorithm(KNNAlgorithm kNNAlgorithm)
		{
		knnAlgorithm = kNNAlgorithm;
		}
	
	public GradientAlgorithm getGradientAlgorithm()
		{
		return gradientAlgorithm;
		}
	public void setGradientAlgorithm(GradientAlgorithm gradAlgo)
		{
		gradientAlgorithm = gradAlgo;
		}

	public boolean isAutoLearning()
		{
		return autoLearning;
		}
	public void setAutoLearning(boolean autoLearning)
		{
		this.autoLearning = autoLearning;
		}

	public String getMethodName()
		{
		return "tSNE";
		}
	
	/**
	 * The normalization attribute is always TRANSFORM, whatever else is set. The KNN and gradient
	 * algorithms must be non-null, because getEngineName is called on both.
	 */
	public SElement getElement()
		{
		SElement out = new SElement("DRPlatform");
		out.setString("runName", runPrefix);
		out.setString("normalization", Normalization.TRANSFORM.name());

		SElement tsne = new SElement("tSNE");
		tsne.setInt("iterations", getIterations());
		tsne.setString("initialization", getInitiation());
		tsne.setInt("perplexity", getPerplexity());
		tsne.setDouble("theta", getTheta());
		tsne.setInt("pIterations", getpIteration());
		tsne.setInt("pValFactor", getpValFactor());
		tsne.setInt("momentumSwitchIterations", getMomentumSwitchIterations());
		tsne.setDouble("initialMomentum", getInitialMomentum());
		tsne.setDouble("finalMomentum", getFinalMomentum());
		tsne.setInt("eta", getTSNEEta());
		tsne.setString("knnAlgorithm", getKNNAlgorithm().getEngineName());
		tsne.setString("gradientAlgorithm",getGradientAlgorithm().getEngineName());
		tsne.setBool("autoLearning", autoLearning);
		out.addContent(tsne);

		SElement parms = new SElement("Parameters");
		// For each selected display string, every sample parameter is scanned and each match adds
		// a Parameter element carrying its internal name. Output order follows the selection list,
		// selections with no match are dropped, and a display string shared by two parameters adds
		// both.
		for (String fSelectedParm : fSelectedParameters)
			{
			for (GParameter parm : fPopulation.getSample())
				{
				if (parm.getPresentationString().equals(fSelectedParm))
					{
					SElement p = new SElement("Parameter");
					p.setString("name", (parm.getName()));
					parms.addContent(p);
					}
				}
			}
		out.addContent(parms);
		return out;
		}
	
	public void setRunPrefix(String prefix)
		{
		this.runPrefix = prefix.replace(File.separatorChar, '_').replaceAll("[,:<>/\\&]", "_");
		}
	
	public String getRunPrefix()
		{
		return runPrefix;
		}

	public List<String> getSelectedParameters()
		{
		return fSelectedParameters;
		}
	
	public void setSelectedParameters(List<String> selectedParameters)
		{
		this.fSelectedParameters = selectedParameters;
		}
	
	public PopNode getPopulation()
		{
		return fPopulation;
		}
	
	public void setPopulation(PopNode population)
		{
		this.fPopulation = population;
		}

	/**
	 * toString gives the display name; the two static helpers use it to build UI options and to
	 * map a chosen option back to a constant name.
	 */
	public static enum Normalization
		{
		None("None"),
		TRANSFORM("Transform");
		
		String displayName;
		
		Normalization(String displayName)
			{
			this.displayName = displayName;
			}
		
		@Override
		public String toString()
			{
			return displayName;
			}
		
		public static TextPresentable[] getNormalizationEnumValues()
			{
			// The options follow declaration order: "None", then "Transform".
			TextWrapper[] options = new TextWrapper[values().length]; 
			for (int i = 0 ; i<values().length ; i++)
				options[i] = new TextWrapper(values()[i].toString());
		
			return options;
			}
		
		/**
		 * Matches the presentation string against the display names and returns the constant's
		 * name. For example, "Transform" gives "TRANSFORM", while an unmatched "xyz" falls back to
		 * the first constant and gives "None".
		 */
		public static String valueToAttributeValue(TextPresentable fNormalization)
			{
			for (int i = 0 ; i<values().length ; i++)
				if (fNormalization.getPresentationString().equals(values()[i].toString()))
					return values()[i].name();

			return values()[0].name();
			}
		}
	
	
	}
