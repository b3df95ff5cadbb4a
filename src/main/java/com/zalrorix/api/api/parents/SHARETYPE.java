package com.zalrorix.api.api.parents;

/**
 * 分享平台类型; nothing names one yet
 */
public enum SHARETYPE {
}
