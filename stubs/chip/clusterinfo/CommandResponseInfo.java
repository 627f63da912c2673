// Stand-in for the Matter controller's (CHIPController, not served) cluster info: names one value
// of a command's response by its name and type.
package chip.clusterinfo;

public class CommandResponseInfo {
    public final String name;
    public final String type;

    public CommandResponseInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommandResponseInfo)) {
            return false;
        }
        CommandResponseInfo other = (CommandResponseInfo) o;
        return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, type);
    }
}
