/*
 * Keeps one settings panel per AlgoPanelType in a shared static map. getDRAlgorithmLookupMap must
 * run first: it builds a fresh panel for each constant around the given GeneralDRModel. findObject
 * and getInstance then read that map, and getInstance also points the panel's GeneralDRModel at
 * that panel's method model. Each enum constant carries a display name and a create method that
 * builds its panel type.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.i18n.TextWrapper;

import java.util.HashMap;

public class DRAlgorithmRegister
{
	public enum SampleTypes
	{
		SINGLE_SAMPLE,
		HOMO_SAMPLE,
		MULTI_POP_DIFFERENT_SAMPLES,
		MULTI_POP_MULTI_HOMO_SAMPLES
	}

	/**
	 * Each constant overrides create to build its matching panel.
	 */
	public enum AlgoPanelType
	{
		TSNE(new TextWrapper("tSNE"))
		{
			public AbstractDimensionalityReductionPanel create(GeneralDRModel model)
			{
				return new TSNEPanel(model);
			}
		},
		LDA(new TextWrapper("LDA"))
		{
			public AbstractDimensionalityReductionPanel create(GeneralDRModel model)
			{
				return new LDAPanel(model);
			}
		},
		PCA(new TextWrapper("PCA"))
		{
			public AbstractDimensionalityReductionPanel create(GeneralDRModel model)
			{
				return new PCAPanel(model);
			}
		};

		final private TextPresentable methodName;

		abstract public AbstractDimensionalityReductionPanel create(GeneralDRModel model);

		AlgoPanelType(TextWrapper name)
		{
			methodName = name;
		}

		TextPresentable getName()
		{
			return methodName;
		}

		public static TextPresentable[] getEnumValues()
		{
			int size = values().length;
			// Names follow values() order, so index i holds the name of the constant with ordinal
			// i.
			TextPresentable[] methods = new TextWrapper[size];

			for (int i = 0; i < size; ++i)
			{
				methods[i] = values()[i].getName();
			}

			return methods;
		}

		/**
		 * Filled once in the static block below when the enum class loads; a name not in the map
		 * gives null from either fromName.
		 */
		private static final HashMap<TextPresentable, AlgoPanelType> nameToAlgoTypeLookup =
				new HashMap<TextPresentable, AlgoPanelType>();

		static
		{
			for (AlgoPanelType panelType : values())
			{
				nameToAlgoTypeLookup.put(panelType.getName(), panelType);
			}
		}

		public static AlgoPanelType fromName(TextPresentable name)
		{
			return nameToAlgoTypeLookup.get(name);
		}

		public static AlgoPanelType fromName(String fieldName)
		{
			return nameToAlgoTypeLookup.get(new TextWrapper(fieldName));
		}
	}

	private static HashMap<AlgoPanelType, AbstractDimensionalityReductionPanel> drAlgorithmLookupMap =
	new HashMap<AlgoPanelType, AbstractDimensionalityReductionPanel>();

	/**
	 * Needs getDRAlgorithmLookupMap to have run, because findObject reads that map.
	 */
	static public AbstractDimensionalityReductionPanel getInstance(AlgoPanelType methodType)
	{
		final AbstractDimensionalityReductionPanel algoPanel = findObject(methodType);
		final GeneralDRModel drModel = algoPanel.getDRModel();
		final AbstractDRModel methodModel = algoPanel.getMethodModel();

		// Selecting an algorithm makes its method model the active one in the shared model.
		drModel.setMethodModel(methodModel);

		return algoPanel;
	}

	static private AbstractDimensionalityReductionPanel newInstance(AlgoPanelType methodType, GeneralDRModel model)
	{
		return methodType.create(model);
	}

	static public void getDRAlgorithmLookupMap(GeneralDRModel model)
	{
		// Replaces the whole map, so panels built by an earlier call are no longer returned.
		drAlgorithmLookupMap = new HashMap<AlgoPanelType, AbstractDimensionalityReductionPanel>();
		AlgoPanelType newObj = null;

		// Turns each display name back into its constant, giving one new panel per constant, all
		// sharing the same model.
		for (TextPresentable type : AlgoPanelType.getEnumValues())
		{
			newObj = AlgoPanelType.fromName(type);

			drAlgorithmLookupMap.put(newObj, newInstance(newObj, model));
		}
	}


	public static AbstractDimensionalityReductionPanel findObject(AlgoPanelType methodType)
	{
		return drAlgorithmLookupMap.get(methodType);
	}

	public static void resetAllAlgorithms()
	{
		// Resets both the method model and the panel's own fields for every registered panel.
		for (AlgoPanelType key : drAlgorithmLookupMap.keySet())
		{
			drAlgorithmLookupMap.get(key).getMethodModel().setModelToDefaults();
			drAlgorithmLookupMap.get(key).resetToDefaults();
		}

	}
}
