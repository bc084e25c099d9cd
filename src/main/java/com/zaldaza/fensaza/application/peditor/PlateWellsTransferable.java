package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.application.peditor.view.PlateWell;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/**
 * <pre>
 * A class for a transfer data object containing the Plate attributes referenced 
 * by their wells. The data is more or less a map of the PlateWell attribute list, 
 * basically, with the well locations as the map keys, therefore the format
 * of the class is mostly a duplicate of that of {@link PlateWell}.
 * 
 * The primary differences with PlateWell is that it does not hold the 
 * available attribute values or all the attributes of the plate and
 * a single PlateWellsTransferable can hold all outgoing data from 
 * a copy/cut action.
 * </pre>
 */
public class PlateWellsTransferable implements Transferable, Serializable
{

	/**
	 * <pre>
	 * The hash map that holds the individual PlateWell's attributes and 
	 * their well locations. The massive and ludicrous generic syntax 
	 * is a map from Points (well locations) to maps of Strings to Strings 
	 * (attributes and their values)
	 * </pre>
	 */
	public class PlateWellsData extends HashMap<Point, HashMap<String, String>>
	{
	}

	/**
	 * The data flavor instance
	 */
	public static final DataFlavor PLATE_WELLS_FLAVOR = new DataFlavor(PlateWellsData.class, "PlateWellsData");

	/**
	 * transfer data flavors
	 */
	public static final DataFlavor[] DATA_FLAVORS = { PLATE_WELLS_FLAVOR, DataFlavor.stringFlavor };

	/**
	 * The data
	 */
	private PlateWellsData data;

	/**
	 * The concatenated string form of the filtered well elements
	 */
	private String elemData;

	/**
	 * The origin (well location) from which the transfer data is from.
	 */
	private Point origin;

	/**
	 * Constructs a PlateWellsTransferable data transfer object.
	 * 
	 * @param p
	 *            the origin well location of the transfer data
	 * @param wells
	 *            the collection of PlateWell instances to include in this
	 *            transfer data
	 */
	public PlateWellsTransferable(Point p, Collection<PlateWell> wells)
	{
		this(p, wells, null);
	}

	/**
	 * Constructs a PlateWellsTransferable data transfer object using the attributeFilter
	 * as a filter for what to include in the transfer data.
	 * 
	 * @param p
	 *            the origin well location of the transfer data
	 * @param wells
	 *            the collection of PlateWell instances to include
	 * @param attributeFilter
	 *            the only attribute to include, or null for all
	 */
	public PlateWellsTransferable(Point p, Collection<PlateWell> wells, String attributeFilter)
	{
		// The map is keyed by well location, so two wells at one location keep only the last one's
		// attributes.
		data = new PlateWellsData();
		elemData = new String();
		this.origin = p;
		for (PlateWell pw : wells)
		{
			HashMap<String, String> attributeMap = new HashMap<String, String>();

			// When a filter is given, each well keeps only that attribute; a well that lacks it
			// still gets an empty map.
			for (Keyword k : pw.getAttributes())
			{
				// Filter out attributes not in our criteria
				if ((attributeFilter != null) && (!attributeFilter.equals(k.getAttribute())))
					continue;

				attributeMap.put(k.getAttribute(), k.getValue());
			}

			data.put(pw.getWellLocation(), attributeMap);
			
			// The string flavor is the concatenation of each well's filtered element; a null
			// element adds nothing.
			SElement e = pw.getFilteredElement(pw.getWellLabel(), attributeFilter);
			if (e != null)
				elemData += e.toString();
		}
	}

	/**
	 * Gets the origin of this transfer data.
	 * 
	 * @return the origin
	 */
	public Point getOrigin()
	{
		return origin;
	}

	/**
	 * @return the data
	 */
	public PlateWellsData getPlateWellsData()
	{
		return data;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors()
	{
		return DATA_FLAVORS;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		// Only the plate-wells flavor and the plain string flavor are accepted.
		return Arrays.asList(DATA_FLAVORS).contains(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
	{
		if (!isDataFlavorSupported(flavor))
		{
			throw new UnsupportedFlavorException(flavor);
		}
		if (PLATE_WELLS_FLAVOR.equals(flavor))
			return this;
		if (DataFlavor.stringFlavor.equals(flavor))
			return elemData;

		// ...else return a null. There are no other cases where this would occur.
		return null;
	}
}
