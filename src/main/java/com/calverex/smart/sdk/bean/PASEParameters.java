/*
 * A value object for starting a PASE secure session, holding the setup pin code, timeout, space
 * id, discovery result and gateway id. The private no-arg constructor means instances come from
 * PASEParametersBuilder.build(). That method creates an empty object and fills each field through
 * private static setters that take the target instance as their first argument. After build()
 * nothing in the class changes the fields, and callers see them only through getters.
 */
package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * Holds parameters required to establish secure connection with the device.
 */
public class PASEParameters implements Serializable {

    /**
     * Setup pin code of the device.
     */
    private long setupPinCode;

    /**
     * Time out.
     */
    private long timeout;

    /**
     * Id of the space.
     */
    private long spaceId;

    /**
     * Scan result.
     */
    private DiscoveryResult discoveryResult;

    // 网关id
    private String gwId;

    /**
     * Private constructor
     */
    private PASEParameters() {
    }

    public long getSetupPinCode() {
        return setupPinCode;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public DiscoveryResult getDiscoveryResult() {
        return discoveryResult;
    }

    public String getGwId() {
        return gwId;
    }

    /**
     * Static and private, yet callable from the nested builder, because Java lets a nested class
     * reach the private members of its enclosing class.
     */
    private static void setSetupPinCode(PASEParameters paseParameters, long setupPinCode) {
        paseParameters.setupPinCode = setupPinCode;
    }

    private static void setTimeout(PASEParameters paseParameters, long timeout) {
        paseParameters.timeout = timeout;
    }

    private static void setSpaceId(PASEParameters ParameterBuilder, long spaceId) {
        ParameterBuilder.spaceId = spaceId;
    }

    private static void setDiscoveryResult(PASEParameters ParameterBuilder, DiscoveryResult discoveryResult) {
        ParameterBuilder.discoveryResult = discoveryResult;
    }

    private static void setGwId(PASEParameters ParameterBuilder, String gwId) {
        ParameterBuilder.gwId = gwId;
    }

    /**
     * @see {@link PASEParameters}
     */
    public static final class PASEParametersBuilder {

        /**
         * All builder fields default to 0 or null, and build() copies them without validation. An
         * unset timeout therefore reaches the object as 0, with no 100000 default as in
         * CommissioningParameters.
         */
        private long setupPinCode;

        private long spaceId;

        private long timeout;

        private DiscoveryResult discoveryResult;

        private String gwId;

        public PASEParametersBuilder setupPinCode(long setupPinCode) {
            this.setupPinCode = setupPinCode;
            return this;
        }

        public PASEParametersBuilder spaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public PASEParametersBuilder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public PASEParametersBuilder discoveryResult(DiscoveryResult discoveryResult) {
            this.discoveryResult = discoveryResult;
            return this;
        }

        public PASEParametersBuilder gwId(String gwId) {
            this.gwId = gwId;
            return this;
        }

        /**
         * Each call creates a fresh PASEParameters, so one builder can produce several independent
         * objects. Those objects share the same DiscoveryResult reference.
         */
        public PASEParameters build() {
            PASEParameters paseParameters = new PASEParameters();
            setSetupPinCode(paseParameters, setupPinCode);
            setTimeout(paseParameters, timeout);
            setSpaceId(paseParameters, spaceId);
            setDiscoveryResult(paseParameters, discoveryResult);
            setGwId(paseParameters, gwId);

            return paseParameters;
        }
    }

}
