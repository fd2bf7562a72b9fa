package app.lanravan;

/**
 * base class for the request xml files sent to the server
 */


public class RequestBuilder {
	/**
	 * Subclasses override this; the base version always returns null.
	 */
	public String buildTimestampRequest(){
		return null;
	}
}
