/*
 * Binds one fixed category to the view model as a no-argument callback that selects it.
 */
package ru.meltalio.propishi.presentation.shop

import ru.meltalio.propishi.domain.model.ShopCategory

internal class SelectCategoryAction(
    private val viewModel: ShopViewModel,
    private val category: ShopCategory
) : () -> Unit {
    override fun invoke() {
        viewModel.selectCategory(category)
    }
}
