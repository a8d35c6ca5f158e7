package app.factory;

import java.util.concurrent.Executor;

import cache.CacheSource;
import config.ConfigSource;
import logging.LoggerSource;
import network.NetworkClient;
import network.NetworkSource;
import persistence.CloseableConnection;
import providers.Provider;
import source.ClockSource;
import source.ParserSource;
import source.ValidatorSource;

/**
 * Builds a new object on every get(). The variant decides what each of the five providers must
 * supply, so the constructor argument order depends on it.
 */
public final class ServiceFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final int variant;

    public ServiceFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int variant) {
        super();
        this.variant = variant;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
        this.fourthProvider = fourth;
        this.fifthProvider = fifth;
    }

    @Override  // providers.Provider
    public final Object get() {
        // Variant 0 builds a ConfiguredService. Every other value falls through to the
        // NetworkClient path below.
        switch(this.variant) {
            case 0:
                ConfigSource config = (ConfigSource) this.firstProvider.get();
                ConfigSource input = (ConfigSource) this.secondProvider.get();
                NetworkSource networkSource = (NetworkSource) this.thirdProvider.get();
                ParserSource parser = (ParserSource) this.fourthProvider.get();
                ValidatorSource validator = (ValidatorSource) this.fifthProvider.get();
                return new ConfiguredService(config, input, networkSource, parser, validator);
        }
        // All five providers are queried again on each call, so nothing is reused between calls
        // unless the providers themselves return shared instances.
        Executor executor = (Executor) this.firstProvider.get();
        CacheSource cache = (CacheSource) this.secondProvider.get();
        ClockSource clock = (ClockSource) this.thirdProvider.get();
        CloseableConnection closeable = (CloseableConnection) this.fourthProvider.get();
        LoggerSource loggerSource = (LoggerSource) this.fifthProvider.get();
        return new NetworkClient(executor, cache, clock, closeable, loggerSource);
    }
}
