package app.gallery

/**
 * A folder picked in the folder sheet: it becomes the page shown, and the grid follows through
 * currentItem. The sheet dismisses itself.
 */
class FolderPickerListener(private val fragment: LocalGalleryFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val viewModel = fragment.viewModel
        viewModel.pageIndex = position
        viewModel.currentItem.value = viewModel.items[position]
    }
}
