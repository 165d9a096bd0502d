/*
 * Sets up the analytics bridge with a default event writer, a Logger as event logger and an empty
 * listener list, then subscribes an AnalyticsProviderHandler to the provider. The provider must be
 * a DelegateProvider, since it is cast before subscribing.
 */
package app.analytics;

import app.internal.Logger;

import java.util.ArrayList;

import connector.AnalyticsService;
import events.EventLogger;
import inject.ProviderListenable;
import provider.DelegateProvider;
import writer.DefaultEventWriter;
import writer.EventWriter;

public final class AnalyticsConnector {

  public volatile EventWriter writer;
  public final ArrayList listeners;
  public volatile EventLogger eventBus;

  public AnalyticsConnector(ProviderListenable<AnalyticsService> provider) {
    this.writer = new DefaultEventWriter();
    this.eventBus = new Logger();
    this.listeners = new ArrayList<>();

    AnalyticsProviderHandler listener = new AnalyticsProviderHandler(this);
    ((DelegateProvider) provider).subscribe(listener);
  }
}
