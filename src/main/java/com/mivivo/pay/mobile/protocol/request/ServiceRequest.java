/*
 * Base for all requests. Each subclass fixes a command id and a response class. toJson copies the
 * subclass's instance fields into Body, and createResponse builds the empty response that
 * PayService fills.
 */
package com.mivivo.pay.mobile.protocol.request;

import com.mivivo.pay.mobile.response.BaseResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求的基类: 发送 {"CommandID":命令号, "Body":{子类的各个字段}}, 应答解析为responseClass
 */
public abstract class ServiceRequest {

	private final int commandId;
	private final Class<? extends BaseResponse> responseClass;

	protected ServiceRequest(int commandId,
			Class<? extends BaseResponse> responseClass) {
		this.commandId = commandId;
		this.responseClass = responseClass;
	}

	public final BaseResponse createResponse() {
		try {
			// The response class needs an accessible no-argument constructor; any failure is
			// rethrown unchecked.
			return responseClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public final JSONObject toJson() throws JSONException,
			IllegalAccessException {
		JSONObject body = new JSONObject();
		// Only the subclass's own declared fields are read, so commandId and responseClass stay
		// out of the body. A null field value is left out, because JSONObject.put with null
		// removes the key.
		for (Field field : getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				field.setAccessible(true);
				body.put(field.getName(), field.get(this));
			}
		}
		// A ResultQueryRequest with transId T1 gives {"CommandID":272,"Body":{"transId":"T1"}}.
		return new JSONObject().put("CommandID", commandId).put("Body", body);
	}
}
