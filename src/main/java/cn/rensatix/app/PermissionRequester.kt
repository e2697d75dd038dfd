/*
 * Contract for asking for a set of permissions, using the given context.
 */
package cn.rensatix.app

import android.content.Context

interface PermissionRequester {

   fun request(
      context: Context,
      permissions: Array<String>
   )
}
