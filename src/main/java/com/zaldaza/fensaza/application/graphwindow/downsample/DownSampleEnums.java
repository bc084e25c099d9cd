/*
 * Integer and string codes for downsample settings as the gate stores them in XML, each enum with
 * a lookup back from the stored code to its constant. The integer and type lookups return null for
 * an unknown code, so callers that call name() or equals on the result depend on the code being
 * known. EventsOption has two lookups that differ on unrecognised text.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample;

public class DownSampleEnums
{
	public enum eDownsampleParameterOption
	{
		AllGenes(1), 
	    Custom(3);
		
		private final int Option;
		
		private eDownsampleParameterOption(int option)
		{
			Option = option;
		}
		
		/**
		 * Compares against each constant in turn: 3 gives Custom, while 2 gives null because no
		 * constant uses it.
		 */
		public static eDownsampleParameterOption Find(int option)
		{
			eDownsampleParameterOption result = null;
			if (option == AllGenes.getOption())
			{
				result = AllGenes;
			}
			else if (option == Custom.getOption())
			{
				result = Custom;
			}
			return result;
		}
				
	    public int getOption() {
	        return Option;
	    }
	   
	}
	
	/**
	 * The codes run from 1 to 5 here, but the random options run from 1 to 4 and both have a
	 * VeryStrong, so a stored code only means something together with the downsample type.
	 */
	public enum eDeterministicDownsampleSelectionOption
	{
		All(1),
		FirstEvents(2),
		LastEvents(3),
		FirstAndLast(4),
		VeryStrong(5);
		
		private final int Option;
		
		private eDeterministicDownsampleSelectionOption(int option)
		{
			Option = option;
		}
		
		public static eDeterministicDownsampleSelectionOption Find(int option)
		{
			eDeterministicDownsampleSelectionOption result = null;
			if (option == All.getOption())
			{
				result = All;
			}
			else if (option == FirstEvents.getOption())
			{
				result = FirstEvents;
			}
			else if (option == LastEvents.getOption())
			{
				result = LastEvents;
			}
			else if (option == FirstAndLast.getOption())
			{
				result = FirstAndLast;
			}
			else if (option == VeryStrong.getOption())
			{
				result = VeryStrong;
			}
			
			return result;
		}
				
	    public int getOption() {
	        return Option;
	    }
	   
	}

	public enum eRandomDownsampleSelectionOption
	{
		All(1),
		MildDensity(2),
		MediumDensity(3),
		VeryStrong(4);
		
		private final int Option;
		
		private eRandomDownsampleSelectionOption(int option)
		{
			Option = option;
		}
		
		public static eRandomDownsampleSelectionOption Find(int option)
		{
			eRandomDownsampleSelectionOption result = null;
			if (option == All.getOption())
			{
				result = All;
			}
			else if (option == MildDensity.getOption())
			{
				result = MildDensity;
			}
			else if (option == MediumDensity.getOption())
			{
				result = MediumDensity;
			}
			else if (option == VeryStrong.getOption())
			{
				result = VeryStrong;
			}
			
			return result;
		}
				
	    public int getOption() {
	        return Option;
	    }
	   
	}
	
	public enum EventsOption
	{
		PERCENT("percent"),
		TOTAL("total");

		private final String eventsOption;

		private EventsOption(String option)
		{
			eventsOption = option;
		}

		public static EventsOption findEquivalentEnum(String option)
		{
			// "percent" upper-cases to PERCENT; unknown text throws IllegalArgumentException from
			// valueOf, and null throws NullPointerException.
			return EventsOption.valueOf(option.toUpperCase());
		}

		public static EventsOption findRelevantEnum(String option)
		{
			// Only the exact lower-case "percent" gives PERCENT; anything else, including null and
			// "PERCENT", gives TOTAL.
			return (PERCENT.eventsOption.equals(option)) ? PERCENT : TOTAL;
		}

		public String getEnumValue()
		{
			return eventsOption;
		}
	}
	
	public enum eDownsampleType
	{
		Deterministic("deterministic"), 
	    Random("random");
		
		private final String Type;
		
		private eDownsampleType(String type)
		{
			Type = type;
		}
		
		public static eDownsampleType Find(String string)
		{
			// Exact, case-sensitive match on "deterministic" or "random"; any other string, or
			// null, gives null.
			eDownsampleType result = null;
			if (Deterministic.getType().equals(string))
			{
				result = Deterministic;
			}
		    else if (Random.getType().equals(string))
			{
				result = Random;
			}
			
			return result;
		}
				
	    public String getType() {
	        return Type;
	    }
	   
	}
	
}
