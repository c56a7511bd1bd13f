package net.minecraft;

/** Stand-in for Minecraft's BossBar: only its colour enum. */
public class class_1259 {

    public enum class_1260 {
        field_5784("pink"), field_5780("blue"), field_5783("red"), field_5782("green"),
        field_5785("yellow"), field_5788("purple"), field_5786("white");

        public final String colorName;

        class_1260(String colorName) { this.colorName = colorName; }
    }
}
