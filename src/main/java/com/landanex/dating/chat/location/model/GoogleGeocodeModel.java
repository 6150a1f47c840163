/*
 * Holds a parsed geocoding or nearby-places answer, plus a per-result Parcel form. Every field has
 * the same name as its JSON key. A ResultsEntity can be written to a Parcel and rebuilt from it.
 * The Parcel constructor must read values in exactly the order `writeToParcel` writes them: three
 * strings, the types list, a location flag with optional lat/lng, then a component count and each
 * component's fields. Changing one side without the other corrupts every later value.
 */
package com.landanex.dating.chat.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A Google Geocoding / nearby-places answer: {"results": [...]} where each result has place_id,
 * name, vicinity, types, geometry.location.lat/lng and address_components.
 */
public class GoogleGeocodeModel {

    /**
     * Null when the answer had no results key. An empty list is possible when nothing matched.
     */
    private List<ResultsEntity> results;

    /** Geocoding status, "OK" when results were found. */
    private String status;

    public String getStatus() {
        return status;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    /**
     * One result. Parcelable so it can travel in dialog arguments like a Places Place.
     */
    public static class ResultsEntity implements Parcelable {
        /**
         * Only the fields read and written in the Parcel methods survive a Parcel round trip. Any
         * field added here must be added to both methods.
         */
        private String place_id;
        private String name;
        private String vicinity;
        private List<String> types;
        private GeometryEntity geometry;
        private List<Address_componentsEntity> address_components;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public ResultsEntity() {
        }

        /**
         * Mirrors `writeToParcel` step by step. Each read consumes the next value, so reading out
         * of order shifts every later field.
         */
        protected ResultsEntity(Parcel in) {
            place_id = in.readString();
            name = in.readString();
            vicinity = in.readString();
            types = in.createStringArrayList();
            // The flag byte says whether a location follows. A result whose geometry existed but
            // had a null location comes back with a null geometry, not an empty one.
            if (in.readByte() != 0) {
                geometry = new GeometryEntity();
                geometry.location = new GeometryEntity.LocationEntity();
                geometry.location.lat = in.readDouble();
                geometry.location.lng = in.readDouble();
            }
            // A count of -1 restores a null list. A count of 0 restores an empty list, so null and
            // empty stay distinct after the round trip.
            int count = in.readInt();
            if (count >= 0) {
                // Sized to the stored count, so the list is built without resizing.
                address_components = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    Address_componentsEntity component = new Address_componentsEntity();
                    component.long_name = in.readString();
                    component.short_name = in.readString();
                    // Each component's types list is read back with `createStringArrayList`,
                    // matching `writeStringList` on the write side.
                    component.types = in.createStringArrayList();
                    address_components.add(component);
                }
            }
        }

        public String getPlace_id() {
            return place_id;
        }

        public String getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public List<String> getTypes() {
            return types;
        }

        public GeometryEntity getGeometry() {
            return geometry;
        }

        public List<Address_componentsEntity> getAddress_components() {
            return address_components;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(place_id);
            dest.writeString(name);
            dest.writeString(vicinity);
            dest.writeStringList(types);
            // A location needs both geometry and its location. For example, geometry present with
            // location null writes byte 0 and no doubles.
            boolean hasLocation = geometry != null && geometry.location != null;
            dest.writeByte((byte) (hasLocation ? 1 : 0));
            if (hasLocation) {
                dest.writeDouble(geometry.location.lat);
                dest.writeDouble(geometry.location.lng);
            }
            if (address_components == null) {
                // -1 marks a null list. The reader checks `count >= 0` before building one.
                dest.writeInt(-1);
            } else {
                dest.writeInt(address_components.size());
                for (Address_componentsEntity component : address_components) {
                    dest.writeString(component.long_name);
                    dest.writeString(component.short_name);
                    dest.writeStringList(component.types);
                }
            }
        }

        /**
         * The Parcelable contract requires this static field. Rebuilding goes through the
         * protected Parcel constructor.
         */
        public static final Creator<ResultsEntity> CREATOR = new Creator<ResultsEntity>() {
            @Override
            public ResultsEntity createFromParcel(Parcel in) {
                return new ResultsEntity(in);
            }

            @Override
            public ResultsEntity[] newArray(int size) {
                return new ResultsEntity[size];
            }
        };

        /**
         * Not Parcelable itself. ResultsEntity writes only its lat and lng and reaches the private
         * fields directly as an enclosing class.
         */
        public static class GeometryEntity {
            private LocationEntity location;

            public LocationEntity getLocation() {
                return location;
            }

            public static class LocationEntity {
                /**
                 * Both coordinates default to 0.0 when the JSON has no location values.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }

        /**
         * Written field by field by ResultsEntity. A new field here is lost in parceling unless
         * both ResultsEntity methods handle it.
         */
        public static class Address_componentsEntity {
            private String long_name;
            private String short_name;
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public String getShort_name() {
                return short_name;
            }

            public List<String> getTypes() {
                return types;
            }
        }
    }
}
