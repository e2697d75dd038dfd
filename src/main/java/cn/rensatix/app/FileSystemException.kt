/*
 * IOException keeping a file, an optional second file and a reason; buildMessage forms its
 * message.
 */
package cn.rensatix.app

import java.io.File
import java.io.IOException

public open class FileSystemException(
    public val file: File,
    public val otherFile: File? = null,
    public val reason: String? = null
) : IOException(buildMessage(file, otherFile, reason))
