/* Stand-in for Forge 14.23 (not Forge): one value of a configuration, kept as text. */
package net.minecraftforge.common.config;

public class Property {
    private final Configuration config;
    String value;
    String comment;

    Property(Configuration config, String value) {
        this.config = config;
        this.value = value;
    }

    public void set(double value) {
        set(Double.toString(value));
    }

    public void set(int value) {
        set(Integer.toString(value));
    }

    public void set(boolean value) {
        set(Boolean.toString(value));
    }

    /**
     * Private in this stub, unlike Forge, whose Property has a public set(String).
     */
    private void set(String value) {
        if (!value.equals(this.value)) config.changed = true;
        this.value = value;
    }
}
