package com.zaldaza.fensaza.core;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Derived parameters allow additional columns which can be used in gates, statistics and graphs.
 * There are many types of derived parameters: event number, imported column, algebraic expression, etc.
 */
public abstract class DerivedParameter extends CustomParameter implements DerivedGraphable {
    /**
     * Shared by every instance, so each new parameter takes the next counter value; the atomic
     * counter keeps concurrent constructions from receiving the same value.
     */
    private static final AtomicInteger gAtomicInteger = new AtomicInteger();
    /**
     * controls whether calculation of the derived parameter should be done on the normalized or raw data.
     */
    private boolean fUseNormalizedData = true;

    /**
     * Internal identifier written as the "id" of the element, unique per created instance.
     */
    protected String fEngineId = "";

    protected DerivedParameter(String name) {
        super(name, true);

        setType(GParameter.ParameterType.DERIVED);
        // The id is the counter in decimal, such as "0", "1" or "2". Every construction takes a
        // new value, including one made by clone().
        fEngineId += gAtomicInteger.getAndIncrement();
    }

    /**
     * Rebuilds a parameter from an element written by getElement. A wrapper holding a nested
     * DerivedParameter child is also accepted. The name always comes from the outer element.
     * Returns null for null input or an unknown type.
     */
    public static DerivedParameter elementToState(SElement dp) {
        if (dp == null)
            return null;

        String name = dp.getString("name");
        // After these two steps, dp and dpchild refer to the same element: the nested child if
        // there is one, otherwise the outer element.
        SElement dpchild = dp.getChild("DerivedParameter");
        if (dpchild != null)
            dp = dpchild;

        if (dpchild == null)
            dpchild = dp;

        String type = dp.getAttributeValue("type");

        String formula = dpchild.getString("formula");

        // Any type other than synthetic or analytic is replaced by algebraic when the formula is
        // longer than two characters. For example, type "importCsv" with formula "a+b" is loaded
        // as algebraic.
        if (!"synthetic".equals(type) && !"analytic".equals(type))
            if (formula.length() > 2)
                type = "algebraic";

        Transform transform = null;
        // The Transform child is optional. Without it, no transform is set here.
        SElement transformElem = dpchild.getChild("Transform");
        if (transformElem != null) {
            // new style - convert transform child element to Transform
            transform = Transform.createTransform(transformElem.getChild());

            // Falls back to the legacy attributes when the child element can't be turned into a
            // Transform.
            if (transform == null) {
                // if the new style could not be read, resort back onto the old style.
                transform = readLegacyTransformElement(transformElem);
            }
        }

        DerivedParameter newDerivedParameter = null;
        if ("eventNumber".equals(type)) {
            newDerivedParameter = new EventNumberParameter(name);
        } else if ("algebraic".equals(type)) {
            newDerivedParameter = new AlgebraicParameter(name, dp);
        } else if ("analytic".equals(type)) {
            newDerivedParameter = new AnalyticParameter(name, dp);
        } else if ("synthetic".equals(type)) {
            newDerivedParameter = new SyntheticParameter(name, dp, null);
        } else if ("importCsv".equals(type) || "importClr".equals(type)) {
            String importName = name;
            // When absent, the column index defaults to 1 and the range to -1.
            int columnIndex = dp.getInt("columnIndex", 1);
            long range = dp.getLong("range", -1);
            String importFile = dp.getString("importFile");
            // "file" is read only when "importFile" is empty.
            if (importFile.isEmpty())
                importFile = dp.getString("file");
            newDerivedParameter = new ImportedParameter(importName, dp, importFile, type, columnIndex, range, null);
        } else {
            // An unknown type is logged and null is returned, so callers must handle null.
            Log.error("Unknown derived parameter type: " + type);
        }

        if (newDerivedParameter != null && transform != null)
            newDerivedParameter.setTransform(transform, false, false);
        if (newDerivedParameter != null) {
            newDerivedParameter.setPGroup(dp.getString("pgroup"));
            newDerivedParameter.setPGroupDescription(dp.getString("pgroupdescription"));
            // A missing attribute means normalized data, matching the field's default.
            newDerivedParameter.setUseNormalizedData(dp.getBool("useNormalizedData", true));
        }
        return newDerivedParameter;
    }

    /**
     * Reads the legacy transform configuration stored in attributes like "isLog", "logLin", "min" and "max".
     * This method should only be called if we cannot configure the same transform from within the new Transform DOM element.
     *
     * @param transformElement
     * @return a Transform instance, or null for BIEX.
     */
    private static Transform readLegacyTransformElement(SElement transformElement) {
        // process the transform data
        Transform transform;
        // A logLin text containing LOG or LIN, in any case, overrides isLog. LOG is checked first,
        // so a value containing both counts as log.
        boolean isLog = transformElement.getBool("isLog");
        String logLin = transformElement.getString("logLin");
        if (logLin.length() > 0) {
            if (logLin.toUpperCase().contains("LOG"))
                isLog = true;
            else if (logLin.toUpperCase().contains("LIN"))
                isLog = false;
        }

        double min = transformElement.getDouble("min");
        double max = transformElement.getDouble("max");
        // Keeps the range non-empty. For example, min 5 and max 5, or max 2, becomes max 105.
        if (min >= max)
            max = min + 100;

        // An exact "BIEX" yields null, so the caller ends up applying no transform.
        if(logLin.equals("BIEX")) {
            transform = null;
        } else if (isLog)
            transform = new LogTransform(min, max);
        else
            transform = new LinearTransform(min, max);

        return transform;
    }

    /**
     * called as part of building the element.
     */
    public abstract void setAttributes(SElement dp, boolean includeId);

    /**
     * Used to export or replace expression
     */
    public abstract String asFormula();

    /**
     * @return true if this is a cytometer calibration derived parameter
     */
    public boolean isCalibration() {
        return false;
    }

    public boolean isRatio() {
        return false;
    }

    @Override
    public boolean isTime() {
        return false;
    }

    @Override
    public boolean isEventNumber() {
        return false;
    }

    /**
     * @return true if algebraic
     */
    public boolean isAlgebraic() {
        return false;
    }

    @Override
    public boolean isImported() {
        return false;
    }

    /**
     * @return the SElement element representation of the derived parameter
     */
    @Override
    public SElement getElement() {
        return getElement(true);
    }

    /**
     * Writes the shared attributes, then the subclass attributes, then the Transform child last.
     * With writeId false, no "id" attribute is written here.
     */
    public SElement getElement(boolean writeId) {
        SElement dp = new SElement("DerivedParameter");
        dp.setAttribute("name", getName());
        if (writeId && !fEngineId.isEmpty()) {
            dp.setString("id", fEngineId);
        }
        dp.setAttribute("pgroup", fPGroup);
        dp.setAttribute("pgroupdescription", fPGroupDescription);

        dp.setBool("useNormalizedData", fUseNormalizedData);

        setAttributes(dp, writeId);
        // Requires getTransform() to be non-null.
        addTransform(dp);

        return dp;
    }

    /**
     * @param sample ignored
     * @return empty
     */
    @Override
    public Collection<DerivedGraphable> getDerivedGraphableReferences(Sample sample) {
        return Collections.emptyList();
    }

    protected void addTransform(SElement dp) {
        SElement ts = new SElement("Transform");
        dp.addContent(ts);
        ts.addContent(getTransform().getElement(getName()));
    }

    @Override
    public DerivedParameter clone() {
        // Round-trips through the element. elementToState never reads "id", so the copy gets a
        // fresh engine id. It is null when the type can't be read back.
        return DerivedParameter.elementToState(getElement());
    }

    /**
     * @return a linear transform from 0 to 1000
     */
    @Override
    public Transform createDefaultTransform() {
        // Default range is 0 to 1000.
        return new LinearTransform(0.0, 1000.0);
    }

    public void setUseNormalizedData(boolean useNormalizedData) {
        this.fUseNormalizedData = useNormalizedData;
    }
}
