/*
 * Groups integer constants into nested interfaces whose companion objects are named Values, so
 * callers read them as AppCodes.KindA.CODE_A, while the outer companion Codes exposes its set
 * directly as AppCodes.CODE_A. All of them are const val, so their numbers are inlined into
 * callers at compile time, and changing one means recompiling those callers. Each set is its own
 * namespace: KindA, KindB and KindC all reuse 0, 1 and 2, so a bare number does not show which
 * kind it belongs to.
 */
package cn.rensatix.app

interface AppCodes {
    interface KindA {
        companion object Values {
            const val CODE_A = 0
            const val CODE_B = 1
            const val CODE_C = 2
            const val CODE_D = 3
            const val CODE_E = 4
            const val CODE_F = 5
        }
    }

    interface KindE {
        companion object Values {
            const val CODE_A = 30
        }
    }

    interface KindF {
        companion object Values {
            const val CODE_A = 101
            const val CODE_B = 102
            const val CODE_C = 1
            /**
             * CODE_D equals CODE_W (21) and CODE_E equals CODE_X (22), so a when over these values
             * cannot tell either pair apart.
             */
            const val CODE_D = 21
            const val CODE_E = 22
            const val CODE_F = 117
            const val CODE_G = 4
            const val CODE_H = 5
            const val CODE_I = 6
            const val CODE_J = 7
            const val CODE_K = 8
            const val CODE_L = 121
            const val CODE_M = 11
            const val CODE_N = 12
            const val CODE_O = 13
            const val CODE_P = 14
            const val CODE_Q = 15
            const val CODE_R = 16
            const val CODE_S = 17
            const val CODE_T = 18
            const val CODE_U = 19
            const val CODE_V = 20
            const val CODE_W = 21
            const val CODE_X = 22
        }
    }

    interface KindB {
        companion object Values {
            const val CODE_A = 0
            const val CODE_B = 1
            const val CODE_C = 2
        }
    }

    interface KindC {
        companion object Values {
            const val CODE_A = 0
            const val CODE_B = 1
        }
    }

    companion object Codes {
        const val CODE_A = 136
        /**
         * CODE_B equals CODE_I (142) and CODE_C equals CODE_J (143); CODE_N matches CODE_R_L (150)
         * and CODE_O matches CODE_T_L (152).
         */
        const val CODE_B = 142
        const val CODE_C = 143
        const val CODE_D = 137
        const val CODE_E = 138
        const val CODE_F = 139
        const val CODE_G = 140
        const val CODE_H = 141
        const val CODE_I = 142
        const val CODE_J = 143
        const val CODE_K = 144
        const val CODE_L = 145
        const val CODE_M = 146
        const val CODE_N = 150
        const val CODE_O = 152
        const val CODE_P = 153
        const val CODE_Q = 155
        const val CODE_R = 156
        /**
         * The _L codes mostly run from 111 to 131 in letter order, but R_L to T_L jump to 150–152
         * and Y_L skips 132, so the values cannot serve as a contiguous offset.
         */
        const val CODE_A_L = 111
        const val CODE_B_L = 112
        const val CODE_C_L = 113
        const val CODE_D_L = 114
        const val CODE_E_L = 115
        const val CODE_F_L = 116
        const val CODE_G_L = 117
        const val CODE_H_L = 118
        const val CODE_I_L = 119
        const val CODE_J_L = 120
        const val CODE_K_L = 121
        const val CODE_L_L = 122
        const val CODE_M_L = 123
        const val CODE_N_L = 124
        const val CODE_O_L = 125
        const val CODE_P_L = 126
        const val CODE_Q_L = 127
        const val CODE_R_L = 150
        const val CODE_S_L = 151
        const val CODE_T_L = 152
        const val CODE_U_L = 128
        const val CODE_V_L = 129
        const val CODE_W_L = 130
        const val CODE_X_L = 131
        const val CODE_Y_L = 133
        const val CODE_Z_L = 134
    }
}
