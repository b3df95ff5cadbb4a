package com.zalrorix.share.tecent.ui.activity;

/**
 * 腾讯微博常量; nothing reads one yet
 */
public interface TecentConstant {
}
