// Stand-in for the Matter controller's (CHIPController, connectedhomeip; not served) generated
// cluster classes: one nested class per cluster a device endpoint can hold, each bound to a connected
// device and an endpoint, with the attribute callback interfaces the app's cluster mapping pieces name.
// Only the members the app's code uses are here.
package chip.devicecontroller;

public class ChipClusters {

  /** Every read of an attribute reports either a value or the error that stopped the read. */
  public interface BaseAttributeCallback {
    void onError(Exception error);
  }

  public interface BooleanAttributeCallback extends BaseAttributeCallback {
    void onSuccess(boolean value);
  }

  public interface DoubleAttributeCallback extends BaseAttributeCallback {
    void onSuccess(double value);
  }

  public interface FloatAttributeCallback extends BaseAttributeCallback {
    void onSuccess(float value);
  }

  public interface IntegerAttributeCallback extends BaseAttributeCallback {
    void onSuccess(int value);
  }

  public interface OctetStringAttributeCallback extends BaseAttributeCallback {
    void onSuccess(byte[] value);
  }

  /** A cluster on one endpoint of a connected device (the controller's native device pointer). */
  public abstract static class BaseChipCluster {
    protected final long devicePtr;
    protected final int endpointId;

    protected BaseChipCluster(long devicePtr, int endpointId) {
      this.devicePtr = devicePtr;
      this.endpointId = endpointId;
    }
  }

  public static class AccessControlCluster extends BaseChipCluster {
    public AccessControlCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AclAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface ExtensionAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class AccountLoginCluster extends BaseChipCluster {
    public AccountLoginCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ActionsCluster extends BaseChipCluster {
    public ActionsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface ActionListAttributeCallback extends BaseAttributeCallback {}

    public interface EndpointListsAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class AdministratorCommissioningCluster extends BaseChipCluster {
    public AdministratorCommissioningCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AdminFabricIndexAttributeCallback extends BaseAttributeCallback {}

    public interface AdminVendorIdAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ApplicationBasicCluster extends BaseChipCluster {
    public ApplicationBasicCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AllowedVendorListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ApplicationLauncherCluster extends BaseChipCluster {
    public ApplicationLauncherCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface CatalogListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class AudioOutputCluster extends BaseChipCluster {
    public AudioOutputCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface OutputListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BallastConfigurationCluster extends BaseChipCluster {
    public BallastConfigurationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface BallastFactorAdjustmentAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface LampBurnHoursAttributeCallback extends BaseAttributeCallback {}

    public interface LampBurnHoursTripPointAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BarrierControlCluster extends BaseChipCluster {
    public BarrierControlCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BasicInformationCluster extends BaseChipCluster {
    public BasicInformationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BinaryInputBasicCluster extends BaseChipCluster {
    public BinaryInputBasicCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BindingCluster extends BaseChipCluster {
    public BindingCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BooleanStateCluster extends BaseChipCluster {
    public BooleanStateCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class BridgedDeviceBasicInformationCluster extends BaseChipCluster {
    public BridgedDeviceBasicInformationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ChannelCluster extends BaseChipCluster {
    public ChannelCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface EventListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ClientMonitoringCluster extends BaseChipCluster {
    public ClientMonitoringCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface ExpectedClientsAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ColorControlCluster extends BaseChipCluster {
    public ColorControlCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface ColorPointBIntensityAttributeCallback extends BaseAttributeCallback {}

    public interface ColorPointRIntensityAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface Primary1IntensityAttributeCallback extends BaseAttributeCallback {}

    public interface Primary2IntensityAttributeCallback extends BaseAttributeCallback {}

    public interface Primary3IntensityAttributeCallback extends BaseAttributeCallback {}

    public interface Primary5IntensityAttributeCallback extends BaseAttributeCallback {}

    public interface Primary6IntensityAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ContentLauncherCluster extends BaseChipCluster {
    public ContentLauncherCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface EventListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class DescriptorCluster extends BaseChipCluster {
    public DescriptorCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface ClientListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface PartsListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class DiagnosticLogsCluster extends BaseChipCluster {
    public DiagnosticLogsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class DoorLockCluster extends BaseChipCluster {
    public DoorLockCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface DoorStateAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ElectricalMeasurementCluster extends BaseChipCluster {
    public ElectricalMeasurementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class EthernetNetworkDiagnosticsCluster extends BaseChipCluster {
    public EthernetNetworkDiagnosticsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class FanControlCluster extends BaseChipCluster {
    public FanControlCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface PercentSettingAttributeCallback extends BaseAttributeCallback {}
  }

  public static class FixedLabelCluster extends BaseChipCluster {
    public FixedLabelCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface LabelListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class FlowMeasurementCluster extends BaseChipCluster {
    public FlowMeasurementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class GeneralCommissioningCluster extends BaseChipCluster {
    public GeneralCommissioningCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class GeneralDiagnosticsCluster extends BaseChipCluster {
    public GeneralDiagnosticsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface ActiveHardwareFaultsAttributeCallback extends BaseAttributeCallback {}

    public interface ActiveRadioFaultsAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface NetworkInterfacesAttributeCallback extends BaseAttributeCallback {}
  }

  public static class GroupKeyManagementCluster extends BaseChipCluster {
    public GroupKeyManagementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface GroupTableAttributeCallback extends BaseAttributeCallback {}
  }

  public static class GroupsCluster extends BaseChipCluster {
    public GroupsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class IdentifyCluster extends BaseChipCluster {
    public IdentifyCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class IlluminanceMeasurementCluster extends BaseChipCluster {
    public IlluminanceMeasurementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface MaxMeasuredValueAttributeCallback extends BaseAttributeCallback {}

    public interface MinMeasuredValueAttributeCallback extends BaseAttributeCallback {}
  }

  public static class KeypadInputCluster extends BaseChipCluster {
    public KeypadInputCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class LevelControlCluster extends BaseChipCluster {
    public LevelControlCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface CurrentLevelAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface OffTransitionTimeAttributeCallback extends BaseAttributeCallback {}

    public interface OnTransitionTimeAttributeCallback extends BaseAttributeCallback {}

    public interface StartUpCurrentLevelAttributeCallback extends BaseAttributeCallback {}
  }

  public static class LocalizationConfigurationCluster extends BaseChipCluster {
    public LocalizationConfigurationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface SupportedLocalesAttributeCallback extends BaseAttributeCallback {}
  }

  public static class LowPowerCluster extends BaseChipCluster {
    public LowPowerCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface EventListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class MediaInputCluster extends BaseChipCluster {
    public MediaInputCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface InputListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class MediaPlaybackCluster extends BaseChipCluster {
    public MediaPlaybackCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface DurationAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface SeekRangeEndAttributeCallback extends BaseAttributeCallback {}

    public interface SeekRangeStartAttributeCallback extends BaseAttributeCallback {}

    public interface StartTimeAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ModeSelectCluster extends BaseChipCluster {
    public ModeSelectCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface StartUpModeAttributeCallback extends BaseAttributeCallback {}

    public interface SupportedModesAttributeCallback extends BaseAttributeCallback {}
  }

  public static class NetworkCommissioningCluster extends BaseChipCluster {
    public NetworkCommissioningCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface LastNetworkIDAttributeCallback extends BaseAttributeCallback {}

    public interface LastNetworkingStatusAttributeCallback extends BaseAttributeCallback {}

    public interface NetworksAttributeCallback extends BaseAttributeCallback {}
  }

  public static class OccupancySensingCluster extends BaseChipCluster {
    public OccupancySensingCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class OnOffCluster extends BaseChipCluster {
    public OnOffCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface StartUpOnOffAttributeCallback extends BaseAttributeCallback {}
  }

  public static class OnOffSwitchConfigurationCluster extends BaseChipCluster {
    public OnOffSwitchConfigurationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class OperationalCredentialsCluster extends BaseChipCluster {
    public OperationalCredentialsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface FabricsAttributeCallback extends BaseAttributeCallback {}
  }

  public static class OtaSoftwareUpdateProviderCluster extends BaseChipCluster {
    public OtaSoftwareUpdateProviderCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class OtaSoftwareUpdateRequestorCluster extends BaseChipCluster {
    public OtaSoftwareUpdateRequestorCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface DefaultOTAProvidersAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface UpdateStateProgressAttributeCallback extends BaseAttributeCallback {}
  }

  public static class PowerSourceCluster extends BaseChipCluster {
    public PowerSourceCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface ActiveBatFaultsAttributeCallback extends BaseAttributeCallback {}

    public interface ActiveWiredFaultsAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface BatPercentRemainingAttributeCallback extends BaseAttributeCallback {}

    public interface BatTimeRemainingAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface WiredAssessedCurrentAttributeCallback extends BaseAttributeCallback {}
  }

  public static class PowerSourceConfigurationCluster extends BaseChipCluster {
    public PowerSourceConfigurationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface SourcesAttributeCallback extends BaseAttributeCallback {}
  }

  public static class PressureMeasurementCluster extends BaseChipCluster {
    public PressureMeasurementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface MaxMeasuredValueAttributeCallback extends BaseAttributeCallback {}

    public interface MaxScaledValueAttributeCallback extends BaseAttributeCallback {}

    public interface MeasuredValueAttributeCallback extends BaseAttributeCallback {}

    public interface MinScaledValueAttributeCallback extends BaseAttributeCallback {}

    public interface ScaledValueAttributeCallback extends BaseAttributeCallback {}
  }

  public static class PumpConfigurationAndControlCluster extends BaseChipCluster {
    public PumpConfigurationAndControlCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface CapacityAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface MaxCompPressureAttributeCallback extends BaseAttributeCallback {}

    public interface MaxConstFlowAttributeCallback extends BaseAttributeCallback {}

    public interface MaxFlowAttributeCallback extends BaseAttributeCallback {}

    public interface MaxSpeedAttributeCallback extends BaseAttributeCallback {}

    public interface MinCompPressureAttributeCallback extends BaseAttributeCallback {}

    public interface MinConstFlowAttributeCallback extends BaseAttributeCallback {}

    public interface MinConstSpeedAttributeCallback extends BaseAttributeCallback {}

    public interface PowerAttributeCallback extends BaseAttributeCallback {}

    public interface SpeedAttributeCallback extends BaseAttributeCallback {}
  }

  public static class RelativeHumidityMeasurementCluster extends BaseChipCluster {
    public RelativeHumidityMeasurementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface MaxMeasuredValueAttributeCallback extends BaseAttributeCallback {}

    public interface MinMeasuredValueAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ScenesCluster extends BaseChipCluster {
    public ScenesCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface LastConfiguredByAttributeCallback extends BaseAttributeCallback {}
  }

  public static class SoftwareDiagnosticsCluster extends BaseChipCluster {
    public SoftwareDiagnosticsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface ThreadMetricsAttributeCallback extends BaseAttributeCallback {}
  }

  public static class SwitchCluster extends BaseChipCluster {
    public SwitchCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class TargetNavigatorCluster extends BaseChipCluster {
    public TargetNavigatorCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface TargetListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class TemperatureMeasurementCluster extends BaseChipCluster {
    public TemperatureMeasurementCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface MaxMeasuredValueAttributeCallback extends BaseAttributeCallback {}

    public interface MinMeasuredValueAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ThermostatCluster extends BaseChipCluster {
    public ThermostatCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface ACCoilTemperatureAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface LocalTemperatureAttributeCallback extends BaseAttributeCallback {}

    public interface OutdoorTemperatureAttributeCallback extends BaseAttributeCallback {}

    public interface TemperatureSetpointHoldDurationAttributeCallback extends BaseAttributeCallback {}

    public interface UnoccupiedSetbackAttributeCallback extends BaseAttributeCallback {}

    public interface UnoccupiedSetbackMaxAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ThermostatUserInterfaceConfigurationCluster extends BaseChipCluster {
    public ThermostatUserInterfaceConfigurationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class ThreadNetworkDiagnosticsCluster extends BaseChipCluster {
    public ThreadNetworkDiagnosticsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface ActiveTimestampAttributeCallback extends BaseAttributeCallback {}

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface ChannelAttributeCallback extends BaseAttributeCallback {}

    public interface DataVersionAttributeCallback extends BaseAttributeCallback {}

    public interface DelayAttributeCallback extends BaseAttributeCallback {}

    public interface LeaderRouterIdAttributeCallback extends BaseAttributeCallback {}

    public interface MeshLocalPrefixAttributeCallback extends BaseAttributeCallback {}

    public interface PartitionIdAttributeCallback extends BaseAttributeCallback {}

    public interface RouteTableAttributeCallback extends BaseAttributeCallback {}

    public interface RoutingRoleAttributeCallback extends BaseAttributeCallback {}

    public interface StableDataVersionAttributeCallback extends BaseAttributeCallback {}
  }

  public static class TimeFormatLocalizationCluster extends BaseChipCluster {
    public TimeFormatLocalizationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface SupportedCalendarTypesAttributeCallback extends BaseAttributeCallback {}
  }

  public static class UnitLocalizationCluster extends BaseChipCluster {
    public UnitLocalizationCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class UnitTestingCluster extends BaseChipCluster {
    public UnitTestingCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface ListLongOctetStringAttributeCallback extends BaseAttributeCallback {}

    public interface ListNullablesAndOptionalsStructAttributeCallback extends BaseAttributeCallback {}

    public interface NullableBitmap32AttributeCallback extends BaseAttributeCallback {}

    public interface NullableBitmap8AttributeCallback extends BaseAttributeCallback {}

    public interface NullableBooleanAttributeCallback extends BaseAttributeCallback {}

    public interface NullableCharStringAttributeCallback extends BaseAttributeCallback {}

    public interface NullableEnum8AttributeCallback extends BaseAttributeCallback {}

    public interface NullableFloatDoubleAttributeCallback extends BaseAttributeCallback {}

    public interface NullableFloatSingleAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt16sAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt24sAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt24uAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt32sAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt40sAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt40uAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt56uAttributeCallback extends BaseAttributeCallback {}

    public interface NullableInt64sAttributeCallback extends BaseAttributeCallback {}

    public interface NullableOctetStringAttributeCallback extends BaseAttributeCallback {}

    public interface NullableRangeRestrictedInt16uAttributeCallback extends BaseAttributeCallback {}

    public interface NullableRangeRestrictedInt8sAttributeCallback extends BaseAttributeCallback {}

    public interface NullableRangeRestrictedInt8uAttributeCallback extends BaseAttributeCallback {}
  }

  public static class UserLabelCluster extends BaseChipCluster {
    public UserLabelCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface LabelListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class WakeOnLanCluster extends BaseChipCluster {
    public WakeOnLanCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}
  }

  public static class WiFiNetworkDiagnosticsCluster extends BaseChipCluster {
    public WiFiNetworkDiagnosticsCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AcceptedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface BeaconLostCountAttributeCallback extends BaseAttributeCallback {}

    public interface BeaconRxCountAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface PacketUnicastRxCountAttributeCallback extends BaseAttributeCallback {}

    public interface RssiAttributeCallback extends BaseAttributeCallback {}

    public interface SecurityTypeAttributeCallback extends BaseAttributeCallback {}

    public interface WiFiVersionAttributeCallback extends BaseAttributeCallback {}
  }

  public static class WindowCoveringCluster extends BaseChipCluster {
    public WindowCoveringCluster(long devicePtr, int endpointId) {
      super(devicePtr, endpointId);
    }

    public interface AttributeListAttributeCallback extends BaseAttributeCallback {}

    public interface CurrentPositionLiftPercent100thsAttributeCallback extends BaseAttributeCallback {}

    public interface CurrentPositionLiftPercentageAttributeCallback extends BaseAttributeCallback {}

    public interface CurrentPositionTiltAttributeCallback extends BaseAttributeCallback {}

    public interface CurrentPositionTiltPercentageAttributeCallback extends BaseAttributeCallback {}

    public interface EventListAttributeCallback extends BaseAttributeCallback {}

    public interface GeneratedCommandListAttributeCallback extends BaseAttributeCallback {}

    public interface TargetPositionTiltPercent100thsAttributeCallback extends BaseAttributeCallback {}
  }
}
