/*
 * Builds the topic-detail screen's graph from the application component and a TopicDetailModule,
 * then injects it into a TopicDetailActivity. The module supplies the DealTopic and the view. A
 * presenter implementation is built from the app context, the storage, that topic and that view,
 * and the module's presenter factory exposes it as a TopicDetailPresenter. The adapter is built
 * from the context, the view and the presenter. The activity receives the presenter, the app's
 * layout manager, the adapter and the storage. Providers are created in dependency order inside
 * initialize, and every provider except the implementation one is scoped to this component.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.topicdetail.TopicDetailActivity;
import com.lorrara.cheers.android.topicdetail.TopicDetailActivity_MembersInjector;
import com.lorrara.cheers.android.topicdetail.TopicDetailAdapter;
import com.lorrara.cheers.android.topicdetail.TopicDetailAdapter_Factory;
import com.lorrara.cheers.android.topicdetail.TopicDetailComponent;
import com.lorrara.cheers.android.topicdetail.TopicDetailModule;
import com.lorrara.cheers.android.topicdetail.TopicDetailModule_ProvidePresenterFactory;
import com.lorrara.cheers.android.topicdetail.TopicDetailModule_ProvideTopicFactory;
import com.lorrara.cheers.android.topicdetail.TopicDetailModule_ProvideViewFactory;
import com.lorrara.cheers.android.topicdetail.TopicDetailPresenter;
import com.lorrara.cheers.android.topicdetail.TopicDetailPresenterImpl;
import com.lorrara.cheers.android.topicdetail.TopicDetailPresenterImpl_Factory;
import com.lorrara.cheers.android.topicdetail.TopicDetailView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

final class TopicDetailActivityComponent implements TopicDetailComponent {
  private Provider<DealTopic> dealTopicProvider;

  private Provider<TopicDetailView> topicDetailViewProvider;

  private Provider<TopicDetailPresenterImpl> topicDetailPresenterImplProvider;

  private Provider<TopicDetailPresenter> topicDetailPresenterProvider;

  private Provider<TopicDetailAdapter> topicDetailAdapterProvider;

  private MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  final ApplicationComponentImpl applicationComponent;

  private final TopicDetailModule topicDetailModule;

  TopicDetailActivityComponent(
      ApplicationComponentImpl applicationComponent, TopicDetailModule topicDetailModule) {
    this.applicationComponent = applicationComponent;
    this.topicDetailModule = Preconditions.checkNotNull(topicDetailModule);
    initialize();
  }

  private void initialize() {
    // This is scoped, so the module's topic is fetched once and the same object reaches each
    // presenter implementation built from this component.
    this.dealTopicProvider =
        ScopedProvider.create(TopicDetailModule_ProvideTopicFactory.create(topicDetailModule));

    this.topicDetailViewProvider =
        ScopedProvider.create(TopicDetailModule_ProvideViewFactory.create(topicDetailModule));

    // This provider isn't wrapped in ScopedProvider; sharing comes from the scoped
    // topicDetailPresenterProvider below, which wraps it.
    this.topicDetailPresenterImplProvider =
        TopicDetailPresenterImpl_Factory.create(
            applicationComponent.contextProvider,
            applicationComponent.storageProvider,
            dealTopicProvider,
            topicDetailViewProvider);

    this.topicDetailPresenterProvider =
        ScopedProvider.create(
            TopicDetailModule_ProvidePresenterFactory.create(topicDetailPresenterImplProvider));

    // The adapter and the activity both take topicDetailPresenterProvider, so with its scoping
    // they see the same presenter object.
    this.topicDetailAdapterProvider =
        ScopedProvider.create(
            TopicDetailAdapter_Factory.create(
                MembersInjectors.<TopicDetailAdapter>noOp(),
                applicationComponent.contextProvider,
                topicDetailViewProvider,
                topicDetailPresenterProvider));

    // Storage reaches the activity directly here, as well as through the presenter implementation.
    this.topicDetailActivityMembersInjector =
        TopicDetailActivity_MembersInjector.create(
            topicDetailPresenterProvider,
            applicationComponent.layoutManagerProvider,
            topicDetailAdapterProvider,
            applicationComponent.storageProvider);
  }

  @Override
  public void inject(TopicDetailActivity target) {
    topicDetailActivityMembersInjector.injectMembers(target);
  }
}
