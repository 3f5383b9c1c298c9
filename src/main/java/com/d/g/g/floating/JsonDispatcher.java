/*
 * Walks a JSON document held in a byte array with a Jackson streaming parser. It reports each
 * object, array and scalar to a JsonHandler as begin, end and value callbacks, recursing through
 * parseObject, parseFields, parseValue and parseArray. Each step expects the parser to sit on the
 * token it handles and leaves it on the first token after that construct, so the recursive calls
 * chain without re-reading tokens. A handler callback that returns false throws StopSignal, which
 * unwinds to parse, where the handler is returned with whatever it had gathered. Malformed
 * structure ends in UnexpectedTokenException, whose message prefix comes from the string table
 * that the static initializer fills and decodeString reads.
 */
package com.d.g.g.floating;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

class JsonDispatcher {

    /**
     * Table entries as unpacked by the static initializer, still in the form decodeString expects,
     * indexed by the slot decodeString computes.
     */
    private static final String[] encryptedStrings;
    /**
     * Per-slot cache for decodeString, the same length as encryptedStrings; a null slot means that
     * entry has not been decoded yet.
     */
    private static final String[] decodedStrings;

    // Unpacks the encrypted string table: each segment is preceded by its length and xor-masked per position.
    static {
        // Fixed at two slots, so the packed text must hold at most two segments or count runs past
        // the end.
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first segment's length is fixed here; each later length is read from the packed
        // text itself.
        char segmentLength = 17;
        // Starts at -1 because each pass increments before reading: the first pass reads chars 0
        // to 16, position then becomes 17, the char at 17 gives the next length, and the next pass
        // reads from 18.
        int position = -1;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                // The mask repeats every seven characters; for example index 9 gives 9 % 7 = 2,
                // mask 23, and that char is XORed with 49 ^ 23 = 38.
                int mask = switch (index % 7) {
                    case 0 -> 53;
                    case 1 -> 36;
                    case 2 -> 23;
                    case 3 -> 41;
                    case 4 -> 87;
                    case 5 -> 103;
                    default -> 19;
                };
                chars[index] = (char) (chars[index] ^ (49 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            // Skips past the segment just read; reaching or passing the end of the packed text
            // ends the table.
            if ((position += segmentLength) >= packedLength) {
                break;
            }
            // The char right after a segment holds the next segment's length, which is why the
            // next pass increments position before reading.
            segmentLength = packed.charAt(position);
        }
        encryptedStrings = decoded;
        // Left empty here; decodeString fills its slots on first use.
        decodedStrings = new String[2];
    }

    /**
     * Runs a full parse with a SingleResult built around one binding and returns its value field,
     * whether parsing reached the end of input or a callback stopped it.
     */
    public static Object parseSingle(byte[] data, ValueBinding bind) throws Throwable {
        return parse(data, new SingleResult(bind)).value;
    }

    /**
     * Works like parseSingle but with a MultiResult; the extra bindings are passed first and the
     * primary binding second, and the result comes from getResult rather than a field.
     */
    public static Object parseMulti(byte[] data, ValueBinding bind, ValueBinding... more) throws Throwable {
        return parse(data, new MultiResult(more, bind)).getResult();
    }

    /**
     * Returns the same handler it was given, so callers read their results from it; a StopSignal
     * is not treated as an error and still returns normally.
     */
    public static <T extends JsonHandler> T parse(byte[] data, T handler) throws Throwable {
        try {
            JsonParser parser = new JsonFactory().createParser(data);
            try {
                // Empty input gives a null first token, so nothing is dispatched and the handler
                // is returned untouched; otherwise the top-level value must be an object, because
                // parseObject fails on anything else.
                if (parser.nextToken() != null) {
                    parseObject(null, parser, handler);
                }
            } catch (Throwable th) {
                // On any failure the parser is closed before rethrowing, and a failure while
                // closing is attached as suppressed so the original exception is kept; a
                // StopSignal also passes through here, so the parser is closed in that case too.
                if (parser != null) {
                    try {
                        parser.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (parser != null) {
                parser.close();
            }
        } catch (StopSignal e2) {
            // a handler refused a value; parsing stops and the handler is returned as it is
        }
        return handler;
    }

    private static void parseObject(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.START_OBJECT) {
            // endObject is still called below even when beginObject refuses, because skipChildren
            // leaves the parser on the matching END_OBJECT.
            if (handler.beginObject(fieldName)) {
                parser.nextToken();
                parseFields(parser, handler);
            } else {
                // Jumps to the matching END_OBJECT, so no callback sees the nested content of a
                // refused object.
                parser.skipChildren();
            }
            JsonToken currentToken = parser.currentToken();
            if (currentToken == JsonToken.END_OBJECT) {
                if (!handler.endObject(fieldName)) {
                    throw new StopSignal();
                }
                // Moves past END_OBJECT so the caller finds the next field or closing token.
                parser.nextToken();
                return;
            }
            failUnexpectedToken(currentToken);
            return;
        }
        failUnexpectedToken(token);
    }

    /**
     * Loops with the parser on a field name or a closing token; it returns without consuming
     * END_OBJECT so parseObject can check it, and an END_ARRAY also ends the loop.
     */
    private static void parseFields(JsonParser parser, JsonHandler handler) throws IOException {
        while (true) {
            JsonToken token = parser.currentToken();
            if (token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                // parseValue expects to start on the value token and leaves the parser on the
                // token after the value, which is the next FIELD_NAME or a closing token.
                parser.nextToken();
                parseValue(fieldName, parser, handler);
            } else if (token != JsonToken.END_OBJECT) {
                if (token != JsonToken.END_ARRAY) {
                    // fail always throws, so this branch never loops back.
                    failUnexpectedToken(token);
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    private static void parseValue(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
        // Only its low 32 bits are used, as the third key passed to decodeString.
        long seed = 111732684749390L;
        JsonToken token = parser.currentToken();
        // Numbers, strings, booleans and null all reach the handler as text from getText, for
        // example "42", "true" or "null", rather than as typed values.
        if (token.isScalarValue()) {
            if (handler.scalar(fieldName, parser.getText())) {
                parser.nextToken();
                return;
            }
            throw new StopSignal();
        }
        if (token == JsonToken.START_OBJECT) {
            parseObject(fieldName, parser, handler);
        } else if (token == JsonToken.START_ARRAY) {
            parseArray(fieldName, parser, handler);
        } else {
            // The message is the decoded table entry followed by the token's enum name.
            fail(decodeString(889441020 + 13745, 889441020 + (char) -29665, (int) seed) + token.name());
        }
    }

    private static void parseArray(String fieldName, JsonParser parser, JsonHandler handler) throws IOException {
        JsonToken token = parser.currentToken();
        if (token == JsonToken.START_ARRAY) {
            // Follows the same refuse-and-skip pattern as parseObject: if beginArray returns
            // false, skipChildren jumps to the matching END_ARRAY and endArray is still called.
            if (handler.beginArray(fieldName)) {
                parser.nextToken();
                while (true) {
                    if (parser.currentToken() == JsonToken.END_ARRAY) {
                        break;
                    }
                    // Array elements have no name, so each one is reported with a null field name;
                    // parseValue advances past each element, so the loop ends on END_ARRAY.
                    parseValue(null, parser, handler);
                }
            } else {
                parser.skipChildren();
            }
            JsonToken currentToken = parser.currentToken();
            if (currentToken == JsonToken.END_ARRAY) {
                if (!handler.endArray(fieldName)) {
                    throw new StopSignal();
                }
                // Moves past END_ARRAY so the enclosing loop sees the next element, field or
                // closing token.
                parser.nextToken();
                return;
            }
            failUnexpectedToken(currentToken);
            return;
        }
        failUnexpectedToken(token);
    }

    private static void failUnexpectedToken(JsonToken actual) throws IOException {
        long seed = 45163374721007L;
        String name = actual.name();
        // The three computed keys select and unlock the table entry used as the message prefix,
        // and the token's enum name is appended to it.
        fail(decodeString(-1793561880 + -(char) -25125, -1793561880 + -(char) -5542, (int) seed) + name);
    }

    /**
     * Always throws, so no caller continues after it.
     */
    private static void fail(String message) throws IOException {
        throw new UnexpectedTokenException(message);
    }

    // Decrypts one entry of the string table on first use and caches it.
    private static String decodeString(int key1, int key2, int key3) {
        // Reduces the keys to a table slot; only slots 0 and 1 exist, so any keys passed in must
        // map to one of them.
        int h = (key1 ^ key3 ^ 0xfffffae3) & 0xFFFF;
        if (decodedStrings[h] == null) {
            char[] encoded = encryptedStrings[h].toCharArray();
            // The lookup uses the first char while it is still encoded, before the loop below
            // overwrites it, and only its low byte counts.
            int offset = switch (encoded[0] & 0xFF) {
                case 0 -> 255;
                case 1 -> 183;
                case 2 -> 98;
                case 3 -> 112;
                case 4 -> 244;
                case 5 -> 40;
                case 6 -> 252;
                case 7 -> 78;
                case 8 -> 103;
                case 9 -> 119;
                case 10 -> 186;
                case 11 -> 237;
                case 12 -> 133;
                case 13 -> 69;
                case 14 -> 253;
                case 15 -> 191;
                case 16 -> 157;
                case 17 -> 30;
                case 18 -> 132;
                case 19 -> 232;
                case 20 -> 34;
                case 21 -> 156;
                case 22 -> 185;
                case 23 -> 158;
                case 24 -> 35;
                case 25 -> 221;
                case 26 -> 49;
                case 27 -> 140;
                case 28 -> 75;
                case 29 -> 56;
                case 30 -> 249;
                case 31 -> 4;
                case 32 -> 174;
                case 33 -> 146;
                case 34 -> 141;
                case 35 -> 247;
                case 36 -> 134;
                case 37 -> 97;
                case 38 -> 177;
                case 39 -> 104;
                case 40 -> 31;
                case 41 -> 15;
                case 42 -> 242;
                case 43 -> 109;
                case 44 -> 209;
                case 45 -> 77;
                case 46 -> 203;
                case 47 -> 175;
                case 48 -> 57;
                case 49 -> 87;
                case 50 -> 59;
                case 51 -> 170;
                case 52 -> 147;
                case 53 -> 108;
                case 54 -> 52;
                case 55 -> 5;
                case 56 -> 90;
                case 57 -> 227;
                case 58 -> 171;
                case 59 -> 226;
                case 60 -> 208;
                case 61 -> 182;
                case 62 -> 241;
                case 63 -> 88;
                case 64 -> 197;
                case 65 -> 168;
                case 66 -> 63;
                case 67 -> 10;
                case 68 -> 160;
                case 69 -> 107;
                case 70 -> 201;
                case 71 -> 76;
                case 72 -> 25;
                case 73 -> 167;
                case 74 -> 173;
                case 75 -> 17;
                case 76 -> 16;
                case 77 -> 2;
                case 78 -> 126;
                case 79 -> 176;
                case 80 -> 100;
                case 81 -> 91;
                case 82 -> 64;
                case 83 -> 79;
                case 84 -> 1;
                case 85 -> 223;
                case 86 -> 116;
                case 87 -> 151;
                case 88 -> 153;
                case 89 -> 204;
                case 90 -> 148;
                case 91 -> 246;
                case 92 -> 138;
                case 93 -> 149;
                case 94 -> 72;
                case 95 -> 169;
                case 96 -> 20;
                case 97 -> 245;
                case 98 -> 218;
                case 99 -> 142;
                case 100 -> 113;
                case 101 -> 222;
                case 102 -> 111;
                case 103 -> 94;
                case 104 -> 42;
                case 105 -> 202;
                case 106 -> 0;
                case 107 -> 43;
                case 108 -> 44;
                case 109 -> 95;
                case 110 -> 184;
                case 111 -> 99;
                case 112 -> 165;
                case 113 -> 225;
                case 114 -> 144;
                case 115 -> 235;
                case 116 -> 217;
                case 117 -> 155;
                case 118 -> 21;
                case 119 -> 136;
                case 120 -> 18;
                case 121 -> 81;
                case 122 -> 181;
                case 123 -> 62;
                case 124 -> 213;
                case 125 -> 250;
                case 126 -> 180;
                case 127 -> 236;
                case 128 -> 145;
                case 129 -> 215;
                case 130 -> 19;
                case 131 -> 162;
                case 132 -> 14;
                case 133 -> 41;
                case 134 -> 238;
                case 135 -> 61;
                case 136 -> 115;
                case 137 -> 219;
                case 138 -> 137;
                case 139 -> 190;
                case 140 -> 24;
                case 141 -> 85;
                case 142 -> 28;
                case 143 -> 131;
                case 144 -> 125;
                case 145 -> 7;
                case 146 -> 118;
                case 147 -> 89;
                case 148 -> 47;
                case 149 -> 50;
                case 150 -> 68;
                case 151 -> 240;
                case 152 -> 114;
                case 153 -> 38;
                case 154 -> 3;
                case 155 -> 37;
                case 156 -> 6;
                case 157 -> 154;
                case 158 -> 135;
                case 159 -> 33;
                case 160 -> 106;
                case 161 -> 195;
                case 162 -> 192;
                case 163 -> 220;
                case 164 -> 110;
                case 165 -> 9;
                case 166 -> 84;
                case 167 -> 161;
                case 168 -> 224;
                case 169 -> 22;
                case 170 -> 211;
                case 171 -> 11;
                case 172 -> 178;
                case 173 -> 216;
                case 174 -> 122;
                case 175 -> 36;
                case 176 -> 39;
                case 177 -> 60;
                case 178 -> 163;
                case 179 -> 189;
                case 180 -> 32;
                case 181 -> 212;
                case 182 -> 82;
                case 183 -> 159;
                case 184 -> 231;
                case 185 -> 73;
                case 186 -> 46;
                case 187 -> 101;
                case 188 -> 123;
                case 189 -> 251;
                case 190 -> 150;
                case 191 -> 130;
                case 192 -> 86;
                case 193 -> 55;
                case 194 -> 48;
                case 195 -> 196;
                case 196 -> 65;
                case 197 -> 179;
                case 198 -> 239;
                case 199 -> 127;
                case 200 -> 207;
                case 201 -> 228;
                case 202 -> 139;
                case 203 -> 205;
                case 204 -> 66;
                case 205 -> 214;
                case 206 -> 187;
                case 207 -> 129;
                case 208 -> 243;
                case 209 -> 27;
                case 210 -> 206;
                case 211 -> 92;
                case 212 -> 13;
                case 213 -> 254;
                case 214 -> 166;
                case 215 -> 70;
                case 216 -> 198;
                case 217 -> 67;
                case 218 -> 12;
                case 219 -> 53;
                case 220 -> 172;
                case 221 -> 128;
                case 222 -> 54;
                case 223 -> 102;
                case 224 -> 71;
                case 225 -> 124;
                case 226 -> 164;
                case 227 -> 83;
                case 228 -> 234;
                case 229 -> 117;
                case 230 -> 199;
                case 231 -> 248;
                case 232 -> 93;
                case 233 -> 23;
                case 234 -> 233;
                case 235 -> 51;
                case 236 -> 194;
                case 237 -> 29;
                case 238 -> 120;
                case 239 -> 230;
                case 240 -> 193;
                case 241 -> 210;
                case 242 -> 105;
                case 243 -> 188;
                case 244 -> 121;
                case 245 -> 229;
                case 246 -> 45;
                case 247 -> 8;
                case 248 -> 74;
                case 249 -> 26;
                case 250 -> 200;
                case 251 -> 58;
                case 252 -> 152;
                case 253 -> 80;
                case 254 -> 143;
                default -> 96;
            };
            // Two running keys come from the low and high bytes of key2 ^ key3, each lowered by
            // the offset modulo 256; for example a low byte of 10 with an offset of 40 gives -30,
            // which is corrected to 226.
            int j = key2 ^ key3;
            int ap = (j & 0xFF) - offset;
            if (ap < 0) {
                ap += 256;
            }
            int ap2 = ((j & 0xFFFF) >>> 8) - offset;
            if (ap2 < 0) {
                ap2 += 256;
            }
            // Even positions use the first running key and odd positions the second, so the text
            // is decoded as two interleaved streams.
            for (int i = 0; i < encoded.length; i++) {
                if (i % 2 == 0) {
                    encoded[i] = (char) (encoded[i] ^ ap);
                    // An 8-bit rotate right by three followed by an XOR with the char just
                    // decoded, so each key depends on every earlier char of its stream; for
                    // example a key of 1 becomes 32 before the XOR.
                    ap = ((ap >>> 3) | (ap << 5)) ^ (int) encoded[i];
                    ap = ap & 0xFF;
                } else {
                    encoded[i] = (char) (encoded[i] ^ ap2);
                    ap2 = ((ap2 >>> 3) | (ap2 << 5)) ^ (int) encoded[i];
                    ap2 = ap2 & 0xFF;
                }
            }
            // Cached so each slot is decoded once; later calls return the stored instance.
            decodedStrings[h] = new String(encoded).intern();
        }
        return decodedStrings[h];
    }
}
