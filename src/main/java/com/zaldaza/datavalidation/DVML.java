package com.zaldaza.datavalidation;

/**
 * Element and attribute names read from the validation rule XML; each validator's ELEMENT_NAME
 * points at one of these.
 */
public interface DVML {
    String tolerance = "tolerance";
    String method = "method";

    /**
     * Root Validators element under which any gold standard validations must be
     * listed
     */
    String Validators = "Validators";

    /**
     * Compares two numbers within a given error tolerance. Numbers may specify
     * the error tolerance as a percentage (1.2% for example) of the gold
     * standard value or an absolute error value
     */
    String Numerical = "Numerical";

    /**
     * Declared but not handled by ValidatorFactory, so an element with this name is rejected as
     * unrecognized.
     */
    String CellRange = "CellRange";

    String String = "String";

    String MultiComparison = "MultiComparison";

    /**
     * A grid rule root element with will be used to apply validation to ranges
     * of values in a data grid
     * 
     * 
     */
    String GridRules = "GridRules";

    /**
     * A GridRule element defines a set of error tolerances and/or comparison
     * rules to be applied to the cells and/or block of cells defined within a
     * grid
     * 
     * 
     */
    String GridRule = "GridRule";

}
