/*
 * A File that also carries two flags, whether it has been processed and whether that succeeded,
 * both starting false and set by callers.
 */
package ralratix;

import java.io.File;

@SuppressWarnings("serial")
public class ProcessableFile extends File {

	private boolean processed;
	private boolean wasSuccessful;
	public ProcessableFile(String string) {
		super(string);
		processed = false;
		wasSuccessful = false;
	}
	public void setProcessed(boolean b){
		processed = b;
	}
	public boolean getProcessed(){
		return processed;
	}
	public void setSuccessful(boolean b){
		wasSuccessful = b;
	}
	public boolean getSuccessful(){
		return wasSuccessful;
	}

}
