/*
 * Mutable holder for five text fields of a pushed update: package name, base and target version
 * codes, network configuration and type. Each field has a plain getter and setter, starts null,
 * and is neither converted nor validated, so version codes stay strings.
 */
package com.vivo.upgradelibrary.common.bean;

public class PushUpdateInfo {
    private String baseVerCode;
    private String netWorkConfig;
    private String pkgName;
    private String targetVerCode;
    private String type;

    public String getBaseVerCode() {
        return this.baseVerCode;
    }

    public String getNetWorkConfig() {
        return this.netWorkConfig;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public String getTargetVerCode() {
        return this.targetVerCode;
    }

    public String getType() {
        return this.type;
    }

    public void setBaseVerCode(String baseVerCode) {
        this.baseVerCode = baseVerCode;
    }

    public void setNetWorkConfig(String netWorkConfig) {
        this.netWorkConfig = netWorkConfig;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setTargetVerCode(String targetVerCode) {
        this.targetVerCode = targetVerCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
