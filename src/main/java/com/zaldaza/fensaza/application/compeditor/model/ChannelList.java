package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * This is simply a subclass of ArrayList which also contains methods to find
 * and add parameters of compensation channels. 
 * 
 */
public class ChannelList extends ArrayList<CompensationChannel>
{	
	public ChannelList() {}

	/**
	 * Channels are read from the element at construction; a null element leaves the list empty.
	 */
	public ChannelList(SElement elmt)
	{
		this();
		setElement(elmt);
	}

	public void clearParameter(String parameter)
	{
		if( null == parameter ) return;
		for( CompensationChannel comp : this )
		{
			// Sets the parameter's spillover to zero in every channel instead of deleting the
			// entry.
			comp.getValueMap().put( parameter, new Double( 0.0 ) );
		}
	}

	public void removeParameter(String parameter)
	{
		CompensationChannel comp = findChannel( parameter );
		if( null != comp )
		{
			this.remove( comp );
		}
	}

	public CompensationChannel findChannel( String parameter )
	{
		for( CompensationChannel comp : this )
		{
			// Throws if a channel has a null parameter name.
			if( comp.getParameterName().equals( parameter ) )
			{
				return comp;
			}
		}
		return null;
	}
	
	public boolean add(CompensationChannel comp)
	{
		return super.add(comp);
	}
	
	/**
	 * Adds the given compensation channel to this list, if its parameter name 
	 * is unique among the channels already in this list; otherwise
	 * replace existing channel with same parameter.
	 */
	public void addOrReplace(CompensationChannel comp)
	{
		if( null != comp )
		{
			// Any existing channel with the same parameter name is removed first, so names stay
			// unique; a null comp is still added.
			removeParameter( comp.getParameterName() );
		}
		add( comp );
	}

	/**
	 * Sorts this channel list according to the index of its constituent params.
	 * This method uses a bubble sort.
	 * @see com.zaldaza.fensaza.application.compeditor.model.CompensationChannel#getParameterIndex(Sample s)
	 */
	public void sort(Sample s)
	{
		if (s == null)
			return;
		
		boolean sorted = false;
		int numChannels = size();
		while (!sorted)
		{
			sorted = true;
			for (int i=0; i<numChannels-1; i++)
			{
				CompensationChannel ch1 = get(i);
				CompensationChannel ch2 = get(i+1);
				// Channels whose parameter is missing from the sample get index 0 and sort first.
				if (ch1.getParameterIndex(s) > ch2.getParameterIndex(s))
				{
					// Removes by equality; two identical channels earlier in the list would
					// misplace the swap.
					remove(ch1);
					add(i+1, ch1);
					sorted = false;
				}
			}
		}
	}

	public List<String> getParameterNames()
	{
		List<String> parameterNameList = new ArrayList<String>();
		for( CompensationChannel chanl : this )
		{
			parameterNameList.add( chanl.getParameterName() );
		}
		return parameterNameList;
	}

	/**
	 * The compensated parameter names of the channels: the name the user gave, else the
	 * parameter name with the compensation naming applied.
	 */
	public List<String> getCompParameterNames()
	{
		List<String> compNameList = new ArrayList<String>();
		for( CompensationChannel chanl : this )
		{
			String compName = chanl.getParamCompName();
			if( compName == null || compName.isEmpty() )
				compName = Compensation.applyCompNaming( chanl.getParameterName() );
			compNameList.add( compName );
		}
		return compNameList;
	}

	/**
	 * Returns the raw matrix (NO PORTION is inverted) according to the values in this ChannelList for
	 * all channels in this ChannelList.
	 *
	 * The matrix contains values for the first listed parameter of this ChannelList first.
	 *
	 * @return matrix, or null if no dimension
	 */
	public double[] createRawMatrix()
	{
		return createPartialMatrix( getParameterNames() );
	}

	/**
	 * Returns a raw (not a portion) matrix according to the values in this ChannelList. Only 
	 * parameters listed in nameAndOrder are considered.
	 *
	 * The matrix contains values for the first listed parameter of nameAndOrder first.
	 *
	 * @return matrix, or null if no dimension
	 */
	public double[] createPartialMatrix( List<String> nameAndOrder )
	{
		int dim = nameAndOrder.size();

		if( 0 >= dim )
			return null;

		// Row-major: entry row*dim+col is the spillover of the row channel into the column
		// channel; missing channels leave zeros.
		double[] matrix = new double[dim * dim];

		for( int row=0; row<dim; row++ )
		{
			CompensationChannel comp = findChannel( nameAndOrder.get( row ) );
			if( null != comp )
			{
				for( int col=0; col<dim; col++ )
				{
					CompensationChannel compSpill = findChannel( nameAndOrder.get( col ) );
					if( null != compSpill )
					{
						matrix[row*dim + col] = comp.getSpillover( compSpill.getParameterName() );
					}
				}
			}
		}
		return matrix;
	}

	/**
	 * Like createPartialMatrix, but returns null if any of the coefficients cannot be found.
	 */
	public double[] createPartialMatrixConstrained( List<String> nameAndOrder )
	{
		int dim = nameAndOrder.size();

		if( 0 >= dim )
			return null;

		double[] matrix = new double[dim * dim];

		for( int row=0; row<dim; row++ )
		{
			CompensationChannel comp = findChannel( nameAndOrder.get( row ) );
			if( null == comp )
				return null;
			for( int col=0; col<dim; col++ )
			{
				CompensationChannel compSpill = findChannel( nameAndOrder.get( col ) );
				if( null == compSpill )
					return null;
				matrix[row*dim + col] = comp.getSpillover( compSpill.getParameterName() );
			}
		}
		return matrix;
	}

	public void setElement( SElement elmt )
	{
		if (elmt == null)
			return;

		// A full Gating-ML document is unwrapped to its spilloverMatrix child before parsing.
		if( elmt.getName().equals( GatingML.gatingML ) )
			elmt = elmt.getChild( "transforms:spilloverMatrix" );
		if( null == elmt )
			return;

		SElement elmtParams = elmt.getChild( "data-type:parameters" );
		if( null == elmtParams )
		{
			// This is an old-style compensation matrix
			List<SElement> listChannelElmts = (List<SElement>) (List) elmt.getChildren( "comp:spillover" );
			if( 0 < listChannelElmts.size() )
			{
				// Create the list of parameter names
				List<String> nameAndOrder = new ArrayList<String>();
				SElement elmtChannel = listChannelElmts.get( 0 );
				if( null == elmtChannel || !elmtChannel.getName().equals( "comp:spillover" ) )
				{
					return;
				}

				List<SElement> listParameterElmts = (List<SElement>) (List) elmtChannel.getChildren( "comp:coefficient" );

				for( SElement elmtParm : listParameterElmts )
				{
					nameAndOrder.add( elmtParm.getString( "comp:parameter" ) );
				}

				for( SElement chanlElmt : listChannelElmts )
				{
					CompensationChannel comp = new CompensationChannel( chanlElmt );
					// Old-style data can repeat a channel, so the later one replaces the earlier.
					addOrReplace( comp );
				}
			}
		}
		else
		{
			List<SElement> listParameterElmts = (List<SElement>) (List) elmtParams.getChildren( "data-type:parameter" );
			if( null == listParameterElmts ) return;
			String[] nameAndOrder = new String[listParameterElmts.size()];
			int index = 0;
			for( SElement elmtParm : listParameterElmts )
			{
				nameAndOrder[index++] = elmtParm.getString( "data-type:name" );
			}

			for( SElement chanlElmt : (List<SElement>) (List) elmt.getChildren( "transforms:spillover" ) )
			{
				CompensationChannel comp = new CompensationChannel( chanlElmt );
				// New-style channels are appended without checking for duplicate names.
				add( comp );
			}
		}
	}
}
