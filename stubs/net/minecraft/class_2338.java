// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {

    /**
     * Three var-ints here; Minecraft writes one packed long instead.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.method_56438(
            (pos, buf) -> buf.method_10804(pos.x).method_10804(pos.y).method_10804(pos.z),
            buf -> new class_2338(buf.method_10816(), buf.method_10816(), buf.method_10816()));

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10062() {
        return this;
    }
}
