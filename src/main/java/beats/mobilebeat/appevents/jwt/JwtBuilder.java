/*
 * Turns a batch of AppEvents into a compact JWT signed with HS256, using the configured
 * application signature as the HMAC key. Each event is serialized to its own JSON string and
 * collected under "evs". The provider (carrying the configuration snapshot as an attachment) and
 * the generator, both filled from community settings, are serialized to JSON strings under "comm".
 * The payload therefore nests JSON inside strings at several levels, and anything reading it has
 * to parse those strings again. MobileBeat configuration must be available whenever the list is
 * non-empty.
 */
package beats.mobilebeat.appevents.jwt;

import beats.mobilebeat.MobileBeat;
import beats.mobilebeat.appevents.AppEvent;
import beats.mobilebeat.appevents.AppEventsTracker;
import beats.mobilebeat.appevents.AppSystemConfiguration;
import beats.mobilebeat.configuration.CommunityProperties;
import beats.mobilebeat.internal.Utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

public class JwtBuilder {

    /**
     * Sets the header explicitly to alg HS256 and typ JWT, signs the given JSON text as the
     * payload, and returns the dot-joined header, payload and signature.
     */
    private static String buildEventPayload(String payload) {
        Map<String, Object> header = new HashMap<>();
        header.put("alg", "HS256");
        header.put("typ", "JWT");
        byte[] keyBytes = getSecretKey().getBytes();
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, SignatureAlgorithm.HS256.getJcaName());
        io.jsonwebtoken.JwtBuilder builder = Jwts.builder();
        builder.setHeader(header);
        builder.setPayload(payload);
        builder.signWith(SignatureAlgorithm.HS256, secretKeySpec);
        return builder.compact();
    }

    /**
     * A null or empty list returns "" at once, without reading configuration or signing.
     */
    public static String buildJWTEvent(List<AppEvent> events) {
        if (Utility.isNullOrEmpty(events)) {
            return "";
        }
        CommunityProperties config = MobileBeat.getConfiguration().getCommunity();
        Payload payload = new Payload();
        payload.setEventStreams(getEventStreams(events));
        Provider provider = new Provider();
        provider.setAttachments(getAttachmentList());
        provider.setId(config.getProviderId());
        provider.setObjectType(config.getObjectType());
        Generator generator = new Generator();
        generator.setId(config.getGeneratorId());
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This adapter makes each attachment's content a JSON string rather than a nested object.
        gsonBuilder.registerTypeAdapter(AppSystemConfiguration.class, new AppSystemConfigurationSerializer());
        Gson gson = gsonBuilder.create();
        // Provider and generator become JSON strings, e.g. generator id "g1" is stored as the
        // string {"id":"g1"}.
        payload.setCommonParams(new CommonParams(gson.toJson(provider), gson.toJson(generator)));
        // Yields a shape like {"evs":["{...}"],"comm":{"provider":"{...}","generator":"{...}"}}.
        String jwtPayload = gson.toJson(payload);

        return buildEventPayload(jwtPayload);
    }

    private static List<Attachment> getAttachmentList() {
        Attachment attachment = new Attachment();
        // Always exactly one attachment, tagged with object type "content".
        attachment.setContent(AppEventsTracker.getAppSystemConfiguration());
        attachment.setObjectType("content");
        List<Attachment> list = new ArrayList<>();
        list.add(attachment);
        return list;
    }

    private static List<String> getEventStreams(List<AppEvent> events) {
        List<String> eventStreams = new ArrayList<>();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Makes every JSONStringMap inside an event serialize as a JSON string.
        gsonBuilder.registerTypeAdapter(AppEvent.JSONStringMap.class, new JSONStringMapSerializer());
        Gson gson = gsonBuilder.create();
        for (AppEvent event : events) {
            // One string per event, in the order of the input list.
            eventStreams.add(gson.toJson(event));
        }
        return eventStreams;
    }

    private static String getSecretKey() {
        // Read on every call, so a changed signature applies to the next token.
        return MobileBeat.getConfiguration().getApplicationSignature();
    }

    // Embeds the map as a JSON-encoded string value.
    private static class JSONStringMapSerializer implements JsonSerializer<AppEvent.JSONStringMap> {

        @Override
        public JsonElement serialize(AppEvent.JSONStringMap src, Type typeOfSrc, JsonSerializationContext context) {
            // A plain Gson with no registered adapters serializes the inner map.
            return new JsonPrimitive(new Gson().toJson(src.getMap()));
        }
    }

    // Embeds the configuration as a JSON-encoded string value.
    private static class AppSystemConfigurationSerializer implements JsonSerializer<AppSystemConfiguration> {

        @Override
        public JsonElement serialize(AppSystemConfiguration src, Type typeOfSrc, JsonSerializationContext context) {
            // A plain Gson, so the @SerializedName keys apply inside the embedded string.
            return new JsonPrimitive(new Gson().toJson(src));
        }
    }

    /**
     * Top-level payload object, serialized with the keys "evs" and "comm".
     */
    private final static class Payload {

        @SerializedName("evs")
        private List<String> eventStreams;
        @SerializedName("comm")
        private CommonParams commonParams;

        public Payload() {
        }

        public CommonParams getCommonParams() {
            return commonParams;
        }

        public List<String> getEventStreams() {
            return eventStreams;
        }

        public void setCommonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
        }

        public void setEventStreams(List<String> eventStreams) {
            this.eventStreams = eventStreams;
        }
    }

    private final static class CommonParams {

        private final String provider;
        private final String generator;

        public CommonParams(String provider, String generator) {
            this.provider = provider;
            this.generator = generator;
        }

        public String getGenerator() {
            return generator;
        }

        public String getProvider() {
            return provider;
        }

    }

    /**
     * Serialized with the keys "id", "objectType" and "attachments".
     */
    private final static class Provider {

        private String id;
        private String objectType;
        private List<Attachment> attachments;

        public Provider() {
        }

        public List<Attachment> getAttachments() {
            return attachments;
        }

        public String getId() {
            return id;
        }

        public String getObjectType() {
            return objectType;
        }

        public void setAttachments(List<Attachment> attachments) {
            this.attachments = attachments;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }
    }

    /**
     * Its content goes through AppSystemConfigurationSerializer, so it appears as a JSON string
     * beside "objectType".
     */
    private final static class Attachment {

        private AppSystemConfiguration content;
        private String objectType;

        public Attachment() {
        }

        public AppSystemConfiguration getContent() {
            return content;
        }

        public String getObjectType() {
            return objectType;
        }

        public void setContent(AppSystemConfiguration content) {
            this.content = content;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }
    }

    /**
     * Serialized as a single "id" key, then embedded as a string under "generator".
     */
    private final static class Generator {

        private String id;

        public Generator() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
