/*
 * Ignores the given CreationExtras and returns a new SavedStateHandlesVM on every call.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

object SavedStateHandlesVMInitializer : (CreationExtras) -> SavedStateHandlesVM {
    override fun invoke(extras: CreationExtras): SavedStateHandlesVM {
        return SavedStateHandlesVM()
    }

}
