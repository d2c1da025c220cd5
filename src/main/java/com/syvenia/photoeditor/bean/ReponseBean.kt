package com.syvenia.photoeditor.bean

/** 服务器响应：code 为 0 表示成功，msg 为提示信息. */
data class ReponseBean(val code: Int, val msg: String?)
