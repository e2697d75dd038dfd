/*
 * A BaseEvent that carries a text content, empty by default, with six event code constants valued
 * 1 to 6.
 */
package cn.rensatix.app

class MessageEvent(eventCode: Int) : BaseEvent(eventCode) {

    var content = ""

    companion object{
        const val CODE_1 = 0x01
        const val CODE_2 = 0x02
        const val CODE_3 = 0x03
        const val CODE_4 = 0x04
        const val CODE_5 = 0x05
        const val CODE_6 = 0x06

    }

}
