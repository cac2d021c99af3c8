package com.zeus.core.impl;

/**
 * {@link ZeusSDK#decryption(String, KeyType)} 的密钥类型
 */
public enum KeyType {
    TYPE_A,
    TYPE_B,
    TYPE_C
}
