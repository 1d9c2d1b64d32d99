/*
 * Provider that builds a b_2 from seven other providers, covering a config resolver, metrics,
 * transport, logging, Firebase's RemoteConfigManager, a session manager and Firebase's
 * GaugeManager. The constructor only stores the providers, and nothing is fetched until get is
 * called. Each call to get asks every provider for its value once and passes all seven to a new
 * b_2. Whether two calls share objects therefore depends on what the stored providers return.
 */
package perf.factory;

import perf.factory.b_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

import d8.g_2;

import qe.h_2;

public final class TraceFactory implements cl.a_2 {

    public final cl.a_2<vb.d_2> configResolver;
    public final cl.a_2<td.b_2<h_2>> metricsProvider;
    public final cl.a_2<ud.b_2> transport;
    public final cl.a_2<td.b_2<g_2>> logProvider;
    public final cl.a_2<RemoteConfigManager> remoteConfigManager;
    public final cl.a_2<ee.a_2> sessionManager;
    public final cl.a_2<GaugeManager> gaugeManager;

    public TraceFactory(cl.a_2<vb.d_2> configResolver, cl.a_2<td.b_2<h_2>> metricsProvider, cl.a_2<ud.b_2> transport,
            cl.a_2<td.b_2<g_2>> logProvider, cl.a_2<RemoteConfigManager> remoteConfigManager,
            cl.a_2<ee.a_2> sessionManager, cl.a_2<GaugeManager> gaugeManager) {
        this.configResolver = configResolver;
        this.metricsProvider = metricsProvider;
        this.transport = transport;
        this.logProvider = logProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.sessionManager = sessionManager;
        this.gaugeManager = gaugeManager;
    }

    @Override
    public Object get() {
        // Values are fetched in constructor-argument order, the same order b_2's constructor
        // receives them. An exception from any provider propagates, and then no b_2 is built.
        vb.d_2 configResolverValue = this.configResolver.get();
        td.b_2<h_2> metricsProviderValue = this.metricsProvider.get();
        ud.b_2 transportValue = this.transport.get();
        td.b_2<g_2> logProviderValue = this.logProvider.get();
        RemoteConfigManager remoteConfigManagerValue = this.remoteConfigManager.get();
        ee.a_2 sessionManagerValue = this.sessionManager.get();
        GaugeManager gaugeManagerValue = this.gaugeManager.get();
        return new b_2(configResolverValue, metricsProviderValue, transportValue, logProviderValue,
                remoteConfigManagerValue, sessionManagerValue, gaugeManagerValue);
    }
}
