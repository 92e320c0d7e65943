package com.mm.medicalman.entity;

/**
 * @Description：支付宝返回数据结构体
 */
public class ZFBPayInfoEntity {
}
