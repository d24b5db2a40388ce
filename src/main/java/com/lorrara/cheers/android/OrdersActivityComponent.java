/*
 * Builds the object graph for the orders screen on top of the application component, then fills an
 * OrdersActivity's fields from it. The constructor stores the parent component and the module, and
 * initialize links the providers. The view comes from the module. The presenter comes from the
 * module plus the app's storage and that view. The adapter is built from the app context, the view
 * and the presenter. Each of these three is wrapped in ScopedProvider, so one component hands out
 * one instance of each, and the adapter and the activity share them.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.orders.OrdersActivity;
import com.lorrara.cheers.android.orders.OrdersActivityMembersInjector;
import com.lorrara.cheers.android.orders.OrdersAdapter;
import com.lorrara.cheers.android.orders.OrdersAdapterFactory;
import com.lorrara.cheers.android.orders.OrdersComponent;
import com.lorrara.cheers.android.orders.OrdersModule;
import com.lorrara.cheers.android.orders.OrdersModuleProvidePresenterFactory;
import com.lorrara.cheers.android.orders.OrdersModuleProvideViewFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

final class OrdersActivityComponent implements OrdersComponent {
  private final OrdersModule ordersModule;

  private Provider ordersViewProvider;

  private Provider ordersPresenterProvider;

  private Provider<OrdersAdapter> ordersAdapterProvider;

  private MembersInjector<OrdersActivity> ordersActivityMembersInjector;

  final ApplicationComponentImpl applicationComponent;

  OrdersActivityComponent(
      ApplicationComponentImpl applicationComponent, OrdersModule ordersModule) {
    this.applicationComponent = applicationComponent;
    // A null module fails here, at construction, rather than at the first provider call.
    this.ordersModule = Preconditions.checkNotNull(ordersModule);
    initialize();
  }

  /**
   * Order matters: each provider reads fields assigned above it, so moving a later assignment
   * earlier would capture a null provider.
   */
  private void initialize() {
    this.ordersViewProvider =
        ScopedProvider.create(OrdersModuleProvideViewFactory.create(ordersModule));

    this.ordersPresenterProvider =
        ScopedProvider.create(
            OrdersModuleProvidePresenterFactory.create(
                ordersModule, applicationComponent.storageProvider, ordersViewProvider));

    // With the noOp members injector, the adapter gets nothing after its constructor runs;
    // everything it needs comes from the three providers passed in.
    this.ordersAdapterProvider =
        ScopedProvider.create(
            OrdersAdapterFactory.create(
                MembersInjectors.<OrdersAdapter>noOp(),
                applicationComponent.contextProvider,
                ordersViewProvider,
                ordersPresenterProvider));

    this.ordersActivityMembersInjector =
        OrdersActivityMembersInjector.create(
            ordersPresenterProvider, applicationComponent.layoutManagerProvider, ordersAdapterProvider);
  }

  @Override
  public void inject(OrdersActivity target) {
    ordersActivityMembersInjector.injectMembers(target);
  }
}
