/*
 * Turns a Serializable object into a string of lowercase letters through Java serialization, and
 * back. Each byte becomes two letters, one per four-bit half, so the string is twice the byte
 * length.
 */
package com.bridania.master.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtil {

	private final static String TAG = SerializationUtil.class.getSimpleName();

	/**
	 * Serializes an object and returns a string representing the object.
	 */
	public static String serialize(Serializable o) {
		// Null becomes the empty string, which deserialize maps back to null.
		if (o == null) {
			return "";
		}

		String data = "";

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);

			oos.writeObject(o);

			oos.close();

			byte[] array = bos.toByteArray();

			data = toHexString(array);

		} catch (Exception e) {
			Log.e(TAG, "Serialization error: " + e.getMessage(), e);
			// Any serialization failure, such as a field that is not serializable, also yields the
			// empty string.
			data = "";
		}

		return data;
	}

	public static Object deserialize(String data) {

		if (data == null || data.length() == 0) {
			return null;
		}

		Object o = null;

		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(
					fromHexString(data));

			ObjectInputStream ois = new ObjectInputStream(bais);

			o = ois.readObject();
		} catch (Exception e) {
			Log.e(TAG, "Deserialization error: " + e.getMessage(), e);
			o = null;
		}

		return o;
	}

	public static String toHexString(byte[] array) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < array.length; ++i) {
			// Each half-byte n becomes the letter 'a' + n, so the byte 0x3C gives "dm" and 0xFF
			// gives "pp".
			sb.append((char) (((array[i] >> 4) & 0xF) + 'a'));
			sb.append((char) ((array[i] & 0xF) + 'a'));
		}

		return sb.toString();
	}

	public static byte[] fromHexString(String str) {		
		// Expects an even number of letters from 'a' to 'p'; with an odd length the loop throws on
		// the last character.
		byte[] array = new byte[str.length() / 2];

		for (int i = 0; i < str.length(); i += 2) {

			array[i / 2] = (byte) ((str.charAt(i) - 'a') << 4);
			array[i / 2] += (byte) ((str.charAt(i + 1) - 'a'));
		}

		return array;
	}
}
