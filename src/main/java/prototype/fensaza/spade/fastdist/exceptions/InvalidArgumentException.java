package prototype.fensaza.spade.fastdist.exceptions;

/**
 * Checked exception for arguments that fall outside a method's allowed range.
 */
public class InvalidArgumentException extends Exception {
	private static final long serialVersionUID = 1L;
	
	//Constructor to handle invalid arguments
	public InvalidArgumentException(String msg)	{
		super(msg);
	}
}
