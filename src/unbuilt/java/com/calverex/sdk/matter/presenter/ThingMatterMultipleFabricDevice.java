/*
 * Manages one Matter device's membership in several fabrics, keyed by devId. It fetches the
 * passcode, opens a commissioning window and returns setup codes, lists, counts and removes
 * fabrics, reads ACL subjects, revokes commissioning, and reads the Wi-Fi SSID and basic
 * attributes. Requests reach the device in one of two ways: as cluster reads through
 * ClusterOperations, after discovery and MatterDeviceCache checks, or as JSON commands through the
 * inherited publishCommandInPipeline. Each operation parks its caller's callback in its own field;
 * the result path fetches it through a static accessor, invokes it once and nulls it.
 * Package-level helper classes chain the passcode and pairing-window steps.
 */
package com.calverex.sdk.matter.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.emoji2.text.e_2;

import chip.devicecontroller.ChipClusters;
import chip.devicecontroller.ChipStructs;
import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.OptionalQRCodeInfo;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.matter.presenter.MatterClusterHelper.ClusterCallback;
import com.calverex.sdk.matter.presenter.MatterClusterHelper.ClusterOperations;
import com.calverex.sdk.matter.presenter.pipeline.MatterCommandUtils;
import com.calverex.sdk.matter.presenter.pipeline.bean.MatterFabricAttributeBean;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.sdk.matterlib.ProductInfoFetcher;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;
import com.calverex.smart.sdk.enums.DPEventSrcEnum;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Only one caller per operation can be pending. Starting the same operation again before it
 * finishes overwrites the field, so the earlier request's result goes to the newer callback.
 */
public class ThingMatterMultipleFabricDevice extends ThingMatterBaseDevice implements IThingMatterMultipleFabricDevice {
    private static final String TAG = "ThingMatterMultipleFabricDevice";
    /**
     * Command type passed with every pipeline publish in this class; the payload built by
     * MatterCommandUtils decides what the device does.
     */
    public static final String MATTER_COMMAND = "matter_command";
    /**
     * Pending target of getMultipleFabricPasscode. PasscodeFetchCallback,
     * BasicInfoClusterCallback, VendorIdCallback and ProductIdCallback read and clear it through
     * the static accessors.
     */
    private IThingDataCallback<IThingMatterMultipleFabricDevice.MultipleFabricPasscode> mPasscodeDataCallback;
    /**
     * Pending target of the forceRefresh variant of sendEnhancedCommissioningCommand. Every step
     * of that flow answers through it, including generateQrCode and openCommissioningWindow, and
     * only onNetworkInfo leaves it in place.
     */
    private IThingMultipleFabricCallback mMultipleFabricCallback;
    /**
     * The following callback fields each hold the pending caller of one operation. Synchronous
     * failure branches null them directly, while asynchronous results go through the static clear
     * methods.
     */
    private IThingDataCallback<List<Long>> mReadACLDataCallback;
    private IThingDataCallback<List<OperationalFabricInfo>> mReadFabricsDataCallback;
    private IThingDataCallback<Integer> mRemoveFabricDataCallback;
    private IThingDataCallback<Integer> mReadCommissionedFabricsDataCallback;
    private IThingDataCallback<Void> mRevokeCommissioningDataCallback;
    private IThingDataCallback<Integer> mReadSupportedFabricsDataCallback;
    /**
     * Pending target of the passcode variant of sendEnhancedCommissioningCommand, used by
     * PairingWindowConnectionCallback and PairingWindowOpenCallback.
     */
    private IThingDataCallback<IThingMatterMultipleFabricDevice.SetupCodePayload> mEnhancedCommissioningDataCallback;
    private IThingDataCallback<String> mDeviceSsidCallback;
    private IThingDataCallback<ThingMatterAttributeBasicInfo> mQueryBaseAttributes;
    /**
     * Collects the attributes arrays from every successful group read of queryAttributeBasicInfo
     * until processResult converts them. The field is final and is emptied with clear at the start
     * of each query.
     */
    private final JSONArray attributesJsonArray = new JSONArray();
    /**
     * Index of the next group to publish in the attribute pipeline. It is incremented before
     * publishing, so it equals the number of groups already sent.
     */
    private int currentIndex = 0;
    /**
     * Copy of the flag given to sendEnhancedCommissioningCommand. It is read back through
     * isForceRefresh inside the nested callbacks that call generateQrCode, and from there reaches
     * fetchPasscode.
     */
    private boolean mForceRefresh;


    public ThingMatterMultipleFabricDevice(String devId) {
        super(devId);
    }

    @Override
    public void getMultipleFabricPasscode(IThingDataCallback<MultipleFabricPasscode> callback) {
        getMultipleFabricPasscode(false, callback);
    }

    @Override
    public void getMultipleFabricPasscodeForceRefresh(IThingDataCallback<MultipleFabricPasscode> callback) {
        getMultipleFabricPasscode(true, callback);
    }

    /**
     * Both public entry points end here. The callback is stored before the fetch starts so that
     * PasscodeFetchCallback and the cluster-read helpers can find it when results arrive.
     */
    private void getMultipleFabricPasscode(boolean forceRefresh, IThingDataCallback<MultipleFabricPasscode> callback) {
        mPasscodeDataCallback = callback;
        L.i(TAG, "getMultipleFabricPasscode start: forceRefresh： " + forceRefresh);
        // A new ProductInfoFetcher is created for each call. Its result enters
        // PasscodeFetchCallback, which continues with the cluster reads that add the vendor and
        // product IDs.
        new ProductInfoFetcher().fetchPasscode(devId, forceRefresh, new PasscodeFetchCallback(this));
    }

    /**
     * Encodes a Matter QR setup string locally from the passcode's vendor ID, pid, version, PIN
     * and discriminator, and sends nothing to the device. If SetupPayloadParser throws
     * SetupPayloadException, the stack trace is printed and an empty string is returned instead of
     * an exception reaching the caller.
     */
    @Override
    public String generateQrCodeStr(MultipleFabricPasscode fabricPasscode) {
        String qrCode = "";
        try {
            SetupPayload setupPayload = new SetupPayload();
            setupPayload.vendorId = fabricPasscode.vendorId;
            setupPayload.productId = fabricPasscode.pid;
            setupPayload.version = fabricPasscode.version;
            // commissioningFlow is fixed at 0 and the version is copied unchanged from the
            // passcode. The discovery set built next holds ON_NETWORK only.
            setupPayload.commissioningFlow = 0;
            HashSet<DiscoveryCapability> discoverySet = new HashSet<>();
            discoverySet.add(DiscoveryCapability.ON_NETWORK);
            setupPayload.discoveryCapabilities = discoverySet;
            setupPayload.setupPinCode = fabricPasscode.passcode;
            setupPayload.discriminator = fabricPasscode.discriminator;
            OptionalQRCodeInfo qrCodeInfo = new OptionalQRCodeInfo();
            // The optional element carries devId as a string under tag 233, so the encoded QR text
            // holds the device ID alongside the standard fields.
            qrCodeInfo.tag = 233;
            qrCodeInfo.data = devId;
            qrCodeInfo.type = OptionalQRCodeInfo.OptionalQRCodeInfoType.TYPE_STRING;
            setupPayload.addOptionalQRCodeInfo(qrCodeInfo);
            // Only this call can throw SetupPayloadException; if it does, qrCode keeps its initial
            // empty value.
            qrCode = new SetupPayloadParser().getQrCodeFromPayload(setupPayload);
        } catch (SetupPayloadParser.SetupPayloadException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    /**
     * Starts the pipeline path to a setup code. It publishes the enhanced-data read, checks the
     * reply for a free fabric slot and may publish the close-window command. It then hands over to
     * generateQrCode, which fetches the passcode, reads the current fabric and opens the window.
     * The final payload, or any error, reaches the callback stored here.
     */
    @Override
    public void sendEnhancedCommissioningCommand(boolean forceRefresh, IThingMultipleFabricCallback callback) {
        mMultipleFabricCallback = callback;
        // Stored rather than passed down, because generateQrCode is reached from nested anonymous
        // callbacks that read the flag back through isForceRefresh.
        mForceRefresh = forceRefresh;
        IThingDataCallback<String> thingDataCallback = new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty reply ends the flow without notifying anyone, so the stored callback
                // stays pending until a later call replaces it.
                if (TextUtils.isEmpty(s)) {
                    L.w(TAG, "sendEnhancedCommissioningCommand result is empty");
                    return;
                }
                AfterMarketUtils.logWarn("publishCommand result: ", s, TAG);
                MatterCommandUtils matterCommandUtils = MatterCommandUtils.INSTANCE;
                MatterFabricAttributeBean matterAttributesBean = matterCommandUtils.parseAttributesCommand(s, devId);
                // A reply that parses to null is also dropped without a callback; only a parsed
                // bean drives the next step.
                if (matterAttributesBean != null) {
                    // For a multi-mode device, the SSID from the same reply is pushed through
                    // onNetworkInfo first. This notification does not clear the callback, so the
                    // flow continues and still ends in onSuccess or onError.
                    if (matterAttributesBean.isMultiModeDev()) {
                        IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                        if (multipleFabricCallback != null) {
                            multipleFabricCallback.onNetworkInfo(matterAttributesBean.getSsidName());
                        }
                    }
                    // A slot counts as free only when the supported count is strictly greater than
                    // the used count. For example, 5 supported and 4 used continues, while 5 and 5
                    // ends with 3059.
                    if (matterAttributesBean.getSupportedFabrics() > matterAttributesBean.getSupportedFabricsUsed()) {
                        // When isWindowStatus returns false, the close-pair-window command is
                        // published and generateQrCode runs only after it succeeds. When it
                        // returns true, generateQrCode runs at once.
                        if (!matterAttributesBean.isWindowStatus()) {
                            String command = matterCommandUtils.closePairWindowCommand();
                            publishCommandInPipeline(MATTER_COMMAND, command, new IThingDataCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    AfterMarketUtils.logInfo("revoke_commissioning success ", result, TAG);
                                    // Success of the close command only moves the flow on; its
                                    // result text is not examined.
                                    generateQrCode(ThingMatterMultipleFabricDevice.this.isForceRefresh(ThingMatterMultipleFabricDevice.this));
                                }

                                @Override
                                public void onError(String s, String s1) {
                                    AfterMarketUtils.logErrorConcat("revoke_commissioning errpr ", s, " , ", s1, TAG);
                                    IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                                    if (multipleFabricCallback != null) {
                                        // A failure of the close command ends the flow with 3058
                                        // and the device's message, and no QR step runs.
                                        multipleFabricCallback.onError("3058", s1);
                                        clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }
                            });
                        } else {
                            //Q码 重新生成，获取passcode 生成
                            generateQrCode(ThingMatterMultipleFabricDevice.this.isForceRefresh(ThingMatterMultipleFabricDevice.this));
                        }
                    } else {
                        // With no free slot, nothing is sent to the device and the flow ends with
                        // 3059.
                        L.w(TAG, "No fabric quantity available");
                        IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                        if (multipleFabricCallback != null) {
                            multipleFabricCallback.onError("3059", "No fabric quantity available");
                            clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                        }
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {
                // Failure of the initial enhanced-data read ends the flow with 3037 and the
                // device's message before any later step.
                AfterMarketUtils.logWarn("sendEnhancedCommissioningCommand read attribute fail ", s1, TAG);
                IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                if (multipleFabricCallback != null) {
                    multipleFabricCallback.onError("3037", s1);
                    clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                }
            }
        };

        // The read request is built and published only after the reply handler above exists; this
        // publish is the entry point of the whole chain.
        String enhancedData = MatterCommandUtils.INSTANCE.getEnhancedData();
        publishCommandInPipeline(MATTER_COMMAND, enhancedData, thingDataCallback);
    }

    /**
     * Second stage of the forceRefresh commissioning flow. It fetches the passcode, publishes the
     * fabric-info read and copies the reply's current product and vendor IDs into the passcode. It
     * then opens the window with the reply's operational fabric vendor ID and index. A failed
     * fetch ends with 3057; a failed read or an unusable reply ends with 3037.
     */
    private void generateQrCode(boolean forceRefresh) {
        L.i(TAG, "getMultipleFabricPasscode start: forceRefresh： false");
        // The forceRefresh argument is the value the caller gave to
        // sendEnhancedCommissioningCommand, read back through isForceRefresh.
        new ProductInfoFetcher().fetchPasscode(devId, forceRefresh, new IThingDataCallback<MultipleFabricPasscode>() {

            @Override
            public void onSuccess(MultipleFabricPasscode fabricPasscode) {
                // readFabricInfo(false) builds the same request that readFabrics uses. Here only
                // the current product, vendor and operational fabric parts of the reply are used.
                String command = MatterCommandUtils.INSTANCE.readFabricInfo(false);

                publishCommandInPipeline(MATTER_COMMAND, command, new IThingDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        L.i(TAG, "read_fabric list");
                        // An empty reply stops without a callback, as in the first stage.
                        if (TextUtils.isEmpty(s)) {
                            L.w(TAG, "readFabricInfo result is empty");
                            return;
                        }
                        AfterMarketUtils.logWarn("read_fabric result: ", s, TAG);
                        MatterCommandUtils matterCommandUtils = MatterCommandUtils.INSTANCE;
                        MatterFabricAttributeBean attributesBean = matterCommandUtils.parseAttributesCommand(s, devId);
                        // A reply that cannot be parsed and a reply without an operational fabric
                        // entry both end with the same 3037 message.
                        if (attributesBean == null) {
                            IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                            if (multipleFabricCallback != null) {
                                multipleFabricCallback.onError("3037", "read current home fabrics list fail : ");
                                clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                            }
                            return;
                        }
                        // The IDs read from the device overwrite whatever the fetch returned. Both
                        // the window command and any locally generated payload therefore use the
                        // values just read.
                        fabricPasscode.pid = attributesBean.getCurrentProductId();
                        fabricPasscode.vendorId = attributesBean.getCurrentDevVendorId();
                        // Two different vendor IDs are in play. The one just stored on the
                        // passcode is the device's own, while the one passed to
                        // openCommissioningWindow belongs to the operational fabric entry.
                        OperationalFabricInfo operationalFabricInfo = attributesBean.getOperationalFabricInfo();
                        if (operationalFabricInfo != null) {
                            int fabricIndex = operationalFabricInfo.fabricIndex;
                            int vendorId = operationalFabricInfo.vendorId;
                            openCommissioningWindow(fabricPasscode, vendorId, fabricIndex);
                        } else {
                            IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                            if (multipleFabricCallback != null) {
                                multipleFabricCallback.onError("3037", "read current home fabrics list fail : ");
                                clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {
                        AfterMarketUtils.logErrorConcat("read fabrics list fail ", s, " , ", s1, TAG);
                        IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                        if (multipleFabricCallback != null) {
                            multipleFabricCallback.onError("3037", "read fabrics list fail : " + s1);
                            clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                        }
                    }
                });
            }

            @Override
            public void onError(String s, String s1) {
                // A failed passcode fetch ends the flow with 3057 before any command is sent to
                // the device.
                g_2.j("getMultipleFabricPasscode onError： ", s1, TAG);
                IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                if (multipleFabricCallback != null) {
                    multipleFabricCallback.onError("3057", s1);
                    clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                }
            }
        });
    }

    /**
     * 获取wifi设备ssid
     */
    @Override
    public void getWifiDeviceSsid(IThingDataCallback<String> callback) {
        // Reads the SSID through the Network Commissioning cluster. The feature map is read first,
        // and only on a matching value are the networks read. Discovery and cache checks come
        // first, failing with 3027 and 3028 as in the other cluster reads; a null cluster here
        // also reports 3028.
        mDeviceSsidCallback = callback;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isDiscovered(devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean matterDeviceBean = matterDeviceCache.getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterOperations.getNetworkCommissioningCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterCallback<ChipClusters.NetworkCommissioningCluster>() {
                    @Override
                    public void onCluster(@Nullable ChipClusters.NetworkCommissioningCluster cluster) {
                        if (cluster != null) {
                            cluster.readFeatureMapAttribute(new ChipClusters.LongAttributeCallback() {
                                @Override
                                public void onSuccess(long deviceType) {
                                    // The whole feature map must equal 1. For example, a value of
                                    // 3 fails this test and reports 3036 even though bit 0 is set.
                                    if (deviceType == 1) {
                                        cluster.readNetworksAttribute(new ChipClusters.NetworkCommissioningCluster.NetworksAttributeCallback() {
                                            @Override
                                            public void onSuccess(List<ChipStructs.NetworkCommissioningClusterNetworkInfo> networks) {
                                                L.i(TAG, "getWifiDeviceSsid readNetworksAttribute onSuccess: " + networks);
                                                // A null or empty list sends nothing and leaves the
                                                // callback stored. With several networks, only index
                                                // 0 is used.
                                                if (networks != null && !networks.isEmpty()) {
                                                    // new String(byte[]) decodes the networkID bytes
                                                    // with the platform default charset.
                                                    String ssid = new String(networks.get(0).networkID);
                                                    IThingDataCallback<String> ssidCallback = getDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                                    if (ssidCallback != null) {
                                                        ssidCallback.onSuccess(ssid);
                                                        clearDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Exception ex) {
                                                L.e(TAG, "getWifiDeviceSsid readNetworksAttribute onError: ", ex);
                                                IThingDataCallback<String> ssidCallback = getDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                                if (ssidCallback != null) {
                                                    ssidCallback.onError("3037", "read networks attribute failed." + ex);
                                                    clearDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                                }
                                            }
                                        });
                                    } else {
                                        L.e(TAG, "getWifiDeviceSsid onConnectionFailure");
                                        IThingDataCallback<String> ssidCallback = getDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                        if (ssidCallback != null) {
                                            ssidCallback.onError("3036", "Connect failed.");
                                            clearDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    // A failed read of either attribute reports 3037 with the
                                    // exception text appended.
                                    L.e(TAG, "getWifiDeviceSsid readFeatureMapAttribute onError: ", ex);
                                    IThingDataCallback<String> ssidCallback = getDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                    if (ssidCallback != null) {
                                        ssidCallback.onError("3037", "read featureMap attribute attribute failed." + ex);
                                        clearDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }
                            });
                        } else {
                            IThingDataCallback<String> ssidCallback = getDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                            if (ssidCallback != null) {
                                ssidCallback.onError("3028", "Matter device uninitialized or be removed");
                                clearDeviceSsidCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    }
                });
            } else {
                // On the synchronous branches the field is used and nulled directly instead of
                // through the static accessors; the effect is the same.
                if (mDeviceSsidCallback != null) {
                    mDeviceSsidCallback.onError("3028", "Matter device uninitialized or be removed");
                    mDeviceSsidCallback = null;
                }
            }
        } else {
            if (mDeviceSsidCallback != null) {
                mDeviceSsidCallback.onError("3027", "The device is not connected to the matter network.");
                mDeviceSsidCallback = null;
            }
        }
    }

    /**
     * 查询基础属性信息
     */
    @Override
    public void queryAttributeBasicInfo(IThingDataCallback<ThingMatterAttributeBasicInfo> callback) {
        // Reads the basic attribute list in groups. MatterCommandUtils supplies the attribute
        // descriptors and groupJSONArray splits them using a size argument of 5. The groups are
        // then published one at a time and their replies merged before processResult builds the
        // result.
        mQueryBaseAttributes = callback;
        MatterCommandUtils matterCommandUtils = MatterCommandUtils.INSTANCE;
        JSONArray attributeData = matterCommandUtils.getBasicInfoData();
        List<JSONArray> jsonArrayList = matterCommandUtils.groupJSONArray(attributeData, 5);
        // Resetting the index and emptying the shared array lets a fresh query start from group 0.
        // Because both are instance state, a new query must not start while another is still
        // publishing, or both would advance the same index and fill the same array.
        currentIndex = 0;
        attributesJsonArray.clear();

        publishNextCommandInPipeline(jsonArrayList);
    }

    /**
     * Reads the ACL attribute over the Access Control cluster once and flattens the subjects of
     * every entry into one list of node IDs for the caller.
     */
    @Override
    public void readAccessControlSubjects(IThingDataCallback<List<Long>> readACLDataCallback) {
        mReadACLDataCallback = readACLDataCallback;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        // Same gate as the other cluster reads: an undiscovered device fails with 3027 and a
        // discovered one without a cached bean with 3028. Only after both checks pass is the
        // cluster requested with the bean's fabric and node IDs.
        if (connectManager.isDiscovered(devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean matterDeviceBean = matterDeviceCache.getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterOperations.getAccessControlCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterCallback<ChipClusters.AccessControlCluster>() {
                    @Override
                    public void onCluster(@Nullable ChipClusters.AccessControlCluster cluster) {
                        if (cluster != null) {
                            cluster.readAclAttribute(new ChipClusters.AccessControlCluster.AclAttributeCallback() {
                                @Override
                                public void onSuccess(List<ChipStructs.AccessControlClusterAccessControlEntryStruct> values) {
                                    L.i(TAG, "readAccessControlSubjects : " + values);
                                    if (getReadACLDataCallback(ThingMatterMultipleFabricDevice.this) != null) {
                                        List<Long> deviceBeanList = new ArrayList<>();
                                        // Null or empty values still succeed, delivering an empty
                                        // list, so a device with no subjects and one with none of
                                        // the accepted types look the same.
                                        if (values != null && !values.isEmpty()) {
                                            for (ChipStructs.AccessControlClusterAccessControlEntryStruct aclEntry : values) {
                                                ArrayList<Object> subjects = aclEntry.subjects;
                                                if (subjects != null) {
                                                    for (Object subjectId : aclEntry.subjects) {
                                                        // Only Long and Integer subjects are kept. An
                                                        // Integer is widened through its decimal string; for
                                                        // example, Integer 7 becomes "7" and then 7L. Other
                                                        // subject types are skipped, and a subject listed in
                                                        // two entries appears twice.
                                                        if (subjectId instanceof Long || subjectId instanceof Integer) {
                                                            deviceBeanList.add(Long.parseLong(String.valueOf(subjectId)));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        getReadACLDataCallback(ThingMatterMultipleFabricDevice.this).onSuccess(deviceBeanList);
                                        clearReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                    L.i(TAG, "readAccessControlSubjects : " + values);
                                    if (getReadACLDataCallback(ThingMatterMultipleFabricDevice.this) != null) {
                                        List<Long> deviceBeanList = new ArrayList<>();
                                        if (values != null && !values.isEmpty()) {
                                            for (ChipStructs.AccessControlClusterAccessControlEntryStruct aclEntry : values) {
                                                ArrayList<Object> subjects = aclEntry.subjects;
                                                if (subjects != null) {
                                                    for (Object subjectId : aclEntry.subjects) {
                                                        if (subjectId instanceof Long || subjectId instanceof Integer) {
                                                            deviceBeanList.add(Long.parseLong(String.valueOf(subjectId)));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        IThingDataCallback<List<Long>> aclCallback = getReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                                        if (aclCallback != null) {
                                            aclCallback.onSuccess(deviceBeanList);
                                            clearReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception error) {
                                    L.e(TAG, "readAccessControlSubjects onError: ", error);
                                    IThingDataCallback<List<Long>> readACLDataCallback = getReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                                    if (readACLDataCallback != null) {
                                        readACLDataCallback.onError("3037", error.toString());
                                        clearReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }
                            });
                        } else {
                            // A null cluster is reported as a connection failure with 3036.
                            L.e(TAG, "readAccessControlSubjects onConnectionFailure");
                            IThingDataCallback<List<Long>> readACLDataCallback = getReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                            if (readACLDataCallback != null) {
                                readACLDataCallback.onError("3036", "Connect failed.");
                                clearReadACLDataCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    }
                });
            } else {
                if (mReadACLDataCallback != null) {
                    mReadACLDataCallback.onError("3028", "Matter device uninitialized or be removed");
                    mReadACLDataCallback = null;
                }
            }
        } else {
            if (mReadACLDataCallback != null) {
                mReadACLDataCallback.onError("3027", "The device is not connected to the matter network.");
                mReadACLDataCallback = null;
            }
        }
    }

    /**
     * Reads the fabric table through the pipeline instead of a cluster, so no discovery or cache
     * check is made. The parsed bean's fabric info list is what the caller receives.
     */
    @Override
    public void readFabrics(IThingDataCallback<List<OperationalFabricInfo>> readFabricsDataCallback) {
        mReadFabricsDataCallback = readFabricsDataCallback;
        String command = MatterCommandUtils.INSTANCE.readFabricInfo(false);
        publishCommandInPipeline(MATTER_COMMAND, command, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.i(TAG, "read_fabric list");
                // An empty reply returns without calling the callback, which stays stored.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                MatterCommandUtils matterCommandUtils = MatterCommandUtils.INSTANCE;
                MatterFabricAttributeBean attributesBean = matterCommandUtils.parseAttributesCommand(s, devId);
                if (attributesBean == null) {
                    IThingDataCallback<List<OperationalFabricInfo>> fabricsDataCallback = getReadFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                    if (fabricsDataCallback != null) {
                        // When parsing fails, the raw reply is appended to the error message.
                        fabricsDataCallback.onError("3037", "read fabrics list fail : " + s);
                        clearReadFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                    }
                    return;
                }
                // The list from the bean is handed on as returned, including null.
                List<OperationalFabricInfo> fabricInfoList = attributesBean.getFabricInfoList();
                IThingDataCallback<List<OperationalFabricInfo>> fabricsDataCallback = getReadFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                if (fabricsDataCallback != null) {
                    fabricsDataCallback.onSuccess(fabricInfoList);
                    clearReadFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                }
            }

            @Override
            public void onError(String s, String s1) {
                AfterMarketUtils.logErrorConcat("read fabrics list fail ", s, " , ", s1, TAG);
                IThingDataCallback<List<OperationalFabricInfo>> fabricsDataCallback = getReadFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                if (fabricsDataCallback != null) {
                    fabricsDataCallback.onError("3037", "read fabrics list fail : " + s1);
                    clearReadFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                }
            }
        });
    }

    /**
     * Removes a fabric in two pipeline steps. The device's current fabric index is read first, and
     * the remove command is sent only if the requested index differs from it, so the current
     * fabric cannot be removed through this method.
     */
    @Override
    public void removeFabric(Integer fabricIndex, IThingDataCallback<Integer> removeFabricDataCallback) {
        mRemoveFabricDataCallback = removeFabricDataCallback;
        String readCurrentFabricCommand = MatterCommandUtils.INSTANCE.readCurrentFabricIndex();
        publishCommandInPipeline(MATTER_COMMAND, readCurrentFabricCommand, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MatterCommandUtils matterCommandUtils = MatterCommandUtils.INSTANCE;
                AfterMarketUtils.logInfo("remove_fabric read dev fabricIndex: ", s, TAG);
                MatterFabricAttributeBean attribute = matterCommandUtils.parseAttributesCommand(s, devId);
                if (attribute == null) {
                    IThingDataCallback<Integer> removeFabricDataCallback = getRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                    if (removeFabricDataCallback != null) {
                        // Every failure path of this method uses 3056 and differs only in its
                        // message.
                        removeFabricDataCallback.onError("3056", "read current fabric index: " + s);
                        clearRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                    }
                    return;
                }
                Integer currentFabricIndex = attribute.getCurrentFabricIndex();
                // Objects.equals treats two nulls as equal, so a null request is refused when the
                // current index is also null. For example, with current index 2, a request for 3
                // sends the remove and a request for 2 ends with 3056.
                if (!Objects.equals(currentFabricIndex, fabricIndex)) {
                    String command = matterCommandUtils.removeFabricIndex(fabricIndex);
                    publishCommandInPipeline(MATTER_COMMAND, command, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            L.i(TAG, "remove_fabric");
                            IThingDataCallback<Integer> removeFabricDataCallback = getRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                            if (removeFabricDataCallback != null) {
                                // Success is reported as 0 without examining the remove reply.
                                removeFabricDataCallback.onSuccess(0);
                                clearRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            AfterMarketUtils.logErrorConcat("remove_fabric ", s, " , ", s1, TAG);
                            IThingDataCallback<Integer> removeFabricDataCallback = getRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                            if (removeFabricDataCallback != null) {
                                removeFabricDataCallback.onError("3056", "remove_fabric: " + s1);
                                clearRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    });
                } else {
                    L.e(TAG, "It is not allowed to remove the fabric of the current family");
                    IThingDataCallback<Integer> removeFabricDataCallback = getRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                    if (removeFabricDataCallback != null) {
                        removeFabricDataCallback.onError("3056", "not allowed to remove the fabric of the current family");
                        clearRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {
                AfterMarketUtils.logErrorConcat("read current fabric index ", s, " , ", s1, TAG);
                IThingDataCallback<Integer> removeFabricDataCallback = getRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                if (removeFabricDataCallback != null) {
                    removeFabricDataCallback.onError("3056", "read current fabric index: " + s1);
                    clearRemoveFabricDataCallback(ThingMatterMultipleFabricDevice.this);
                }
            }
        });
    }

    /**
     * Reads the CommissionedFabrics attribute of the Operational Credentials cluster once and
     * returns the integer unchanged; discovery and cache failures give 3027 and 3028.
     */
    @Override
    public void readCommissionedFabrics(IThingDataCallback<Integer> readCommissionedFabricsDataCallback) {
        mReadCommissionedFabricsDataCallback = readCommissionedFabricsDataCallback;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isDiscovered(devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean matterDeviceBean = matterDeviceCache.getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterOperations.getOperationalCredentialsCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
                    @Override
                    public void onCluster(@Nullable ChipClusters.OperationalCredentialsCluster cluster) {
                        if (cluster != null) {
                            cluster.readCommissionedFabricsAttribute(new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int value) {
                                    e_2.v("readCommissionedFabrics: ", value, TAG);
                                    IThingDataCallback<Integer> readCommissionedFabricsDataCallback = getReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    if (readCommissionedFabricsDataCallback != null) {
                                        readCommissionedFabricsDataCallback.onSuccess(value);
                                        clearReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }

                                @Override
                                public void onError(Exception error) {
                                    L.e(TAG, "readCommissionedFabrics onError: ", error);
                                    IThingDataCallback<Integer> readCommissionedFabricsDataCallback = getReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    if (readCommissionedFabricsDataCallback != null) {
                                        readCommissionedFabricsDataCallback.onError("3037", error.toString());
                                        clearReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }
                            });
                        } else {
                            // A null cluster is reported as a connection failure with 3036.
                            L.e(TAG, "readCommissionedFabrics onConnectionFailure");
                            IThingDataCallback<Integer> readCommissionedFabricsDataCallback = getReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                            if (readCommissionedFabricsDataCallback != null) {
                                readCommissionedFabricsDataCallback.onError("3036", "Connect failed.");
                                clearReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    }
                });
            } else {
                if (mReadCommissionedFabricsDataCallback != null) {
                    mReadCommissionedFabricsDataCallback.onError("3028", "Matter device uninitialized or be removed");
                    mReadCommissionedFabricsDataCallback = null;
                }
            }
        } else {
            if (mReadCommissionedFabricsDataCallback != null) {
                mReadCommissionedFabricsDataCallback.onError("3027", "The device is not connected to the matter network.");
                mReadCommissionedFabricsDataCallback = null;
            }
        }


    }

    /**
     * Reads the window status before revoking. A nonzero status sends revokeCommissioning with the
     * extra argument 10000, and its outcome becomes success or 3038. A failed status read gives
     * 3037.
     */
    @Override
    public void revokeCommissioningCommand(IThingDataCallback<Void> revokeCommissioningDataCallback) {
        mRevokeCommissioningDataCallback = revokeCommissioningDataCallback;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isDiscovered(devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean matterDeviceBean = matterDeviceCache.getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterOperations.getAdministratorCommissioningCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterCallback<ChipClusters.AdministratorCommissioningCluster>() {
                    @Override
                    public void onCluster(@Nullable ChipClusters.AdministratorCommissioningCluster cluster) {
                        if (cluster != null) {
                            cluster.readWindowStatusAttribute(new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int status) {
                                    e_2.v("revokeCommissioningCommand readWindowStatusAttribute: status=", status, TAG);
                                    if (status != 0) {
                                        cluster.revokeCommissioning(new ChipClusters.DefaultClusterCallback() {
                                            @Override
                                            public void onSuccess() {
                                                L.i(TAG, "revokeCommissioningCommand onSuccess");
                                                IThingDataCallback<Void> revokeCommissioningDataCallback = getRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                                if (revokeCommissioningDataCallback != null) {
                                                    // The result type is Void, so success carries null.
                                                    revokeCommissioningDataCallback.onSuccess(null);
                                                    clearRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                                }
                                            }

                                            @Override
                                            public void onError(Exception error) {
                                                L.e(TAG, "revokeCommissioningCommand onError: ", error);
                                                IThingDataCallback<Void> revokeCommissioningDataCallback = getRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                                if (revokeCommissioningDataCallback != null) {
                                                    revokeCommissioningDataCallback.onError("3038", "revokeCommissioning: " + error);
                                                    clearRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                                }
                                            }
                                        }, 10000);
                                    } else {
                                        // With status 0 no command is sent, and success carries
                                        // null exactly as it does after a real revoke.
                                        IThingDataCallback<Void> revokeCommissioningDataCallback = getRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                        if (revokeCommissioningDataCallback != null) {
                                            revokeCommissioningDataCallback.onSuccess(null);
                                            clearRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                        }
                                    }
                                }

                                @Override
                                public void onError(Exception ex) {
                                    L.e(TAG, "revokeCommissioningCommand readWindowStatusAttribute onError: ", ex);
                                    IThingDataCallback<Void> revokeCommissioningDataCallback = getRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                    if (revokeCommissioningDataCallback != null) {
                                        revokeCommissioningDataCallback.onError("3037", "readWindowStatusAttribute: " + ex);
                                        clearRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }
                            });
                        } else {
                            L.e(TAG, "revokeCommissioningCommand onConnectionFailure");
                            IThingDataCallback<Void> revokeCommissioningDataCallback = getRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                            if (revokeCommissioningDataCallback != null) {
                                revokeCommissioningDataCallback.onError("3036", "Connect failed.");
                                clearRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    }
                });
            } else {
                if (mRevokeCommissioningDataCallback != null) {
                    mRevokeCommissioningDataCallback.onError("3028", "Matter device uninitialized or be removed");
                    mRevokeCommissioningDataCallback = null;
                }
            }
        } else {
            if (mRevokeCommissioningDataCallback != null) {
                mRevokeCommissioningDataCallback.onError("3027", "The device is not connected to the matter network.");
                mRevokeCommissioningDataCallback = null;
            }
        }

    }

    /**
     * Same gate and error codes as readCommissionedFabrics; only the attribute read differs.
     */
    @Override
    public void readSupportedFabrics(IThingDataCallback<Integer> readSupportedFabricsDataCallback) {
        mReadSupportedFabricsDataCallback = readSupportedFabricsDataCallback;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isDiscovered(devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean matterDeviceBean = matterDeviceCache.getMatterDeviceBean(devId);
            if (matterDeviceBean != null) {
                ClusterOperations.getOperationalCredentialsCluster(matterDeviceBean.getFabricId(), matterDeviceBean.getNodeId(), new ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
                    @Override
                    public void onCluster(@Nullable ChipClusters.OperationalCredentialsCluster cluster) {
                        if (cluster != null) {
                            cluster.readSupportedFabricsAttribute(new ChipClusters.IntegerAttributeCallback() {
                                @Override
                                public void onSuccess(int value) {
                                    e_2.v("readSupportedFabrics: ", value, TAG);
                                    IThingDataCallback<Integer> readSupportedFabricsDataCallback = getReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    if (readSupportedFabricsDataCallback != null) {
                                        readSupportedFabricsDataCallback.onSuccess(value);
                                        clearReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }

                                @Override
                                public void onError(Exception error) {
                                    L.e(TAG, "readSupportedFabrics onError: ", error);
                                    IThingDataCallback<Integer> readSupportedFabricsDataCallback = getReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    if (readSupportedFabricsDataCallback != null) {
                                        readSupportedFabricsDataCallback.onError("3037", error.toString());
                                        clearReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                                    }
                                }
                            });
                        } else {
                            L.e(TAG, "readSupportedFabrics onConnectionFailure");
                            IThingDataCallback<Integer> readSupportedFabricsDataCallback = getReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                            if (readSupportedFabricsDataCallback != null) {
                                readSupportedFabricsDataCallback.onError("3036", "Connect failed.");
                                clearReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice.this);
                            }
                        }
                    }
                });
            } else {
                if (mReadSupportedFabricsDataCallback != null) {
                    mReadSupportedFabricsDataCallback.onError("3028", "Matter device uninitialized or be removed");
                    mReadSupportedFabricsDataCallback = null;
                }
            }
        } else {
            if (mReadSupportedFabricsDataCallback != null) {
                mReadSupportedFabricsDataCallback.onError("3027", "The device is not connected to the matter network.");
                mReadSupportedFabricsDataCallback = null;
            }
        }
    }

    @Override
    public void recordPublishDpEvent(DPEventSrcEnum dpEventSrcEnum, String dpData) {

    }

    /**
     * Opens a pairing window directly through the device controller, using a passcode the caller
     * already holds, instead of the command pipeline the forceRefresh variant uses. After the
     * discovery and cache checks, it asks the connect manager for a connected device pointer.
     * PairingWindowConnectionCallback and PairingWindowOpenCallback finish the flow and answer
     * through the callback stored here.
     */
    @Override
    public void sendEnhancedCommissioningCommand(MultipleFabricPasscode passcode, IThingDataCallback<SetupCodePayload> setupCodePayloadIThingDataCallback) {
        mEnhancedCommissioningDataCallback = setupCodePayloadIThingDataCallback;
        ThingMatterDeviceConnectManager connectManager = ThingMatterDeviceConnectManager.INSTANCE;
        if (connectManager.isDiscovered(devId)) {
            MatterDeviceCache matterDeviceCache = MatterDeviceCache.getInstance();
            ThingMatterDeviceBean deviceBean = matterDeviceCache.getMatterDeviceBean(devId);
            // The cache is checked before any connection attempt; a missing bean returns early
            // with 3028.
            if (deviceBean == null) {
                if (mEnhancedCommissioningDataCallback != null) {
                    mEnhancedCommissioningDataCallback.onError("3028", "Matter device uninitialized or be removed");
                    mEnhancedCommissioningDataCallback = null;
                }
                return;
            }
            long fabricId = deviceBean.getFabricId();
            // The fabric ID is read once and given both to the pointer request and to the
            // connection callback, which uses it to choose the controller.
            connectManager.getConnectedDevicePointer(fabricId, deviceBean.getNodeId(), new PairingWindowConnectionCallback(this, fabricId, deviceBean, passcode));
        } else {
            if (mEnhancedCommissioningDataCallback != null) {
                mEnhancedCommissioningDataCallback.onError("3027", "The device is not connected to the matter network.");
                mEnhancedCommissioningDataCallback = null;
            }
        }
    }

    /**
     * Publishes the open-window command built from devId, the passcode and the operational
     * fabric's vendor ID and index, then answers the multiple-fabric callback. The setup payload
     * comes from the reply's data.payload when present; otherwise it is generated locally from the
     * passcode. In both cases its duration is overwritten with the passcode's.
     */
    private void openCommissioningWindow(MultipleFabricPasscode fabricPasscode, int vendorId, int fabricIndex) {
        String command = MatterCommandUtils.INSTANCE.getOpenParingWindowCommand(devId, fabricPasscode, vendorId, fabricIndex);
        publishCommandInPipeline(MATTER_COMMAND, command, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.w(TAG, "openCommissioningWindow result: " + s);
                // The reply is parsed with fastjson and must contain a data object. When the
                // payload key is present, its value is deserialized directly into
                // SetupCodePayload.
                JSONObject rootObj = JSON.parseObject(s);
                JSONObject dataObj = rootObj.getJSONObject("data");
                SetupCodePayload payload = null;
                // A reply without a payload key falls back to generateSetupCodePayload. If the
                // passcode is also null, the payload stays null and onSuccess receives null.
                if (!dataObj.containsKey("payload")) {
                    if (fabricPasscode != null) {
                        payload = MatterCommandUtils.INSTANCE.generateSetupCodePayload(fabricPasscode);
                    }
                } else {
                    payload = dataObj.getObject("payload", SetupCodePayload.class);
                }
                if (payload != null) {
                    payload.duration = fabricPasscode.duration;
                }
                IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                if (multipleFabricCallback != null) {
                    // This is the final result of the forceRefresh flow, and the callback is
                    // cleared right after.
                    multipleFabricCallback.onSuccess(payload);
                    clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                }
            }

            @Override
            public void onError(String s, String s1) {
                AfterMarketUtils.logErrorConcat("open_commissioning_window ", s, " , ", s1, TAG);
                IThingMultipleFabricCallback multipleFabricCallback = getMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                if (multipleFabricCallback != null) {
                    // A pipeline failure ends the flow with 3051 and the device's message.
                    multipleFabricCallback.onError("3051", s1);
                    clearMultipleFabricCallback(ThingMatterMultipleFabricDevice.this);
                }
            }
        });
    }

    /**
     * Runs once, after the last group. The merged attributes go to warpBaseAttributes; a null
     * result is reported as 3037 and anything else as success, and the field is nulled either way.
     * If every group failed, the conversion still runs, on an empty array.
     */
    private void processResult() {
        ThingMatterAttributeBasicInfo thingMatterAttributeBasicInfo = MatterCommandUtils.INSTANCE.warpBaseAttributes(attributesJsonArray);
        if (mQueryBaseAttributes != null) {
            if (thingMatterAttributeBasicInfo == null) {
                L.w(TAG, "The read basic info fail.");
                mQueryBaseAttributes.onError("3037", "The read basic info fail.");
                mQueryBaseAttributes = null;
            } else {
                L.d(TAG, "attributeBasicInfo: " + thingMatterAttributeBasicInfo.toString());
                mQueryBaseAttributes.onSuccess(thingMatterAttributeBasicInfo);
                mQueryBaseAttributes = null;
            }
        }
    }

    /**
     * Publishes group currentIndex and returns. The next group is published only from the reply
     * callback, so requests go out strictly one after another. When the index reaches the list
     * size, for example 3 for three groups, processResult runs instead.
     */
    private void publishNextCommandInPipeline(List<JSONArray> cmdList) {
        if (currentIndex >= cmdList.size()) {
            processResult();
            return;
        }

        JSONArray currentCmd = cmdList.get(currentIndex);
        // Incrementing before the publish means any reply, success or failure, moves on to the
        // following group and never repeats this one.
        currentIndex++;

        publishCommandInPipeline(MATTER_COMMAND, MatterCommandUtils.INSTANCE.createReadCommand(currentCmd), new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The try/finally makes sure the next group is published even if the reply cannot
                // be parsed. A parsing exception still propagates after that publish has been
                // issued.
                try {
                    L.w(TAG, "base_attributes result: " + result);
                    JSONObject rootObj = JSON.parseObject(result);
                    JSONObject dataObj = rootObj.getJSONObject("data");
                    L.w(TAG, "base_attributes: " + dataObj);
                    JSONArray attributesObj = dataObj.getJSONArray("attributes");
                    // addAll appends the reply's attribute objects in order, so the merged array
                    // follows group order.
                    attributesJsonArray.addAll(attributesObj);
                } finally {
                    publishNextCommandInPipeline(cmdList);
                }
            }

            @Override
            public void onError(String s, String s1) {
                // A failed group is skipped rather than ending the query; its attributes are
                // simply absent from the merged array.
                publishNextCommandInPipeline(cmdList);
            }
        });
    }


    /**
     * Static accessor pairs give the package-level helper classes and the anonymous callbacks
     * access to the private callback fields. Each get returns the raw IThingDataCallback type, so
     * callers assign it to a typed variable unchecked.
     */
    public static IThingDataCallback getPasscodeDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mPasscodeDataCallback;
    }

    /**
     * Nulling a field is how every result path marks its operation finished. Any later result for
     * the same operation then sees null and is dropped, which is why each path checks the getter
     * before calling.
     */
    public static void clearPasscodeDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mPasscodeDataCallback = null;
    }

    public static IThingMultipleFabricCallback getMultipleFabricCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mMultipleFabricCallback;
    }

    public static void clearMultipleFabricCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mMultipleFabricCallback = null;
    }

    public static IThingDataCallback getReadACLDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mReadACLDataCallback;
    }

    public static void clearReadACLDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mReadACLDataCallback = null;
    }

    public static IThingDataCallback getReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mReadCommissionedFabricsDataCallback;
    }

    public static void clearReadCommissionedFabricsDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mReadCommissionedFabricsDataCallback = null;
    }

    public static IThingDataCallback getReadFabricsDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mReadFabricsDataCallback;
    }

    public static void clearReadFabricsDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mReadFabricsDataCallback = null;
    }

    public static IThingDataCallback getReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mReadSupportedFabricsDataCallback;
    }

    public static void clearReadSupportedFabricsDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mReadSupportedFabricsDataCallback = null;
    }

    public static IThingDataCallback getRemoveFabricDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mRemoveFabricDataCallback;
    }

    public static void clearRemoveFabricDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mRemoveFabricDataCallback = null;
    }

    public static IThingDataCallback getRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mRevokeCommissioningDataCallback;
    }

    public static void clearRevokeCommissioningDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mRevokeCommissioningDataCallback = null;
    }

    /**
     * This pair is the only link PairingWindowConnectionCallback and PairingWindowOpenCallback
     * have to the caller of the passcode variant of sendEnhancedCommissioningCommand.
     */
    public static IThingDataCallback getEnhancedCommissioningDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mEnhancedCommissioningDataCallback;
    }

    public static void clearEnhancedCommissioningDataCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mEnhancedCommissioningDataCallback = null;
    }

    /**
     * Static wrappers expose the private openCommissioningWindow, generateQrCode and
     * publishNextCommandInPipeline, along with the shared attribute array, to other classes in the
     * package.
     */
    public static void requestOpenCommissioningWindow(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice, MultipleFabricPasscode multipleFabricPasscode, int i, int i2) {
        thingMatterMultipleFabricDevice.openCommissioningWindow(multipleFabricPasscode, i, i2);
    }

    /**
     * Returns the field itself, so changes made through it alter the array that processResult
     * later converts.
     */
    public static JSONArray getAttributesJsonArray(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.attributesJsonArray;
    }

    public static void requestQrCode(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice, boolean z) {
        thingMatterMultipleFabricDevice.generateQrCode(z);
    }

    public static void publishNextCommand(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice, List list) {
        thingMatterMultipleFabricDevice.publishNextCommandInPipeline(list);
    }

    public static IThingDataCallback getDeviceSsidCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mDeviceSsidCallback;
    }

    public static void clearDeviceSsidCallback(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        thingMatterMultipleFabricDevice.mDeviceSsidCallback = null;
    }

    /**
     * Returns the flag most recently stored by sendEnhancedCommissioningCommand; the nested
     * callbacks read it here rather than capturing the parameter.
     */
    public static boolean isForceRefresh(ThingMatterMultipleFabricDevice thingMatterMultipleFabricDevice) {
        return thingMatterMultipleFabricDevice.mForceRefresh;
    }

    /**
     * 监听设备注册到fabric上的数量
     */
    private void registerCommissionedFabricListener(long fabricId, long currentNodeId, long cNodeId) {
        // Subscribes to the CommissionedFabrics attribute of the node given by fabricId and
        // currentNodeId, passing the arguments 1 and 300. Reports go to e_2.v and errors to L.i,
        // with no caller callback involved; cNodeId is not used, and a null cluster does nothing.
        ClusterOperations.getOperationalCredentialsCluster(fabricId, currentNodeId, new ClusterCallback<ChipClusters.OperationalCredentialsCluster>() {
            @Override
            public void onCluster(@Nullable ChipClusters.OperationalCredentialsCluster cluster) {
                if (cluster != null) {
                    cluster.subscribeCommissionedFabricsAttribute(new ChipClusters.IntegerAttributeCallback() {
                        @Override
                        public void onSuccess(int value) {
                            e_2.v("Commissioned fabric count: ", value, TAG);
                        }

                        @Override
                        public void onError(Exception ex) {
                            L.i(TAG, "Commissioned fabric onError: ", ex);
                        }
                    }, 1, 300);
                }
            }
        });
    }

}
