/*
 * Parses and checks a Base64-encoded binary entry, then exposes the cipher mode, package name,
 * value and extra bytes found in it. The static factories decode the text and call the private
 * constructor. The constructor runs three steps in a fixed order: a length check on the first four
 * bytes, a CRC32 check of everything from offset 12, then a section-by-section header parse. A
 * failed check throws SecurityKeyException, so no instance is returned. resetCipherMode caches
 * parsed entries by their source text and turns build failures into a fallback code.
 */
package crypto.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.zip.CRC32;

import codec.ByteConverter;

public class SecurityKeyEntry {
    /**
     * These tag strings are what the header must carry. Each factory passes one to the parser,
     * which rejects any header whose tag differs.
     */
    public static String constructorMode = "forConstructor";
    public static String methodMode = "forMethod";
    /**
     * Keyed by the string given to resetCipherMode. Only successful builds are stored, so a
     * failing string is parsed again on every call.
     */
    private static HashMap<String, SecurityKeyEntry> instanceCache = new HashMap();
    private Context context;
    String charset = "UTF-8";
    /**
     * header CRC校验开关
     */
    private boolean crcEnabled = true;
    /**
     * header 信息（num4(header length)+num8(CRC32 of content)+content）
     */
    private byte[] headerBytes = null;
    private String protocolPackageName = "";
    private String protocolValue = "";
    /**
     * 扩展字段，通过方法{@link #setExtraBytes(byte[])}设置
     */
    private byte[] extraBytes = new byte[0];
    /**
     * When this is empty or null, the header's package must equal the app's own package. Otherwise
     * the header's package must be a prefix of this value.
     */
    private String expectedPackage;
    private int cipherMode;  //0 no crypto, 1 sdk cipher, 2 app cipher

    /**
     * Rejects null or empty bytes with code 1000 before anything reads them. The array is kept by
     * reference.
     */
    private SecurityKeyEntry(Context context, String startersPackageName, byte[] headerBytes, boolean crcEnabled, String version) throws SecurityKeyException {
        if (headerBytes == null || headerBytes.length == 0) {
            throw new SecurityKeyException("Entry body must not be empty", 1000);
        }
        this.context = context;
        this.expectedPackage = startersPackageName;
        this.headerBytes = headerBytes;
        this.crcEnabled = crcEnabled;
        initialize(version);
    }

    /**
     * The version string serves both as the cache key and as the Base64 text decoded into the
     * entry. No package is expected, so the header must name this app's package. Returns the
     * parsed mode, or 4 when building throws SecurityKeyException, as it does for malformed
     * Base64.
     */
    public static int resetCipherMode(Context context, String version) {
        try {
            SecurityKeyEntry entry = instanceCache.get(version);
            if (entry == null) {
                entry = buildProtocolPackageForMethod(context, null, version);
                instanceCache.put(version, entry);
            }

            int cypherMode = entry.getCipherMode();
            SecurityLog.info("SecurityKey", "resetVivoCipher buildProtocolPackageForMethod cipherMode=" + cypherMode + "," + "mode" + "=" + SecurityKeyCipher.modeToString(cypherMode));
            return cypherMode;
        } catch (SecurityKeyException e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
            return 4;
        }
    }

    /**
     * Any value other than 0, 1 or 2 gives "UNKNOWN"; this includes the fallback 4 from
     * resetCipherMode.
     */
    public static String describeMode(int cipherMode) {
        switch (cipherMode) {
            case 0:
                return "NONE";
            case 1:
                return "SDK_PROTECTION";
            case 2:
                return "APP_PROTECTION";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * 按照协议构建协议包实例（构造器模式）
     * entryText为Base64编码的协议包
     */
    public static SecurityKeyEntry parseConstructorEntry(Context context, String entryText) throws SecurityKeyException {
        // Passes no expected package, so the header must name the app's own package.
        return buildProtocolPackageForConstructor(context, null, entryText);
    }

    private static SecurityKeyEntry create(Context context, String startersPackageName, byte[] headerBytes, boolean crcEnabled, String version) throws SecurityKeyException {
        return new SecurityKeyEntry(context, startersPackageName, headerBytes, crcEnabled, version);
    }

    /**
     * 按照协议构建协议包实例（构造器模式）
     * entryText为Base64编码的协议包
     */
    public static SecurityKeyEntry buildProtocolPackageForConstructor(Context context, String startersPackageName, String entryText) throws SecurityKeyException {
        try {
            // Malformed text makes decode throw IllegalArgumentException, which is logged and
            // rethrown as SecurityKeyException with code -1000.
            byte[] headerBytes = Base64.decode(entryText, Base64.NO_PADDING | Base64.NO_WRAP);
            return create(context, startersPackageName, headerBytes, true, constructorMode);
        } catch (IllegalArgumentException e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
            throw new SecurityKeyException(e.getMessage(), -1000);
        }
    }

    /**
     * 按照协议构建协议包实例（方法模式）
     * entryText为Base64编码的协议包
     */
    public static SecurityKeyEntry buildProtocolPackageForMethod(Context context, String startersPackageName, String entryText) throws SecurityKeyException {
        try {
            // Same path as the constructor variant, except that the header's tag must equal
            // methodMode.
            byte[] headerBytes = Base64.decode(entryText, Base64.NO_PADDING | Base64.NO_WRAP);
            return create(context, startersPackageName, headerBytes, true, methodMode);
        } catch (IllegalArgumentException e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
            throw new SecurityKeyException(e.getMessage(), -1000);
        }
    }

    /**
     * 初始化协议包
     */
    protected void initialize(String version) throws SecurityKeyException {
        /*1、解析数据长度*/
        parseHeaderLength();
        /*2、验证数据完整性*/
        verifyCrc();
        /*3、解析header*/
        try {
            // Runs only after the length and CRC checks pass. A charset failure here is only
            // logged, and the instance keeps whatever fields were already set.
            parseHeader(version);
        } catch (UnsupportedEncodingException e) {
            SecurityLog.errorWithCause("SecurityKey", "Error: " + e.getMessage(), e);
        }
    }

    /**
     * 解析协议版本
     */
    public void onVersionParsed(int version) {

    }

    /**
     * 解析协议标签
     */
    public void onTagParsed(String version) {

    }

    /**
     * 解析field中的其他业务字段
     */
    public void onFieldParsed(String fieldData) {

    }

    /**
     * 解析Trailer中的其他业务字段
     */
    public void onTrailerParsed(byte[] trailerBytes) {

    }

    /**
     * 为协议包设置扩展字段
     */
    public void setExtraBytes(byte[] extraBytes) {
        // Stores the array as given. parseHeader calls this when the optional extra section is
        // present.
        this.extraBytes = extraBytes;
    }

    public byte[] getHeaderBytes() {
        return headerBytes;
    }

    public void setCipherMode(int mode) {
        this.cipherMode = mode;
    }

    /**
     * 1、读取协议版本
     * protocol版本数据段长度2个字节
     *
     * @return 版本号
     */
    protected int readVersion() throws SecurityKeyException {
        // Bytes 12 and 13, just past the length and CRC fields, hold the version.
        byte[] versionBytes = new byte[2];
        System.arraycopy(headerBytes, 12, versionBytes, 0, 2);
        return ByteConverter.toInt(versionBytes);
    }

    /**
     * 解析header：cipherMode之后依次为带一字节长度前缀的tag、包名、field、value、扩展字段和trailer
     */
    protected void parseHeader(final String t) throws SecurityKeyException, UnsupportedEncodingException {
        // With tag length T, package length P and field length F, the layout is: mode at 14..17,
        // tag length byte at 18, tag from 19, package length byte at 19+T, package from 20+T,
        // field length byte at 20+T+P, field from 21+T+P. For example, tag "forMethod" has T=9, so
        // the package length byte is at 28 and the package starts at 29.
        int version = readVersion();
        if (version != 1) {
            throw new SecurityKeyException("Unsupported version of:" + version +
                    " for this Header + " + String.valueOf(SecurityKeyEntry.class), 181);
        }
        onVersionParsed(version);

        byte[] header = this.getHeaderBytes();
        // 19 bytes cover everything up to and including the tag length byte at offset 18.
        if (header.length < 19) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        byte[] modeBytes = new byte[4];
        System.arraycopy(header, 14, modeBytes, 0, 4);
        this.setCipherMode(ByteConverter.toInt(modeBytes));

        int tagLength = ByteConverter.toInt(new byte[]{header[18]});
        byte[] tagBytes = new byte[tagLength];
        // Needs room for the tag plus the package length byte after it, hence 20 + tagLength.
        if (header.length < 20 + tagLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(header, 19, tagBytes, 0, tagLength);
        String tag = new String(tagBytes, this.charset);
        if (!t.equals(tag)) {
            throw new SecurityKeyException("Unsupported tag=" + tag + " for this Header + " + String.valueOf(SecurityKeyEntry.class), 181);
        }
        this.onTagParsed(tag);

        int packageLength = ByteConverter.toInt(new byte[]{header[tagLength + 19]});
        byte[] packageBytes = new byte[packageLength];
        // Needs room for the package bytes plus the field length byte that follows them.
        if (header.length < tagLength + 21 + packageLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        int packageStart = tagLength + 20;
        System.arraycopy(header, packageStart, packageBytes, 0, packageLength);
        String protocolPackage = new String(packageBytes, this.charset);
        String appPackageName = this.context.getPackageName();
        // With no expected package the match is exact; otherwise it is a prefix match. For
        // example, expected "a.b.c" accepts a header package of "a.b" but rejects "a.x".
        if (TextUtils.isEmpty(this.expectedPackage)) {
            if (!appPackageName.equals(protocolPackage)) {
                throw new SecurityKeyException("Unsupported protocol_packageName of:" + protocolPackage + " for this Header + " + String.valueOf(SecurityKeyEntry.class) + ",expected to be " + "app_packageName" + "=" + appPackageName + ", but " + protocolPackage, 181);
            }
        } else if (!this.expectedPackage.startsWith(protocolPackage)) {
            throw new SecurityKeyException("Unsupported protocol_packageName of:" + protocolPackage + " for this Header + " + String.valueOf(SecurityKeyEntry.class) + ",expected to be " + this.expectedPackage + ", but " + protocolPackage, 181);
        }
        this.setProtocolPackageName(protocolPackage);

        // fieldStart below equals packageStart + packageLength + 1, which skips this length byte.
        int fieldLength = ByteConverter.toInt(new byte[]{header[packageStart + packageLength]});
        byte[] fieldBytes = new byte[fieldLength];
        int fieldStart = tagLength + 21 + packageLength;
        int fieldEnd = fieldStart + fieldLength;
        if (header.length < fieldEnd) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        System.arraycopy(header, fieldStart, fieldBytes, 0, fieldLength);
        this.onFieldParsed(new String(fieldBytes, this.charset));
        // Value, extra and trailer are optional. Parsing ends without error once the previous
        // section ends exactly at the end of the array.
        if (fieldEnd >= header.length) {
            return;
        }

        int valueLength = ByteConverter.toInt(new byte[]{header[fieldEnd]});
        byte[] valueBytes = new byte[valueLength];
        if (header.length < fieldEnd + 1 + valueLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        // valueStart equals fieldEnd + 1, just past the value length byte.
        int valueStart = tagLength + 22 + packageLength + fieldLength;
        System.arraycopy(header, valueStart, valueBytes, 0, valueLength);
        this.setProtocolValue(new String(valueBytes, this.charset));
        int valueEnd = valueStart + valueLength;
        if (valueEnd >= header.length) {
            return;
        }

        int extraLength = ByteConverter.toInt(new byte[]{header[valueEnd]});
        byte[] extra = new byte[extraLength];
        if (header.length < valueEnd + 1 + extraLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        // extraStart equals valueEnd + 1, and the parsed bytes replace the empty default.
        int extraStart = tagLength + 23 + packageLength + fieldLength + valueLength;
        System.arraycopy(header, extraStart, extra, 0, extraLength);
        this.setExtraBytes(extra);
        int extraEnd = extraStart + extraLength;
        if (extraEnd >= header.length) {
            return;
        }

        int trailerLength = ByteConverter.toInt(new byte[]{header[extraEnd]});
        byte[] trailer = new byte[trailerLength];
        if (header.length < extraEnd + 1 + trailerLength) {
            throw new SecurityKeyException("crypto header problem", 150);
        }
        // The trailer starts at extraEnd + 1, and any bytes after it are ignored.
        System.arraycopy(header, tagLength + 24 + packageLength + fieldLength + valueLength + extraLength, trailer, 0, trailerLength);
        this.onTrailerParsed(trailer);
    }

    /**
     * Returns true at once when CRC checking is off. Otherwise it compares the checksum stored in
     * bytes 4..11 with a CRC32 over every byte from offset 12 to the end. A mismatch throws code
     * 1000, and fewer than 12 bytes throws code 181.
     */
    public boolean verifyCrc() throws SecurityKeyException {
        if (!crcEnabled) {
            return true;
        }

        if (headerBytes == null) {
            throw new SecurityKeyException("The haeder bytes must not be empty", 181);
        }
        if (headerBytes.length < 12) {
            throw new SecurityKeyException("Illegal entry length:" + headerBytes.length, 181);
        }
        //获取CRC32校验值（偏移4起的8个字节）
        byte[] crc32Header = new byte[8];
        //偏移12之后的全部数据，用于crc校验
        byte[] dataBytes = new byte[headerBytes.length - 12];
        System.arraycopy(headerBytes, 4, crc32Header, 0, crc32Header.length);
        System.arraycopy(headerBytes, 12, dataBytes, 0, headerBytes.length - 12);

        // CRC32.getValue lies between 0 and 2^32 − 1, so the stored eight bytes must decode into
        // that range to match.
        long headerCrc32 = ByteConverter.toLong(crc32Header);
        CRC32 crc32 = new CRC32();
        crc32.update(dataBytes);
        long bodyCrc32 = crc32.getValue();
        if (headerCrc32 != bodyCrc32) {
            throw new SecurityKeyException("header data verify failed，expect the CRC for " + headerCrc32 + " but get" + bodyCrc32, 1000);
        }
        return true;
    }

    /**
     * 获取header长度
     */
    protected int parseHeaderLength() throws SecurityKeyException {
        // The first four bytes give the declared length. It must be positive and no larger than
        // the whole entry, or code 181 is thrown. initialize uses this call only for these checks.
        byte[] headerLengthBytes = new byte[4];
        System.arraycopy(headerBytes, 0, headerLengthBytes, 0, 4);
        int headerLength = ByteConverter.toInt(headerLengthBytes);
        if (headerLength <= 0) {
            throw new SecurityKeyException("Illegal header length:" + headerLength, 181);
        }
        if (headerBytes.length < headerLength) {
            throw new SecurityKeyException("Header length great than entry length," + "entry length:" + headerBytes.length + "," + "header length:" + headerLength, 181);
        }
        return headerLength;
    }

    public void setProtocolPackageName(String protocolPackageName) {
        this.protocolPackageName = protocolPackageName;
    }

    public int getCipherMode() {
        return cipherMode;
    }

    public String getProtocolPackageName() {
        return protocolPackageName;
    }

    public void setProtocolValue(String protocolValue) {
        this.protocolValue = protocolValue;
    }

    public String getProtocolValue() {
        return protocolValue;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }
}
