package com.vivo.website.core.mvp.base;

import java.io.Serializable;

/**
 * MVP 基类Bean
 */
public class BaseBean implements Serializable {

}
