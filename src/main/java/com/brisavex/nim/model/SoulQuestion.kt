/*
 * Holds a question's description, answer and rule; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class SoulQuestion(
    /**
     * 题目描述
     */
    val taskDesc: String,

    /**
     * 题目答案
     */
    val taskAnswer: String,

    /**
     * 题目规则
     */
    val taskRule: String
) : IEntity
