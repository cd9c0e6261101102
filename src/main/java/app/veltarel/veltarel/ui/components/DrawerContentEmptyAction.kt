package app.veltarel.veltarel.ui.components

// Click handler that intentionally does nothing.
object DrawerContentEmptyAction : () -> Unit {
    /**
     * Empty on purpose; invoking it has no effect.
     */
    override fun invoke() {
    }
}
