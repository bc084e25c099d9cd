/*
 * Holds one parameter's row of spillover coefficients as a map from channel name to value, and
 * reads that row from or writes it to spillover XML elements. setElement accepts both transforms:
 * and comp: element names, while getElement writes only transforms: names. getSpillover treats an
 * absent channel as zero, and both the string form and the XML form rely on that.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Encapsulates a table of name/value pairs
 * 
 * Note: NEVER USE INDEX IN USER INTERFACE. 
 */

public class CompensationChannel
{
	/**
	 * Keys are channel names exactly as read from XML or passed to setSpillover; unlike the
	 * parameter name, they are not normalized.
	 */
	private HashMap<String,Double> valueMap;
	private String fParmName;
	private String fParamCompName;


	public CompensationChannel()
	{
		valueMap = new HashMap<String,Double>();
	}


	public CompensationChannel( SElement elmt )
	{
		this();
		setElement( elmt );
	}


	public String getParameterName()
	{
		return fParmName;
	}


	public GParameter getParameter( Sample sample )
	{
		if( null == sample ) return null;
		return sample.getParameter( fParmName );
	}


	public int getParameterIndex( Sample sample )
	{
		GParameter param = getParameter( sample );
		// A null sample, or a parameter the sample does not have, gives index 0.
		if( null == param ) return 0;
		return param.getParameterIndex();
	}


	public void setParameterName( String part )
	{
		// The name is stored normalized, so getParameterName may return something other than the
		// string passed in.
		fParmName = GParameter.normalizeName( part, false, null );
	}


	public void setSpillover( String channel, double spill )
	{
		valueMap.put( channel, spill );
	}


	public double getSpillover( String channel )
	{
		Double d = valueMap.get( channel );
		if( null == d ) return 0.0;
		return d;
	}


	public boolean hasParameterEntry( String channel )
	{
		return valueMap.containsKey( channel );
	}


	/**
	 * @return name of channel with largest correction
	 */
	public String getMaxSpill()
	{
		String maxChannel = null;
		// Because the search starts at 0, only positive spillovers can win; if every other entry
		// is zero or negative, the result is null.
		double maxSpill = 0;

		for( String channel : valueMap.keySet() )
		{
			if( channel.equals( fParmName ) )
			{
				continue; // don't consider the correction for this channel
			}
			double spill = getSpillover( channel );
			if( spill > maxSpill )
			{
				maxSpill = spill;
				maxChannel = channel;
			}
		}
		return maxChannel;
	}


	/**
	 * @return true if two channels have the same entries
	 */
	public boolean equals( CompensationChannel comp )
	{
		if( null == comp ) return false;

		// A null name on this side skips the name test. Only this channel's keys are compared, so
		// when sizes match, a key missing from the other channel reads as 0.0 there.
		if( fParmName != null && !fParmName.equals( comp.getParameterName() ) )
			return false;
		if( valueMap.size() != comp.valueMap.size() )
			return false;

		Iterator<String> it = valueMap.keySet().iterator();
		while( it.hasNext() )
		{
			String sparm = it.next();
			if( !Compensation.areEquivalent( getSpillover( sparm ), comp.getSpillover( sparm ) ) ) return false;
		}
		return true;
	}


	@Override
	public String toString()
	{
		return fParmName + ": " + valueMap.size();
	}


	protected HashMap<String,Double> getValueMap()
	{
		return valueMap;
	}


	public SElement getElement( List<String> parameterNameList, double scale )
	{
		// With extensions on, each coefficient also names its parameter; otherwise coefficients
		// are identified only by their order in parameterNameList.
		boolean isTest = CompensationMatrix.useExtensions;
		SElement cmpSpillel = new SElement( "transforms:spillover" );
		cmpSpillel.setString( "data-type:parameter", this.getParameterName() );
		for( String paramName : parameterNameList )
		{
			if( null == paramName )
				continue;
			SElement cmpCoefel = new SElement( "transforms:coefficient" );
			if( isTest )
				cmpCoefel.setString( "data-type:parameter", paramName );
			// Values are multiplied by scale, so a scale of 2 and a spillover of 0.25 writes 0.5;
			// names absent from the map write zero.
			cmpCoefel.setDouble( "transforms:value", scale * this.getSpillover( paramName ) );
			cmpSpillel.addContent( cmpCoefel );
		}
		return cmpSpillel;
	}


	public String getSpilloverString( List<String> parameterNameList )
	{
		if( null == valueMap )
			return "";
		StringWriter sw = new StringWriter();
		for( String paramName : parameterNameList )
		{
			if( null == paramName )
				continue;
			Double sret = valueMap.get( paramName );
			if( null == sret )
				sret = 0.0;
			// Missing entries are written as zero spillover, so positions in the string match the
			// list; every value ends with a comma.
			sw.append( Double.toString( sret.doubleValue() ) ).append( ',' );
		}
		return sw.toString();
	}


	public void setElement( SElement elmt )
	{
		SElement cmpSpillel = elmt;
		String fluorochrome_name = cmpSpillel.getString( "data-type:parameter" );
		// The comp: names are fallbacks, read only when the data-type: or transforms: ones are
		// absent or empty.
		if( StringUtil.isEmpty( fluorochrome_name ) ) fluorochrome_name = cmpSpillel.getString( "comp:parameter" );
		setParameterName( fluorochrome_name );
		List<SElement> cmpCoefListel = (List<SElement>) (List) cmpSpillel.getChildren( "transforms:coefficient" );
		if( cmpCoefListel.isEmpty() ) cmpCoefListel = (List<SElement>) (List) cmpSpillel.getChildren( "comp:coefficient" );
		for( int ic = 0; ic < cmpCoefListel.size(); ic++ )
		{
			SElement cmpCoefel = cmpCoefListel.get( ic );
			String paramName = cmpCoefel.getString( "comp:parameter" );
			if( StringUtil.isEmpty( paramName ) )
				paramName = cmpCoefel.getString( "data-type:parameter" );
			// NaN marks a missing transforms:value so that comp:value can be tried next; when
			// neither is present, the stored value is 0.
			Double value = new Double( cmpCoefel.getDouble( "transforms:value", Double.NaN ) );
			if( value.isNaN() )
				value = new Double( cmpCoefel.getDouble( "comp:value", 0 ) );
			valueMap.put( paramName, value );
		}
	}


	public String getParamCompName()
	{
		return fParamCompName;
	}


	public void setParamCompName( String paramCompName )
	{
		fParamCompName = paramCompName;
	}
}
