/*
 * These tests feed JSON and non-JSON strings to the violation request parsers.
 * ViolationRecordParser posts one Message per parse to its Handler: RECORDS with the record list,
 * ERROR with the server's message, or AppConfig.REQUEST_FAIL for an unreadable answer.
 * CityListParser and ViolationDetailParser return lists, and both return an empty list for an
 * unreadable answer.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.product.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViolationParsersTest {

	/**
	 * One record with wfbh "7" and wfxw 闯红灯. The group test drops its opening brace to splice the
	 * records array into a group, building {"groups":[{"hphm":"苏A1","records":[...]}]}.
	 */
	private static final String RECORDS = "{\"records\":[{\"wfbh\":\"7\",\"wfxw\":\"闯红灯\"}]}";

	@Test
	public void recordParserPostsRecordsTheServersErrorOrAFailure() {
		List<Message> messages = new ArrayList<>();
		ViolationRecordParser parser = new ViolationRecordParser(new Handler(Looper.getMainLooper(), msg -> {
			// Copies the message, because Android recycles a Message once its handler returns.
			messages.add(Message.obtain(msg));
			return true;
		}));
		parser.parse(RECORDS);
		parser.parse("{\"error\":\"信息不全\"}");
		parser.parse("<html>");
		// Runs the queued messages; they arrive in the order of the three parse calls.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ViolationRecordParser.RECORDS, messages.get(0).what);
		assertEquals("闯红灯", ((ViolationRecord) ((ArrayList) messages.get(0).obj).get(0)).getWfxw());
		assertEquals(ViolationRecordParser.ERROR, messages.get(1).what);
		assertEquals("信息不全", messages.get(1).obj);
		assertEquals(AppConfig.REQUEST_FAIL, messages.get(2).what);
	}

	@Test
	public void groupAndDetailParsersReadTheirShapesAndGiveNoneForAnUnreadableAnswer() {
		ArrayList groups = new CityListParser().parse("{\"groups\":[{\"hphm\":\"苏A1\"," + RECORDS.substring(1) + "]}");
		ViolationGroup group = (ViolationGroup) groups.get(0);
		assertEquals("苏A1", group.getHphm());
		assertEquals("7", ((ViolationRecord) group.getRecords().get(0)).getWfbh());
		assertTrue(new CityListParser().parse("<html>").isEmpty());

		assertEquals("闯红灯", ((ViolationRecord) new ViolationDetailParser().parse(RECORDS).get(0)).getWfxw());
		assertTrue(new ViolationDetailParser().parse("<html>").isEmpty());
	}
}
