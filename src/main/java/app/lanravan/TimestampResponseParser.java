package app.lanravan;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sms.purchasesdk.cartoon.store.PrefsStore;
import sms.purchasesdk.cartoon.util.AppContext;
import sms.purchasesdk.cartoon.util.Logger;

/**
 * parse the time stamp response message: message type, server time stamp and mac
 */
public class TimestampResponseParser extends ResponseParser{
	private final String TAG = TimestampResponseParser.class.getSimpleName();
	/**
	 * server time stamp (STS) from the response
	 */
	private String sts;
	/**
	 * mac from the response
	 */
	private String mac;
	
	/**
	 * set the server's time stamp
	 * @param serverTimeStamp
	 */
	public void setSts(String serverTimeStamp){
		sts = serverTimeStamp;
	}
	/**
	 * set the server's mac
	 * @param serverMac
	 */
	public void setMac(String serverMac){
		mac = serverMac;
	}
	
	/**
	 * parse the xml <code>code</code> file; a non-empty STS is also stored
	 * @param code the response xml
	 * @return false when <code>code</code> is null or empty
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	@Override
	public boolean parse(String code) throws IOException, XmlPullParserException {
		boolean result = true;
		Logger.debug(TAG, "data is " + code);
		Logger.info(TAG, "data is " + code);
		
		// Only null or empty input gives false; any other input returns true even with no matching
		// tags, and parse errors are thrown.
		if (null == code || code.length() <= 0) {
			result = false;
		} else {
			 Logger.debug(TAG, "data is " + code);
			 Logger.info(TAG, "data is " + code);
			
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			parser.setInput(new ByteArrayInputStream(code.getBytes()), "utf-8");

			int event = parser.getEventType();
			// Tags match by exact name at any depth; a repeated tag overwrites the earlier value.
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("MsgType".equals(tagName)) {
						// nextText leaves the parser on the end tag, so the next() below moves
						// past the element.
						setMsgType(parser.nextText());
					} else if ("STS".equals(tagName)) {
						String content = parser.nextText();
						// An empty STS is neither kept nor stored, so the previously saved one
						// stays for the next request.
						if (null != content && !content.equals("")) {
							setSts(content);
							PrefsStore.putString(
								AppContext.getContext(),
								AppContext.STS_KEY,
								content);
							Logger.debug(TAG, "此次数据库保存数据 " + content);
						}
						Logger.debug(TAG, "STS is " + content);
					} else if ("MAC".equals(tagName)) {
						setMac(parser.nextText());
					}
					break;
				default:
					break;
				}
				event = parser.next();
			}
		}
		return result; 
	}
}
