package com.teldevik.appbuilder.onlineorders.commonutils;

/**
 * The failures that OutletsManager posts on EventBus.
 */
public enum ErrorTypes {
    NETWORK_ERROR,
    SERVER_ERROR
}
