package app.billing.usecase

/** The use case callers name GetActiveSubscriptionsDetailsUseCase is [GetActiveSubscriptionsDetails]. */
typealias GetActiveSubscriptionsDetailsUseCase = GetActiveSubscriptionsDetails
