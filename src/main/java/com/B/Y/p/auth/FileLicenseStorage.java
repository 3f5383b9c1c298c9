package com.B.Y.p.auth;

import com.app.common.model.ErrorReport;
import com.app.licensing.core.LicenseContext;
import com.app.licensing.core.LicenseException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileLicenseStorage implements LicenseStorage {
    private static final Logger LOG;
    private final String sourcePath;
    private final String targetPath;
    private final String label;
    private final Date startDate;
    private final Date endDate;
    private static final String PRIMARY_NAME;
    private static final String SECONDARY_NAME;
    private static final String TERTIARY_NAME;
    private static final String QUATERNARY_NAME;
    @NotNull
    private final LicenseContext context;
    private static final String[] ENCODED_STRINGS;
    private static final String[] DECODED_STRINGS;

    static {
        long seed = 114125532310084L;
        String[] table = new String[24];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int pos = -1;
        int key = 45;
        boolean lastPart = false;
        // Unpacks the string table chunk by chunk; each chunk is followed by the length of the next one
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 8;
                        break;
                    case 1:
                        mask = 123;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 41;
                        break;
                    case 4:
                        mask = 45;
                        break;
                    case 5:
                        mask = 104;
                        break;
                    default:
                        mask = 68;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0012';
            pos = -1;
            key = 107;
            lastPart = true;
        }
        ENCODED_STRINGS = table;
        DECODED_STRINGS = new String[24];
        PRIMARY_NAME = decode(-338675063, -338685221, (int) seed);
        SECONDARY_NAME = decode(-338675064, -338679260, (int) seed);
        TERTIARY_NAME = decode(-338675061, -338664530, (int) seed);
        QUATERNARY_NAME = decode(-338675062, -338671279, (int) seed);
        LOG = Logger.getInstance(decode(-338684880 - -9826, 338684880 - 8609, (int) seed));
    }

    public FileLicenseStorage(@NotNull LicenseContext context, Date startDate, Date endDate, @Nullable String label, @NonNls String sourcePath, @NonNls String targetPath) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.startDate = startDate;
        this.endDate = endDate;
        this.label = label;
    }

    @Override
    public boolean exists() {
        File file = new File(this.targetPath);
        return file.exists();
    }

    @Override
    public boolean delete() {
        File file = new File(this.targetPath);
        return FileUtil.delete(file);
    }

    @Override
    public void save(ErrorReport desc) throws LicenseStorageException {
        long seed = 27595778701275L;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(this.targetPath));
            Throwable t = null;

            try {
                os.write(255);
                os.write(255);
                if (desc instanceof TextLicense) {
                    String body = ((TextLicense) desc).getKeyText();
                    writeString(os, decode(613800810 + 19352, 613800810 + (char) -24449, (int) seed) + body);
                } else if (desc instanceof LicenseRecord) {
                    writeString(os, decode(613800810 + 19353, -613800810 - 12157, (int) seed));
                    // The encoder and its method are resolved reflectively
                    Object[] noArgs = MethodTable.noArgs();
                    Method factory = MethodTable.find(4026848224460791233L, seed);
                    Object encoder;
                    try {
                        encoder = factory.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] data = MethodTable.argsOf(serialize((LicenseRecord) desc));
                    Method encode = MethodTable.find(4013814307311143216L, seed);
                    String strData;
                    try {
                        strData = (String) encode.invoke(encoder, data);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    writeString(os, strData);
                } else if (desc instanceof ErrorContext) {
                    writeString(os, decode(613800810 + 19350, 613800810 + 15796, (int) seed));
                    writeString(os, desc.getContent());
                }
            } catch (Throwable failure) {
                t = failure;
                throw failure;
            } finally {
                if (os != null) {
                    if (t != null) {
                        try {
                            os.close();
                        } catch (Throwable closeFailure) {
                            t.addSuppressed(closeFailure);
                        }
                    } else {
                        os.close();
                    }
                }

            }
        } catch (Throwable t) {
            LOG.info(decode(613800810 + 19351, -613800810 - 14982, (int) seed) + t.getMessage());
            throw new LicenseStorageError(this, t);
        }
    }

    private static byte[] serialize(LicenseRecord record) throws IOException {
        try {
            long seed = 26176230043999L;
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(s);
            Throwable t = null;

            try {
                d.writeUTF(record.getLicenseeId());
                String str = record.getSerialNumber();
                if (str == null) {
                    str = "";
                }

                d.writeUTF(str);
                EncodedAsset asset = record.getEncodedAsset();
                Object[] noArgs = MethodTable.noArgs();
                Method assetText = MethodTable.find(-5677214007263756379L, seed);
                String s1;
                try {
                    s1 = (String) assetText.invoke(asset, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (s1 == null) {
                    s1 = "";
                }

                d.writeUTF(s1);
            } catch (Throwable failure) {
                t = failure;
                throw failure;
            } finally {
                if (d != null) {
                    if (t != null) {
                        try {
                            d.close();
                        } catch (Throwable closeFailure) {
                            t.addSuppressed(closeFailure);
                        }
                    } else {
                        d.close();
                    }
                }

            }

            return s.toByteArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private ErrorReport parseRecordLine(String line) {
        long seed = 13165036927774L;
        if (line.startsWith(decode(962184870 - 23267, 962184870 - 28706, (int) seed))) {
            return this.decodeRecord(line.substring(decode(962184870 - 23267, 962184870 - 28706, (int) seed).length()), this.startDate, this.endDate);
        } else if (line.startsWith(decode(962184870 - 23268, 962184870 - 19086, (int) seed))) {
            return this.createLicense(line.substring(decode(962184870 - 23268, 962184870 - 19086, (int) seed).length()), this.startDate, this.endDate);
        } else {
            return null;
        }
    }

    // Writes each char as two bytes, low byte first
    private static void writeString(OutputStream os, String str) throws IOException {
        for(int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            byte lower = (byte)(ch & 255);
            byte upper = (byte)(ch >> 8 & 255);
            os.write(lower);
            os.write(upper);
        }

    }

    @Override
    @Nullable
    public ErrorReport loadFallback() {
        try {
            return this.parseRecordLine(this.readFile());
        } catch (FileNotFoundException e) {
            return null;
        } catch (Throwable t) {
            LOG.info(t.getMessage());
            return null;
        }
    }

    @Override
    @Nullable
    public TextLicense load() {
        long seed = 99438020195799L;
        try {
            return parseTextLicense(this.readFile());
        } catch (IOException e) {
            String licensePath = this.label;
            if (licensePath == null || licensePath.isEmpty()) {
                licensePath = EnvironmentUtil.getValue(decode(937412640 - (char) -7400, -937412640 - -(char) -126, (int) seed));
            }

            if (licensePath == null || licensePath.isEmpty()) {
                licensePath = System.getProperty(decode(937412640 - (char) -7401, 937412640 - (char) -6724, (int) seed), (String)null);
            }

            if (licensePath == null) {
                return null;
            } else {
                licensePath = licensePath.trim();
                if (licensePath.isEmpty()) {
                    return null;
                } else {
                    // Prefixes are matched case-insensitively, the original text is kept
                    String lowerPath = StringUtil.toLowerCase(licensePath);
                    if (!lowerPath.startsWith(decode(937412640 - (char) -7398, -937281570 + -(char) -16693, (int) seed))
                            && !lowerPath.startsWith(decode(937412640 - (char) -7399, -937281570 + -(char) -7243, (int) seed))) {
                        return null;
                    } else {
                        return TextLicense.fromText(licensePath);
                    }
                }
            }
        } catch (Throwable t) {
            return null;
        }
    }

    @Nullable
    private static TextLicense parseTextLicense(String data) {
        try {
            long seed = 34217265357813L;
            StringTokenizer tokens = new StringTokenizer(data, decode(-739103730 - -18200, 739103730 + 2426, (int) seed));
            Object[] noArgs = MethodTable.noArgs();
            Method hasTokens = MethodTable.find(7177814430827541498L, seed);
            boolean more;
            try {
                more = (Boolean) hasTokens.invoke(tokens, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (!more) {
                return null;
            } else {
                Object[] nextArgs = MethodTable.noArgs();
                Method nextToken = MethodTable.find(7177866777776175429L, seed);
                String marker;
                try {
                    marker = (String) nextToken.invoke(tokens, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (marker != null && marker.startsWith(decode(-739103730 - -18201, -739103730 - -18809, (int) seed))) {
                    String body = marker.substring(decode(-739103730 - -18201, -739103730 - -18809, (int) seed).length());
                    return TextLicense.fromText(body);
                } else {
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reads two-byte chars, low byte first, after skipping the two leading marker bytes
    private String readFile() throws IOException {
        InputStream inputStream = new BufferedInputStream(new FileInputStream(this.sourcePath));
        Throwable t = null;

        String result;
        try {
            inputStream.read();
            inputStream.read();
            StringBuilder sb = new StringBuilder();

            while(true) {
                int loByte = inputStream.read();
                if (loByte == -1) {
                    result = sb.toString();
                    break;
                }

                int hiByte = inputStream.read();
                if (hiByte == -1) {
                    result = sb.toString();
                    break;
                }

                char ch = (char)((hiByte << 8) + loByte);
                sb.append(ch);
            }
        } catch (Throwable failure) {
            t = failure;
            throw failure;
        } finally {
            if (inputStream != null) {
                if (t != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeFailure) {
                        t.addSuppressed(closeFailure);
                    }
                } else {
                    inputStream.close();
                }
            }

        }

        return result;
    }

    private LicenseRecordImpl createLicense(String line, Date startDate, Date endDate) {
        long seed = 990808076793L;
        try {
            return new LicenseRecordImpl(line, this.context.document(), startDate, endDate);
        } catch (LicenseException e) {
            String cause = e.getReason();
            StringBuilder buffer = new StringBuilder(e.getMessage());
            if (cause != null) {
                buffer.append(decode(-1329311940 + -(char) -4592, -1329443010 - -(char) -15936, (int) seed)).append(cause);
            }

            LOG.info(buffer.toString());
            return null;
        }
    }

    private LicenseRecord decodeRecord(String blob, Date startDate, Date endDate) {
        long seed = 101799663525101L;
        try {
            Object[] noArgs = MethodTable.noArgs();
            Method factory = MethodTable.find(6690690822771029688L, seed);
            Object decoder;
            try {
                decoder = factory.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] blobArgs = MethodTable.argsOf(blob);
            Method decodeMethod = MethodTable.find(6666585322231952171L, seed);
            byte[] bytes;
            try {
                bytes = (byte[]) decodeMethod.invoke(decoder, blobArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            DataInputStream d = new DataInputStream(new ByteArrayInputStream(bytes));
            Throwable t = null;

            LicenseRecord record;
            try {
                String licenseeId = d.readUTF();
                String serialNumber = d.readUTF();
                String mask = d.readUTF();
                record = LicenseFactory.create(serialNumber, licenseeId, this.context, startDate, endDate, new EncodedAsset(mask));
            } catch (Throwable failure) {
                t = failure;
                throw failure;
            } finally {
                if (d != null) {
                    if (t != null) {
                        try {
                            d.close();
                        } catch (Throwable closeFailure) {
                            t.addSuppressed(closeFailure);
                        }
                    } else {
                        d.close();
                    }
                }

            }

            return record;
        } catch (LicenseException e) {
            String cause = e.getReason();
            StringBuilder buffer = new StringBuilder(e.getMessage());
            if (cause != null) {
                buffer.append(decode(348646200 + 24833, -348646200 - 5466, (int) seed)).append(cause);
            }

            LOG.info(buffer.toString());
            return null;
        } catch (Throwable e) {
            LOG.info(decode(348646200 + 24834, -348646200 + -(char) -29725, (int) seed));
            return null;
        }
    }

    // Lazily decodes and caches an entry of the string table
    private static String decode(int id, int salt, int seed) {
        int index = (id ^ seed ^ 0x10d9) & 0xffff;
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 160; break;
                case 1: shift = 134; break;
                case 2: shift = 224; break;
                case 3: shift = 54; break;
                case 4: shift = 3; break;
                case 5: shift = 239; break;
                case 6: shift = 45; break;
                case 7: shift = 70; break;
                case 8: shift = 244; break;
                case 9: shift = 48; break;
                case 10: shift = 62; break;
                case 11: shift = 39; break;
                case 12: shift = 27; break;
                case 13: shift = 172; break;
                case 14: shift = 95; break;
                case 15: shift = 113; break;
                case 16: shift = 88; break;
                case 17: shift = 19; break;
                case 18: shift = 32; break;
                case 19: shift = 111; break;
                case 20: shift = 75; break;
                case 21: shift = 68; break;
                case 22: shift = 249; break;
                case 23: shift = 129; break;
                case 24: shift = 208; break;
                case 25: shift = 255; break;
                case 26: shift = 253; break;
                case 27: shift = 17; break;
                case 28: shift = 141; break;
                case 29: shift = 135; break;
                case 30: shift = 12; break;
                case 31: shift = 24; break;
                case 32: shift = 156; break;
                case 33: shift = 53; break;
                case 34: shift = 33; break;
                case 35: shift = 51; break;
                case 36: shift = 171; break;
                case 37: shift = 73; break;
                case 38: shift = 168; break;
                case 39: shift = 0; break;
                case 40: shift = 232; break;
                case 41: shift = 118; break;
                case 42: shift = 127; break;
                case 43: shift = 46; break;
                case 44: shift = 42; break;
                case 45: shift = 235; break;
                case 46: shift = 203; break;
                case 47: shift = 210; break;
                case 48: shift = 220; break;
                case 49: shift = 106; break;
                case 50: shift = 115; break;
                case 51: shift = 120; break;
                case 52: shift = 159; break;
                case 53: shift = 205; break;
                case 54: shift = 116; break;
                case 55: shift = 194; break;
                case 56: shift = 121; break;
                case 57: shift = 30; break;
                case 58: shift = 209; break;
                case 59: shift = 167; break;
                case 60: shift = 31; break;
                case 61: shift = 231; break;
                case 62: shift = 59; break;
                case 63: shift = 58; break;
                case 64: shift = 126; break;
                case 65: shift = 67; break;
                case 66: shift = 10; break;
                case 67: shift = 181; break;
                case 68: shift = 80; break;
                case 69: shift = 90; break;
                case 70: shift = 178; break;
                case 71: shift = 246; break;
                case 72: shift = 57; break;
                case 73: shift = 223; break;
                case 74: shift = 183; break;
                case 75: shift = 92; break;
                case 76: shift = 248; break;
                case 77: shift = 163; break;
                case 78: shift = 198; break;
                case 79: shift = 6; break;
                case 80: shift = 21; break;
                case 81: shift = 105; break;
                case 82: shift = 82; break;
                case 83: shift = 212; break;
                case 84: shift = 136; break;
                case 85: shift = 190; break;
                case 86: shift = 173; break;
                case 87: shift = 101; break;
                case 88: shift = 11; break;
                case 89: shift = 122; break;
                case 90: shift = 1; break;
                case 91: shift = 52; break;
                case 92: shift = 228; break;
                case 93: shift = 254; break;
                case 94: shift = 214; break;
                case 95: shift = 215; break;
                case 96: shift = 188; break;
                case 97: shift = 93; break;
                case 98: shift = 8; break;
                case 99: shift = 187; break;
                case 100: shift = 138; break;
                case 101: shift = 245; break;
                case 102: shift = 169; break;
                case 103: shift = 153; break;
                case 104: shift = 207; break;
                case 105: shift = 176; break;
                case 106: shift = 128; break;
                case 107: shift = 147; break;
                case 108: shift = 131; break;
                case 109: shift = 107; break;
                case 110: shift = 157; break;
                case 111: shift = 110; break;
                case 112: shift = 69; break;
                case 113: shift = 242; break;
                case 114: shift = 125; break;
                case 115: shift = 149; break;
                case 116: shift = 154; break;
                case 117: shift = 36; break;
                case 118: shift = 64; break;
                case 119: shift = 35; break;
                case 120: shift = 197; break;
                case 121: shift = 252; break;
                case 122: shift = 20; break;
                case 123: shift = 164; break;
                case 124: shift = 18; break;
                case 125: shift = 25; break;
                case 126: shift = 34; break;
                case 127: shift = 79; break;
                case 128: shift = 158; break;
                case 129: shift = 13; break;
                case 130: shift = 84; break;
                case 131: shift = 23; break;
                case 132: shift = 217; break;
                case 133: shift = 99; break;
                case 134: shift = 237; break;
                case 135: shift = 251; break;
                case 136: shift = 196; break;
                case 137: shift = 86; break;
                case 138: shift = 227; break;
                case 139: shift = 137; break;
                case 140: shift = 152; break;
                case 141: shift = 56; break;
                case 142: shift = 77; break;
                case 143: shift = 218; break;
                case 144: shift = 2; break;
                case 145: shift = 233; break;
                case 146: shift = 166; break;
                case 147: shift = 22; break;
                case 148: shift = 50; break;
                case 149: shift = 180; break;
                case 150: shift = 55; break;
                case 151: shift = 61; break;
                case 152: shift = 83; break;
                case 153: shift = 199; break;
                case 154: shift = 139; break;
                case 155: shift = 89; break;
                case 156: shift = 191; break;
                case 157: shift = 103; break;
                case 158: shift = 112; break;
                case 159: shift = 177; break;
                case 160: shift = 201; break;
                case 161: shift = 74; break;
                case 162: shift = 114; break;
                case 163: shift = 65; break;
                case 164: shift = 185; break;
                case 165: shift = 221; break;
                case 166: shift = 182; break;
                case 167: shift = 204; break;
                case 168: shift = 170; break;
                case 169: shift = 72; break;
                case 170: shift = 44; break;
                case 171: shift = 192; break;
                case 172: shift = 117; break;
                case 173: shift = 216; break;
                case 174: shift = 222; break;
                case 175: shift = 226; break;
                case 176: shift = 98; break;
                case 177: shift = 85; break;
                case 178: shift = 130; break;
                case 179: shift = 155; break;
                case 180: shift = 97; break;
                case 181: shift = 49; break;
                case 182: shift = 132; break;
                case 183: shift = 162; break;
                case 184: shift = 142; break;
                case 185: shift = 184; break;
                case 186: shift = 230; break;
                case 187: shift = 87; break;
                case 188: shift = 140; break;
                case 189: shift = 119; break;
                case 190: shift = 145; break;
                case 191: shift = 108; break;
                case 192: shift = 124; break;
                case 193: shift = 81; break;
                case 194: shift = 96; break;
                case 195: shift = 104; break;
                case 196: shift = 161; break;
                case 197: shift = 175; break;
                case 198: shift = 243; break;
                case 199: shift = 213; break;
                case 200: shift = 200; break;
                case 201: shift = 219; break;
                case 202: shift = 41; break;
                case 203: shift = 238; break;
                case 204: shift = 29; break;
                case 205: shift = 63; break;
                case 206: shift = 150; break;
                case 207: shift = 146; break;
                case 208: shift = 186; break;
                case 209: shift = 250; break;
                case 210: shift = 247; break;
                case 211: shift = 229; break;
                case 212: shift = 15; break;
                case 213: shift = 174; break;
                case 214: shift = 76; break;
                case 215: shift = 102; break;
                case 216: shift = 16; break;
                case 217: shift = 234; break;
                case 218: shift = 37; break;
                case 219: shift = 7; break;
                case 220: shift = 91; break;
                case 221: shift = 211; break;
                case 222: shift = 202; break;
                case 223: shift = 9; break;
                case 224: shift = 26; break;
                case 225: shift = 225; break;
                case 226: shift = 40; break;
                case 227: shift = 179; break;
                case 228: shift = 60; break;
                case 229: shift = 43; break;
                case 230: shift = 28; break;
                case 231: shift = 4; break;
                case 232: shift = 47; break;
                case 233: shift = 241; break;
                case 234: shift = 133; break;
                case 235: shift = 236; break;
                case 236: shift = 71; break;
                case 237: shift = 165; break;
                case 238: shift = 144; break;
                case 239: shift = 193; break;
                case 240: shift = 14; break;
                case 241: shift = 38; break;
                case 242: shift = 151; break;
                case 243: shift = 78; break;
                case 244: shift = 148; break;
                case 245: shift = 206; break;
                case 246: shift = 240; break;
                case 247: shift = 189; break;
                case 248: shift = 94; break;
                case 249: shift = 109; break;
                case 250: shift = 123; break;
                case 251: shift = 5; break;
                case 252: shift = 195; break;
                case 253: shift = 100; break;
                case 254: shift = 66; break;
                default: shift = 143; break;
            }
            int mixed = salt ^ seed;
            int low = (mixed & 0xff) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[j]) & 0xff;
                }
            }
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
