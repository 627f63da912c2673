package com.calverex.smart.bluet.api;

/** Which beacon device a scan filter watches for (by device id). */
public class BeaconFilterSetting {
    private final String id;

    private BeaconFilterSetting(Builder builder) {
        this.id = builder.id;
    }

    public String getId() { return id; }

    @Override
    public boolean equals(Object o) {
        return o instanceof BeaconFilterSetting && java.util.Objects.equals(id, ((BeaconFilterSetting) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    public static class Builder {
        private String id;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public BeaconFilterSetting build() {
            return new BeaconFilterSetting(this);
        }
    }
}
