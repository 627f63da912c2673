package dpswitch

/** A switch whose data points report their state: on when any of them is on. */
class StateSwitch(switchDps: Map<String, Any>) : SwitchHolder(switchDps) {
    override fun isOn(): Boolean = switchDps.values.any { it == true }
}
