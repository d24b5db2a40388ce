/*
 * Assembles the sign-in screen's dependencies from the application component and a SignInModule,
 * then injects the presenter into a SignInActivity. The presenter is built in two steps. First, a
 * concrete SignInPresenterImpl is made from the app context, the storage, the module's view and a
 * subscription factory. Then the module's presenter factory turns that into the SignInPresenter
 * the activity receives. The view, the implementation and the presenter are each scoped, so one
 * component yields one of each.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.account.SignInActivity;
import com.lorrara.cheers.android.account.SignInActivityMembersInjector;
import com.lorrara.cheers.android.account.SignInComponent;
import com.lorrara.cheers.android.account.SignInModule;
import com.lorrara.cheers.android.account.SignInModulePresenterFactory;
import com.lorrara.cheers.android.account.SignInModuleViewFactory;
import com.lorrara.cheers.android.account.SignInPresenterImpl;
import com.lorrara.cheers.android.account.SignInPresenterImplFactory;
import com.lorrara.cheers.android.account.SignInView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

final class SignInActivityComponent implements SignInComponent {
  private Provider<SignInView> signInViewProvider;

  private Provider<SignInPresenterImpl> signInPresenterImplProvider;

  private Provider<com.lorrara.cheers.android.account.SignInPresenter> signInPresenterProvider;

  private MembersInjector<SignInActivity> signInActivityMembersInjector;

  final ApplicationComponentImpl applicationComponent;

  private final SignInModule signInModule;

  SignInActivityComponent(
      ApplicationComponentImpl applicationComponent, SignInModule signInModule) {
    this.applicationComponent = applicationComponent;
    this.signInModule = Preconditions.checkNotNull(signInModule);
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // This must come before the implementation provider below, which captures this field when it
    // is created.
    this.signInViewProvider =
        ScopedProvider.create(SignInModuleViewFactory.create(signInModule));

    // The subscription factory is created fresh here and isn't wrapped in ScopedProvider, so this
    // component adds no caching to it.
    this.signInPresenterImplProvider =
        ScopedProvider.create(
            SignInPresenterImplFactory.create(
                applicationComponent.contextProvider,
                applicationComponent.storageProvider,
                signInViewProvider,
                ApplicationModule_ProvideCompositeSubscriptionFactory.create()));

    this.signInPresenterProvider =
        ScopedProvider.create(SignInModulePresenterFactory.create(signInModule, signInPresenterImplProvider));

    // The activity receives only the presenter provider; the view and implementation providers
    // exist to feed the presenter chain.
    this.signInActivityMembersInjector =
        SignInActivityMembersInjector.create(signInPresenterProvider);
  }

  @Override
  public void inject(SignInActivity target) {
    signInActivityMembersInjector.injectMembers(target);
  }
}
