package com.brisavex.base.util

// 扩展写法，规则同 SpanUtils.kt 中的 toInt / toIntOrDefault / toLong（失败为 -1 或默认值）
fun Any?.toInt(): Int = toInt(this)

fun Any?.toIntOrDefault(defaultValue: Int): Int = toIntOrDefault(this, defaultValue)

fun Any?.toLong(): Long = toLong(this)

// 本包及导入上面扩展的文件里，String 仍按标准库解析（失败抛 NumberFormatException），
// 否则 "x".toInt() 会落到 Any?.toInt() 上
fun String.toInt(): Int = Integer.parseInt(this)

fun String.toLong(): Long = java.lang.Long.parseLong(this)
