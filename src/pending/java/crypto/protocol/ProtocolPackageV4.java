/*
 * Holds the fields of a protocol package and converts it to and from bytes through
 * ProtocolPackageCodec and ProtocolPackageBuilder. fromBytes decodes a buffer, insists that the
 * header, package name, body, IV, AAD, GMAC and ECC public key are present, and copies the
 * optional signature, nonce and extra data. toPackageBytes writes the same fields into a new
 * builder and encodes it. The header's package name is kept in the token field and written back
 * with setToken.
 */
package crypto.protocol;

import android.text.TextUtils;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import crypto.protocol.codec.PackageHeader;
import crypto.protocol.codec.ProtocolPackageBuilder;
import crypto.protocol.codec.ProtocolPackageCodec;

public class ProtocolPackageV4 {

    public static ProtocolPackageV4 fromBytes(byte[] data) throws SecurityKeyException {
        // A null result from decode is treated like a missing header and reported with code 150.
        ProtocolPackageBuilder packageBuilder = (ProtocolPackageBuilder) ProtocolPackageCodec.decode(data);

        if (packageBuilder == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 head is null!");
            throw new SecurityKeyException("crypto header problem", 150);
        }

        // The header is checked before its package name is read, and the name must be non-empty,
        // not just non-null.
        PackageHeader packageHead = packageBuilder.getHeader();
        if (packageHead == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 head is null!");
            throw new SecurityKeyException("crypto header problem", 150);
        }
        final String packageName = packageHead.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 packageName is empty!");
            throw new SecurityKeyException("crypto header problem", 150);
        }

        // Only a missing body uses code 151; every other missing required part uses 150.
        byte[] body = packageBuilder.getBody();
        if (body == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 body is null!");
            throw new SecurityKeyException("crypto body problem", 151);
        }

        // IV, AAD, GMAC and ECC key are checked in that order, so the log names the first one
        // missing.
        byte[] iv = packageBuilder.getIv();
        if (iv == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 IV is null!");
            throw new SecurityKeyException("crypto header problem", 150);
        }

        byte[] aad = packageBuilder.getAad();
        if (aad == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 AAD is null!");
            throw new SecurityKeyException("crypto header problem", 150);
        }

        byte[] gmac = packageBuilder.getGmac();
        if (gmac == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 GMAC is null!");
            throw new SecurityKeyException("crypto header problem", 150);
        }

        byte[] eccPubKey = packageBuilder.getEccPubKey();
        if (eccPubKey == null) {
            SecurityLog.error("SecurityKey", "buildProtocolPackageV4 eccPubKey is null!");
            throw new SecurityKeyException("crypto header problem", 150);
        }

        ProtocolPackageV4 ppk = new ProtocolPackageV4(packageName,
                packageHead.getKeyVersion(), packageHead.getPackageType(), body, iv,
                aad, gmac, eccPubKey);
        // Signature, nonce and extra data are optional and copied as they are, possibly null.
        ppk.setSignature(packageBuilder.getSignature());
        ppk.setNonce(packageBuilder.getNonce());
        ppk.setExtraData(packageBuilder.getExtraData());

        return ppk;
    }

    /**
     * In fromBytes this is the header's package name.
     */
    private String token;
    private int keyVersion;
    private int packageType;
    private byte[] body;
    private byte[] iv;
    private byte[] aad;
    private byte[] gmac;
    private byte[] eccPublicKey;

    private byte[] signature;
    private byte[] nonce;
    private byte[] extraData;

    /**
     * Stores the arrays by reference without checking for null, so later changes to a caller's
     * array show up in the encoded bytes.
     */
    public ProtocolPackageV4(String token, int keyVersion, int packageType, byte[] body, byte[] iv, byte[] aad, byte[] gmac, byte[] eccPublicKey) {
        this.token = token;
        this.keyVersion = keyVersion;
        this.packageType = packageType;
        this.body = body;
        this.iv = iv;
        this.aad = aad;
        this.gmac = gmac;
        this.eccPublicKey = eccPublicKey;
    }

    /**
     * Getters return the stored arrays themselves, not copies.
     */
    public byte[] getBody() {
        return body;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public byte[] getAad() {
        return aad;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public byte[] getGmac() {
        return gmac;
    }

    public byte[] getEccPublicKey() {
        return eccPublicKey;
    }

    /**
     * Each call asks the codec for a new builder and fills it from the current field values.
     */
    public byte[] toPackageBytes() throws SecurityKeyException {
        ProtocolPackageBuilder protocolPackageBuilder =
                (ProtocolPackageBuilder) ProtocolPackageCodec.create(4, false);

        // 包token
        protocolPackageBuilder.setToken(token);
        // 密钥版本
        protocolPackageBuilder.setKeyVersion(keyVersion);
        // 包类型
        protocolPackageBuilder.setPackageType(packageType);
        // 包体
        protocolPackageBuilder.setBody(body);
        // 包体iv
        protocolPackageBuilder.setIv(iv);
        // 包体aad
        protocolPackageBuilder.setAad(aad);
        // 包体gmac
        protocolPackageBuilder.setGmac(gmac);
        // 包体eccPubKey
        protocolPackageBuilder.setEccPubKey(eccPublicKey);

        // Optional fields are set only when present, so a package read with no signature, nonce or
        // extra data is written back without them.
        if (signature != null)
            // package签名
            protocolPackageBuilder.setSignature(signature);
        if (nonce != null)
            // package nonce信息
            protocolPackageBuilder.setNonce(nonce);
        if (extraData != null)
            // package 扩展位
            protocolPackageBuilder.setExtraData(extraData);
        // 开始编码

        protocolPackageBuilder.encode();
        byte[] mBuffer = protocolPackageBuilder.getBuffer();

        return mBuffer;
    }

    /**
     * Assumes body is non-null, which fromBytes ensures; only the body length is printed, not its
     * contents.
     */
    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append("ProtocolPackageV4 keyVersion " + keyVersion + ",")
                .append("package token " + token + ",")
                .append("package type " + packageType + ",")
                .append("package data len= " + body.length + ",");

        return sb.toString();
    }

}
