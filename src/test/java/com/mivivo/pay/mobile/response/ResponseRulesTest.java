/*
 * Checks the reply-parsing rules of the response classes and two utilities without any screen,
 * under Robolectric so that Android classes such as android.util.Base64 run. parseReply gives code
 * -1 for no reply and -2 for text that is not JSON or for a zero code without a Body. A non-zero
 * code keeps ErrorMsg but skips the body. The DES test decrypts DesProxy.encrypt output with the
 * platform cipher, which pins its mode, padding, key bytes and Base64 form.
 */
package com.mivivo.pay.mobile.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.mivivo.pay.mobile.mlongsecservice.utils.DesProxy;
import com.mivivo.pay.mobile.mlongsecservice.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

	private static OrderResponse order(String reply) {
		OrderResponse response = new OrderResponse();
		response.parseReply(reply);
		return response;
	}

	@Test
	public void replyRules() {
		assertEquals(-1, order(null).getCode());
		assertEquals(-2, order("<html>").getCode());
		// A zero result code needs a body.
		assertEquals(-2, order("{\"ResultCode\":0}").getCode());
		// Any other code leaves the body unread.
		OrderResponse refused = order("{\"ResultCode\":7,\"ErrorMsg\":\"no\",\"Body\":{\"TransID\":\"T1\"}}");
		assertEquals(7, refused.getCode());
		assertEquals("no", refused.getMessage());
		assertNull(refused.getTransId());
		OrderResponse ok = order("{\"ResultCode\":0,\"Body\":{\"TransID\":\"T1\"}}");
		assertEquals(0, ok.getCode());
		assertEquals("T1", ok.getTransId());

		UserDcResponse dc = new UserDcResponse();
		dc.parseReply("{\"ResultCode\":0,\"Body\":{\"UserDC\":\"abc\",\"NeedUpdateDc\":1}}");
		// toString ends with the result code and message followed by the body fields NeedUpdateDc
		// and UserDC.
		assertTrue(dc.toString().endsWith("ResultCode:0 ErrorMsg:null NeedUpdateDc:1 UserDC:abc"));
	}

	@Test
	public void desOutputDecryptsUnderTheKey() throws Exception {
		// The key string is 8 bytes in UTF-8, the minimum DESKeySpec accepts, and the 11-character
		// plaintext pads to two 8-byte blocks.
		String sealed = DesProxy.encrypt("12345678901", "card-key");
		assertNotEquals("12345678901", sealed);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec("card-key".getBytes("UTF-8"))));
		// Base64 with NO_WRAP, then DES/ECB/PKCS5Padding under the key's UTF-8 bytes, gives the
		// plaintext back, so encrypt uses that same scheme.
		assertEquals("12345678901", new String(cipher.doFinal(Base64.decode(sealed, Base64.NO_WRAP)), "UTF-8"));
	}

	@Test
	public void stringRules() {
		// Zeros after the decimal point are dropped, and the point too when nothing is left after
		// it, while integers such as "100" keep their zeros.
		assertEquals("12.5", StringUtil.removeTrailingZeros("12.50"));
		assertEquals("12", StringUtil.removeTrailingZeros("12.00"));
		assertEquals("100", StringUtil.removeTrailingZeros("100"));
		// getCurrentHour is the local time formatted as yyyyMMddHH, the same stamp the fee cache
		// entries use.
		assertEquals(new SimpleDateFormat("yyyyMMddHH").format(new Date()), StringUtil.getCurrentHour());
	}
}
