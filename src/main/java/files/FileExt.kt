package files

import java.io.File

/** ### 获取文件拓展名. */
val File.extension
    get() = name.substringAfterLast('.', "")

/** ### 获取基础文件名. */
val File.baseName
    get() = name.substringBeforeLast(".")
