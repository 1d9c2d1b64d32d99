package com.quadatro.app.domain.usecase

import app.model.FaqItem
import app.repository.SectionsProvider
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/** The FAQ questions, in the order the repository gives them. */
class GetFaqItemsUseCase(
    private val faqRepository: SectionsProvider,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, List<FaqItem>>(ioDispatcher) {
    override suspend fun run(params: Unit): List<FaqItem> = faqRepository.faqItems
}
