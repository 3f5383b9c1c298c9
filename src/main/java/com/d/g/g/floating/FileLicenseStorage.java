/*
 * Stores a license key in a file and reads it back. Text is written as two header bytes, then each
 * char as its low byte followed by its high byte. save picks one of three layouts by the runtime
 * type of the key: a prefix then plain text, a prefix then an encoded byte form of a BinaryRecord,
 * or a prefix then the key text. loadSilently and load read readPath back, strip a prefix and
 * build a record from the rest, with load falling back to a property name, an environment variable
 * and a system property. Every literal string comes from a static table that decrypt decodes
 * lazily and caches, so the static initializer must fill that table before anything calls decrypt.
 */
package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.product.core.licensing.LicenseException;
import com.core.plugin.licensing.ListItem;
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
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps a license key in a file made of two header bytes followed by little-endian UTF-16 characters.
 */
public final class FileLicenseStorage implements LicenseDelegate {

    /**
     * Only its descriptor is used, by createLicense, and the whole object goes to
     * RecordFactory.create in decodeRecord.
     */
    @NotNull
    private final ListItem    context;
    /**
     * Both dates are handed unchanged to every record built when loading; save never writes them.
     */
    private final Date        issueDate;
    private final Date        expiryDate;
    /**
     * The file that readContents reads; it is separate from filePath, and exists() checks filePath
     * only, so the two can point at different files.
     */
    private final String      readPath;
    /**
     * The file that save, exists and delete work on.
     */
    private final String      filePath;
    /**
     * The first fallback in load when the file cannot be read; null or empty moves on to the
     * environment variable.
     */
    private final String      propertyName;

    /**
     * These four constants are decoded in the static initializer, after the table is in place.
     */
    @NonNls private static final String KEY_PATH;
    @NonNls private static final String KEY_VERSION;
    @NonNls private static final String KEY_FEATURES;
    @NonNls private static final String KEY_HASH;

    /**
     * The logger's name comes from the table, so it is assigned only after the table is built.
     */
    private final static Logger LOGGER;

    // encrypted string table and the cache of its decrypted entries
    private static final String[] encryptedStrings;
    /**
     * Parallel to encryptedStrings with the same 24 slots; a null slot means that entry has not
     * been decoded yet.
     */
    private static final String[] decryptedStrings;

    static {
        // Each decrypt call in this block passes the low 32 bits of this value as its key.
        final long key = 11236276265526L;
        // There are 24 slots, one per chunk; a 25th chunk would throw
        // ArrayIndexOutOfBoundsException at the count++ store.
        final String[] strings = new String[24];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int chunkLength = 4;
        // Starting at -1 lets position++ begin the first chunk at index 0. After a chunk, position
        // += chunkLength lands on the char that holds the next chunk's length, and the next ++
        // steps past it. With chunkLength 4, chars 0..3 are read, position becomes 4, charAt(4)
        // gives the next length, and that chunk starts at 5.
        int position = -1;
        // The two passes use different masks, 87 for the first blob and 13 for the second.
        int mask = 87;
        boolean lastBlob = false;
        while ( true ) {
            position++;
            final char[] chars = blob.substring( position, position + chunkLength ).toCharArray();
            int index = 0;
            // every chunk is unmasked at least once, also when shorter than two chars
            do {
                final int salt;
                // The salt repeats with period 7 over the position inside the chunk. Each char is
                // XORed with mask ^ salt, so in the first pass index 0 uses 87 ^ 103 = 48.
                switch ( index % 7 ) {
                    case 0: salt = 103; break;
                    case 1: salt = 95; break;
                    case 2: salt = 86; break;
                    case 3: salt = 1; break;
                    case 4: salt = 93; break;
                    case 5: salt = 89; break;
                    default: salt = 31; break;
                }
                chars[ index ] = (char) ( chars[ index ] ^ ( mask ^ salt ) );
                index++;
            } while ( index < chars.length );
            // Interning makes equal table entries share one instance.
            strings[ count++ ] = new String( chars ).intern();
            position += chunkLength;
            // While chars remain in the current blob, the char at position gives the length of the
            // next chunk.
            if ( position < blobLength ) {
                chunkLength = blob.charAt( position );
                continue;
            }
            // Finishing the second blob ends the loop; finishing the first switches to the second
            // with chunk length 18 and mask 13.
            if ( lastBlob ) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            chunkLength = 18;
            position = -1;
            mask = 13;
            lastBlob = true;
        }
        // The table has to be assigned here, before the decrypt calls below, because decrypt reads
        // both arrays.
        encryptedStrings = strings;
        decryptedStrings = new String[24];
        // The first argument, XORed with the key, picks the table slot; the second, XORed with the
        // key, seeds the per-char keys.
        KEY_PATH = decrypt( -641805756, 641818381, (int) key );
        KEY_VERSION = decrypt( -641805755, 641810450, (int) key );
        KEY_FEATURES = decrypt( -641805754, -641813819, (int) key );
        KEY_HASH = decrypt( -641805753, 641801572, (int) key );
        LOGGER = Logger.getInstance( decrypt( -641849790 - -(char) -21475, 641849790 - 24291, (int) key ) );
    }

    /**
     * Only stores its arguments; no file is touched until a method is called.
     */
    public FileLicenseStorage( @NotNull final ListItem context,
                               final Date issueDate,
                               final Date expiryDate,
                               @Nullable @NonNls final String propertyName,
                               @NonNls final String readPath,
                               @NonNls final String filePath ) {
        this.context = context;
        this.readPath = readPath;
        this.filePath = filePath;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.propertyName = propertyName;
    }

    @Override
    public boolean exists() {
        return new File( filePath ).exists();
    }

    @Override
    public boolean delete() {
        // Returns FileUtil.delete's result for filePath, leaving readPath alone.
        return FileUtil.delete( new File( filePath ) );
    }

    /**
     * Opening the stream truncates an existing file, so a failure after that point leaves only
     * what was already written. Any Throwable, including IOException, is logged and rethrown
     * wrapped in StorageException.
     */
    @Override
    public void save( final FeedbackSettings key ) throws Fault {
        final long seed = 73410011551298L;
        try {
            try ( final OutputStream out = new BufferedOutputStream( new FileOutputStream( filePath ) ) ) {
                // These two header bytes are read and discarded by readContents.
                out.write( 0xFF );
                out.write( 0xFF );

                // The instanceof checks run in this order, so a key that is both a TextRecord and
                // a later type takes the first layout. A key matching none of the three leaves a
                // file holding only the header.
                if ( key instanceof TextRecord ) {
                    final TextRecord record = ( (TextRecord) key );
                    final String code = record.getText();
                    // The prefix and the text go out as one string, so parseLicenseText on the
                    // read side sees them joined.
                    writeString( out, decrypt( -430564950 - -(char) -13190, -430564950 - -(char) -23103, (int) seed ) + code );
                } else if ( key instanceof BinaryRecord ) {
                    // First the prefix, then an object from a reflective static call whose second
                    // method turns the encoded bytes into the text that is written.
                    writeString( out, decrypt( -430564950 - -(char) -13189, -430564950 - -(char) -23551, (int) seed ) );
                    final Object encoder;
                    try {
                        encoder = MethodTable.lookup( 6231485583919681444L, seed ).invoke( null, MethodTable.noArgs() );
                    } catch (final InvocationTargetException e) {
                        // Unwrapping passes the real cause to the outer catch, so the log shows
                        // its message and not the reflective wrapper's.
                        throw e.getTargetException();
                    }
                    final byte[] bytes = encodeRecord( (BinaryRecord) key );
                    final String text;
                    try {
                        text = (String) MethodTable.lookup( 6209046792750450810L, seed ).invoke( encoder, MethodTable.args( bytes ) );
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    writeString( out, text );
                } else if ( key instanceof LicenseSource ) {
                    // The prefix and the key text are written back to back with no separator, so a
                    // reader sees them as one run of chars.
                    writeString( out, decrypt( -430564950 - -(char) -13188, 430564950 - (char) -8368, (int) seed ) );
                    writeString( out, key.getKeyText() );
                }
            }
        } catch (final Throwable e) {
            // String concatenation shows a null message as "null".
            LOGGER.info( decrypt( -430564950 - -(char) -13187, 430564950 - 26901, (int) seed ) + e.getMessage() );
            throw new StorageException( this, e );
        }
    }

    /**
     * Writes version, features and the asset's text as three DataOutputStream UTF strings, each
     * with a two-byte length prefix. decodeRecord reads them back in this same order, so the two
     * must change together. writeUTF throws UTFDataFormatException when a string encodes to more
     * than 65535 bytes.
     */
    private static byte[] encodeRecord( final BinaryRecord key ) throws IOException {
        final long seed = 73151267909781L;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try ( final DataOutputStream data = new DataOutputStream( baos ) ) {
            data.writeUTF( key.getVersion() );
            // Null features are written as an empty string; the version is written as returned.
            data.writeUTF( emptyIfNull( key.getFeatures() ) );
            final EncodedAsset asset = key.getAsset();
            final String assetText;
            try {
                try {
                    assetText = (String) MethodTable.lookup( -5693603987797929945L, seed ).invoke( asset, MethodTable.noArgs() );
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (final Throwable e) {
                // Lets a checked Throwable from the reflective call leave a method that declares
                // only IOException.
                throw sneakyThrow( e );
            }
            data.writeUTF( emptyIfNull( assetText ) );
        }
        // The try block has closed and flushed the DataOutputStream into baos by now, so the array
        // holds all three strings.
        return baos.toByteArray();
    }

    private static String emptyIfNull( final String s ) {
        return s != null ? s : "";
    }

    /**
     * Writes each UTF-16 char as two bytes, low first, so 'A' (0x0041) becomes 0x41 then 0x00. No
     * length or terminator is written, and readContents reads until end of file.
     */
    private static void writeString( final OutputStream out, final String s ) throws IOException {
        for ( int i = 0; i < s.length(); i++ ) {
            final char c = s.charAt( i );
            out.write( (byte) ( c & 0xFF ) );
            out.write( (byte) ( ( c >> 8 ) & 0xFF ) );
        }
    }

    @Nullable
    @Override
    public FeedbackSettings loadSilently() {
        // A prefix that parseRecord does not recognise also ends in null, with nothing logged.
        try {
            return this.parseRecord( readContents() );
        } catch (final FileNotFoundException ignored) {
        } catch (final Throwable e) {
            // Any failure other than a missing file is logged by message only.
            logFailure( e );
        }
        return null;
    }

    @Nullable
    @Override
    public TextRecord load() {
        // If the file parses to null, the result is null and the fallbacks are not tried; they run
        // only when reading throws IOException.
        final long seed = 105120144005632L;
        try {
            return parseLicenseText( readContents() );
        } catch (IOException e) {
            // Order of sources: the constructor's property name, then an environment variable,
            // then a system property, each tried only while the previous one is null or empty.
            String property = propertyName;
            if ( property == null || property.isEmpty() ) {
                property = EnvironmentUtil.getValue( decrypt( -819449640 - 1656, 819449640 + 1731, (int) seed ) );
            }
            if ( property == null || property.isEmpty() ) {
                property = System.getProperty( decrypt( -819449640 - 1655, -819449640 - 7930, (int) seed ), null );
            }
            // A value of only blanks is trimmed to empty and treated the same as a missing one.
            if ( property == null ) return null;

            property = property.trim();
            if ( property.isEmpty() ) return null;
            // the prefix check ignores case, the key itself is passed on as it was given
            final String lowerCase = StringUtil.toLowerCase( property );

            // The value is accepted only if it starts with one of two prefixes; anything else
            // gives null.
            if ( !lowerCase.startsWith( decrypt( -819449640 - 1642, -819449640 - 8065, (int) seed ) )
                 && !lowerCase.startsWith( decrypt( -819449640 - 1641, -819449640 - -7012, (int) seed ) ) ) {
                return null;
            }
            return TextRecord.parse( property );
        } catch (Throwable e) {
            return null;
        }
    }

    @Nullable
    private static TextRecord parseLicenseText( final String s ) {
        final long seed = 53973369724050L;
        final StringTokenizer stringTokenizer = new StringTokenizer( s, decrypt( 1484236680 + (char) -31370, -1484236680 + -(char) -29594, (int) seed ) );
        if ( !stringTokenizer.hasMoreTokens() ) {
            return null;
        }
        final String token = stringTokenizer.nextToken();
        if ( token == null ) return null;
        if ( !token.startsWith( decrypt( 1484236680 + (char) -31369, 1484236680 + (char) -18856, (int) seed ) ) ) return null;
        // The prefix is decoded again only for its length; decrypt returns the cached string.
        return TextRecord.parse( token.substring( decrypt( 1484236680 + (char) -31369, 1484236680 + (char) -18856, (int) seed ).length() ) );
    }

    /**
     * Reads readPath, drops the first two bytes and rebuilds each char from a low byte and then a
     * high byte. Bytes FF FF 41 00 42 give "A", because a final unpaired byte is dropped, and an
     * empty file gives "".
     */
    private String readContents() throws IOException {
        try ( final InputStream in = new BufferedInputStream( new FileInputStream( readPath ) ) ) {
            // The header bytes are skipped without checking their value or whether they exist.
            in.read();
            in.read();

            final StringBuilder sb = new StringBuilder();
            while ( true ) {
                final int c1 = in.read();
                if ( c1 == -1 ) break;
                final int c2 = in.read();
                if ( c2 == -1 ) break;
                sb.append( (char) ( ( c2 << 8 ) + c1 ) );
            }
            return sb.toString();
        }
    }

    private LicenseRecord createLicense( final String code,
                                         final Date issueDate,
                                         final Date expiryDate ) {
        final long seed = 71529947713552L;
        try {
            return new LicenseRecord( code, context.getDescriptor(), issueDate, expiryDate );
        } catch (final LicenseException e) {
            final String details = e.getDetails();
            final StringBuilder sb = new StringBuilder( e.getMessage() );
            if ( details != null ) {
                sb.append( decrypt( -1562354400 - -858, -1562354400 - 8418, (int) seed ) ).append( details );
            }
            LOGGER.info( sb.toString() );
            return null;
        }
    }

    @Nullable
    private FeedbackSettings parseRecord( final String s ) {
        final long seed = 136876462394327L;
        if ( s.startsWith( decrypt( -149681940 - -(char) -3383, 149681940 - (char) -13059, (int) seed ) ) ) {
            // The issue date comes from the parameter-free field reference and the expiry from
            // this.expiryDate; both are the stored fields.
            return decodeRecord( s.substring( decrypt( -149681940 - -(char) -3383, 149681940 - (char) -13059, (int) seed ).length() ), issueDate, this.expiryDate );
        } else if ( s.startsWith( decrypt( -149681940 - -(char) -3384, 149681940 - (char) -10657, (int) seed ) ) ) {
            return createLicense( s.substring( decrypt( -149681940 - -(char) -3384, 149681940 - (char) -10657, (int) seed ).length() ), this.issueDate, this.expiryDate );
        }
        return null;
    }

    private BinaryRecord decodeRecord( final String s,
                                       final Date issueDate,
                                       final Date expiryDate ) {
        final long seed = 82012297145337L;
        try {
            final Object decoder;
            try {
                decoder = MethodTable.lookup( -6066815275619070083L, seed ).invoke( null, MethodTable.noArgs() );
            } catch (final InvocationTargetException e) {
                // Unwrapping puts the real cause into the catch blocks below, so a
                // LicenseException thrown inside the reflective call gets the detailed log.
                throw e.getTargetException();
            }
            final byte[] bytes;
            try {
                bytes = (byte[]) MethodTable.lookup( -6083875079457756541L, seed ).invoke( decoder, MethodTable.args( s ) );
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            try ( final DataInputStream data = new DataInputStream( new ByteArrayInputStream( bytes ) ) ) {
                final String version = data.readUTF();
                final String features = data.readUTF();
                // The third string is the asset's text that encodeRecord wrote, rebuilt here into
                // an EncodedAsset.
                final String hash = data.readUTF();
                final EncodedAsset asset = new EncodedAsset( hash );
                return RecordFactory.create( features, version, context, issueDate, expiryDate, asset );
            }
        } catch (final LicenseException e) {
            final String details = e.getDetails();
            final StringBuilder sb = new StringBuilder( e.getMessage() );
            if ( details != null ) {
                sb.append( decrypt( 103414230 - (char) -8636, -103414230 - -(char) -12177, (int) seed ) ).append( details );
            }
            LOGGER.info( sb.toString() );
        } catch (final Throwable e) {
            // Any other failure, such as truncated bytes giving EOFException, is logged with a
            // fixed message and no cause.
            LOGGER.info( decrypt( 103414230 - (char) -8635, -103414230 - -(char) -16842, (int) seed ) );
        }
        return null;
    }

    private static void logFailure( final Throwable failure ) {
        // Logs only the message, without a stack trace; a null message is passed as is.
        LOGGER.info( failure.getMessage() );
    }

    @SuppressWarnings( { "unchecked", "all" } )
    private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable t ) throws T {
        throw (T) t;
    }

    // decrypts an entry of the string table once and caches it
    private static String decrypt( final int id, final int mask, final int key ) {
        // The slot comes from the low 16 bits of id ^ key ^ 0xFFFFB066 and must fall in 0..23, or
        // the array access throws.
        final int slot = ( id ^ key ^ 0xFFFFB066 ) & 0xFFFF;
        // The first call for a slot decodes and caches it; later calls for that slot return the
        // cache, whatever mask and key they pass.
        if ( decryptedStrings[ slot ] == null ) {
            final char[] chars = encryptedStrings[ slot ].toCharArray();
            int r;
            // The low byte of the still-encoded first char picks an offset from a table of 256
            // cases, the default covering 255.
            switch ( chars[0] & 0xFF ) {
                case 0: r = 78; break;
                case 1: r = 170; break;
                case 2: r = 152; break;
                case 3: r = 80; break;
                case 4: r = 229; break;
                case 5: r = 200; break;
                case 6: r = 206; break;
                case 7: r = 9; break;
                case 8: r = 248; break;
                case 9: r = 124; break;
                case 10: r = 17; break;
                case 11: r = 20; break;
                case 12: r = 89; break;
                case 13: r = 108; break;
                case 14: r = 45; break;
                case 15: r = 43; break;
                case 16: r = 114; break;
                case 17: r = 208; break;
                case 18: r = 36; break;
                case 19: r = 12; break;
                case 20: r = 225; break;
                case 21: r = 122; break;
                case 22: r = 254; break;
                case 23: r = 82; break;
                case 24: r = 174; break;
                case 25: r = 76; break;
                case 26: r = 60; break;
                case 27: r = 127; break;
                case 28: r = 202; break;
                case 29: r = 237; break;
                case 30: r = 181; break;
                case 31: r = 105; break;
                case 32: r = 224; break;
                case 33: r = 139; break;
                case 34: r = 34; break;
                case 35: r = 231; break;
                case 36: r = 253; break;
                case 37: r = 197; break;
                case 38: r = 81; break;
                case 39: r = 241; break;
                case 40: r = 173; break;
                case 41: r = 222; break;
                case 42: r = 220; break;
                case 43: r = 156; break;
                case 44: r = 223; break;
                case 45: r = 212; break;
                case 46: r = 215; break;
                case 47: r = 23; break;
                case 48: r = 58; break;
                case 49: r = 99; break;
                case 50: r = 255; break;
                case 51: r = 104; break;
                case 52: r = 129; break;
                case 53: r = 201; break;
                case 54: r = 52; break;
                case 55: r = 214; break;
                case 56: r = 110; break;
                case 57: r = 67; break;
                case 58: r = 143; break;
                case 59: r = 100; break;
                case 60: r = 137; break;
                case 61: r = 109; break;
                case 62: r = 29; break;
                case 63: r = 232; break;
                case 64: r = 123; break;
                case 65: r = 228; break;
                case 66: r = 168; break;
                case 67: r = 112; break;
                case 68: r = 1; break;
                case 69: r = 0; break;
                case 70: r = 176; break;
                case 71: r = 96; break;
                case 72: r = 133; break;
                case 73: r = 148; break;
                case 74: r = 14; break;
                case 75: r = 79; break;
                case 76: r = 126; break;
                case 77: r = 251; break;
                case 78: r = 44; break;
                case 79: r = 33; break;
                case 80: r = 62; break;
                case 81: r = 136; break;
                case 82: r = 28; break;
                case 83: r = 216; break;
                case 84: r = 37; break;
                case 85: r = 74; break;
                case 86: r = 189; break;
                case 87: r = 84; break;
                case 88: r = 172; break;
                case 89: r = 177; break;
                case 90: r = 163; break;
                case 91: r = 159; break;
                case 92: r = 249; break;
                case 93: r = 190; break;
                case 94: r = 63; break;
                case 95: r = 161; break;
                case 96: r = 68; break;
                case 97: r = 162; break;
                case 98: r = 194; break;
                case 99: r = 115; break;
                case 100: r = 186; break;
                case 101: r = 150; break;
                case 102: r = 91; break;
                case 103: r = 187; break;
                case 104: r = 146; break;
                case 105: r = 16; break;
                case 106: r = 221; break;
                case 107: r = 235; break;
                case 108: r = 35; break;
                case 109: r = 157; break;
                case 110: r = 144; break;
                case 111: r = 233; break;
                case 112: r = 59; break;
                case 113: r = 193; break;
                case 114: r = 209; break;
                case 115: r = 204; break;
                case 116: r = 85; break;
                case 117: r = 8; break;
                case 118: r = 15; break;
                case 119: r = 227; break;
                case 120: r = 106; break;
                case 121: r = 167; break;
                case 122: r = 138; break;
                case 123: r = 234; break;
                case 124: r = 175; break;
                case 125: r = 188; break;
                case 126: r = 50; break;
                case 127: r = 239; break;
                case 128: r = 42; break;
                case 129: r = 54; break;
                case 130: r = 121; break;
                case 131: r = 3; break;
                case 132: r = 141; break;
                case 133: r = 184; break;
                case 134: r = 243; break;
                case 135: r = 147; break;
                case 136: r = 4; break;
                case 137: r = 24; break;
                case 138: r = 120; break;
                case 139: r = 117; break;
                case 140: r = 6; break;
                case 141: r = 213; break;
                case 142: r = 38; break;
                case 143: r = 77; break;
                case 144: r = 103; break;
                case 145: r = 69; break;
                case 146: r = 205; break;
                case 147: r = 149; break;
                case 148: r = 135; break;
                case 149: r = 39; break;
                case 150: r = 107; break;
                case 151: r = 70; break;
                case 152: r = 219; break;
                case 153: r = 92; break;
                case 154: r = 246; break;
                case 155: r = 88; break;
                case 156: r = 171; break;
                case 157: r = 153; break;
                case 158: r = 55; break;
                case 159: r = 236; break;
                case 160: r = 56; break;
                case 161: r = 27; break;
                case 162: r = 57; break;
                case 163: r = 166; break;
                case 164: r = 66; break;
                case 165: r = 198; break;
                case 166: r = 203; break;
                case 167: r = 131; break;
                case 168: r = 242; break;
                case 169: r = 178; break;
                case 170: r = 119; break;
                case 171: r = 195; break;
                case 172: r = 116; break;
                case 173: r = 21; break;
                case 174: r = 238; break;
                case 175: r = 71; break;
                case 176: r = 185; break;
                case 177: r = 155; break;
                case 178: r = 31; break;
                case 179: r = 19; break;
                case 180: r = 211; break;
                case 181: r = 179; break;
                case 182: r = 196; break;
                case 183: r = 140; break;
                case 184: r = 25; break;
                case 185: r = 151; break;
                case 186: r = 182; break;
                case 187: r = 154; break;
                case 188: r = 113; break;
                case 189: r = 142; break;
                case 190: r = 46; break;
                case 191: r = 226; break;
                case 192: r = 51; break;
                case 193: r = 61; break;
                case 194: r = 183; break;
                case 195: r = 145; break;
                case 196: r = 250; break;
                case 197: r = 83; break;
                case 198: r = 93; break;
                case 199: r = 230; break;
                case 200: r = 2; break;
                case 201: r = 245; break;
                case 202: r = 40; break;
                case 203: r = 164; break;
                case 204: r = 101; break;
                case 205: r = 49; break;
                case 206: r = 41; break;
                case 207: r = 73; break;
                case 208: r = 128; break;
                case 209: r = 97; break;
                case 210: r = 86; break;
                case 211: r = 207; break;
                case 212: r = 5; break;
                case 213: r = 32; break;
                case 214: r = 244; break;
                case 215: r = 247; break;
                case 216: r = 65; break;
                case 217: r = 102; break;
                case 218: r = 64; break;
                case 219: r = 72; break;
                case 220: r = 30; break;
                case 221: r = 7; break;
                case 222: r = 191; break;
                case 223: r = 48; break;
                case 224: r = 130; break;
                case 225: r = 125; break;
                case 226: r = 26; break;
                case 227: r = 252; break;
                case 228: r = 132; break;
                case 229: r = 13; break;
                case 230: r = 165; break;
                case 231: r = 199; break;
                case 232: r = 90; break;
                case 233: r = 169; break;
                case 234: r = 47; break;
                case 235: r = 160; break;
                case 236: r = 18; break;
                case 237: r = 210; break;
                case 238: r = 158; break;
                case 239: r = 94; break;
                case 240: r = 10; break;
                case 241: r = 22; break;
                case 242: r = 217; break;
                case 243: r = 218; break;
                case 244: r = 118; break;
                case 245: r = 95; break;
                case 246: r = 11; break;
                case 247: r = 180; break;
                case 248: r = 134; break;
                case 249: r = 111; break;
                case 250: r = 240; break;
                case 251: r = 98; break;
                case 252: r = 87; break;
                case 253: r = 75; break;
                case 254: r = 53; break;
                default: r = 192; break;
            }
            final int offset = r;
            final int combined = ( mask ^ key );
            // Even positions start from the low byte of mask ^ key and odd positions from its
            // second byte, each reduced by the offset and wrapped into 0..255; a low byte of 16
            // with offset 20 gives -4, then 252.
            int evenKey = ( ( combined & 0xFF ) - offset );
            if ( evenKey < 0 ) { evenKey += 256; }
            int oddKey = ( ( ( combined & 0xFFFF ) >>> 8 ) - offset );
            if ( oddKey < 0 ) { oddKey += 256; }
            // Each key is rotated right by three bits within a byte and XORed with the char just
            // decoded at the same parity, so chars must be decoded in order from index 0. A key of
            // 0x01 rotates to 0x20 before the XOR.
            for ( int i = 0; i < chars.length; i++ ) {
                if ( ( ( i % 2 ) == 0 ) ) {
                    chars[ i ] ^= evenKey;
                    evenKey = ( evenKey >>> 3 | evenKey << 5 ) ^ chars[ i ];
                    // The shift left can push bits past eight, and this mask keeps the key to one
                    // byte.
                    evenKey &= 0xFF;
                } else {
                    chars[ i ] ^= oddKey;
                    oddKey = ( oddKey >>> 3 | oddKey << 5 ) ^ chars[ i ];
                    oddKey &= 0xFF;
                }
            }
            // Interned like the table entries, so repeated lookups share one instance.
            decryptedStrings[ slot ] = new String( chars ).intern();
        }
        return decryptedStrings[ slot ];
    }
}
