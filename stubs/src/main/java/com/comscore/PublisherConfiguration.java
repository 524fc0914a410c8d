package com.comscore;

/**
 * Stand-in for comScore's publisher configuration (the served 6.x has another API and needs a native
 * library): keeps the values it was built with.
 */
public class PublisherConfiguration {

    public final String publisherId;
    public final String publisherSecret;
    public final int usagePropertiesAutoUpdateInterval;

    private PublisherConfiguration(Builder builder) {
        publisherId = builder.publisherId;
        publisherSecret = builder.publisherSecret;
        usagePropertiesAutoUpdateInterval = builder.usagePropertiesAutoUpdateInterval;
    }

    public static class Builder {
        private String publisherId;
        private String publisherSecret;
        private int usagePropertiesAutoUpdateInterval;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            this.publisherSecret = publisherSecret;
            return this;
        }

        public Builder usagePropertiesAutoUpdateInterval(int seconds) {
            this.usagePropertiesAutoUpdateInterval = seconds;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
