/*
 * Static helpers that read a whole stream into a String or write a String to one. They use the
 * platform default charset and print IO errors instead of throwing them.
 */
package com.game.sdk.http;

import com.game.sdk.domain.NotProguard;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

@NotProguard
public class IoUtil {

	/**
	 * Line terminators are dropped, so multi-line input is joined without separators. It returns
	 * null on a read error and closes both the reader and the stream in every case.
	 */
	public static String readString(InputStream input) {
		BufferedReader in = new BufferedReader(new InputStreamReader(input));
		StringBuffer buffer = new StringBuffer();
		String line = "";
		try {
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				in.close();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return buffer.toString();
	}

	/**
	 * Copies raw bytes in 4096-byte chunks, so line breaks are kept. On error it returns what was
	 * read so far, and it never closes the stream.
	 */
	public static String readString1(InputStream input) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] bb = new byte[4096];
		try {
			int x;
			while ((x = input.read(bb)) != -1) {
				buffer.write(bb, 0, x);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String(buffer.toByteArray());
	}

	/**
	 * Closes the stream even when the write fails, so the stream cannot be reused afterwards.
	 */
	public static void writeString(OutputStream output, String content) {
		try {
			output.write(content.getBytes());
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
