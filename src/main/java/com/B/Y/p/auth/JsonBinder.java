/*
 * Walks a JSON byte array with the Jackson streaming parser and reports each object, array and
 * scalar value to a JsonHandler, whose boolean answers decide whether to descend, skip or stop.
 * parseInto opens the parser and hands the first token to parseObject, which recurses through
 * parseFields, parseField and parseArray, so call depth follows the nesting of the input. Each of
 * these methods starts with the parser on the token it handles and leaves it one token past what
 * it consumed. A false answer from a handler raises MismatchException, which parseInto catches,
 * returning the handler with what it gathered so far. Structural errors throw ParseException,
 * whose message begins with text from decodeString.
 */
package com.B.Y.p.auth;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Дёргает Джека так, чтобы сказал все что нужно Хэндлеру().
 */
class JsonBinder {


	/**
	 * Wraps the callback in a CallbackHandler and returns that handler's result field, which still
	 * holds its value when parsing stopped early on a mismatch.
	 */
	public static Object parseValue(byte[] json, Callback callback) throws Throwable {
		return parseInto(json, new CallbackHandler(callback)).result;
	}

	/**
	 * MultiCallbackHandler receives the nested callbacks first and the main callback second, and
	 * its getResult is read only after the whole parse returns; with no nested callbacks, an empty
	 * array is passed.
	 */
	public static Object parseResult(byte[] json, Callback callback, Callback... nested) throws Throwable {
		return parseInto(json, new MultiCallbackHandler(nested, callback)).getResult();
	}

	/**
	 * Returns the same handler instance it was given, typed as the caller's class, so its
	 * collected state can be read directly. For empty input nextToken yields null, no handler
	 * method runs, and the handler comes back untouched.
	 */
	public static <H extends JsonHandler> H parseInto(byte[] json, H handler) throws Throwable {
		try (JsonParser parser = new JsonFactory().createParser(json)) {
			// The root must be an object: parseObject turns a root array or scalar into a parse
			// error.
			if (parser.nextToken() != null) {
				parseObject(null, parser, handler);
			}
		} catch (MismatchException e) {
			// the handler declined to go on; it is returned with what it collected so far
		}
		return handler;
	}

	/**
	 * Expects the parser on START_OBJECT; fieldName is null for the root object and for array
	 * elements. When beginObject declines, skipChildren moves to the matching END_OBJECT, so
	 * endObject is still called and the handler always sees begin and end in pairs.
	 */
	private static void parseObject(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
		if (parser.currentToken() == JsonToken.START_OBJECT) {
			if (handler.beginObject(fieldName)) {
				// Steps past START_OBJECT so parseFields starts on the first FIELD_NAME or
				// directly on END_OBJECT for {}.
				parser.nextToken();
				parseFields(parser, handler);
			} else {
				parser.skipChildren();
			}
			// parseFields also stops on END_ARRAY, which lands in the else branch here and is
			// reported as an unexpected token.
			if (parser.currentToken() == JsonToken.END_OBJECT) {
				if (handler.endObject(fieldName)) {
					// Moves past END_OBJECT so the caller resumes on the next sibling token.
					parser.nextToken();
				} else {
					throw new MismatchException();
				}
			} else {
				throwUnexpected(parser.currentToken());
			}
		} else {
			throwUnexpected(parser.currentToken());
		}
	}

	/**
	 * Each pass reads a name, steps to its value and lets parseField consume the whole value,
	 * leaving the parser on the next FIELD_NAME or the closing token. For {"a":1,"b":[2]} the
	 * handler gets beginObject(null), value("a","1"), beginArray("b"), value(null,"2"),
	 * endArray("b"), endObject(null).
	 */
	private static void parseFields(JsonParser parser, JsonHandler handler) throws IOException {
		while (true) {
			JsonToken token = parser.currentToken();
			if (token == JsonToken.FIELD_NAME) {
				// The name is captured while the parser still sits on FIELD_NAME, before it
				// advances to the value.
				String fieldName = parser.getCurrentName();
				parser.nextToken();
				parseField(fieldName, parser, handler);
			} else if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
				break;
			} else {
				throwUnexpected(token);
			}
		}
	}

	/**
	 * Dispatches on the current token; scalars go to the handler as text from getText, so numbers
	 * and booleans arrive in their textual form and the handler does any conversion.
	 */
	private static void parseField(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
		JsonToken token = parser.currentToken();
		if (token.isScalarValue()) {
			// A false answer stops the entire parse, not just this field, because
			// MismatchException unwinds to parseInto.
			if (handler.value(fieldName, parser.getText())) {
				parser.nextToken();
			} else {
				throw new MismatchException();
			}
		} else if (token == JsonToken.START_OBJECT) {
			parseObject(fieldName, parser, handler);
		} else if (token == JsonToken.START_ARRAY) {
			parseArray(fieldName, parser, handler);
		} else {
			// Any other token where a value was expected becomes a parse error whose message ends
			// with the token's name.
			throwParseError(decodeString(279572310 - 28044, -279572310 - -11552, (int) 90451731695447L) + token.name());
		}
	}

	/**
	 * Expects the parser on START_ARRAY; each element is parsed with a null field name and
	 * advances the parser, so the loop ends at END_ARRAY. For [] only beginArray and endArray are
	 * called, and a declined array is skipped as objects are.
	 */
	private static void parseArray(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
		if (parser.currentToken() == JsonToken.START_ARRAY) {
			if (handler.beginArray(fieldName)) {
				parser.nextToken();
				while (parser.currentToken() != JsonToken.END_ARRAY) {
					parseField(null, parser, handler);
				}
			} else {
				parser.skipChildren();
			}
			// After the loop or skipChildren the parser must rest on END_ARRAY before endArray is
			// asked.
			if (parser.currentToken() == JsonToken.END_ARRAY) {
				if (handler.endArray(fieldName)) {
					parser.nextToken();
				} else {
					throw new MismatchException();
				}
			} else {
				throwUnexpected(parser.currentToken());
			}
		} else {
			throwUnexpected(parser.currentToken());
		}
	}

	/**
	 * Builds the message from a decoded prefix followed by the token's enum name.
	 */
	private static void throwUnexpected(JsonToken token) throws IOException {
		throwParseError(decodeString(960349890 + 2174, 960349890 - 8097, (int) 133585407445468L) + token.name());
	}

	/**
	 * Always throws, which is how the while (true) loop in parseFields is left on a bad token,
	 * since the compiler cannot see that control never returns.
	 */
	private static void throwParseError(String message) throws IOException {
		throw new ParseException(message);
	}

	/**
	 * Holds the encoded entries split out in the static block; decodeString indexes it.
	 */
	private static final String[] decodedStrings;
	/**
	 * Filled lazily, one slot per entry, with the decoded and interned text so each entry is
	 * decoded at most once per slot.
	 */
	private static final String[] decodedCache;

	static {
		String encodedData = "";
		int numParts = "".length();
		// Only two slots exist, so the data may hold at most two chunks; decodedCache is sized to
		// match.
		String[] parts = new String[2];
		// The first chunk is 17 chars long; each later length is read from the char that follows
		// the previous chunk.
		char separator = 17;
		// Starts at -1 so the increment at the top of the loop lands on index 0 for the first
		// chunk.
		int posSeparator = -1;
		int partIndex = 0;
		do {
			posSeparator = posSeparator + 1;
			char[] chars = encodedData.substring(posSeparator, posSeparator + separator).toCharArray();
			int expectedCount = 52;
			int magicNumber = 0;

			// every char is xored with 52 and a key that cycles every 7 chars
			do {
				switch (magicNumber % 7) {
					case 0:
						chars[magicNumber] ^= (char) (expectedCount ^ 24);
						break;
					case 1:
						chars[magicNumber] ^= (char) (expectedCount ^ 8);
						break;
					case 2:
						chars[magicNumber] ^= (char) (expectedCount ^ 70);
						break;
					case 3:
						chars[magicNumber] ^= (char) (expectedCount ^ 41);
						break;
					case 4:
						chars[magicNumber] ^= (char) (expectedCount ^ 122);
						break;
					case 5:
						chars[magicNumber] ^= (char) (expectedCount ^ 52);
						break;
					default:
						chars[magicNumber] ^= (char) (expectedCount ^ 87);
						break;
				}
				magicNumber = magicNumber + 1;
			} while (magicNumber < chars.length);

			// Interned so that equal chunks share one String instance.
			String decodedString = new String(chars);
			String internedString = decodedString.intern();
			parts[partIndex++] = internedString;
			// Now points at the length char of the next chunk; when that reaches the end of the
			// data the loop stops, otherwise the length is read and the next pass steps past it.
			posSeparator = posSeparator + separator;
			if (posSeparator >= numParts) {
				break;
			}
			separator = encodedData.charAt(posSeparator);

		} while (true);

		decodedStrings = parts;
		decodedCache = new String[2];
	}

	/**
	 * On the first call for an index, takes the stored entry, derives two running byte keys from
	 * key ^ token and the entry's first char, and xors even and odd positions with them; later
	 * calls return the cached String. The index is the low 16 bits of hash ^ token ^ 0xffffc69d
	 * and must fall within the two slots.
	 */
	private static String decodeString(int hash, int key, int token) {
		int index = (hash ^ token ^ 0xffffc69d) & 0xFFFF;

		if (decodedCache[index] == null) {
			char[] arrayChar = decodedStrings[index].toCharArray();
			// Only the low 8 bits of the first char choose the case below, so one of the 256 cases
			// always matches.
			int firstValue = arrayChar[0] & 0xFF;
			int magicNumber = 0;

			switch (firstValue) {
				case 0: magicNumber = 232; break;
				case 1: magicNumber = 53; break;
				case 2: magicNumber = 78; break;
				case 3: magicNumber = 18; break;
				case 4: magicNumber = 65; break;
				case 5: magicNumber = 124; break;
				case 6: magicNumber = 207; break;
				case 7: magicNumber = 252; break;
				case 8: magicNumber = 179; break;
				case 9: magicNumber = 34; break;
				case 10: magicNumber = 108; break;
				case 11: magicNumber = 67; break;
				case 12: magicNumber = 197; break;
				case 13: magicNumber = 22; break;
				case 14: magicNumber = 75; break;
				case 15: magicNumber = 12; break;
				case 16: magicNumber = 74; break;
				case 17: magicNumber = 35; break;
				case 18: magicNumber = 77; break;
				case 19: magicNumber = 255; break;
				case 20: magicNumber = 235; break;
				case 21: magicNumber = 129; break;
				case 22: magicNumber = 110; break;
				case 23: magicNumber = 175; break;
				case 24: magicNumber = 203; break;
				case 25: magicNumber = 168; break;
				case 26: magicNumber = 104; break;
				case 27: magicNumber = 220; break;
				case 28: magicNumber = 50; break;
				case 29: magicNumber = 164; break;
				case 30: magicNumber = 151; break;
				case 31: magicNumber = 211; break;
				case 32: magicNumber = 229; break;
				case 33: magicNumber = 97; break;
				case 34: magicNumber = 47; break;
				case 35: magicNumber = 167; break;
				case 36: magicNumber = 216; break;
				case 37: magicNumber = 241; break;
				case 38: magicNumber = 144; break;
				case 39: magicNumber = 114; break;
				case 40: magicNumber = 36; break;
				case 41: magicNumber = 45; break;
				case 42: magicNumber = 158; break;
				case 43: magicNumber = 134; break;
				case 44: magicNumber = 8; break;
				case 45: magicNumber = 25; break;
				case 46: magicNumber = 251; break;
				case 47: magicNumber = 198; break;
				case 48: magicNumber = 116; break;
				case 49: magicNumber = 147; break;
				case 50: magicNumber = 217; break;
				case 51: magicNumber = 195; break;
				case 52: magicNumber = 0; break;
				case 53: magicNumber = 126; break;
				case 54: magicNumber = 222; break;
				case 55: magicNumber = 19; break;
				case 56: magicNumber = 99; break;
				case 57: magicNumber = 20; break;
				case 58: magicNumber = 127; break;
				case 59: magicNumber = 230; break;
				case 60: magicNumber = 236; break;
				case 61: magicNumber = 7; break;
				case 62: magicNumber = 178; break;
				case 63: magicNumber = 139; break;
				case 64: magicNumber = 214; break;
				case 65: magicNumber = 14; break;
				case 66: magicNumber = 172; break;
				case 67: magicNumber = 156; break;
				case 68: magicNumber = 33; break;
				case 69: magicNumber = 182; break;
				case 70: magicNumber = 87; break;
				case 71: magicNumber = 208; break;
				case 72: magicNumber = 39; break;
				case 73: magicNumber = 142; break;
				case 74: magicNumber = 73; break;
				case 75: magicNumber = 192; break;
				case 76: magicNumber = 133; break;
				case 77: magicNumber = 185; break;
				case 78: magicNumber = 159; break;
				case 79: magicNumber = 62; break;
				case 80: magicNumber = 101; break;
				case 81: magicNumber = 44; break;
				case 82: magicNumber = 15; break;
				case 83: magicNumber = 82; break;
				case 84: magicNumber = 37; break;
				case 85: magicNumber = 183; break;
				case 86: magicNumber = 209; break;
				case 87: magicNumber = 40; break;
				case 88: magicNumber = 71; break;
				case 89: magicNumber = 135; break;
				case 90: magicNumber = 239; break;
				case 91: magicNumber = 218; break;
				case 92: magicNumber = 248; break;
				case 93: magicNumber = 206; break;
				case 94: magicNumber = 157; break;
				case 95: magicNumber = 136; break;
				case 96: magicNumber = 119; break;
				case 97: magicNumber = 55; break;
				case 98: magicNumber = 83; break;
				case 99: magicNumber = 234; break;
				case 100: magicNumber = 191; break;
				case 101: magicNumber = 90; break;
				case 102: magicNumber = 17; break;
				case 103: magicNumber = 201; break;
				case 104: magicNumber = 246; break;
				case 105: magicNumber = 32; break;
				case 106: magicNumber = 200; break;
				case 107: magicNumber = 141; break;
				case 108: magicNumber = 41; break;
				case 109: magicNumber = 1; break;
				case 110: magicNumber = 213; break;
				case 111: magicNumber = 103; break;
				case 112: magicNumber = 125; break;
				case 113: magicNumber = 93; break;
				case 114: magicNumber = 180; break;
				case 115: magicNumber = 115; break;
				case 116: magicNumber = 238; break;
				case 117: magicNumber = 150; break;
				case 118: magicNumber = 121; break;
				case 119: magicNumber = 160; break;
				case 120: magicNumber = 86; break;
				case 121: magicNumber = 5; break;
				case 122: magicNumber = 173; break;
				case 123: magicNumber = 187; break;
				case 124: magicNumber = 29; break;
				case 125: magicNumber = 219; break;
				case 126: magicNumber = 162; break;
				case 127: magicNumber = 31; break;
				case 128: magicNumber = 174; break;
				case 129: magicNumber = 199; break;
				case 130: magicNumber = 107; break;
				case 131: magicNumber = 84; break;
				case 132: magicNumber = 189; break;
				case 133: magicNumber = 30; break;
				case 134: magicNumber = 170; break;
				case 135: magicNumber = 72; break;
				case 136: magicNumber = 138; break;
				case 137: magicNumber = 128; break;
				case 138: magicNumber = 112; break;
				case 139: magicNumber = 42; break;
				case 140: magicNumber = 250; break;
				case 141: magicNumber = 28; break;
				case 142: magicNumber = 188; break;
				case 143: magicNumber = 43; break;
				case 144: magicNumber = 132; break;
				case 145: magicNumber = 66; break;
				case 146: magicNumber = 102; break;
				case 147: magicNumber = 21; break;
				case 148: magicNumber = 196; break;
				case 149: magicNumber = 11; break;
				case 150: magicNumber = 154; break;
				case 151: magicNumber = 6; break;
				case 152: magicNumber = 181; break;
				case 153: magicNumber = 16; break;
				case 154: magicNumber = 109; break;
				case 155: magicNumber = 88; break;
				case 156: magicNumber = 63; break;
				case 157: magicNumber = 166; break;
				case 158: magicNumber = 81; break;
				case 159: magicNumber = 194; break;
				case 160: magicNumber = 91; break;
				case 161: magicNumber = 224; break;
				case 162: magicNumber = 4; break;
				case 163: magicNumber = 177; break;
				case 164: magicNumber = 105; break;
				case 165: magicNumber = 240; break;
				case 166: magicNumber = 79; break;
				case 167: magicNumber = 46; break;
				case 168: magicNumber = 89; break;
				case 169: magicNumber = 171; break;
				case 170: magicNumber = 131; break;
				case 171: magicNumber = 247; break;
				case 172: magicNumber = 57; break;
				case 173: magicNumber = 70; break;
				case 174: magicNumber = 249; break;
				case 175: magicNumber = 85; break;
				case 176: magicNumber = 24; break;
				case 177: magicNumber = 140; break;
				case 178: magicNumber = 100; break;
				case 179: magicNumber = 98; break;
				case 180: magicNumber = 228; break;
				case 181: magicNumber = 145; break;
				case 182: magicNumber = 48; break;
				case 183: magicNumber = 111; break;
				case 184: magicNumber = 193; break;
				case 185: magicNumber = 253; break;
				case 186: magicNumber = 149; break;
				case 187: magicNumber = 226; break;
				case 188: magicNumber = 169; break;
				case 189: magicNumber = 221; break;
				case 190: magicNumber = 210; break;
				case 191: magicNumber = 143; break;
				case 192: magicNumber = 106; break;
				case 193: magicNumber = 244; break;
				case 194: magicNumber = 202; break;
				case 195: magicNumber = 23; break;
				case 196: magicNumber = 122; break;
				case 197: magicNumber = 9; break;
				case 198: magicNumber = 227; break;
				case 199: magicNumber = 184; break;
				case 200: magicNumber = 215; break;
				case 201: magicNumber = 176; break;
				case 202: magicNumber = 59; break;
				case 203: magicNumber = 153; break;
				case 204: magicNumber = 56; break;
				case 205: magicNumber = 13; break;
				case 206: magicNumber = 54; break;
				case 207: magicNumber = 113; break;
				case 208: magicNumber = 254; break;
				case 209: magicNumber = 26; break;
				case 210: magicNumber = 117; break;
				case 211: magicNumber = 152; break;
				case 212: magicNumber = 80; break;
				case 213: magicNumber = 95; break;
				case 214: magicNumber = 242; break;
				case 215: magicNumber = 49; break;
				case 216: magicNumber = 165; break;
				case 217: magicNumber = 231; break;
				case 218: magicNumber = 2; break;
				case 219: magicNumber = 69; break;
				case 220: magicNumber = 186; break;
				case 221: magicNumber = 68; break;
				case 222: magicNumber = 64; break;
				case 223: magicNumber = 3; break;
				case 224: magicNumber = 51; break;
				case 225: magicNumber = 27; break;
				case 226: magicNumber = 60; break;
				case 227: magicNumber = 223; break;
				case 228: magicNumber = 61; break;
				case 229: magicNumber = 120; break;
				case 230: magicNumber = 243; break;
				case 231: magicNumber = 137; break;
				case 232: magicNumber = 190; break;
				case 233: magicNumber = 237; break;
				case 234: magicNumber = 161; break;
				case 235: magicNumber = 163; break;
				case 236: magicNumber = 96; break;
				case 237: magicNumber = 146; break;
				case 238: magicNumber = 38; break;
				case 239: magicNumber = 155; break;
				case 240: magicNumber = 118; break;
				case 241: magicNumber = 76; break;
				case 242: magicNumber = 225; break;
				case 243: magicNumber = 204; break;
				case 244: magicNumber = 52; break;
				case 245: magicNumber = 10; break;
				case 246: magicNumber = 92; break;
				case 247: magicNumber = 233; break;
				case 248: magicNumber = 205; break;
				case 249: magicNumber = 94; break;
				case 250: magicNumber = 58; break;
				case 251: magicNumber = 123; break;
				case 252: magicNumber = 148; break;
				case 253: magicNumber = 212; break;
				case 254: magicNumber = 130; break;
				case 255: magicNumber = 245; break;
			}

			// The low byte of key ^ token minus the table byte, wrapped into 0..255: for a low
			// byte of 10 and a table byte of 30, 10 - 30 = -20 becomes 236.
			int initialValue1 = (((key ^ token) & 0xFF) - magicNumber);

			if (initialValue1 < 0) {
				initialValue1 += 256;
			}

			// Same wrap, but on bits 8 to 15 of key ^ token, giving the key for odd positions.
			int initialValue2 = ((((key ^ token) & 0xFFFF) >>> 8) - magicNumber);

			if (initialValue2 < 0) {
				initialValue2 += 256;
			}

			// After each char its key becomes the decoded char xor the old key rotated right by 3
			// within 8 bits, so every char depends on all earlier chars at the same parity: a key
			// of 0x01 rotates to 0x20, and a decoded 0x41 then gives a next key of 0x61.
			for (int i = 0; i < arrayChar.length; i++) {
				if (i % 2 == 0) {
					arrayChar[i] ^= (char) initialValue1;
					initialValue1 = (arrayChar[i] ^ ((initialValue1 << (8 - 3)) | (initialValue1 >>> 3))) & 0xFF;
				} else {
					arrayChar[i] ^= (char) initialValue2;
					initialValue2 = (arrayChar[i] ^ ((initialValue2 << (8 - 3)) | (initialValue2 >>> 3))) & 0xFF;
				}
			}
			String decodedString = new String(arrayChar);
			// Interned and cached, so repeated calls for this index return the same instance.
			decodedCache[index] = decodedString.intern();
		}

		return decodedCache[index];
	}
}
