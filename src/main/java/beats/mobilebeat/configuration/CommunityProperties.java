/*
 * Immutable set of identifiers with a private constructor, so the only instances are the constants
 * declared here. The getters return the stored strings unchanged.
 */
package beats.mobilebeat.configuration;

/**
 * Identifies the community an app reports for: the provider and generator named in every event
 * batch, and the endpoint path (relative to the environment's base URL) the batch is posted to.
 */
public final class CommunityProperties {

    /**
     * Arguments follow the constructor's order: provider id, object type, generator id, endpoint.
     */
    public static final CommunityProperties KOKO =
            new CommunityProperties("koko", "application", "koko-android", "events");

    private final String providerId;
    /**
     * For the constant above this is "application".
     */
    private final String objectType;
    private final String generatorId;
    private final String endpoint;

    private CommunityProperties(String providerId, String objectType, String generatorId, String endpoint) {
        this.providerId = providerId;
        this.objectType = objectType;
        this.generatorId = generatorId;
        this.endpoint = endpoint;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getGeneratorId() {
        return generatorId;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
