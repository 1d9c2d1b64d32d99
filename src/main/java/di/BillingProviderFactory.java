/*
 * Supplies the billing repository for dependency injection. get takes one instance from each of
 * the five providers and passes them to the static provideBillingService, which null-checks every
 * argument and then chooses an implementation by a feature flag. Each get call resolves the
 * providers again and constructs a new manager object. The static method can also be called
 * directly with ready instances.
 */
package di;

import android.content.Context;

import app.billing.DebugBillingManager;
import app.billing.RevenueCatBillingManager;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;
import app.billing2.BillingRepository;
import app.repository.PurchaseRepository;
import app.repository.ProductRepository;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import config.FeatureFlags;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BillingProviderFactory implements Provider {
  public final Provider<Context> contextProvider;

  /**
   * Despite its name, this supplies a PurchaseRepository, which becomes the billingRepository
   * argument.
   */
  public final Provider<PurchaseRepository> billingRepositoryProvider;

  public final Provider<ProductRepository> productRepositoryProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<AnalyticsManager> analyticsProvider;

  public BillingProviderFactory(Provider<Context> contextProvider,
      Provider<PurchaseRepository> billingRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the static method's parameter order; their types all differ, so a
    // reordering fails to compile.
    return provideBillingService(contextProvider.get(), billingRepositoryProvider.get(), productRepositoryProvider.get(), dispatcherProvider.get(), analyticsProvider.get());
  }

  public static BillingRepository provideBillingService(Context context,
      PurchaseRepository billingRepository, ProductRepository productRepository,
      CoroutineDispatcher coroutineDispatcher, AnalyticsManager analyticsManager) {
    // These checks fail fast, naming the parameter, before any manager is constructed.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
    Intrinsics.checkNotNullParameter(productRepository, "productRepository");
    Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
    // All five are checked, although the fallback branch below uses only the two repositories; the
    // full branch passes the dispatcher last, after analytics.
    Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
    // The flag check picks the full implementation, otherwise the simple one.
    return FeatureFlags.isEnabled("") ? new RevenueCatBillingManager(context, billingRepository, productRepository, analyticsManager, coroutineDispatcher)
        : new DebugBillingManager(billingRepository, productRepository);
  }
}
