/*
 * Builds extras holding a copy of another CreationExtras' entries, or the Default's.
 */
package app.viewmodel

class ExtrasCopy : CreationExtras {
    constructor() : this(CreationExtras.Default)
    constructor(initialExtras: CreationExtras) : super() {
        extras.putAll(initialExtras.extras)
    }
}
