/*
 * Serializable pair of public strings, a source and a message, for one failed self-check. Both
 * default to empty.
 */
package com.vivo.website.alsavex.data;

import java.io.Serializable;

/**
 * 智能自检时检测失败的错误的类
 */
public class DetectErrorEntity implements Serializable {
    private static final long serialVersionUID = 8519895919640130971L;

    public String mSource = "";
    // 异常提示
    public String mMessage = "";
}
