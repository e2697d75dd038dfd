/*
 * Orders strings by ignoring their first four characters, and breaks ties by length.
 */
package cn.rensatix.app

import java.util.Comparator

class SkipPrefixComparator : Comparator<String> {

    /**
     * Compares UTF-16 code units from index 4. For example, "abcdX1" vs "zzzzX2" gives -1, and
     * "aaaa1" vs "bbbb1" gives 0. Strings of four or fewer characters are ordered only by length.
     */
    override fun compare(a: String, b: String): Int {
        // 跳过前四个字符进行比较
        for (i in 4 until Math.min(a.length, b.length)) {
            val c1 = a[i]
            val c2 = b[i]
            if (c1 != c2) {
                return if (c1 < c2) -1 else 1
            }
        }
        // 如果比较的字符都相同，比较字符串的长度
        if (a.length != b.length) {
            return if (a.length < b.length) -1 else 1
        }
        return 0
    }

}
