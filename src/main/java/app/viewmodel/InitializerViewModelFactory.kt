/*
 * Creates view models by matching the requested class against registered initializer entries and
 * calling the match with the supplied extras; the create overload without extras is rejected.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    vararg initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {
    val initializers: Array<out InitializerEntry<*>> = initializers

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: T? = null

        // The last initializer registered for the class wins.
        @Suppress("UNCHECKED_CAST")
        for (initializer in initializers) {
            // Uses exact class equality, so an entry for a subclass is not used for its parent.
            if (initializer.clazz == modelClass) {
                val vm = initializer.initializer(extras) as? T
                viewModel = vm
            }
        }

        // Throws when no entry matched or the last match yielded null.
        if (viewModel == null) {
            throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
        } else {
            return viewModel
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }
}
