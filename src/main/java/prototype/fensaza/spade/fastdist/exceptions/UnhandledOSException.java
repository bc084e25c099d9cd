package prototype.fensaza.spade.fastdist.exceptions;

/**
 * Checked exception for operating-system errors that the code does not handle.
 */
public class UnhandledOSException extends Exception {
	private static final long serialVersionUID = 1L;

	// Constructor to handle an exception due to un-handled OS error
	public UnhandledOSException(String msg)	{
		super(msg);
	}
}
