/*
 * Immutable settings holder. The with factory passes its arguments straight to the private
 * constructor without checks. A null community, environment or signature is therefore accepted
 * here and only shows up where a getter's result is used.
 */
package beats.mobilebeat.configuration;

/**
 * SDK settings: the community reported for, the environment events go to, and the application
 * signature that signs each batch.
 */
public final class MobileBeatConfiguration {
    private final CommunityProperties community;
    private final Environment environment;
    private final String applicationSignature;

    private MobileBeatConfiguration(CommunityProperties community, Environment environment, String applicationSignature) {
        this.community = community;
        this.environment = environment;
        this.applicationSignature = applicationSignature;
    }

    /**
     * The only way to get an instance, because the constructor is private.
     */
    public static MobileBeatConfiguration with(CommunityProperties community, Environment environment, String applicationSignature) {
        return new MobileBeatConfiguration(community, environment, applicationSignature);
    }

    public CommunityProperties getCommunity() {
        return community;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getApplicationSignature() {
        return applicationSignature;
    }
}
