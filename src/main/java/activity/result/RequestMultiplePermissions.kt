/*
 * Asks for several runtime permissions and reports a grant flag for each permission name.
 * createIntent packs the names into an Intent under the request-permissions action.
 * getSynchronousResult answers at once when every permission is already held. Otherwise the caller
 * launches the Intent and parseResult pairs the returned names with their grant codes.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ContractResult<Map<String, Boolean>>? {
        // An empty request is answered immediately with an empty map, so nothing is launched.
        if (input.isEmpty()) {
            return ContractResult(emptyMap())
        }
        // Stops at the first permission that is not held, because a single missing one means the
        // Intent must be launched.
        var allGranted = true
        for (permission in input) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            val permissionsMap: MutableMap<String, Boolean> = LinkedHashMap()
            for (permission in input) {
                permissionsMap[permission] = true
            }
            return ContractResult(permissionsMap)
        }
        // Returning null means there is no immediate answer, which is the base class default.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A failed or cancelled request, or missing extras, gives an empty map rather than false
        // for each name.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        val booleansList = ArrayList<Boolean>(grantResults.size)
        for (result in grantResults) {
            booleansList.add(result == PackageManager.PERMISSION_GRANTED)
        }

        // zip stops at the shorter list, so with 3 names and 2 codes the third name is dropped. If
        // a name appears twice, the later value wins.
        return permissions.toList().zip(booleansList).toMap()
    }

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
