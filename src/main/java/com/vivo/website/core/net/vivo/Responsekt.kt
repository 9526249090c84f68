package com.vivo.website.core.net.vivo

import java.io.Serializable

/**
 * 网络请求响应结果模型
 * 用于封装来自不同数据源的请求结果
 *
 * @property dataChange 数据是否发生变更
 * @property code 响应代码
 * @property msg 提示信息
 * @property result 结果字符串
 * @property from 请求来源，1-内存缓存
 * @property obj 数据对象
 */
data class Responsekt<T>(
    val dataChange:Boolean = true,
    val code:Int = -1,
    val msg:String?,
    val result:String?,
    val from:Int = -1,
    val obj:T?
):Serializable{}
