/*
 * Restricts the ranged double field to whole numbers. Values are truncated to int on the way in
 * and shown by the nested IntegerFormatter without decimals or sci-not, then read back through
 * getInt.
 */
package com.zaldaza.lib.gui.numberfields;

import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Font;

public class RangedIntegerTextField extends RangedDoubleTextField
{

    private static final long serialVersionUID = 1L;

	public RangedIntegerTextField()
	{
		// The default bounds span the full int range.
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public RangedIntegerTextField(int min, int max)
	{
		// integer formatter: sci-not and decimals are nonsensical for an int field.
		super(min, max, new IntegerFormatter());
	}
	
    public RangedIntegerTextField(int min, int max, Dimension size)
    {
        this(min, max);
        GuiFactory.setSizes(this, size);
    }

    public RangedIntegerTextField(int min, int max, Dimension size, Font font)
    {
        this(min, max, size);
        setFont(font);
    }

    public RangedIntegerTextField(int min, int max, DictKey tip, Dimension size)
    {
        this(min, max, size);
        setToolTipText(tip.lookup());
    }
    
    protected FJNumberFormatter makeFormatter()
    {
    	return new IntegerFormatter();
    }

    /**
     * @return the int value or if the double value is NaN, returns the min value
     */
    public int getInt()
    {
        double val = getDouble();
        if (Double.isNaN(val))
        {
            // A NaN value yields the lower bound.
            return (int) getMin();
        }
        else
        {
            return (int) val;
        }
    }

    public void setInt(int i)
    {
        setValue(i);
    }
    
    // drops any fraction before setting
    @Override
    public void setValue(double d)
    {
    	// Truncates toward zero, so 3.9 is stored as 3. setInt also passes through here.
    	super.setValue((int) d);
    }


    public static class IntegerFormatter implements FJNumberFormatter
    {
        public String formattedDouble(Double doubleVal)
        {
            // longValue truncates, so 3.9 displays as "3".
            return doubleVal == null ? "" : String.valueOf(doubleVal.longValue());
        }

        public String formattedPercentDouble(double doubleVal)
        {
            // Scales and truncates with no percent sign, so 0.257 becomes "25".
            return String.valueOf((int) (doubleVal * 100.0));
        }

        public double parseDouble(String text)
        {
            try
            {
                // Only plain integer text parses; "1.5" or "1,000" give NaN.
                return Integer.parseInt(text);
            } catch (NumberFormatException e)
            {
                return Double.NaN;
            }
        }
    }
}
