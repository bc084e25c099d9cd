package prototype.fensaza.spade.common;

/**
 * Shared constants that SpadeExecutor uses through static import.
 */
public interface SpadeML {

    /**
     * for debugging purpose
     */
    final boolean  DEBUG = false;

    /**
     * When true, execute prints the time taken by each stage to standard output.
     */
    final boolean EXECUTOR_DEBUG_FLAG =  true;

    /**
     * indicates if the file has header or not
     */
    final boolean FILE_HAS_HEADERS =  true;


    /**
     * data intial capacity
     */
    final float INITIAL_CAPACITY_ADJUSTMENT =1.338f;

    /**
     * get available processors
     */
    final int AVAILABLE_NUMBER_OF_PROCESSORS = Runtime.getRuntime().availableProcessors();



    /**
     * These are the formatting tokens used to build the GML and tab-separated output.
     */
    final String SingleSpace = " ";
    final String OpenBracket = "[";
    final String CloseBracket = "]";
    final String NewLine = "\n";
    final String Tab = "\t";
    final String Log_Debug = "DEBUG: ";
    final String Log_Info = "Info:  ";
    final String ClassLabel = "Class (Qualified Path): ";
    final String Edges = "Edges";

}
