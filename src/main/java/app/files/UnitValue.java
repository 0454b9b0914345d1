package app.files;

/**
 * 对应 Kotlin 的 Unit 类型，标识无返回值。
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
