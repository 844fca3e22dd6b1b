/*
 * PayService.query calls onLoadStart before sending and onLoadResult with the parsed reply.
 */
package com.mivivo.pay.mobile.mlongsecservice.callback;

import com.mivivo.pay.mobile.response.BaseResponse;

/**
 * 请求开始与结果的监听, 都在UI线程调用
 */
public interface LoadListener {

	void onLoadStart();

	void onLoadResult(BaseResponse response);
}
