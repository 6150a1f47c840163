// Stands in for the Places SDK's Place (com.google.android.libraries.places.api.model.Place):
// a place's id, name, address, coordinates and types; Parcelable so it can travel in intents.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Place implements Parcelable {

    /** The data a request asks for. */
    public enum Field {
        /**
         * Only these six fields exist here; the Places SDK's Field enum has many more.
         */
        ID, NAME, ADDRESS, LAT_LNG, TYPES, PHOTO_METADATAS
    }

    /** Place types. */
    public enum Type {
        /**
         * Only these types exist here; the Places SDK's Type enum has many more.
         */
        ADMINISTRATIVE_AREA_LEVEL_3, BAR, CAFE, ESTABLISHMENT, LOCALITY, POINT_OF_INTEREST, RESTAURANT, ROUTE,
        STREET_ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;
    private final List<PhotoMetadata> photoMetadatas;

    private Place(Builder b) {
        this.id = b.id;
        this.name = b.name;
        this.address = b.address;
        this.latLng = b.latLng;
        this.types = b.types == null ? null : Collections.unmodifiableList(new ArrayList<>(b.types));
        this.photoMetadatas = b.photoMetadatas == null ? null : Collections.unmodifiableList(new ArrayList<>(b.photoMetadatas));
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public List<PhotoMetadata> getPhotoMetadatas() {
        return photoMetadatas;
    }

    /** The same place with only the requested fields filled in. */
    public Place withFields(List<Field> fields) {
        Builder b = new Builder();
        if (fields.contains(Field.ID)) b.setId(id);
        if (fields.contains(Field.NAME)) b.setName(name);
        if (fields.contains(Field.ADDRESS)) b.setAddress(address);
        if (fields.contains(Field.LAT_LNG)) b.setLatLng(latLng);
        if (fields.contains(Field.TYPES)) b.setTypes(types);
        if (fields.contains(Field.PHOTO_METADATAS)) b.setPhotoMetadatas(photoMetadatas);
        return b.build();
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + ", types=" + types + "}";
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private LatLng latLng;
        private List<Type> types;
        private List<PhotoMetadata> photoMetadatas;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setTypes(List<Type> types) {
            this.types = types;
            return this;
        }

        public Builder setPhotoMetadatas(List<PhotoMetadata> photoMetadatas) {
            this.photoMetadatas = photoMetadatas;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(address);
        out.writeInt(latLng != null ? 1 : 0);
        if (latLng != null) {
            out.writeDouble(latLng.latitude);
            out.writeDouble(latLng.longitude);
        }
        out.writeInt(types == null ? -1 : types.size());
        if (types != null) {
            for (Type t : types) {
                out.writeString(t.name());
            }
        }
        out.writeSerializable(photoMetadatas == null ? null : new ArrayList<>(photoMetadatas));
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @SuppressWarnings("unchecked")
        @Override
        public Place createFromParcel(Parcel in) {
            Builder b = new Builder().setId(in.readString()).setName(in.readString()).setAddress(in.readString());
            if (in.readInt() == 1) {
                b.setLatLng(new LatLng(in.readDouble(), in.readDouble()));
            }
            int n = in.readInt();
            if (n >= 0) {
                List<Type> t = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    t.add(Type.valueOf(in.readString()));
                }
                b.setTypes(t);
            }
            b.setPhotoMetadatas((List<PhotoMetadata>) in.readSerializable());
            return b.build();
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
