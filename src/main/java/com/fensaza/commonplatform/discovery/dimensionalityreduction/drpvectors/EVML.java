/*
 * Shared constants for the DRP vector tools: dialog text, dialog size ratios, XML tag and
 * attribute names for engine vector queries, table headers and Swing borders. Interface fields are
 * implicitly public static final, so code reads them as EVML.Name.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 Extract Vectors by Metadata Labels
 **/
public interface EVML {

   // Dialog strings
   String DialogTitle = "DRP Vector Inspector";
   String DRPVectorSetsTitle = "DRP Vector Sets";
   String MetaDataTitle = "Meta Data";
   String VectorVarianceTitle = "Vector Variance";
   String VectorParametersTitle = "Vector Parameters";
   String GeneSetDescriptionText = "This Gene set is created by the DRP Vector Wizard";
   String CreateGeneSetButtonText = "Convert to a Gene Set ...";
   String HelpButtonText = "Help";
   String CancelButtonText = "Cancel";
   String CalculateDerivedParamButtonText = "Calculate Derived Parameters";
   String GeneSetDialogMessage = "Provide a name for the Gene set.";
   String DerivedParametersBaseNameMessage = "Provide a base name for the derived parameters (e.g. if you provide derived_param then for each derived parameter _# will be appended like derived_param_1, derived_param_2 etc.";
   String AlreadyExistGeneSetDialogMessage = "A Gene set with the same name already exists. Provide another name for the Gene set.";
   String DefaultNameForTheGeneSet = "GeneSet1";
   String NoDRPVectorSetToDisplayMessage = "No DRP vector set to display.";

   // Dialog Dimension when opened
    float DRVectorDialogWidthWeight = 0.40F; // Ratio of dialog to screen width
    float DRVectorDialogHeightWeight = 0.55F; // Ratio of dialog to screen height

    String newline = "\n";

    // Engine Query elements
    String IncludeVectors = "includeVectors";
    /**
     * DRPVectorSetsRepository reads DRPVector elements that carry a variance attribute, each with
     * P children whose n attribute is the parameter name and whose v attribute is its value.
     */
    String DRPVectorTag = "DRPVector";
    String PTag = "P";
    String Name_Attribute = "n";
    String Value_Attribute = "v";
    String Variance_Attribute = "variance";
    /**
     * Set on the DR model element to pass the derived-parameter base name to the engine.
     */
    String DerivedParamNameKey_Attribute = "derivedParamsBaseName";
    String ShowApplyVectorsOption = "showApplyVectorsOption";

   // Table parameters
   String[] VectorColumnNames = {"Vector", "Variance"};
   String[] GeneColumnNames = {"Parameter", "Relative Importance"};

   // Other
   boolean SetTrue = true;
   boolean SetFalse = false;
   List<String> Operations = null;
   boolean MultiItemsSelectOK = true;
   boolean MultiItemsSelectNotOK = false;
   boolean ShowSearch = true;
   boolean DontShowSearch = false;
   int ZERO = 0;
   int ONE = 1;
   int FIVE = 5;
   int TEN = 10;
   int TWO = 2;
   int THREE = 3;
   int EXTRACT_SINGLE_ELEMENT_SELECTED = 0;

   long KeepNVectorParameters = 100;

   /**
    * Empty borders giving 10, 5 or 2 pixels of padding on all four sides; they are built once,
    * when the interface is initialized.
    */
   Border ALL_DIM_TEN = BorderFactory.createEmptyBorder (TEN, TEN, TEN, TEN);
   Border ALL_DIM_FIVE = BorderFactory.createEmptyBorder (FIVE, FIVE, FIVE, FIVE);
   Border ALL_DIM_TWO = BorderFactory.createEmptyBorder (TWO, TWO, TWO, TWO);

}
