/*
 * Holds shared constants for the discovery and dimensionality reduction code. They cover user
 * messages and HTML fragments, attribute keys for saved tSNE, PCA and LDA settings, numeric ranges
 * and defaults for algorithm options, Swing layout sizes, and tooltip text. Every field in an
 * interface is implicitly public, static and final. Fields built from other values, such as enum
 * lookups, `Keyword` and `DictKey` objects and concatenated messages, are computed once when the
 * interface is first initialized. `AbstractDiscoveryConcatHandler` reads `ConcatenationKeyword`
 * from here to tag its concatenation export.
 */
package com.fensaza.commonplatform.discovery.common;

import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;

import java.io.File;

public interface DSML {

    /**
     * Shared Messages
     */

    String SaveWorkspaceMessagePrefix = "This workspace must be saved before you can create a ";
    /**
     * The prefix ends in "a " and this postfix starts with a space, so a method name placed
     * between them gives, for "tSNE", "This workspace must be saved before you can create a tSNE
     * Node." followed by a newline and the save question.
     */
    String SaveWorkspaceMessagePostfix = " Node.\nWould you like to save the current workspace?";
    /**
       * Shared Constants
     */
    String EmptyString = "";
    /**
     * Holds the same single space as `OneSpaceString`, so either can be used where one space is
     * wanted.
     */
    String SpaceString = " ";

    /**
     * Takes the platform path separator from `java.io.File` at initialization: "/" on Unix-like
     * systems and "\" on Windows. Paths built with it follow the machine the code runs on.
     */
    String FileSeparator = File.separator;
    /**
     * These are HTML non-breaking space entities. They only show as spacing where the text is
     * rendered as HTML, for example inside a string wrapped in `StartHtmlTag`; in plain text they
     * appear literally.
     */
    String FourHTMLSpacesString = "&nbsp;&nbsp;&nbsp;&nbsp;";
    String ThreeHTMLSpacesString = "&nbsp;&nbsp;&nbsp;";
    String TwoHTMLSpacesString = "&nbsp;&nbsp;";
    String OneHTMLSpaceString = "&nbsp;";

    String OneSpaceString = " ";
    String TwoSpacesString = "  ";
    String ThreeSpacesString = "   ";
    String FourSpacesString = "    ";

    String StartHtmlTag = "<html>";
    String EndHtmlTag = "</html>";

    String UnderScore = "_";
    /**
     * This is the `char` form of `UnderScore`, for character-based calls such as `indexOf` or
     * `split` logic that take a `char` rather than a `String`.
     */
    char UnderscoreCharacter = '_';
    String MSTCluster = "MST Cluster";

    String Settings = "Settings";

    String DimensionaltyReductionGroupName = "All";
    String DRFolderNameInfix = "DR";
    String NoDSInSNE = "None";

    /**
     * Not a compile-time constant, because it is read from the downsample enum when `DSML`
     * initializes. The text therefore always matches whatever that enum reports for its Random
     * entry, and likewise for the Deterministic entry below.
     */
    String RandomDSInSNE = DownSampleEnums.eDownsampleType.Random.getType();
    String DeteministicDSInSNE = DownSampleEnums.eDownsampleType.Deterministic.getType();

    String DownsampleDefaultName = "tSNE_";
    /**
     * Also taken from an enum at initialization: the value of the `TOTAL` events option.
     */
    String DownsampleEventsOption = DownSampleEnums.EventsOption.TOTAL.getEnumValue();

    String RandomSeed = "Random";
    String DeteministicSeed = "Deterministic";
    /**
     * The default initialization seed is the same text as `DeteministicSeed`, so a fresh setting
     * compares equal to the deterministic choice.
     */
    String DefaultInitSeed = "Deterministic";

    String AutoLearning = "Auto (opt-SNE)";
    String ManualLearning = "Manual";

    String ConcatPrefix = "myConcat1";
    String SelectedSampleName = "All Events";

    String ConcatenationKeywordString = "$DCS";
    String ConcatenationKeywordValueString = "DiscoveryConcatenated";
    /**
     * This single `Keyword` instance pairs "$DCS" with "DiscoveryConcatenated" and is shared by
     * every user. `AbstractDiscoveryConcatHandler.getConcatenationRequest` passes it to the
     * population exporter before building the engine request, so each concatenated file carries
     * this keyword.
     */
    Keyword ConcatenationKeyword =
            new Keyword(ConcatenationKeywordString, ConcatenationKeywordValueString);

    FJMessage.Type AlreadyConcatenationMessageType = FJMessage.Type.INFO;
    /**
     * The message opens with `<html>` and breaks lines with `<br>`, but it has no closing tag,
     * unlike `PlayButtonInfo` below.
     */
    String AlreadyConcatenationMessage =
            "<html>This sample was created with the Dimensionality Reduction Platform." + "<br>"
                    + " No further concatenation will occur.";

    String ETALabelInfo = "Learning Rate:";
    String InitializationLabelInfo = "Initialization:  ";

    String ThetaLabelInfo = "Theta (Precision Factor):  ";
    String PAdjustIterLabelInfo = "P Value Adjust Iteration:  ";
    String PAdjustFactorLabelInfo = "P Value Adjust Factor:  ";

    String SNEInitialMomentumSwitchLabelInfo = "Momentum Switch Iteration:  ";
    String SNEInitialMomentumLabelInfo = "Initial Momentum:  ";
    String SNEFinalMomentumLabelInfo = "Final Momentum:  ";

    String HelpLink = "http://docs.example/d2/plugins/tsne/";

    /**
     * DRP Files Keys
     */
    String DRElementName = "DRPlatform";

    //region ~~ DRP tSNE SElement Keys ~~
    String TSNENameAttributeValue = "tSNE";
    /**
     * From here to the end of the region, each value is an attribute name used to store and read
     * one tSNE run setting. Renaming a value changes which attribute is looked up in settings
     * saved earlier.
     */
    String RunAttributeKey = "runName";
    String TwoStageCalculationKey = "twoStageCalculation";
    String TSNEInitializationAttributeKey = "initialization";
    String TSNEPerplexityAttributeKey = "perplexity";
    String TSNEMaximumRuntimeAttributeKey = "maxRuntime";
    String TSNEMaximumRumtimeEnabledAttributeKey = "isMaxRuntimeEnabled";
    String TSNEThetaAttributeKey = "theta";
    String TSNEPIterationAttributeKey = "pIterations";
    String TSNEPValueFactorAttributeKey = "pValFactor";
    String TSNEMomentumSwitchIterationsAttributeKey = "momentumSwitchIterations";
    String TSNEInitialMomentumeAttributeKey = "initialMomentum";
    String TSNEFinalMomentumeAttributeKey = "finalMomentum";
    String TSNEEtaAttributeKey = "eta";

    //region ~~ DS SElement Keys ~~
    String TSNEDownsampleSelectionAttributeKey = "downsampleSelection";
    String TSNEDownsampleTotalCountAttributeKey = "downsampleTotalCount";
    String TSNEDownsampleSelectedAttributeKey = "isDownsamplingSelected";
    //endregion

    String TSNEIterations = "iterations";

    //endregion

    //region ~~ DRP PCA SElement Keys ~~
    String ComponentElementName = "Component";
    String varianceAttributeKey = "variance";
    String cumulativeVarianceAttributeKey = "cumulativeVariance";
    String NormalizationAttributeKey = "normalization";
    String ShowNormOptionsAttributeKey = "showNormOptions";
    String ShowKNNOptionsAttributeKey = "showKNNOptions";
    String KNNAlgorithmAtt = "knnAlgorithm";
    String GradientAlgorithmAtt = "gradientAlgorithm";
    String ShowAutoLearningAttributeKey = "showAutoLearning";
    String AutoLearningAtt = "autoLearning";
    //endregion

    //region ~~ LDA Advanced Settings SElement Keys ~~
    String LDANameAttributeValue = "LDA";
    String PCANameAttributeValue = "PCA";
    String TSNETag = "tSNE";
    String LDATag = "Lda";
    String PCATag = "Pca";
    String randomSeedTag = "randomSeed";
    String seedTag = "seed";
    String approximationRankTag = "approximationRank";
    String rankTag = "rank";
    String pTag = "p";
    String transformAtt = "transform";
    /**
     * "p1" and "p2" are short generic keys for the first and second analytic parameter. They sit
     * alongside the other short tags such as "p", so a changed value could collide with a
     * neighbouring key.
     */
    String FirstAnalyticParameterKey = "p1";
    String SecondAnalyticParameterKey = "p2";
    String StepAttributeName = "step";
    //endregion

    //region ~~ C++ and Rserve SElement Keys ~~
    String CreateDerivedParametersTag = "CreateDerivedParameters";
    String numOfParsToCalcAttributeName = "numOfParsToCalc";
    String numOfParametersAttributeName = "numOfParameters";
    String useEigenMMULTttributeName = "useEigenMMULT";
    String ExportDRPVectorsTag = "ExportDRPVectors";
    String numOfVectorsToExportAttributeName = "numOfVectorsToExport";
    String numOfVectorsAttributeName = "numOfVectors";
    String DRPVectorsFolderName = "DRPVectors";
    String EXPORT_TYPE_DRP_VECTORS = "EXPORT_TYPE_DRP_VECTORS";
    String ListDRPVectorsCacheTag = "ListDRPVectorsCache";
    /**
       * Differential Expression Tags.
     */
    String DifferentialExpressionElementName = "DifferentialExpression";
    String PAdjustMethod = "pAdjustMethod";
    //endregion

    String Several = " several";
    String Few = " few";
    String Minutes = " minutes";
    String Hours = " hours";
    String Days = " days";

    String Bytes = " bytes";
    String KiloBytes = " KBs";
    String MegaBytes = " MBs";

    int JOPTION_CANCEL = 2;
    int MaximumPopulationNameLength = 40;
    /**
     * A `double` literal cast to `float`, which gives the same value as writing `0.8f`.
     */
    float EightyPercent = (float) 0.8;
    // Maximum number of XML child nodes
    int MAX_XML_CHILDREN = 1000;

    String Dot = ".";
    /**
       * Container Components Names and Constants.
     */
    /**
       * Panels and Layouts.
     */
    int FieldsRigidAreaWidth = 10;
    int FieldsRigidAreaHeight = 10;
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FONT_SIZE_16 = 16;
    int FONT_SIZE_15 = 15;
    int FONT_SIZE_14 = 14;
    int FONT_SIZE_13 = 13;
    int COMBOBOXES_WIDTH = 300;
    int COMBOBOXES_HEIGHT = 30;

    /**
     * Min and default values for the Downsampling data events
     */
    int MINIMUM_DS_EVENTS = 1;

    /**
     * The default of 10000 downsampled events lies inside the allowed range: at least
     * `MINIMUM_DS_EVENTS` (1) and below `DS_THRESHOLD` (50000).
     */
    int DEFAULT_DS_EVENTS = 10000;

    /**
     * This is the value where the tSNE events is to large and needs Downsampling to be enabled
     */
    int MAX_TSNE_EVENTS_THRESHOLD = 100000;

    /**
     * At 50000 this threshold is half of `MAX_TSNE_EVENTS_THRESHOLD`, so event counts between the
     * two values fall above this limit but below the tSNE maximum.
     */
    int DS_THRESHOLD = 50000;

    /**
     * Min, max and default values for the number of calculated nearest neighbours
     */
    int MIN_PERPLEXITY = 5;

    int MAX_PERPLEXITY = 200;

    /**
     * The default of 30 lies within 5 to 200. By the rule in
     * `MessageForPerplexityGreaterThanEvents`, a perplexity of 30 needs more than 3 × 30 = 90
     * events.
     */
    int DEFAULT_PERPLEXITY = 30;

    /**
     * Min, max and default values for the desired number of iterations
     */
    int MIN_ITERATIONS = 50;

    int MAX_ITERATIONS = 10000;

    /**
     * The default of 1000 iterations is above the default p-value adjust and momentum switch
     * iterations (both 200). The defaults therefore pass the checks described in
     * `InvalidPValIterationMessage` and `InvalidMomentumSwitchIterMessage`.
     */
    int DEFAULT_ITERATIONS = 1000;

    /**
     * Min, max and default values for the desired minutes the algorithm will run
     */
    int MIN_RUNTIME = 1;

    int MAX_RUNTIME = 1500;

    /**
     * Runtime is counted in minutes, per the comment above. The default of 60 is one hour, inside
     * the range 1 to 1500.
     */
    int DEFAULT_RUNTIME = 60;

    /**
     * The default learning rate of 200 lies within `MIN_ETA` (2) and `MAX_ETA` (10000000). It also
     * sits in the 100 to 1,000 range that `ETATooltipText` recommends.
     */
    int DEFAULT_ETA = 200;

    int MIN_ETA = 2;

    int MAX_ETA = 10000000;

    /**
     * Default, Min, and Max values for PCA Algorithm Options
     *
     */
    int PCA_MIN_PCS = 3;

    int PCA_MAX_PCS = 1000;

    /**
     * The default of 25 components lies within 3 to 1000. `PCA_MIN_PCS` equals
     * `MINIMUM_VALID_PARAMETERS`, both 3.
     */
    int PCA_DEFAULT_PCS = 25;

    int PCA_MIN_OVERSAMPLE = 0;

    int PCA_MAX_OVERSAMPLE = 1000;

    int PCA_DEFAULT_OVERSAMPLE = 200;

    Transform.TransformType PCA_DEFAULT_TRANSFORM = Transform.TransformType.LINEAR;

    boolean DRP_DEFAULT_INITIATION = true;

    /**
     * Default, Min, and Max Values for advanced options for the TSNE Algorithm.
     */
    int MIN_THETA = 0;

    int MAX_THETA = 1;

    /**
     * The theta bounds are whole numbers (0 and 1) while the default is a `float`, so comparisons
     * mix `int` and `float`. 0.5 falls strictly inside the range.
     */
    float DEFAULT_THETA = 0.5f;

    int MIN_P_ADJUST_ITER = 1;

    int MAX_P_ADJUST_ITER = 2000;

    /**
     * The p-value adjust iteration range of 1 to 2000 can go above `DEFAULT_ITERATIONS` (1000).
     * Keeping it at or below the chosen iteration count is the rule stated in
     * `InvalidPValIterationMessage`, not something these bounds enforce.
     */
    int DEFAULT_P_ADJUST_ITER = 200;

    int MIN_P_ADJUST_FACTOR = 1;

    int MAX_P_ADJUST_FACTOR = 100;

    int DEFAULT_P_ADJUST_FACTOR = 12;

    int MIN_MOMENTUM_SWITCH_ITER = 1;

    int MAX_MOMEMTUM_SWITCH_ITER = 2000;

    int DEFAULT_MOMENTUM_SWICTH_ITER = 200;

    int MIN_INITIAL_MOMENTUM = 0;

    int MAX_INITIAL_MOMENTUM = 1;

    /**
     * The default initial momentum of 0.5 is below the default final momentum of 0.8. The pair
     * therefore meets the rule in `MomentumConstraintMsg` that final momentum must not be less
     * than initial.
     */
    float DEFAULT_INITIAL_MOMENTUM = 0.5f;

    int MIN_FINAL_MOMENTUM = 0;

    int MAX_FINAL_MOMENTUM = 1;

    float DEFAULT_FINAL_MOMENTUM = 0.8f;

    /**
     * TextFields Constants
     */
    int TEXTFIELD_WIDTH = 50;

    int TEXTFIELD_HEIGHT = 20;

    int TEXTFIELD_TEXT_ALIGNMENT = 2;

    /**
     * Labels Constants
     */
    int TitleLabelsAlignment = 4;

    int ValueLabelsAligment = 2;

    float TSNELabelsNValuesAlignment = 0.5f;

    /**
     * Validity Constants.
     */
    int MINIMUM_VALID_PARAMETERS = 3;

    int MINIMUM_LDA_POPULATIONS = 2;

    /**
     * Run Name Prefix
     */
    String TSNERunPrefix = "tSNE_Run";

    String PCARunPrefix = "PCA_Run";

    String LDARunPrefix = "LDA_Run";

    String SNEMethodName = "tSNE";

    String PCAMethodName = "PCA";

    String LDAMethodName = "LDA";

    /**
     * This key and `RunPrefix` name stored values, unlike the nearby run prefixes, which are
     * values themselves. For example, "tSNE_Run" could be stored under "runPrefix".
     */
    String MethodName = "selectedMethod";

    String RunPrefix = "runPrefix";

    /**
     * TSNE UI Strings.
     */
    String DRPlatformRunSettings = "Dimensionality Reduction Platform Run Settings";

    String MessagesPanelTitle = "Messages";

    /**
     * UI and Messages Strings
     */
    String DimensionalityReductionParameter = "Dimensionality Reduction Derived Parameter";

    String MessageForDownsampling =
            "Large input detected - consider downsampling to reduce the number of events.";

    FJMessage.Type DownsamplingMsgType = FJMessage.Type.WARNING;

    String PlayButtonInfo =
            "<html>Clicking the Run button will perform the dimensionality reduction method "
                    + "<br>on the selected population</html>";

    String PlayButtonInfoMultiSample =
            "<html>Clicking the Run button will concatenate the populations "
                    + "<br>for the selected samples to create a new data file, and then perform the "
                    + "<br>dimensionality reduction method on the new sample.</html>";

    String PlayButtonInfoMultiPopulation =
            "<html>Clicking the Run button will perform the dimensionality reduction method "
                    + "<br>on the union of all selected populations</html>";

    FJMessage.Type PlayButtonInfoType = FJMessage.Type.INFO;

    /**
     * Built by string concatenation when the interface initializes, giving "Perplexity must be
     * &gt; selected parameters and &lt;= &nbsp;200". Changing `MAX_PERPLEXITY` changes the text
     * too. The entities show as ">" and "<=" only where rendered as HTML.
     */
    String MessageForPerplexityRangeViolation =
            "Perplexity must be &gt; selected parameters and &lt;= &nbsp;"
                    + Integer.toString(MAX_PERPLEXITY);

    FJMessage.Type PerplexityViolationMsgType = FJMessage.Type.ERROR;

    String MessageForPerplexityGreaterThanEvents =
            "Events cannot be less than or equal to three times the perplexity.";

    String MessageForPerplexityGreaterAfterOrGate =
            "The Events after performing OR Gate are less than or equal to three times the perplexity.";

    /**
     * With `MINIMUM_VALID_PARAMETERS` at 3, this reads "&nbsp;You must select at
     * least&nbsp;3&nbsp;parameters to run&nbsp;". It ends in a non-breaking space so that text
     * appended after it, such as a method name and then `MessageForParametersRangeViolationPost`
     * ("."), stays apart from "run".
     */
    String MessageForParametersRangeViolationPre =
            "&nbsp;You must select at least&nbsp;" + Integer.toString(MINIMUM_VALID_PARAMETERS)
                    + "&nbsp;parameters to run&nbsp;";

    String MessageForParametersRangeViolationPost = ".";

    FJMessage.Type ParametersRangeViolationMsgType = FJMessage.Type.ERROR;

    FJMessage.Type TimeConsumingTSneMessageType = FJMessage.Type.WARNING;

    String TimeConsumingTSneMessagePre = "To process ";

    String TimeConsumingTSneMessagePost =
            "&nbsp;events, &nbsp;tSNE&nbsp;will take long time to process";

    String MomentumConstraintMsg = "Final Momentum cannot be less than Initial Momentum";

    /**
     * With `MINIMUM_LDA_POPULATIONS` at 2, this reads "&nbsp;You must select at
     * least&nbsp;2&nbsp;populations to run LDA.".
     */
    String MessageForLDAPopulationsRangeViolation =
            "&nbsp;You must select at least&nbsp;" + Integer.toString(MINIMUM_LDA_POPULATIONS)
                    + "&nbsp;populations to run LDA.";

    String MorePCthanParsWarningMsg =
            "Cannot calculate more principal components than the number of selected parameters.";

    String KeepBoth = "Keep Both";

    String Replace = "Replace";

    String Continue = "Continue";

    String Cancel = "Cancel";

    /**
     * A dictionary key rather than literal text, so the shown wording comes from whatever
     * `DictKey` resolves for "dlog.type.confirmation".
     */
    DictKey CONFIRM = new DictKey("dlog.type.confirmation");

    String Calculating = "Calculating ...";

    String Concatenating = "Concatenating ...";

    String AllGenesCheckBoxText = "All Genes";

    String SelectedGenesLabelTextInfix = "of";

    String SelectedGenesLabelTextPostFix = "genes selected";

    String SelectedParametersTextPostFix = "parameters selected";

    String SpaceOfSpace = " of ";

    String ParameterSelectionButtonText = "   Select Genes   ";

    String RunNameLabelText = "Run Name:  ";

    String MethodLabelText = "Method:  ";

    String NormalizationLabelText = "Normalization:  ";

    String AdvancedSettingsButtonText = "   Edit Advanced Settings   ";

    String InvalidSelectedNodesMessage =
            "When you select multiple samples, please don't select two subpopulations from the same sample.";

    String InvalidPValIterationMessage =
            "P Value Adjust Iterations (See Advanced Settings) cannot be greater than the algorithm's Iterations.";

    String InvalidMomentumSwitchIterMessage =
            "Momentum Switch Iterations (See Advanced Settings) cannot be greater than the algorithm's Iterations.";

    String InvalidFinalMomentumMessage =
            "Initial Momentum cannot be greater than the Final Momentum";

    /**
       * tSNE Tooltips UI Strings
     */
    String MethodDropDownTooltip =
            "Choose which dimensionality reduction method to apply to the selected samples.";

    String MethodDropDownTooltipTitle = "Dimensionality Reduction Methods";

    String NormalizationDropDownTooltipTitle = "Normalization to apply";

    String NormalizationDropDownTooltip =
            "Normalization to apply before running the DRP algorithms";

    String RunNameTooltip =
            "Add the parameter name that will identify the result of the dimensionality reduction "
                    + "method. This name appears between the method and the axis.";

    String AllGenesCheckBoxTooltip = "Select all genes.";

    String ParametersButtonTooltip =
            "Open the parameter selection dialog, where you choose which of the "
                    + "concatenated parameters to run the dimensionality reduction method on.";

    String ParametersButtonTooltipTitle = "Select Genes Button";

    String PlayButtonTooltip = "Click to Run DRP";

    String CloseButtonTooltip = "Click to close Dimensionality Reduction Platform (DRP) run settings dialog";

    String ResetAllButtonTooltip = "Click to reset DRP dialog and inputs of every DRP algorithm to default values";

    /**
       * Advanced Settings Options of tSNE and PCA Tool tips UI Strings
     */
    String IterationsTooltipText =
            "The total number of times the algorithm will run in succession.";

    String PerplexityTooltipText =
            "The number of effective nearest neighbors. Density of the data determines what what is the best value for this parameter.";

    String InitializationTooltipText = "Specify the algorithm's seed of events.";

    String ThetaTooltipText =
            "Set approximation thoroughness. High = faster but less accurate, low = slower but more accurate.";

    String PValueFactorTooltipText =
            "Set how much larger the space between natural clusters will be in embedded space than it was in the original space.";

    String PValueIterationTooltipText =
            "Set the number of iterations to run, which consolidates the embedded space, tightening the space between clusters.";

    String MomentumIterationTooltipText =
            "Set the impact of local variations on data trends. Higher values reduce the impact of these variations.";

    String InitialMomentumTooltipText =
            "Set the impact of the initial trend on overall trends. Higher values increase the impact of the initial trend.";

    String FinalMomentumTooltipText =
            "Set the impact of the final trend on overall trends. Higher values increase the impact of the final trend.";

    String ETATooltipText =
            "Set how much the step size adjusted at each update. Longer steps are faster, but riskier. Recommend between 100 and 1,000.";

    String TSNESaveButtonTooltipText = "Save the tSNE settings.";

    String TSNECancelButtonTooltipText = "Close this dialog box and discard setting changes.";

    String HelpButtonTooltipText = "View the documentation for the tSNE platform.";

    /**
       * Advanced Settings Options Tool tips UI Strings
     */
    String EditAdvancedSettingsButtonTooltip = "Display tSNE Method Advanced Options window.";

    String HelpButtonTooltip = "Display the SeqGeq documentation site in a web browser window.";

    /**
     * Each tooltip key joins a base key with ".tooltip", for example
     * "dlog.drp.concat.selectedpop.tooltip". The displayed text then comes from the dictionary
     * lookup, not from this file.
     */
    DictKey SelectedPopTooltip =
            new DictKey("dlog.drp.concat.selectedpop" + ".tooltip");

    DictKey FileCountTooltip = new DictKey("dlog.drp.concat.filecount" + ".tooltip");

    DictKey EventsTooltip = new DictKey("dlog.drp.concat.events" + ".tooltip");

    DictKey ConcatFilePrefixTooltip = new DictKey("dlog.drp.concat.prefix" + ".tooltip");

    String PCA_Parameter_Text = "Number of parameters to calculate:";


}
