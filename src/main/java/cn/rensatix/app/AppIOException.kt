/*
 * IOException subtype with no message or cause of its own.
 */
package cn.rensatix.app

import java.io.IOException

class AppIOException constructor() : IOException()
