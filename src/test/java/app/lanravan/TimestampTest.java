/*
 * Checks the time-stamp request and its response parsing under Robolectric. setUp gives AppContext
 * the application before each test, and stamp() builds a request, checks its fixed head and tail,
 * and returns the time stamp between them.
 */
package app.lanravan;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sms.purchasesdk.cartoon.util.AppContext;

/** Jobs 18 and 19: the time-stamp request and the response that sets its time stamp. */
@RunWith(RobolectricTestRunner.class)
public class TimestampTest {

	/**
	 * Everything up to the open CurrTimestamp tag; the builder's output must match it character
	 * for character.
	 */
	static final String HEAD = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><Request>"
			+ "<MsgType>StandardTimestampVerifyReq</MsgType><ProgramId>300000012345</ProgramId><CurrTimestamp>";

	@Before
	public void setUp() {
		AppContext.setContext(RuntimeEnvironment.getApplication());
	}

	static String stamp() {
		String request = new TimestampRequestBuilder().buildTimestampRequest();
		assertTrue(request, request.startsWith(HEAD) && request.endsWith("</CurrTimestamp></Request>"));
		return request.substring(HEAD.length(), request.length() - "</CurrTimestamp></Request>".length());
	}

	@Test
	public void requestBeforeAnyResponseCarriesTheLocalTime() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// Rounded down to whole seconds because the stamp carries no milliseconds: 12:00:00.750
		// becomes 12:00:00.000, which a stamp of that second equals.
		long before = System.currentTimeMillis() / 1000 * 1000;
		Date sent = format.parse(stamp());
		assertTrue(sent.getTime() >= before && sent.getTime() <= System.currentTimeMillis());
	}

	@Test
	public void responseStsIsUsedByTheNextRequestAndAnEmptyOneKeepsIt() throws Exception {
		TimestampResponseParser parser = new TimestampResponseParser();
		assertTrue(parser.parse("<Response><MsgType>StandardTimestampVerifyResp</MsgType>"
				+ "<STS>20140620182000</STS><MAC>ab12</MAC></Response>"));
		assertEquals("20140620182000", stamp());
		// An empty STS and a response with no STS both parse as true and leave the stored value as
		// it was.
		assertTrue(new TimestampResponseParser().parse("<Response><STS></STS></Response>"));
		assertEquals("20140620182000", stamp());
		assertTrue(new TimestampResponseParser().parse("<Response/>"));
		assertEquals("20140620182000", stamp());
	}

	@Test
	public void nullOrEmptyResponseParsesToFalse() throws Exception {
		assertFalse(new TimestampResponseParser().parse(null));
		assertFalse(new TimestampResponseParser().parse(""));
	}
}
