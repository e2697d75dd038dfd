/*
 * Cart list item with a mutable title initialised from the constructor.
 */
package cn.rensatix.app

class ParentTitleState constructor(

    invalidParentTitle: String

) : CartListItem() {

    var title: String = invalidParentTitle

}
