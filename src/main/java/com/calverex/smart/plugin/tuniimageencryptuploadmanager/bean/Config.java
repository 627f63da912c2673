/*
 * Holds the configuration resource that UploadFileBusiness.getConfig asks asyncRequest to build
 * from the server response, along with two nested holders. SkillDTO groups a version string, a
 * resolution string, a list of allowed format strings and two int limits. CredentialsDTO groups
 * the storage provider, bucket, endpoint, token, expiry and path values. All three are plain
 * getter and setter beans marked @Keep, so code shrinking keeps their names and members for
 * mapping through the Class object that asyncRequest receives.
 */
package com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean;

import androidx.annotation.Keep;

import java.util.List;

/** 配置资源 */
@Keep
public class Config {
    private String sid;

    private String prefix;

    /**
     * Stays null until it is set or filled from the response, so getCredentials returns null in
     * that case; the same holds for skill.
     */
    private CredentialsDTO credentials;

    private SkillDTO skill;

    /**
     * Prints every field for logging. A null field prints as "null", and skill prints through
     * SkillDTO.toString. credentials has no toString of its own, so it prints in the default
     * class-name-and-hash form instead of its values.
     */
    @Override
    public String toString() {
        return "Config{" +
                "sid='" + sid + '\'' +
                ", prefix='" + prefix + '\'' +
                ", credentials=" + credentials +
                ", skill=" + skill +
                '}';
    }

    public CredentialsDTO getCredentials() {
        return credentials;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSid() {
        return sid;
    }

    public SkillDTO getSkill() {
        return skill;
    }

    public void setCredentials(CredentialsDTO credentials) {
        this.credentials = credentials;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSkill(SkillDTO skill) {
        this.skill = skill;
    }

    /**
     * Capability values attached to the configuration. Its toString lists all five fields and
     * prints the list through the list's own toString.
     */
    @Keep
    public static class SkillDTO {
        private String sdkver;

        private String resolution;

        private List<String> allowFormats;

        /**
         * This is a primitive int, so it reads 0 rather than null when never set. The same holds
         * for maxFs.
         */
        private int maxFc;

        private int maxFs;

        @Override
        public String toString() {
            return "SkillDTO{" +
                    "sdkver='" + sdkver + '\'' +
                    ", resolution='" + resolution + '\'' +
                    ", allowFormats=" + allowFormats +
                    ", maxFc=" + maxFc +
                    ", maxFs=" + maxFs +
                    '}';
        }

        public List<String> getAllowFormats() {
            return allowFormats;
        }

        public int getMaxFc() {
            return maxFc;
        }

        public int getMaxFs() {
            return maxFs;
        }

        public String getResolution() {
            return resolution;
        }

        public String getSdkver() {
            return sdkver;
        }

        public void setAllowFormats(List<String> allowFormats) {
            this.allowFormats = allowFormats;
        }

        public void setMaxFc(int maxFc) {
            this.maxFc = maxFc;
        }

        public void setMaxFs(int maxFs) {
            this.maxFs = maxFs;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSdkver(String sdkver) {
            this.sdkver = sdkver;
        }
    }

    /**
     * Storage access values for the upload. It has no toString override, so printing it, directly
     * or through Config.toString, shows none of its field values.
     */
    @Keep
    public static class CredentialsDTO {
        private String provider;

        private String bucket;

        private String endpoint;

        private String ak;

        private String sk;

        private String token;

        /**
         * This is a primitive long, so it reads 0 when never set. This class does not fix its
         * unit.
         */
        private long expire;

        private String path;

        public String getAk() {
            return ak;
        }

        public String getBucket() {
            return bucket;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public long getExpire() {
            return expire;
        }

        public String getPath() {
            return path;
        }

        public String getProvider() {
            return provider;
        }

        public String getSk() {
            return sk;
        }

        public String getToken() {
            return token;
        }

        public void setAk(String ak) {
            this.ak = ak;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
