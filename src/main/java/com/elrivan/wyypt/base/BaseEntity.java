package com.elrivan.wyypt.base;

/**
 * Entity标签基类
 */
public class BaseEntity {

}
