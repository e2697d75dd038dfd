/*
 * Pairs a list of stock entries with a list of attributes.
 */
package cn.cymenia.domin.bean.sku

class XtSkuBean(var skus: ArrayList<Stocks>?, var attrs: ArrayList<Attrs>?) {
    /**
     * Only Stocks overrides toString, so attrs entries print with the default object form.
     */
    override fun toString(): String {
        return "XtSkuBean(skus=$skus, attrs=$attrs)"
    }
}
