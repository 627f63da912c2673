// Stand-in for Tencent's TVS smart-speaker SDK (its JCE structs; not served): the kind of an IP list
//   entry, by its wire value and name.
package TRom;

public final class EIPType {
    private final int value;
    private final String name;

    public EIPType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
