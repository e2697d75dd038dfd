package cn.rensatix.app

import java.util.NoSuchElementException

/**
 * Exception thrown when the element was not found.
 */
public class MissingElementException(message: String?): NoSuchElementException(message)
