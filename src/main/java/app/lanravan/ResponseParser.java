/*
 * Base response parser that stores a message type set through setMsgType; its own parse always
 * returns false unless a subclass overrides it.
 */
package app.lanravan;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * base class for the response message parsers
 */
public class ResponseParser {
	private String msgType = null;
	private String extraText = null;
	
	public void setMsgType(String type){
		msgType = type;
	}
	
	public boolean parse(String code) throws IOException,XmlPullParserException{
		return false;
	}
}
