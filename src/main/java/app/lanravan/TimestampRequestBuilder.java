package app.lanravan;

import android.util.Xml;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

import sms.purchasesdk.cartoon.store.PrefsStore;
import sms.purchasesdk.cartoon.util.AppContext;
import sms.purchasesdk.cartoon.util.Logger;

/**
 * creates the time stamp verify request.
 */
public class TimestampRequestBuilder extends RequestBuilder {
	private final String TAG = TimestampRequestBuilder.class.getSimpleName();
	
	/**
	 * the error code set when building the request fails
	 */
	private int statusCode;
	
	/*
	 * build the xml file to post to the server: MsgType, ProgramId and CurrTimestamp.
	 * the stored time stamp is used, or the local one when none is stored
	 */
	@Override
	public String buildTimestampRequest(){
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter sWriter = new StringWriter();
		String contentStr = PrefsStore.getString(AppContext.getContext(),
											AppContext.STS_KEY);
		// Nothing is stored yet, since only a non-empty STS from a response is saved, so the local
		// time stamp is sent.
		if (contentStr.equals(""))
		{
			Logger.debug(TAG, "contentStr =本地数据");
			contentStr = AppContext.getLocalTimestamp();
		}
		
		Logger.debug(TAG, "contentStr =" + contentStr);
		// This runs outside the try, so a non-numeric decoded id throws to the caller instead of
		// setting statusCode.
		String programId = AppContext.formatId(Long.parseLong(AppContext.decode(AppContext.getAppId())));
		try {
			serializer.setOutput(sWriter);
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "Request");
            serializer.startTag("", "MsgType");
            serializer.text("StandardTimestampVerifyReq");
            serializer.endTag("", "MsgType");

            serializer.startTag("", "ProgramId");
            serializer.text(programId);
            serializer.endTag("", "ProgramId");

            serializer.startTag("", "CurrTimestamp");
            serializer.text(contentStr);
            serializer.endTag("", "CurrTimestamp");

            serializer.endTag("", "Request");
            serializer.endDocument();
		}catch (Exception e) {
			Logger.error(TAG, "create TimeStampRequest xml file failed!!",e);
			// Any serializer failure sets 117 and returns null; callers must check for null.
			statusCode = 117;
			return null;
		}
		return sWriter.toString();
	}

}
