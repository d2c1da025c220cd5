package com.syvenia.photoeditor.bean

/** 会员套餐：名称、价格、每天价格、是否选中. */
data class ProductBean(val name: String, val value: String, val perDay: String, var isSlect: Boolean)
