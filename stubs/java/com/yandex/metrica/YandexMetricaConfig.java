/*
 * Stand-in for Yandex Metrica's configuration. The metrica stand-in sends nothing, so the
 * configuration holds nothing.
 */
package com.yandex.metrica;

public class YandexMetricaConfig {

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {

        public Builder handleFirstActivationAsUpdate(boolean value) {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
