package app.network

import com.syvenia.photoeditor.bean.ReponseBean

/**
 * 响应泛型参数
 */
class ReponseBeanTypeToken : m2.c_2<ReponseBean>()
