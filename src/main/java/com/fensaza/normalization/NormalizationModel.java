/*
 * Models a normalization setup: sample-level settings plus a list of groups, each naming
 * parameters and choosing event, parameter and group normalization with their targets.
 * `getElement` and `fromElement` turn a model into an `SElement` tree and back, writing only the
 * attributes the chosen types use and restoring defaults for absent ones. `clone` deep-copies the
 * groups into a new model. `getToolTipString` and `hasShift` read across all of these settings to
 * summarize them.
 */
package com.fensaza.normalization;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.crypto.UUIDUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FJHTML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NormalizationModel
{
	/**
	 * Random for a new model; `fromElement` replaces it with the stored UUID.
	 */
	private ModelID fID;
	private String fName;
	private Color fColor;

	/**
	 * Returned and replaced without copying, so callers holding the list see and cause changes to
	 * this model.
	 */
	List<NormalizationGroupModel> normalizationGroups;

	SampleNormType sampleNormType;
	String targetSampleURI;
	/**
	 * A factor of 1 and a shift of 0 are the neutral values that `getElement` and `fromElement`
	 * also assume when these are absent.
	 */
	float sampleCustomFactor;
	float sampleCustomShift;

	/**
	 * Gives an empty string when the list is null or empty, and one fixed sentence for more than
	 * one group. For exactly one group it adds one line per type that is not `NONE`, separated by
	 * HTML breaks. Example: `COUNTS_PER_MILLION` with both other types `NONE` and all custom
	 * fields neutral gives "Event normalization: Counts per million" followed by one break.
	 */
	public String getToolTipString()
	{
		StringBuilder sb = new StringBuilder();

		if ((getNormalizationGroups() != null) && (getNormalizationGroups().size() > 1))
		{
			sb.append("Normalization with multiple groups");
		}
		else if ((getNormalizationGroups() != null) && (getNormalizationGroups().size() == 1))
		{
			NormalizationGroupModel group = getNormalizationGroups().get(0);
			// Records whether any type line was written, which decides the wording of the closing
			// custom-settings note.
			boolean shown = false;
			if (group.getEventNormType() != EventNormType.NONE)
			{
				if (group.getEventNormType() == EventNormType.COUNTS_PER_CUSTOM)
				{
					sb.append("Event normalization: Counts per " + group.getEventCustomCountsTarget());
				}
				else if (group.getEventNormType() == EventNormType.COUNTS_PER_10K)
				{
					sb.append("Event normalization: Counts per 10,000");
				}
				else if (group.getEventNormType() == EventNormType.COUNTS_PER_MILLION)
				{
					sb.append("Event normalization: Counts per million");
				}
				else
				{
					sb.append("Event normalization: " + group.getEventNormType().toString());
				}
				sb.append(FJHTML.br(1));
				shown = true;
			}
			if (group.getParamNormType() != ParamNormType.NONE)
			{
				sb.append("Parameter normalization: " + group.getParamNormType().toString());
				sb.append(FJHTML.br(1));
				shown = true;
			}
			if (group.getGroupNormType() != GroupNormType.NONE)
			{
				if (group.getGroupNormType() == GroupNormType.STANDARDIZE)
				{
					sb.append("Parameter group normalization: Standardize");
				}
				else if (group.getGroupNormType() == GroupNormType.CUSTOM)
				{
					sb.append("Parameter group normalization: Custom");
				}
				else
				{
					sb.append("Parameter group normalization: " + group.getGroupNormType().toString());
				}
				sb.append(FJHTML.br(1));
				shown = true;
			}

			//any custom normalization settings?
			if ((!group.getEventCustomFactors().isEmpty()) || (!group.getEventCustomShifts().isEmpty()) || (group.getGroupCustomFactor() != 1) || (group.getGroupCustomShift() != 0) || (!group.getParamCustomFactors().isEmpty()) || (!group.getParamCustomShifts().isEmpty()) || (group.getParamMeanTarget() != 0) || (group.getParamVarianceTarget() != 0))
			{
				// Reached when any custom string is non-empty, the group factor is not 1, or the
				// group shift, mean target or variance target is not 0.
				if (shown)
				{
					sb.append("With further custom normalization settings");
				}
				else
				{
					sb.append("Custom normalization");
				}
			}
		}

		return sb.toString();
	}

	public NormalizationModel()
	{
		fID = new ModelID();
		fName = "Normalization";
		fColor = Color.lightGray;

		normalizationGroups = new ArrayList<>();

		sampleNormType = SampleNormType.NONE;
		targetSampleURI = null;
		sampleCustomFactor = 1;
		sampleCustomShift = 0;

	}

	/**
	 * Builds a fresh model, so the result gets a new random ID, the default name and light gray.
	 * The ID, name and color are not copied. Each group is cloned, so editing the copy's groups or
	 * parameter lists leaves this model unchanged.
	 */
	@Override
	public Object clone()
	{
		NormalizationModel model = new NormalizationModel();

		List<NormalizationGroupModel> groups = new ArrayList<>();
		for (NormalizationGroupModel group: getNormalizationGroups())
		{
			groups.add((NormalizationGroupModel) group.clone());
		}
		model.setNormalizationGroups(groups);
		model.setSampleNormType(this.sampleNormType);
		model.setTargetSample(this.targetSampleURI);
		model.setSampleCustomFactor(this.sampleCustomFactor);
		model.setSampleCustomShift(this.sampleCustomShift);

		return model;
	}

	/**
	 * Name, ID and color are always written. Sample attributes depend on the type:
	 * `STANDARDIZE_TO_SAMPLE` writes the target URI, `CUSTOM` writes shift and factor, and `NONE`
	 * writes nothing, so `fromElement` falls back to "NONE". Groups follow as children in list
	 * order.
	 */
	public SElement getElement()
	{
		SElement me = new SElement("Normalization");
		me.setString("name", fName);
		me.setString("id", fID.getInternalID().toString());
		// Stored as the packed int from `getRGB`; `fromElement` rebuilds it with `new Color(int)`,
		// which yields an opaque color.
		me.setInt("color", fColor.getRGB());
		if (sampleNormType == SampleNormType.STANDARDIZE_TO_SAMPLE)
		{
			me.setString("sampleNormType", sampleNormType.name());
			me.setString("targetSample", targetSampleURI);
		}
		else if (sampleNormType == SampleNormType.CUSTOM)
		{
			me.setString("sampleNormType", sampleNormType.name());
			me.setDouble("sampleCustomShift", sampleCustomShift);
			me.setDouble("sampleCustomFactor", sampleCustomFactor);
		}

		for (NormalizationGroupModel group: normalizationGroups)
		{
			me.addContent(group.getElement());
		}

		return me;
	}

	/**
	 * Requires an "id" attribute in UUID form, since `UUID.fromString` throws on anything else.
	 * `valueOf` throws if "sampleNormType" holds a name that is not a `SampleNormType` constant. A
	 * missing shift or factor becomes 0 or 1.
	 */
	public static NormalizationModel fromElement(SElement me)
	{
		NormalizationModel model = new NormalizationModel();

		model.fName = me.getString("name");
		model.fID = new ModelID(UUID.fromString(me.getString("id")));
		model.fColor = new Color(me.getInt("color"));
		model.sampleNormType = SampleNormType.valueOf(me.getString("sampleNormType", "NONE"));
		model.targetSampleURI = me.getString("targetSample");
		model.sampleCustomShift = me.getFloat("sampleCustomShift", 0);
		model.sampleCustomFactor = me.getFloat("sampleCustomFactor", 1);

		// The double cast views the untyped child list as `List<SElement>` without a checked
		// conversion.
		List<SElement> groups = (List<SElement>) (List) me.getChildren("NormalizationGroup");
		for (SElement group: groups)
		{
			model.normalizationGroups.add(NormalizationGroupModel.fromElement(group));
		}

		return model;
	}

	/**
	 * Returns null when the error text is empty, otherwise the text. Nothing here appends to it,
	 * so the result is null.
	 */
	public String validate()
	{
		String error = "";

		if (error.isEmpty())
			return null;
		else
			return error;
	}

	public boolean valid(Sample sample)
	{
		return true;
	}

	/**
	 * Only the foreground color set here shows up when `NormBadgeRenderInfo.paint` runs; the pops
	 * flag and background are stored but not drawn.
	 */
	public void configureBadge(NormBadgeRenderInfo info)
	{
		info.setPopsVisible(true);
		info.setBackColor(ColorUtil.lightCyan);
		info.setForeColor(getColor());
	}

	public Color getColor()
	{
		return fColor;
	}

	public void setColor(Color color)
	{
		fColor = color;
	}

	public List<NormalizationGroupModel> getNormalizationGroups()
	{
		return normalizationGroups;
	}

	public void setNormalizationGroups(List<NormalizationGroupModel> normalizationGroups)
	{
		this.normalizationGroups = normalizationGroups;
	}

	public SampleNormType getSampleNormType()
	{
		return sampleNormType;
	}

	public void setSampleNormType(SampleNormType sampleNormType)
	{
		this.sampleNormType = sampleNormType;
	}

	public String getTargetSample()
	{
		return targetSampleURI;
	}

	public void setTargetSample(String targetSample)
	{
		this.targetSampleURI = targetSample;
	}

	public ModelID getID()
	{
		return fID;
	}

	public String getName()
	{
		return fName;
	}

	public float getSampleCustomFactor()
	{
		return sampleCustomFactor;
	}

	public void setSampleCustomFactor(float sampleCustomFactor)
	{
		this.sampleCustomFactor = sampleCustomFactor;
	}

	public float getSampleCustomShift()
	{
		return sampleCustomShift;
	}

	public void setSampleCustomShift(float sampleCustomShift)
	{
		this.sampleCustomShift = sampleCustomShift;
	}

	/**
	 * True as soon as one condition holds in any group: `CUSTOM` event type with a non-empty
	 * shifts string, `STANDARDIZE` group type, or `CUSTOM` group type with a non-zero shift. It is
	 * also true for sample `STANDARDIZE_TO_SAMPLE`, or sample `CUSTOM` with a non-zero shift.
	 * Parameter normalization is not considered. Example: one group with `CUSTOM` group type,
	 * shift 0, and sample `NONE` gives false.
	 */
	public boolean hasShift()
	{
		for (NormalizationGroupModel groupModel: getNormalizationGroups())
		{
			if ((groupModel.getEventNormType() == EventNormType.CUSTOM) && (!groupModel.eventCustomShifts.isEmpty()))
			{
				return true;
			}
			if (groupModel.getGroupNormType() == GroupNormType.STANDARDIZE)
			{
				return true;
			}
			if ((groupModel.getGroupNormType() == GroupNormType.CUSTOM) && (groupModel.getGroupCustomShift() != 0))
			{
				return true;
			}
		}

		if (getSampleNormType() == SampleNormType.STANDARDIZE_TO_SAMPLE)
		{
			return true;
		}
		if (getSampleNormType() == SampleNormType.CUSTOM && getSampleCustomShift() != 0)
		{
			return true;
		}

		return false;
	}

	/**
	 * This defines a set of settings applied to a normalization group model.
	 */
	public static class NormalizationGroupModel implements TextPresentable
	{
		String name;

		List<String> fParameters; // Selected parameters. Could be empty.

		// Event normalization
		EventNormType eventNormType;
		/**
		 * Serialized only when the event type is `COUNTS_PER_CUSTOM`, and shown in the tooltip for
		 * that type.
		 */
		int eventCustomCountsTarget;
		/**
		 * Kept as raw text; nothing in this class parses it.
		 */
		String eventCustomFactors;
		String eventCustomShifts;

		// Parameter normalization
		ParamNormType paramNormType;
		/**
		 * Serialized only for parameter type `STANDARDIZE`.
		 */
		float paramMeanTarget;
		float paramVarianceTarget;
		String paramCustomFactors;
		String paramCustomShifts;

		// Group parameter normalization
		GroupNormType groupNormType;
		/**
		 * Serialized only for group type `STANDARDIZE`.
		 */
		String targetGroupName;
		float groupCustomFactor;
		float groupCustomShift;

		/**
		 * Keeps the given list itself. Custom strings stay null and the mean and variance targets
		 * stay 0 until set.
		 */
		NormalizationGroupModel(String name, List<String> parameters)
		{
			this.name = name;
			this.fParameters = parameters;

			eventNormType = EventNormType.NONE;
			paramNormType = ParamNormType.NONE;
			groupNormType = GroupNormType.NONE;
			groupCustomFactor = 1;
			groupCustomShift = 0;
		}

		@Override
		public Object clone()
		{
			// Copies the parameter list into a new `ArrayList`; the strings are immutable, so
			// sharing them is harmless.
			NormalizationGroupModel model = new NormalizationGroupModel(name, new ArrayList<>(fParameters));

			model.setEventNormType(eventNormType);
			model.setEventCustomCountsTarget(eventCustomCountsTarget);
			model.setEventCustomFactors(eventCustomFactors);
			model.setEventCustomShifts(eventCustomShifts);
			model.setParamNormType(paramNormType);
			model.setParamMeanTarget(paramMeanTarget);
			model.setParamVarianceTarget(paramVarianceTarget);
			model.setParamCustomFactors(paramCustomFactors);
			model.setParamCustomShifts(paramCustomShifts);
			model.setGroupNormType(groupNormType);
			model.setTargetGroup(targetGroupName);
			model.setGroupCustomFactor(groupCustomFactor);
			model.setGroupCustomShift(groupCustomShift);

			return model;
		}

		/**
		 * A "Parameters" child is always written, even when empty, with one "Parameter" per name
		 * in order. `COUNTS_PER_10K` and `COUNTS_PER_MILLION` store only the type name. Example:
		 * parameter type `STANDARDIZE` with mean 0 and variance 1 writes `paramNormType`,
		 * `paramMeanTarget` and `paramVarianceTarget`.
		 */
		public SElement getElement()
		{
			SElement me = new SElement("NormalizationGroup");
			me.setString("name", name);

			SElement parameters = new SElement("Parameters");
			for (String parameter: fParameters)
			{
				SElement param = new SElement("Parameter");
				param.setString("name", parameter);
				parameters.addContent(param);
			}
			me.addContent(parameters);

			// Event normalization settings
			if (eventNormType == EventNormType.COUNTS_PER_10K)
			{
				me.setString("eventNormType", eventNormType.name());
			}
			else if (eventNormType == EventNormType.COUNTS_PER_MILLION)
			{
				me.setString("eventNormType", eventNormType.name());
			}
			else if (eventNormType == EventNormType.COUNTS_PER_CUSTOM)
			{
				me.setString("eventNormType", eventNormType.name());
				me.setInt("eventCustomCountsTarget", eventCustomCountsTarget);
			}
			else if (eventNormType == EventNormType.CUSTOM)
			{
				me.setString("eventNormType", eventNormType.name());
				me.setString("eventCustomShifts", eventCustomShifts);
				me.setString("eventCustomFactors", eventCustomFactors);
			}

			// Parameter normalization settings
			if (paramNormType == ParamNormType.STANDARDIZE)
			{
				me.setString("paramNormType", paramNormType.name());
				me.setDouble("paramMeanTarget", paramMeanTarget);
				me.setDouble("paramVarianceTarget", paramVarianceTarget);
			}
			else if (paramNormType == ParamNormType.CUSTOM)
			{
				me.setString("paramNormType", paramNormType.name());
				me.setString("paramCustomShifts", paramCustomShifts);
				me.setString("paramCustomFactors", paramCustomFactors);
			}

			// Group parameter normalization settings
			if (groupNormType == GroupNormType.STANDARDIZE)
			{
				me.setString("groupNormType", groupNormType.name());
				me.setString("targetGroup", targetGroupName);
			}
			else if (groupNormType == GroupNormType.CUSTOM)
			{
				me.setString("groupNormType", groupNormType.name());

				me.setDouble("groupCustomShift", groupCustomShift);
				me.setDouble("groupCustomFactor", groupCustomFactor);
			}

			return me;
		}

		/**
		 * Reads every attribute whatever the chosen types, using defaults where absent: mean 0,
		 * variance 1, group shift 0, factor 1. A loaded group thus has variance target 1 even when
		 * not standardizing, while a freshly constructed one has 0.
		 */
		public static NormalizationGroupModel fromElement(SElement me)
		{
			String name = me.getString("name");

			SElement parameters = me.getChild("Parameters");
			List<String> paramList = new ArrayList<>();
			for (SElement parameter: (List<SElement>) (List) parameters.getChildren("Parameter"))
			{
				paramList.add(parameter.getString("name"));
			}

			NormalizationGroupModel groupModel = new NormalizationGroupModel(name, paramList);

			//Event normalization settings
			groupModel.setEventNormType(EventNormType.valueOf(me.getString("eventNormType", "NONE")));
			groupModel.setEventCustomCountsTarget(me.getInt("eventCustomCountsTarget"));
			groupModel.setEventCustomShifts(me.getString("eventCustomShifts"));
			groupModel.setEventCustomFactors(me.getString("eventCustomFactors"));

			//Parameter normalization settings
			groupModel.setParamNormType(ParamNormType.valueOf(me.getString("paramNormType", "NONE")));
			groupModel.setParamMeanTarget(me.getFloat("paramMeanTarget", 0));
			groupModel.setParamVarianceTarget(me.getFloat("paramVarianceTarget", 1));
			groupModel.setParamCustomShifts(me.getString("paramCustomShifts"));
			groupModel.setParamCustomFactors(me.getString("paramCustomFactors"));

			//parameter group normalization settings
			groupModel.setGroupNormType(GroupNormType.valueOf(me.getString("groupNormType", "NONE")));
			groupModel.setTargetGroup(me.getString("targetGroup"));
			groupModel.setGroupCustomShift(me.getFloat("groupCustomShift", 0));
			groupModel.setGroupCustomFactor(me.getFloat("groupCustomFactor", 1));

			return groupModel;
		}

		public List<String> getParameters()
		{
			return fParameters;
		}

		public void setParameters(List<String> parameters)
		{
			this.fParameters = parameters;
		}

		public EventNormType getEventNormType()
		{
			return eventNormType;
		}

		public void setEventNormType(EventNormType eventNormType)
		{
			this.eventNormType = eventNormType;
		}

		public int getEventCustomCountsTarget()
		{
			return eventCustomCountsTarget;
		}

		public void setEventCustomCountsTarget(int eventCustomCountsTarget)
		{
			this.eventCustomCountsTarget = eventCustomCountsTarget;
		}

		public String getEventCustomFactors()
		{
			return eventCustomFactors;
		}

		public void setEventCustomFactors(String eventCustomFactors)
		{
			this.eventCustomFactors = eventCustomFactors;
		}

		public String getEventCustomShifts()
		{
			return eventCustomShifts;
		}

		public void setEventCustomShifts(String eventCustomShifts)
		{
			this.eventCustomShifts = eventCustomShifts;
		}

		public ParamNormType getParamNormType()
		{
			return paramNormType;
		}

		public void setParamNormType(ParamNormType paramNormType)
		{
			this.paramNormType = paramNormType;
		}

		public float getParamMeanTarget()
		{
			return paramMeanTarget;
		}

		public void setParamMeanTarget(float paramMeanTarget)
		{
			this.paramMeanTarget = paramMeanTarget;
		}

		public float getParamVarianceTarget()
		{
			return paramVarianceTarget;
		}

		public void setParamVarianceTarget(float paramVarianceTarget)
		{
			this.paramVarianceTarget = paramVarianceTarget;
		}

		public float getGroupCustomFactor()
		{
			return groupCustomFactor;
		}

		public void setGroupCustomFactor(float groupCustomFactor)
		{
			this.groupCustomFactor = groupCustomFactor;
		}

		public float getGroupCustomShift()
		{
			return groupCustomShift;
		}

		public void setGroupCustomShift(float groupCustomShift)
		{
			this.groupCustomShift = groupCustomShift;
		}

		public GroupNormType getGroupNormType()
		{
			return groupNormType;
		}

		public void setGroupNormType(GroupNormType groupNormType)
		{
			this.groupNormType = groupNormType;
		}

		public String getTargetGroup()
		{
			return targetGroupName;
		}

		public void setTargetGroup(String targetGroup)
		{
			this.targetGroupName = targetGroup;
		}


		public String getParamCustomFactors()
		{
			return paramCustomFactors;
		}

		public void setParamCustomFactors(String paramCustomFactors)
		{
			this.paramCustomFactors = paramCustomFactors;
		}

		public String getParamCustomShifts()
		{
			return paramCustomShifts;
		}

		public void setParamCustomShifts(String paramCustomShifts)
		{
			this.paramCustomShifts = paramCustomShifts;
		}

		/**
		 * Example: a group named "A" with three parameters shows as "A (3)".
		 */
		@Override
		public String getPresentationString()
		{
			return name + " (" + fParameters.size() + ")";
		}

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}
	}

	/**
	 * Wraps the model's UUID. Equality and hashing both depend only on that UUID, so two wrappers
	 * of the same UUID are interchangeable as map keys.
	 */
	public static class ModelID
	{
		/*
		 * The internal ID associated with the model.
		 */
		private final UUID modelId;

		ModelID()
		{
			modelId = UUID.randomUUID();
		}

		ModelID(UUID id)
		{
			this.modelId = id;
		}

		public ModelID(SElement el)
		{
			this.modelId = UUIDUtil.fromString(el.getString("modelId"));
		}

		public UUID getInternalID()
		{
			return modelId;
		}

		@Override
		public boolean equals(Object obj)
		{
			// `super.equals` is identity here, a shortcut before comparing string forms. Two IDs
			// with null UUIDs both print "" and so compare equal.
			if (super.equals(obj))
				return true;

			boolean rval = false;
			if (obj instanceof ModelID)
				rval = StringUtil.areEqual(((ModelID) obj).toString(), toString());

			return rval;
		}

		@Override
		public int hashCode()
		{
			return modelId == null ? 0 : modelId.hashCode();
		}

		@Override
		public String toString()
		{
			return modelId == null ? "" : modelId.toString();
		}

		/**
		 * Writes the attribute that `ModelID(SElement)` reads back. It needs a non-null UUID,
		 * since it calls `toString` on it directly.
		 */
		public SElement getElement()
		{
			SElement eleme = new SElement("ModelID");
			eleme.setString("modelId", getInternalID().toString());

			return eleme;
		}

		public boolean isValid()
		{
			return modelId != null;
		}
	}

	/**
	 * Constant names of this and the other three enums are stored with `name()` and read with
	 * `valueOf`, so renaming or removing a constant makes earlier saved elements fail to load.
	 */
	public enum EventNormType
	{
		NONE,
		COUNTS_PER_10K,
		COUNTS_PER_MILLION,
		COUNTS_PER_CUSTOM,
		CUSTOM
	}

	public enum ParamNormType
	{
		NONE,
		STANDARDIZE,
		CUSTOM
	}

	public enum GroupNormType
	{
		NONE,
		STANDARDIZE,
		CUSTOM
	}

	public enum SampleNormType
	{
		NONE,
		STANDARDIZE_TO_SAMPLE,
		CUSTOM
	}
}
