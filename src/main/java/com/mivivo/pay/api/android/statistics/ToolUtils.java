/*
 * Reads and writes whole UTF-8 text files by name inside the context's cache directory, logging IO
 * errors instead of throwing them.
 */
package com.mivivo.pay.api.android.statistics;

import android.content.Context;

import com.mivivo.pay.statistics.StatLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 缓存目录下的文件读写
 */
public final class ToolUtils {

	/**
	 * @return 文件内容, 文件不存在或读取失败时返回null
	 */
	public static String readFileFromCache(Context context, String name) {
		File file = new File(context.getCacheDir(), name);
		// A missing file returns null without logging, which is the same value a failed read
		// returns.
		if (!file.exists()) {
			return null;
		}
		try {
			return new String(Files.readAllBytes(file.toPath()),
					StandardCharsets.UTF_8);
		} catch (IOException e) {
			StatLog.log(e.toString());
			return null;
		}
	}

	public static void writeFileToCache(Context context, String name,
			String content) {
		try {
			// Files.write creates or truncates the file, so each write replaces the previous
			// content completely.
			Files.write(new File(context.getCacheDir(), name).toPath(),
					content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			StatLog.log(e.toString());
		}
	}
}
