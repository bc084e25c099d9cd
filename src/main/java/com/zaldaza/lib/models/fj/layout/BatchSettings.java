/*
 * Batch output settings kept as public fields plus two enum-valued properties, saved to and
 * restored from an element named "BatchSettings". writeProperties and readProperties use the same
 * attribute names, so a written element reads back into the same values. Reading is incremental:
 * any attribute that is missing leaves the field's current value in place, so values set before
 * reading survive.
 */
package com.zaldaza.lib.models.fj.layout;

import com.zaldaza.lib.models.FJModel;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.FJMLUtil;
import com.zaldaza.lib.xml.SElement;

public class BatchSettings extends FJModel {

    public BatchSettings()
    {
    }
    public BatchSettings(SElement element)
    {
        readProperties(element);
    }

    /**
     * Field initializers are the defaults that readProperties falls back to when an attribute is
     * absent.
     */
    public boolean useCurrentGroup = true;
    public String name;
    public int length;
    public boolean append = false;
    public String destination;
    public boolean separatePages = false;
    public boolean openApplication = true;
    public boolean header = false;
    public boolean footer = false;
    public boolean commandLineBatch = false; // describes the batch from the command line

    public String getElementName() { return "BatchSettings"; }

    /**
     * Null until set or read; getTileOrder reports null as ACROSS.
     */
    private TileOrder order;

    public void setTileOrder(TileOrder value)
    {
        order = value;
    }

    public TileOrder getTileOrder()
    {
        return order == null ? TileOrder.ACROSS : order;
    }

    /**
     * Null until set or read; getDirection reports null as ROWS.
     */
    private Direction direction;

    public void setDirection(Direction value)
    {
        direction = value;
    }

    public Direction getDirection()
    {
        return direction == null ? Direction.ROWS : direction;
    }


	@Override
	protected void writeProperties(SElement element) {
		element.setBool("useCurrentGroup", useCurrentGroup);
        element.setInt("length", length);
        element.setString("name", name);
        // Writes the resolved values, so an unset order is saved as "ACROSS" and an unset
        // direction as "ROWS", never as null.
        element.setString("order", getTileOrder().toString());
        element.setString("direction", getDirection().toString());
        element.setBool("append", append);
        element.setString("destination", destination);
        element.setBool("separatePages", separatePages);
        // The attribute name differs from the field name; readProperties uses the same "launchApp"
        // key.
        element.setBool("launchApp", openApplication);
        element.setBool("header", header);
        element.setBool("footer", footer);
        element.setBool("commandLineBatch", commandLineBatch);
	}

	@Override
	protected void readProperties(SElement element) {
        // Each getter is passed the current field value as its default, so an absent attribute
        // keeps it.
        useCurrentGroup = element.getBool("useCurrentGroup", useCurrentGroup);
        length = element.getInt("length", length);
        name = element.getString("name", name);
        // The stored order is replaced only when find returns a constant, so an absent or
        // unmatched string keeps the previous order.
        TileOrder to = FJMLUtil.find(element.getString("order"), TileOrder.values());
        if (to != null) order = to;
        Direction direction1 = FJMLUtil.find(element.getString("direction"), Direction.values());
        if (direction1 != null) direction = direction1;
        append = element.getBool("append", append);
        destination = element.getString("destination", destination);
        separatePages = element.getBool("separatePages", separatePages);
        openApplication = element.getBool("launchApp", openApplication);
        header = element.getBool("header", header);
        footer = element.getBool("footer", footer);
        commandLineBatch= element.getBool("commandLineBatch", commandLineBatch);
	}

/**
 * Enum constants are saved through toString, which writeProperties and toFCML both use.
 */
public enum TileOrder implements FCMLable
{
    ACROSS,
    DOWN;

    public String toFCML() {
        return toString();
    }
}

public enum Direction implements FCMLable {
    COLUMNS,
    ROWS;

    public String toFCML() {
        return toString();
    }
}

}
